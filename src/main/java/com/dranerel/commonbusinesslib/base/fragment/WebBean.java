/*
 * Carries a web screen's settings across a Parcel: the constructor fills them and the getters read
 * them. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.dranerel.commonbusinesslib.base.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页界面的参数（BaseWebFragment 的 EXTRA_DATA）：地址、标题、页面标记、是否显示标题栏与分享、是否分销。
 */
public class WebBean implements Parcelable {

    private String url;
    private String title;
    private String ptag;
    private boolean showTitle = true;
    private boolean showShare;
    private boolean dist;

    public WebBean(String url, String title, String ptag, boolean showTitle, boolean showShare, boolean dist) {
        this.url = url;
        this.title = title;
        this.ptag = ptag;
        this.showTitle = showTitle;
        this.showShare = showShare;
        this.dist = dist;
    }

    /**
     * Reads back in write order: url, title, ptag, then one byte per flag; a string written as
     * null comes back null.
     */
    protected WebBean(Parcel in) {
        url = in.readString();
        title = in.readString();
        ptag = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        showTitle = in.readByte() != 0;
        showShare = in.readByte() != 0;
        dist = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a WebBean from a Parcel by calling the Parcel constructor.
     */
    public static final Creator<WebBean> CREATOR = new Creator<WebBean>() {
        @Override
        public WebBean createFromParcel(Parcel in) {
            return new WebBean(in);
        }

        @Override
        public WebBean[] newArray(int size) {
            return new WebBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPtag() {
        return ptag;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public boolean isDist() {
        return dist;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(ptag);
        // Example: flags true, false, false are written as bytes 1, 0, 0 after the three strings.
        dest.writeByte((byte) (showTitle ? 1 : 0));
        dest.writeByte((byte) (showShare ? 1 : 0));
        dest.writeByte((byte) (dist ? 1 : 0));
    }
}
