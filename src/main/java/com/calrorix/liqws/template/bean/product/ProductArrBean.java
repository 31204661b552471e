/*
 * Parcelable summary of a recommended product: code, title, icon, sale and market prices as
 * floats, and two int status fields. The public no-arg constructor gives an empty instance for
 * direct field assignment, while the Parcel constructor reads values in exactly the order
 * writeToParcel writes them.
 */
package com.calrorix.liqws.template.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   :商品属性推荐品数据实体
 */

public class ProductArrBean implements Parcelable {
    public String itemCode;
    public float salePrice;
    public float marketPrice;
    public String itemTitle;
    public String mainIcon;
    public int saleStatus;
    public int putAway;

    public ProductArrBean() {}


    /**
     * The sequence string, float, float, string, string, int, int must match writeToParcel;
     * reading marketPrice first would silently swap the two prices.
     */
    protected ProductArrBean(Parcel in) {
        itemCode = in.readString();
        salePrice = in.readFloat();
        marketPrice = in.readFloat();
        itemTitle = in.readString();
        mainIcon = in.readString();
        saleStatus = in.readInt();
        putAway = in.readInt();
    }

    public static final Creator<ProductArrBean> CREATOR = new Creator<ProductArrBean>() {
        @Override
        public ProductArrBean createFromParcel(Parcel in) {
            return new ProductArrBean(in);
        }

        @Override
        public ProductArrBean[] newArray(int size) {
            return new ProductArrBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemCode);
        dest.writeFloat(salePrice);
        dest.writeFloat(marketPrice);
        dest.writeString(itemTitle);
        dest.writeString(mainIcon);
        dest.writeInt(saleStatus);
        dest.writeInt(putAway);
    }
}
