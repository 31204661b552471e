/*
 * Address node used as a picker entry: it extends AddrPicker.PickerItem and maps that type's text
 * accessors onto addressName, so the shown text and the name are one value.
 */
package com.calrorix.liqws.template.bean.inner;

import com.calrorix.liqws.template.addr.picker.AddrPicker;

public class AddrItemInfo extends AddrPicker.PickerItem {

    public long addressId;
    public int addressLevel;
    public String addressName;
    public long parentAddressId;
    public String path;
    public String pathCh;
    public String zipCode;

    @Override
    public String toString() {
        return "AddrItemInfo{" +
                "addressId='" + addressId + '\'' +
                ", addressLevel=" + addressLevel +
                ", addressName='" + addressName + '\'' +
                ", parentAddressId='" + parentAddressId + '\'' +
                ", path='" + path + '\'' +
                ", pathCh='" + pathCh + '\'' +
                ", zipCode='" + zipCode + '\'' +
                '}';
    }

    @Override
    public String getText() {
        return addressName;
    }

    @Override
    public void setText(String text) {
        // This overwrites addressName itself; there is no separate text field, so both getText and
        // toString show the new value afterwards.
        addressName = text;
    }
}
