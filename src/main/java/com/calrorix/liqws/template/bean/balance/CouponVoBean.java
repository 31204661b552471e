/*
 * Groups usable and unusable coupons into two typed lists and makes the pair Parcelable. The
 * parcel holds the usable list first and the unusable list second. Each list is written through
 * writeTypedList and rebuilt by createTypedArrayList with the element class's own CREATOR.
 */
package com.calrorix.liqws.template.bean.balance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CouponVoBean implements Parcelable {

    /**
     * Either list may be null. writeTypedList records a null list and createTypedArrayList returns
     * null for it, so null survives a round trip.
     */
    private ArrayList<UseCouponListBean> useCouponList;
    private ArrayList<UnableCouponListBean> unableCouponList;

    public ArrayList<UseCouponListBean> getUseCouponList() {
        return useCouponList;
    }

    public void setUseCouponList(ArrayList<UseCouponListBean> useCouponList) {
        this.useCouponList = useCouponList;
    }

    public ArrayList<UnableCouponListBean> getUnableCouponList() {
        return unableCouponList;
    }

    public void setUnableCouponList(ArrayList<UnableCouponListBean> unableCouponList) {
        this.unableCouponList = unableCouponList;
    }

    public static Creator<CouponVoBean> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<CouponVoBean> CREATOR = new Creator<CouponVoBean>() {
        @Override
        public CouponVoBean createFromParcel(Parcel in) {
            return new CouponVoBean(in);
        }

        @Override
        public CouponVoBean[] newArray(int size) {
            return new CouponVoBean[size];
        }
    };

    public CouponVoBean(ArrayList<UseCouponListBean> useCouponList, ArrayList<UnableCouponListBean> unableCouponList) {
        this.useCouponList = useCouponList;
        this.unableCouponList = unableCouponList;
    }

    /**
     * Must read in the same order writeToParcel writes. Swapping the two lines would decode each
     * list with the other type's CREATOR and misread the parcel.
     */
    protected CouponVoBean(Parcel in) {
        useCouponList = in.createTypedArrayList(UseCouponListBean.CREATOR);
        unableCouponList = in.createTypedArrayList(UnableCouponListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(useCouponList);
        dest.writeTypedList(unableCouponList);
    }
}
