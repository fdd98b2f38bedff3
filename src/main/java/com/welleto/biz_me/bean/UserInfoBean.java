/*
 * Holds a user-info response: data wraps an info object with id, nickname, phone, age, sex,
 * avatar, score counters, a money string and a bind flag and nickname for each of three linked
 * accounts.
 */
package com.welleto.biz_me.bean;

import com.drasatix.riz.common.bean.BaseBean;

import java.io.Serializable;

public class UserInfoBean extends BaseBean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public InfoBean info;

        public static class InfoBean implements Serializable {

            public int id;
            public String nick_name;
            public String phone;
            public String wx_nick;
            public int create_time;
            public int today_read_score;
            public int score;
            /**
             * Money is kept as a String, unlike the integer score fields.
             */
            public String money;
            public int qq_bind;
            public int apple_bind;
            public int wx_bind;
            public String head_img;
            public int today_read_score_left;
            public String qq_nick;
            public String apple_nick;
            public int sex;
            public int age;
        }
    }
}
