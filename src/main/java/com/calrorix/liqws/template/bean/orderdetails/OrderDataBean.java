/*
 * Holds one selectable day, key, together with its delivery slots, value. It is Parcelable, so it
 * can be passed through an Intent or Bundle. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, key and then value. If one is changed and not the other,
 * fields are read from the wrong positions.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 可选的一天与它的配送时段。
 */
public class OrderDataBean implements Parcelable {

    private String key;
    private List<String> value;

    /**
     * An empty constructor, so an instance can be built first and filled through its setters.
     */
    public OrderDataBean() {
    }

    protected OrderDataBean(Parcel in) {
        key = in.readString();
        // A null list written by writeStringList is read back as null, not as an empty list.
        value = in.createStringArrayList();
    }

    /**
     * The Parcelable contract requires this. The framework calls createFromParcel to rebuild an
     * instance from its parcel.
     */
    public static final Creator<OrderDataBean> CREATOR = new Creator<OrderDataBean>() {
        @Override
        public OrderDataBean createFromParcel(Parcel in) {
            return new OrderDataBean(in);
        }

        @Override
        public OrderDataBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it.
            return new OrderDataBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeStringList(value);
    }
}
