/*
 * Holds a score-sign response whose data list has no declared element type.
 */
package com.welleto.biz_me.bean;

import com.drasatix.riz.common.bean.BaseBean;

import java.util.List;

public class ScoreSign extends BaseBean {
    public List<?> data;
}
