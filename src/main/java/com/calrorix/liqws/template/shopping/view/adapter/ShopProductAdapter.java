/*
 * Product rows for shop floors, whose data can be replaced in place and redrawn later.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品楼层（两列、三列的网格）：setList 换数据，refresh 重画。
 */
public class ShopProductAdapter extends ProductItemAdapter {

    public ShopProductAdapter(Context context, int layoutId, List<ProductItem> datas) {
        super(context, layoutId, datas);
    }

    public void setList(List<ProductItem> list) {
        // Replaces the inherited datas field with a copy and does not notify, so refresh must
        // follow.
        datas = list == null ? new ArrayList<ProductItem>() : new ArrayList<>(list);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
