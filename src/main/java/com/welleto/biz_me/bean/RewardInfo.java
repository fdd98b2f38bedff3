/*
 * Holds a reward response: data carries a count num and a list of entries, each with a user's id,
 * nickname, phone, avatar and score.
 */
package com.welleto.biz_me.bean;

import com.drasatix.riz.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RewardInfo extends BaseBean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public int num;
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public int id;
            public String nick_name;
            public String phone;
            public String head_img;
            public int score;

            /**
             * Leaves every field at its default so the entry can be created empty and filled in
             * afterwards.
             */
            public ListBean() {

            }

            /**
             * Builds an entry directly from its five values, passed in the same order as the
             * fields.
             */
            public ListBean(int id, String nick_name, String phone, String head_img, int score) {
                this.id = id;
                this.nick_name = nick_name;
                this.phone = phone;
                this.head_img = head_img;
                this.score = score;
            }
        }
    }
}
