/*
 * Describes a coupon that cannot be used at checkout: its code, name, value as a BigDecimal, usage
 * condition, validity window as strings, and the reason it is unusable. It is Parcelable, and the
 * Parcel constructor reads the seven fields in the order writeToParcel writes them.
 */
package com.calrorix.liqws.template.bean.balance;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 结算时不可用的优惠券。
 */
public class UnableCouponListBean implements Parcelable {

    private String couponCode;
    private String couponName;
    /**
     * BigDecimal has no typed Parcel method, so it goes through writeValue and readValue, which
     * store it as a Serializable and accept null.
     */
    private BigDecimal couponFee;
    private String useCondition; // 使用条件
    /**
     * Start and end times stay as raw strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String unableReason;

    public UnableCouponListBean() {
    }

    protected UnableCouponListBean(Parcel in) {
        couponCode = in.readString();
        couponName = in.readString();
        // readValue needs a class loader to rebuild the serialized value, so the one that loaded
        // BigDecimal is passed in.
        couponFee = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        useCondition = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        unableReason = in.readString();
    }

    public static final Creator<UnableCouponListBean> CREATOR = new Creator<UnableCouponListBean>() {
        @Override
        public UnableCouponListBean createFromParcel(Parcel in) {
            return new UnableCouponListBean(in);
        }

        @Override
        public UnableCouponListBean[] newArray(int size) {
            return new UnableCouponListBean[size];
        }
    };

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public BigDecimal getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(BigDecimal couponFee) {
        this.couponFee = couponFee;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUnableReason() {
        return unableReason;
    }

    public void setUnableReason(String unableReason) {
        this.unableReason = unableReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is code, name, fee, condition, start, end, reason, and the Parcel
        // constructor reads in the same order.
        dest.writeString(couponCode);
        dest.writeString(couponName);
        dest.writeValue(couponFee);
        dest.writeString(useCondition);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(unableReason);
    }
}
