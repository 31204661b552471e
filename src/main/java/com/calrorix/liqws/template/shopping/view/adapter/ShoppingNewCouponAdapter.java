/*
 * Adds nothing of its own: the new-customer floor's products are laid out and bound entirely by
 * ProductItemAdapter.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

/**
 * 新人专享楼层的活动商品（横向列表，可加载更多）。
 */
public class ShoppingNewCouponAdapter extends ProductItemAdapter {

    /**
     * All three arguments go unchanged to ProductItemAdapter.
     */
    public ShoppingNewCouponAdapter(Context context, int layoutId, List<ProductItem> datas) {
        super(context, layoutId, datas);
    }
}
