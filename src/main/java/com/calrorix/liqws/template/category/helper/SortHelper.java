/*
 * Turns three tabs into a single-choice sort control: clicking one marks it selected, clears the
 * others and reports the sort to the listener if one is set. Only price has a direction, kept in
 * priceUp; new and sales always report DOWN.
 */
package com.calrorix.liqws.template.category.helper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;

/**
 * 商家页（无营销配置时）商品的排序栏：新品、销量、价格；再点一次价格换升降序。回调的第一个参数是
 * 升降（DOWN/UP），第二个是排序字段（putawayTime/salesVolume/price）。
 */
public class SortHelper implements View.OnClickListener {

    public interface OnSortListener {
        void onSort(String sortFieldS, String sortTypeS);
    }

    private final TextView[] tabs;
    private OnSortListener listener;
    private int selected = 0;
    private boolean priceUp = false;

    public SortHelper(Activity activity) {
        this(activity, R.id.tv_sort_new, R.id.tv_sort_sales, R.id.tv_sort_price);
    }

    /**
     * The activity's layout must hold all three ids, as a missing view fails at
     * setOnClickListener.
     */
    SortHelper(Activity activity, int newId, int salesId, int priceId) {
        tabs = new TextView[]{(TextView) activity.findViewById(newId), (TextView) activity.findViewById(salesId),
                (TextView) activity.findViewById(priceId)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tabs[0].setSelected(true);
    }

    public void setOnSortListener(OnSortListener listener) {
        this.listener = listener;
    }

    /** 回到默认的按新品降序 */
    public void reset() {
        select(0);
        priceUp = false;
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the sales or price tab counts as the new tab.
        int index = v == tabs[1] ? 1 : v == tabs[2] ? 2 : 0;
        if (index == 2) {
            // Computed before select() changes selected: the first price tap gives UP, the next
            // DOWN, and coming back from another tab gives UP again.
            priceUp = selected == 2 ? !priceUp : true;
        }
        select(index);
        if (listener != null) {
            if (index == 0) {
                listener.onSort("DOWN", "putawayTime");
            } else if (index == 1) {
                listener.onSort("DOWN", "salesVolume");
            } else {
                listener.onSort(priceUp ? "UP" : "DOWN", "price");
            }
        }
    }
}
