/*
 * Response type whose data is a list of Coupon entries. Coupon implements Parcelable, and
 * writeToParcel and the Parcel constructor handle its fields in one fixed order, because the
 * sequential Parcel format relies on position alone to tell which value is which. The start and
 * end times are longs sent with writeLong and readLong, while couponFee uses Java serialization.
 */
package com.calrorix.liqws.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranerel.lib.bean.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class CouponData extends BaseResponse {

    public List<Coupon> data;

    public static class Coupon implements Parcelable {

        public BigDecimal couponFee;
        public String couponId;
        public String couponType;
        /**
         * endTime and startTime are numeric longs here, unlike the string times in the user coupon
         * types.
         */
        public long endTime;
        public String grantReason;
        public String isEnable;
        public String isShowItem;
        public String maxBuyFee;
        public String offline;
        public String remark;
        public long startTime;
        public String subTitle;
        public String title;
        public String useScene;
        public String desc;
        public String dateType;
        public String receiveStatus;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in the Parcel constructor exactly, with
            // couponFee first and then the remaining fields in declaration order.
            dest.writeSerializable(this.couponFee);
            dest.writeString(this.couponId);
            dest.writeString(this.couponType);
            dest.writeLong(this.endTime);
            dest.writeString(this.grantReason);
            dest.writeString(this.isEnable);
            dest.writeString(this.isShowItem);
            dest.writeString(this.maxBuyFee);
            dest.writeString(this.offline);
            dest.writeString(this.remark);
            dest.writeLong(this.startTime);
            dest.writeString(this.subTitle);
            dest.writeString(this.title);
            dest.writeString(this.useScene);
            dest.writeString(this.desc);
            dest.writeString(this.dateType);
            dest.writeString(this.receiveStatus);
        }

        public Coupon() {
        }

        /**
         * Rebuilds a Coupon by reading each value back in the order writeToParcel wrote it. Any
         * mismatch puts values into the wrong fields or breaks the type-specific reads that
         * follow.
         */
        protected Coupon(Parcel in) {
            // A null couponFee survives the round trip as null.
            this.couponFee = (BigDecimal) in.readSerializable();
            this.couponId = in.readString();
            this.couponType = in.readString();
            this.endTime = in.readLong();
            this.grantReason = in.readString();
            this.isEnable = in.readString();
            this.isShowItem = in.readString();
            this.maxBuyFee = in.readString();
            this.offline = in.readString();
            this.remark = in.readString();
            this.startTime = in.readLong();
            this.subTitle = in.readString();
            this.title = in.readString();
            this.useScene = in.readString();
            this.desc = in.readString();
            this.dateType = in.readString();
            this.receiveStatus = in.readString();
        }

        /**
         * Android's Parcelable machinery reads this static CREATOR to create single coupons and
         * typed arrays from a Parcel.
         */
        public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
            @Override
            public Coupon createFromParcel(Parcel source) {
                return new Coupon(source);
            }

            @Override
            public Coupon[] newArray(int size) {
                return new Coupon[size];
            }
        };
    }
}
