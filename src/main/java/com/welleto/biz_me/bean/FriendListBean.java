/*
 * Holds a friend list response: the BaseBean envelope wraps a data object whose list has one entry
 * per friend, giving id, avatar, nickname, phone and score.
 */
package com.welleto.biz_me.bean;

import com.drasatix.riz.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FriendListBean extends BaseBean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public int id;
            public String head_img;
            public String nick_name;
            public String phone;
            public int score;
        }
    }
}
