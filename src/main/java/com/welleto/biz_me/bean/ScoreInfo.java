/*
 * Holds a score response: data carries today's score and sign flag, a daily read limit, the user's
 * total and today's read score, and a list of score entries with sign, give and today flags.
 */
package com.welleto.biz_me.bean;

import com.drasatix.riz.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ScoreInfo extends BaseBean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public int today_score;
        public UserBean user;
        public int today_sign;
        public int read_day_limit;
        public List<ScoreBean> score;

        public static class UserBean implements Serializable {

            public int score;
            public int today_read_score;
        }

        public static class ScoreBean implements Serializable{

            public int score;
            public int is_sign;
            public int give;
            public int is_today;

        }
    }
}
