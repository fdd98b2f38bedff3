/*
 * Holds a third-party login response: a token, an is_bind value and the user profile, all under
 * data, on top of whatever BaseBean carries. The user fields match those of the binding response
 * bean, including active_time and parent_user. All members are plain public fields with no logic.
 */
package com.welleto.biz_login.bean;

import com.drasatix.riz.common.bean.BaseBean;

import java.io.Serializable;

public class ThirdLoginBean extends BaseBean implements Serializable {

    public DataBean data;

    public static class DataBean {

        public String token;
        /**
         * Stored as an int rather than a boolean, so any check on it compares numbers.
         */
        public int is_bind;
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
