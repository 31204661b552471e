/*
 * Parcelable pair of a floor string and a number, so it can be passed between Android components;
 * writeToParcel and the Parcel constructor must stay in the same order.
 */
package com.calrorix.liqws.template.bean.commercial;

import android.os.Parcel;
import android.os.Parcelable;

/**
* 功    能：楼层中分页加载楼层下面的Item的商品数据
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class FloorItemBean implements Parcelable{

    public String floor;
    public int num;
    
    /**
     * Arguments come number first and floor second, the reverse of the field declarations.
     */
    public FloorItemBean(int num,String floor) {
        super();
        this.floor = floor;
        this.num = num;
    }
    
    /**序列化时写入某个对象的状态类*/
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes floor first, then num; the Parcel constructor reads them back in this same order,
        // so reordering either side corrupts the values.
        parcel.writeString(floor);
        parcel.writeInt(num);
    }
    
   public static final Parcelable.Creator<FloorItemBean> CREATOR = new Parcelable.Creator<FloorItemBean>() {
        /**利用已经获得的序列化信息，也就是读取上面的那个方法的写信息，重建对象*/
        public FloorItemBean createFromParcel(Parcel source) {
            return new FloorItemBean(source);
        }
        /**创建FloorItemBean数组*/
        public FloorItemBean[] newArray(int size) {
            return new FloorItemBean[size];
        }
    };
    
    /**重建对象时用到的状态构造函数,读取有序状态数据，保证返回的属性值是写入时的值*/
    protected FloorItemBean(Parcel source) {
        floor = source.readString();
        num = source.readInt();
    }

    /**描述字节流对象的特殊标志，一般返回0*/
    public int describeContents() {
        return 0;
    }
    
}
