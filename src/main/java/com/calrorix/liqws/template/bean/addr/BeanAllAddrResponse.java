/*
 * Models a response whose data is a list of delivery addresses, each an AddrInfo that can be
 * packed into an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor
 * move the same eleven strings in the same order. CREATOR is the entry point Android uses to
 * rebuild single items or arrays from a parcel.
 */
package com.calrorix.liqws.template.bean.addr;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanAllAddrResponse extends BaseResponse {
	public List<AddrInfo> data;

	public static class AddrInfo implements Parcelable {
		public String addressId;//收货地址id
		public String receiverName;//	收货人姓名
		public String receiverPhone;//	收货人手机号
		public String receiveProvince;//	收货地址省份
		public String receiveCity;//	收货地址城市
		public String receiveDistrict;//	区
		public String receiverAddress;//	收货人详细地址
		public String isdefault;//	是否为默认地址
		public String longitude;//	经度
		public String latitude;//纬度
		public String markAddress;//备注地址

		/**
		 * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
		 * reordering a field in one method but not the other shifts every later value into the
		 * wrong field.
		 */
		protected AddrInfo(Parcel in) {
			addressId = in.readString();
			receiverName = in.readString();
			receiverPhone = in.readString();
			receiveProvince = in.readString();
			receiveCity = in.readString();
			receiveDistrict = in.readString();
			receiverAddress = in.readString();
			isdefault = in.readString();
			longitude = in.readString();
			latitude = in.readString();
			markAddress = in.readString();
		}

		@Override
		public int describeContents() {
			// Zero means the parcel carries no file descriptors or other special objects.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(addressId);
			dest.writeString(receiverName);
			dest.writeString(receiverPhone);
			dest.writeString(receiveProvince);
			dest.writeString(receiveCity);
			dest.writeString(receiveDistrict);
			dest.writeString(receiverAddress);
			dest.writeString(isdefault);
			dest.writeString(longitude);
			dest.writeString(latitude);
			dest.writeString(markAddress);
		}

		public static final Creator<AddrInfo> CREATOR = new Creator<AddrInfo>() {
			@Override
			public AddrInfo createFromParcel(Parcel in) {
				return new AddrInfo(in);
			}

			@Override
			public AddrInfo[] newArray(int size) {
				return new AddrInfo[size];
			}
		};
	}

	@Override
	public String toString() {
		// Prints the list through List.toString. AddrInfo has no toString of its own, so each
		// entry shows as its class name and hash.
		return "data{" +
				"Data=" + data +
				'}';
	}
}
