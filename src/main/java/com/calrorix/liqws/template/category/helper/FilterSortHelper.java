/*
 * Behaves exactly like SortHelper but binds the filter bar's new, sales and price tabs.
 */
package com.calrorix.liqws.template.category.helper;

import android.app.Activity;

import com.calrorix.liqws.R;

/** 商家页（有营销配置时）分类商品的排序栏：同 SortHelper，换分类时 reset 回默认排序 */
public class FilterSortHelper extends SortHelper {

    public FilterSortHelper(Activity activity) {
        super(activity, R.id.tv_filter_new, R.id.tv_filter_sales, R.id.tv_filter_price);
    }
}
