/*
 * Holds a help-detail response whose data is a list of entries, each with id, title, content, sort
 * order, status and creation time.
 */
package com.welleto.biz_me.bean;

import com.drasatix.riz.common.bean.BaseBean;

import java.util.List;

public class HelpDetail extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public int create_time;
        public int sort;
        public int id;
        public String title;
        public int status;
        public String content;
    }

}
