/*
 * Adds nothing of its own: each product in the list is laid out and bound entirely by
 * ProductItemAdapter.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

/**
 * 猜你喜欢楼层的商品（横向列表，可加载更多）。
 */
public class ProductListAdapter extends ProductItemAdapter {

    /**
     * All three arguments go unchanged to ProductItemAdapter.
     */
    public ProductListAdapter(Context context, int layoutId, List<ProductItem> datas) {
        super(context, layoutId, datas);
    }
}
