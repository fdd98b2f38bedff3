/*
 * Carries the response of binding a third-party account: a token plus a user profile under data.
 * The user fields match those of the login bean, with active_time and parent_user added. None of
 * the classes declared here implements Serializable themselves. All members are plain public
 * fields, so numbers stay 0 and strings stay null when never assigned.
 */
package com.welleto.biz_login.bean;

import com.drasatix.riz.common.bean.BaseBean;

/**
 * 1007功能
 */
public class ThirdBindingBean extends BaseBean {


    public DataBean data;

    public static class DataBean {

        public String token;
        public UserBean user;

        public static class UserBean {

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
            public int active_time;
            public int parent_user;
        }
    }
}
