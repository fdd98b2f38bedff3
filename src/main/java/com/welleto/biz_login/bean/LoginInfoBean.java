/*
 * Holds a login response: a token and the user's profile nested under data, on top of whatever
 * BaseBean carries. Every class declared here implements Serializable, so the whole object can go
 * into an Intent or Bundle as a Serializable extra.
 */
package com.welleto.biz_login.bean;

import com.drasatix.riz.common.bean.BaseBean;

import java.io.Serializable;

public class LoginInfoBean extends BaseBean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable{

        public String token;
        public UserBean user;

        /**
         * Plain public fields with no logic; numbers stay 0 and strings stay null when never
         * assigned.
         */
        public static class UserBean implements Serializable{

            public int id;
            public String plat;
            public String head_img;
            public String nick_name;
            public int age;
            public int sex;
            public String password;
            public String phone;
            public String money;
            public int score;
            public int login_time;
            public int sign_time;
            public int read_time;
            public String apple_id;
            public String qq_id;
            public String wx_id;
            public String reg_ip;
            public String login_ip;
            public int today_read_score;
            public String channel;
            public int status;
            public int create_time;
        }
    }
}
