/*
 * Holds one news item and lets it travel between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must read and write the fields in the same order. CREATOR is how the
 * framework rebuilds instances, and toString prints every field for logging.
 */
package com.welleto.biz_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsInfo implements Parcelable {

    public String id;
    /**
     * 新闻标题
     */
    public String title;
    /**
     * 新闻来源
     */
    public String origin;
    /**
     * 新闻添加人
     */
    public String author;
    /**
     * 创建时间
     */
    public int create_time;
    /**
     * 创建时间文本
     */
    public String create_time_text;
    /**
     * 新闻路径
     */
    public String detailUrl;
    /**
     * 新闻类型
     */
    public int type;
    /**
     * 图集地址
     */
    public String img_list;
    /**
     * 视频地址
     */
    public String video_list;
    /**
     * 梗概
     */
    public String summary;

    /**
     * Leaves every String field null and both ints at 0.
     */
    public NewsInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, which differs from declaration order
     * (img_list, video_list and type come before author); a new field must go into the same
     * position in both methods or every later field reads the wrong data.
     */
    protected NewsInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        origin = in.readString();
        img_list = in.readString();
        video_list = in.readString();
        type = in.readInt();
        create_time = in.readInt();
        author = in.readString();
        create_time_text = in.readString();
        detailUrl = in.readString();
        summary = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR to rebuild instances and typed
     * arrays.
     */
    public static final Creator<NewsInfo> CREATOR = new Creator<NewsInfo>() {
        @Override
        public NewsInfo createFromParcel(Parcel in) {
            return new NewsInfo(in);
        }

        @Override
        public NewsInfo[] newArray(int size) {
            return new NewsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null field survives the round trip as null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(origin);
        dest.writeString(img_list);
        dest.writeString(video_list);
        dest.writeInt(type);
        dest.writeInt(create_time);
        dest.writeString(author);
        dest.writeString(create_time_text);
        dest.writeString(detailUrl);
        dest.writeString(summary);
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, so a missing title shows as
        // title='null'.
        return "NewsInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", origin='" + origin + '\'' +
                ", img_list='" + img_list + '\'' +
                ", video_list='" + video_list + '\'' +
                ", type=" + type +
                ", create_time=" + create_time +
                ", author='" + author + '\'' +
                ", create_time_text='" + create_time_text + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", summary='" + summary + '\'' +
                '}';
    }
}
