/*
 * Holds one located place and makes it Parcelable so it can be passed through a Parcel. The place
 * has a province, city, district, street address, place name, latitude and longitude.
 */
package com.calrorix.liqws.template.bean.addr;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanPoiAddress implements Parcelable {
	public String city;
	public String address;
	public String name;
	public String province;
	public String district;
	/**
	 * Primitive doubles start at 0.0, so an unset coordinate cannot be told apart from a real 0.0.
	 */
	public double latitude;
	public double longitude;

	/**
	 * Arguments run province, city, district, address, name, latitude, longitude, which is neither
	 * the field order nor the parcel order. Swapping the two doubles compiles without error and
	 * silently misplaces the point.
	 */
	public BeanPoiAddress(String province, String city, String district, String address,
						  String name, double latitude, double longitude) {
		this.city = city;
		this.address = address;
		this.province = province;
		this.district = district;
		this.latitude = latitude;
		this.longitude = longitude;
		this.name = name;
	}

	/**
	 * Must mirror writeToParcel exactly: city, address, province, district, latitude, longitude,
	 * name.
	 */
	protected BeanPoiAddress(Parcel in) {
		city = in.readString();
		address = in.readString();
		province = in.readString();
		district = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city);
		dest.writeString(address);
		dest.writeString(province);
		dest.writeString(district);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(name);
	}

	public static final Creator<BeanPoiAddress> CREATOR = new Creator<BeanPoiAddress>() {
		@Override
		public BeanPoiAddress createFromParcel(Parcel in) {
			return new BeanPoiAddress(in);
		}

		@Override
		public BeanPoiAddress[] newArray(int size) {
			return new BeanPoiAddress[size];
		}
	};

	@Override
	public String toString() {
		return "BeanPoiAddress{" +
				"city='" + city + '\'' +
				", address='" + address + '\'' +
				", name='" + name + '\'' +
				", province='" + province + '\'' +
				", district='" + district + '\'' +
				", latitude=" + latitude +
				", longitude=" + longitude +
				'}';
	}
}
