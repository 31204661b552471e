/*
 * Response type for a page of user coupons, where Data carries startNum and a list of CouponItem.
 * CouponItem implements Parcelable so it can travel through an Android Parcel. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, because a Parcel is read
 * back strictly in sequence.
 */
package com.calrorix.liqws.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranerel.lib.bean.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * 用户优惠券
 */

public class BeanUserCoupon extends BaseResponse {
    public Data data;

    public static class Data {
        public int startNum;
        public List<CouponItem> list;
    }

    public static class CouponItem implements Parcelable {
        public String offline;
        public String couponType; // 优惠券类型
        public String startTime;
        public String endTime;
        public String title;
        public boolean isValid;
        public String couponCode;
        public String content;
        public String desc;
        public String isShare;
        public String shareMsg;
        public BigDecimal couponFee;

        public CouponItem() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field on one side only shifts every later read and fills the object with
         * wrong values.
         */
        protected CouponItem(Parcel in) {
            this.offline = in.readString();
            this.couponType = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.title = in.readString();
            // isValid is written as a single byte of 1 or 0, and any nonzero byte reads back as
            // true.
            this.isValid = in.readByte() != 0;
            this.couponCode = in.readString();
            this.content = in.readString();
            this.desc = in.readString();
            this.isShare = in.readString();
            this.shareMsg = in.readString();
            // couponFee goes through Java serialization because Parcel has no BigDecimal writer. A
            // null fee is written as null and reads back as null.
            this.couponFee = (BigDecimal) in.readSerializable();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.offline);
            parcel.writeString(this.couponType);
            parcel.writeString(this.startTime);
            parcel.writeString(this.endTime);
            parcel.writeString(this.title);
            parcel.writeByte((byte) (this.isValid ? 1 : 0));
            parcel.writeString(this.couponCode);
            parcel.writeString(this.content);
            parcel.writeString(this.desc);
            parcel.writeString(this.isShare);
            parcel.writeString(this.shareMsg);
            parcel.writeSerializable(this.couponFee);
        }


        /**
         * Android looks up this static CREATOR field to rebuild single CouponItem instances and
         * typed arrays from a Parcel.
         */
        public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
            @Override
            public CouponItem createFromParcel(Parcel in) {
                return new CouponItem(in);
            }

            @Override
            public CouponItem[] newArray(int size) {
                return new CouponItem[size];
            }
        };
    }
}
