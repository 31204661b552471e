/*
 * Holds one address search result in public fields: name, address, city and coordinates as
 * doubles. It is Parcelable, and the Parcel constructor reads the fields in the same order
 * writeToParcel writes them: address, name, latitude, longitude, city.
 */
package com.calrorix.liqws.template.bean.addr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址搜索的一条结果。
 */
public class BeanSearchAddress implements Parcelable {

    public String address;
    public String name;
    /**
     * Coordinates are doubles here, unlike the string coordinates in BeanCityItem; an unset value
     * is 0.0.
     */
    public double latitude;
    public double longitude;
    public String city;

    public BeanSearchAddress() {
    }

    public BeanSearchAddress(String address, String name, double latitude, double longitude, String city) {
        this.address = address;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    /**
     * Strings and doubles are read interleaved, so changing the order in either method breaks
     * unparcelling.
     */
    protected BeanSearchAddress(Parcel in) {
        address = in.readString();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        city = in.readString();
    }

    public static final Creator<BeanSearchAddress> CREATOR = new Creator<BeanSearchAddress>() {
        @Override
        public BeanSearchAddress createFromParcel(Parcel in) {
            return new BeanSearchAddress(in);
        }

        @Override
        public BeanSearchAddress[] newArray(int size) {
            return new BeanSearchAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
    }
}
