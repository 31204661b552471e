/*
 * Parcelable product attribute holding the id and name of an attribute and of its value, so it can
 * travel between Android components. The only constructor reads from a Parcel, so instances come
 * from CREATOR or from means outside this class.
 */
package com.calrorix.liqws.template.bean.details;

import android.os.Parcel;
import android.os.Parcelable;

public class AttrListBean implements Parcelable{

    private String attrId;
    private String attrName;
    private String attrValueName;
    private String attrValueId;

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; changing either order
     * silently swaps the values.
     */
    protected AttrListBean(Parcel in) {
        attrId = in.readString();
        attrName = in.readString();
        attrValueName = in.readString();
        attrValueId = in.readString();
    }

    public static final Creator<AttrListBean> CREATOR = new Creator<AttrListBean>() {
        @Override
        public AttrListBean createFromParcel(Parcel in) {
            return new AttrListBean(in);
        }

        @Override
        public AttrListBean[] newArray(int size) {
            return new AttrListBean[size];
        }
    };

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    /**
     * Returns attrValueName; this getter and setter pair is named attrValue although the field is
     * attrValueName.
     */
    public String getAttrValue() {
        return attrValueName;
    }

    public void setAttrValue(String attrValue) {
        this.attrValueName = attrValue;
    }

    public String getAttrValueId() {
        return attrValueId;
    }

    public void setAttrValueId(String attrValueId) {
        this.attrValueId = attrValueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(attrId);
        parcel.writeString(attrName);
        parcel.writeString(attrValueName);
        parcel.writeString(attrValueId);
    }
}
