/*
 * Holds one coupon that can be used at checkout and carries it between Android components as a
 * Parcelable. writeToParcel writes the seven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so any field added, removed or
 * moved must change on both sides together. The selection flag sits beside the coupon data and
 * travels through the parcel as a single byte.
 */
package com.calrorix.liqws.template.bean.balance;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 结算时可用的优惠券。
 */
public class UseCouponListBean implements Parcelable {

    private String couponCode;
    private String couponName;
    /**
     * BigDecimal keeps the amount in exact decimal digits. It crosses the parcel through
     * writeValue and readValue, which also carry a null amount.
     */
    private BigDecimal couponFee;
    private String useCondition; // 使用条件
    private String startTime;
    private String endTime;
    private boolean isSelected;

    public UseCouponListBean() {
    }

    protected UseCouponListBean(Parcel in) {
        couponCode = in.readString();
        couponName = in.readString();
        // readValue returns Object, hence the cast. The cast holds only because writeToParcel put
        // a BigDecimal, or null, at this same position.
        couponFee = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        useCondition = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        // Any non-zero byte reads as true, and writeToParcel only ever writes 1 or 0. A selected
        // coupon therefore comes back selected, and an unselected one comes back unselected.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<UseCouponListBean> CREATOR = new Creator<UseCouponListBean>() {
        @Override
        public UseCouponListBean createFromParcel(Parcel in) {
            return new UseCouponListBean(in);
        }

        @Override
        public UseCouponListBean[] newArray(int size) {
            return new UseCouponListBean[size];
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor. Swapping two
        // writeString calls would silently swap the two fields on the receiving side.
        dest.writeString(couponCode);
        dest.writeString(couponName);
        dest.writeValue(couponFee);
        dest.writeString(useCondition);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // Encodes the flag as 1 for true and 0 for false, which matches the != 0 test in the
        // Parcel constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
