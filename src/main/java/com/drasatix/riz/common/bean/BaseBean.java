/*
 * Common response envelope holding a numeric ret code and a msg text.
 */
package com.drasatix.riz.common.bean;

public class BaseBean {


    /**
     * ret : 1001
     * msg : 您的请求出错了！
     */

    public int ret;
    public String msg;

}
