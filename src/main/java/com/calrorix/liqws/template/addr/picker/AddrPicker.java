/*
 * Holds the abstract PickerItem type: one option whose display text the address picker reads and
 * changes through getText and setText.
 */
package com.calrorix.liqws.template.addr.picker;

/**
 * 省/市/区的地址选择：每一级的选项是一个 PickerItem，选择器显示它的文字。
 */
public class AddrPicker {

    /** 选择器里的一项：getText 是显示的文字 */
    public abstract static class PickerItem {

        public abstract String getText();

        public abstract void setText(String text);
    }
}
