/*
 * Data holder for a user's profile, friend data and a paged list of fund entries, with nested
 * static classes that mirror a nested structure. FriendListBean is the only Parcelable part, so
 * single friend entries can be written to and rebuilt from a Parcel while the rest stay plain
 * objects.
 */
package com.drasatix.riz.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserInfo{

    public UserInfoBean userInfo;
    public FriendBean friend;
    public GpListBean gp_list;

    public static class UserInfoBean {

        public String accid;
        public String account;
        public String address;
        public String describe;
        public String fund_name;
        public String fund_type;
        public String head_portrait;
        public int is_admin;
        public String last_login_time;
        public String login_num;
        public String meeting_accountId;
        public String meeting_accountToken;
        public String title;
        public String token;
        public String uid;
        public String username;
    }

    public static class FriendBean {

        /**
         * The counts are held as strings, not numbers.
         */
        public String friend_apply_for_count;
        public String friend_count;
        public List<FriendApplyForListBean> friend_apply_for_list;
        public List<FriendListBean> friend_list;

        public static class FriendApplyForListBean {

            public String id;
            public String user_name;
        }

        public static class FriendListBean implements  Parcelable {

            public String id;
            public String user_name;
            public String describe;
            public String w_account;
            public String user_name_pinyin;
            public String head_portrait;

            @Override
            public int describeContents() {
                // Zero means the contents hold no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the six strings in a fixed order that the Parcel constructor must read
                // back identically.
                dest.writeString(this.id);
                dest.writeString(this.user_name);
                dest.writeString(this.describe);
                dest.writeString(this.w_account);
                dest.writeString(this.user_name_pinyin);
                dest.writeString(this.head_portrait);
            }

            /**
             * Needed for creating entries directly, because declaring the Parcel constructor
             * removes the implicit no-arg one.
             */
            public FriendListBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them; a new field has to go
             * in the same position in both.
             */
            protected FriendListBean(Parcel in) {
                this.id = in.readString();
                this.user_name = in.readString();
                this.describe = in.readString();
                this.w_account = in.readString();
                this.user_name_pinyin = in.readString();
                this.head_portrait = in.readString();
            }

            /**
             * Android looks up this static CREATOR field to rebuild entries from a Parcel;
             * newArray only allocates the typed array.
             */
            public static final Parcelable.Creator<FriendListBean> CREATOR = new Parcelable.Creator<FriendListBean>() {
                @Override
                public FriendListBean createFromParcel(Parcel source) {
                    return new FriendListBean(source);
                }

                @Override
                public FriendListBean[] newArray(int size) {
                    return new FriendListBean[size];
                }
            };
        }
    }

    public static class GpListBean {

        /**
         * Page numbers that go with the data list below.
         */
        public PageBean page;
        public List<DataBean> data;

        public static class DataBean {

            public String id;
            public String is_bookmarked;
            public String fund_name;
            public String fund_type;
            public String base_info;
            public String company_info;
            public String company_icon;
        }
    }
}
