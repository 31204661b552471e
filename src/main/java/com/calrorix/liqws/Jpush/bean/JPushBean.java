/*
 * Carries one push's title, content and link as a Parcelable, so it can travel as an intent extra.
 * Any of the three fields may be null.
 */
package com.calrorix.liqws.Jpush.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条推送：标题、内容与点开后要去的链接（活动链接或网页）。
 */
public class JPushBean implements Parcelable {

    public String title;
    public String content;
    public String link;

    public JPushBean(String title, String content, String link) {
        this.title = title;
        this.content = content;
        this.link = link;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: title, content, link.
     * Changing one order without the other shifts the values into the wrong fields.
     */
    protected JPushBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        link = in.readString();
    }

    public static final Creator<JPushBean> CREATOR = new Creator<JPushBean>() {
        @Override
        public JPushBean createFromParcel(Parcel in) {
            return new JPushBean(in);
        }

        @Override
        public JPushBean[] newArray(int size) {
            return new JPushBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(link);
    }
}
