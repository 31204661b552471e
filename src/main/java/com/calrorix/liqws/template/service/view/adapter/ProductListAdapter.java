/*
 * Product list for the bottom of the service page, reusing the shared product item cell. setList
 * replaces the data with a copy of the given list, and addList appends the next page.
 */
package com.calrorix.liqws.template.service.view.adapter;

import android.content.Context;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.shopping.view.adapter.ProductItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务页底部的商品列表（两列网格，分页加载）。
 */
public class ProductListAdapter extends ProductItemAdapter {

    public ProductListAdapter(Context context) {
        super(context, R.layout.module_recycle_item_product_list, null);
    }

    public void setList(List<ProductItem> list) {
        setData(list == null ? null : new ArrayList<>(list));
    }

    public void addList(List<ProductItem> list) {
        addAll(list);
    }
}
