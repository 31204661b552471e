/*
 * PullToNextLayout calls onItemSelect for each page it shows, the start page included, and
 * onPageSwitched only after an animated switch.
 */
package com.dranerel.commonbusinesslib.widget.nextlayout;

import android.view.View;

/**
 * PullToNextLayout 换页：onItemSelect 给出新的一页，onPageSwitched 另说明是否由上一页拉上来（fromBottom）。
 */
public interface OnItemSelectListener {

    void onItemSelect(int position, View view);

    void onPageSwitched(boolean fromBottom, int position);
}
