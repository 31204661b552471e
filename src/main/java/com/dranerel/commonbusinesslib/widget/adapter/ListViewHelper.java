/*
 * Subclass of AdapterHelper with no added behavior. It is the row type ListCommonAdapter hands to
 * its subclasses.
 */
package com.dranerel.commonbusinesslib.widget.adapter;

import android.view.View;

/**
 * ListView 一项的视图（另一名字）：同 AdapterHelper。
 */
public class ListViewHelper extends AdapterHelper {

    public ListViewHelper(View convertView) {
        super(convertView);
    }
}
