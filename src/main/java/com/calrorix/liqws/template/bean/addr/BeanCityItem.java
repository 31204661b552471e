/*
 * Holds one city for the city list: its id, name, optional pinyin and coordinates, all as strings.
 * It is Parcelable, so it can be carried in an Intent or Bundle. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them.
 */
package com.calrorix.liqws.template.bean.addr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市列表的一项（按首字母分组）。
 */
public class BeanCityItem implements Parcelable {

    private String cityId;
    private String cityName;
    /**
     * When this is empty, PinyinComparator derives the pinyin from cityName instead.
     */
    private String pinyin;
    /**
     * Latitude and longitude stay as strings; nothing in this class parses them.
     */
    private String latitude;
    private String longitude;

    public BeanCityItem() {
    }

    /**
     * The read order must match writeToParcel: id, name, pinyin, latitude, longitude. A new field
     * has to be added at the same position in both methods.
     */
    protected BeanCityItem(Parcel in) {
        cityId = in.readString();
        cityName = in.readString();
        pinyin = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * Parcelable requires this factory for unparcelling; newArray supplies typed arrays.
     */
    public static final Creator<BeanCityItem> CREATOR = new Creator<BeanCityItem>() {
        @Override
        public BeanCityItem createFromParcel(Parcel in) {
            return new BeanCityItem(in);
        }

        @Override
        public BeanCityItem[] newArray(int size) {
            return new BeanCityItem[size];
        }
    };

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(pinyin);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
