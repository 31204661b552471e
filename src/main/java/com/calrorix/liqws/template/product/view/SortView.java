/*
 * Drives a sort bar taken from the activity's layout: three tabs (default, sales, price) plus a
 * filter button. One tab is kept selected, and each choice is reported as a direction and a field
 * name. The filter button reports FILTER with an empty field and leaves the current selection
 * unchanged.
 */
package com.calrorix.liqws.template.product.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;

/**
 * 搜索结果页的排序栏：综合、销量、价格（再点一次换升降序）与筛选。回调给出升降与排序字段；
 * 点筛选时升降为 "FILTER"，由页面打开筛选框。
 */
public class SortView implements View.OnClickListener {

    public interface OnSortListener {
        void onSort(String sortType, String sortField);
    }

    private final TextView[] tabs;
    private final View filterView;
    private OnSortListener listener;
    private int selected;
    /**
     * This is the current price direction; it starts false, which means descending.
     */
    private boolean priceUp;

    public SortView(Activity activity) {
        tabs = new TextView[]{(TextView) activity.findViewById(R.id.tv_sort_default),
                (TextView) activity.findViewById(R.id.tv_sort_sales), (TextView) activity.findViewById(R.id.tv_sort_price)};
        filterView = activity.findViewById(R.id.tv_sort_filter);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        filterView.setOnClickListener(this);
        // The default tab is marked on construction without any callback.
        select(0);
    }

    public void setOnSortListener(OnSortListener listener) {
        this.listener = listener;
    }

    /** 回到综合排序（不回调） */
    public void reset() {
        priceUp = false;
        select(0);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == filterView) {
            if (listener != null) {
                listener.onSort("FILTER", "");
            }
            return;
        }
        // Any view that is neither the sales tab nor the price tab counts as the default tab.
        int index = v == tabs[1] ? 1 : v == tabs[2] ? 2 : 0;
        if (index == 2) {
            // Coming from another tab always starts ascending. Repeated clicks on price flip the
            // direction: up, then down, then up.
            priceUp = selected != 2 || !priceUp;
        }
        select(index);
        if (listener != null) {
            if (index == 0) {
                // The default tab sends an empty direction together with the putawayTime field.
                listener.onSort("", "putawayTime");
            } else if (index == 1) {
                listener.onSort("DOWN", "salesVolume");
            } else {
                listener.onSort(priceUp ? "UP" : "DOWN", "price");
            }
        }
    }
}
