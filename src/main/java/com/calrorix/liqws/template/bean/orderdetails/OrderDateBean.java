/*
 * Response carrying a list of order data beans, declared Parcelable with a CREATOR that builds
 * instances through the Parcel constructor.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranerel.lib.bean.BaseResponse;

import java.util.ArrayList;

public class OrderDateBean extends BaseResponse implements Parcelable {

    /**
     * Null until setData is called; getData returns the stored list itself, not a copy.
     */
    private ArrayList<OrderDataBean> data;

    protected OrderDateBean(Parcel in) {
    }


    public ArrayList<OrderDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<OrderDataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Android looks this field up by name when unparcelling; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<OrderDateBean> CREATOR = new Creator<OrderDateBean>() {
        @Override
        public OrderDateBean createFromParcel(Parcel in) {
            return new OrderDateBean(in);
        }

        @Override
        public OrderDateBean[] newArray(int size) {
            return new OrderDateBean[size];
        }
    };
}
