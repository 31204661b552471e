/*
 * Parcelable record of a chosen product: item code, buy count, an optional activity id and a
 * select flag, passed between Android components. Three constructors fill progressively more
 * fields. Fields left out stay null or 0, and they are still written to and read from the parcel.
 * After construction the values can only be read, through getters.
 */
package com.calrorix.liqws.template.bean.fakecart;

import android.os.Parcel;
import android.os.Parcelable;

/**
* 功    能：商品选中的实体类
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.fakecart
*
**/
public class ProductSelectBean implements Parcelable{
    
    private String itemCode;
    private String activityId;
    private int seleectFlag; //选中标志
    private int buyNum;

    /**
     * Leaves activityId null and the select flag 0.
     */
    public ProductSelectBean(int buyNum,String itemCode) {
        super();
        this.buyNum = buyNum;
        this.itemCode = itemCode;
    }
    
    public ProductSelectBean(int buyNum,String itemCode,String activityId) {
        super();
        this.buyNum = buyNum;
        this.itemCode = itemCode;
        this.activityId = activityId;
    }
    
    public ProductSelectBean(int buyNum, String itemCode, String activityId, int seleectFlag) {
        super();
        this.buyNum = buyNum;
        this.itemCode = itemCode;
        this.activityId = activityId;
        this.seleectFlag = seleectFlag;
    }
    
    /**序列化时写入某个对象的状态类*/
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is buyNum, itemCode, activityId, flag; the Parcel constructor must read
        // in the same order, or the int and string slots misalign.
        parcel.writeInt(buyNum);
        parcel.writeString(itemCode);
        parcel.writeString(activityId);
        parcel.writeInt(seleectFlag);
    }
    
   public static final Parcelable.Creator<ProductSelectBean> CREATOR = new Parcelable.Creator<ProductSelectBean>() {
        /**利用已经获得的序列化信息，也就是读取上面的那个方法的写信息，重建对象*/
        public ProductSelectBean createFromParcel(Parcel source) {
            return new ProductSelectBean(source);
        }
        /**创建ProductSelectBean数组*/
        public ProductSelectBean[] newArray(int size) {
            return new ProductSelectBean[size];
        }
    };
    
    /**重建对象时用到的状态构造函数,读取有序状态数据，保证返回的属性值是写入时的值*/
    protected ProductSelectBean(Parcel source) {
        // Mirrors the order in writeToParcel exactly; a null activityId written as a string comes
        // back as null.
        buyNum = source.readInt();
        itemCode = source.readString();
        activityId = source.readString();
        seleectFlag = source.readInt();
    }

    /**描述字节流对象的特殊标志，一般返回0*/
    public int describeContents() {
        return 0;
    }

    public String getItemCode() {
        return itemCode;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getActivityId() {
        return activityId;
    }
    public int getSeleectFlag() {
        return seleectFlag;
    }

    @Override
    public String toString() {
        // Omits the select flag, so two beans that differ only in that flag print the same text.
        return "ProductSelectBean{" +
                "buyNum=" + buyNum +
                ", itemCode='" + itemCode + '\'' +
                ", activityId='" + activityId + '\'' +
                '}';
    }
}
