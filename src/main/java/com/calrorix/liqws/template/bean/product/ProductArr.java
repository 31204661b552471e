/*
 * Parcelable product attribute: an id, a name and a list of AttrValue entries, each with its own
 * id and text. writeToParcel writes the two strings and then the typed list, and the Parcel
 * constructor reads them back in that order, rebuilding each element through AttrValue.CREATOR.
 */
package com.calrorix.liqws.template.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * desc   :商品属性实体
 */

public class ProductArr implements Parcelable {

    public String attrId;
    public String attrName;
    /**
     * A null list is written as a null marker by writeTypedList and read back as null by
     * createTypedArrayList, not as an empty list.
     */
    public List<AttrValue> attrValues;


    /**
     * Reads fields in the same order writeToParcel writes them: attrId, attrName, then attrValues.
     * Reordering only one side swaps the two strings.
     */
    protected ProductArr(Parcel in) {
        attrId = in.readString();
        attrName = in.readString();
        attrValues = in.createTypedArrayList(AttrValue.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attrId);
        dest.writeString(attrName);
        dest.writeTypedList(attrValues);
    }

    public static final Creator<ProductArr> CREATOR = new Creator<ProductArr>() {
        @Override
        public ProductArr createFromParcel(Parcel in) {
            return new ProductArr(in);
        }

        @Override
        public ProductArr[] newArray(int size) {
            return new ProductArr[size];
        }
    };

    /**
     * Static nested class, so it can be built and parcelled without an enclosing ProductArr.
     */
    public static class AttrValue implements Parcelable{

        public String attrValueId;
        public String attrValue;

        /**
         * Reads in the same order AttrValue.writeToParcel writes; both fields are strings, so a
         * mismatch swaps them rather than failing.
         */
        protected AttrValue(Parcel in) {
            attrValueId = in.readString();
            attrValue = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attrValueId);
            dest.writeString(attrValue);
        }

        public static final Creator<AttrValue> CREATOR = new Creator<AttrValue>() {
            @Override
            public AttrValue createFromParcel(Parcel in) {
                return new AttrValue(in);
            }

            @Override
            public AttrValue[] newArray(int size) {
                return new AttrValue[size];
            }
        };
    }

}
