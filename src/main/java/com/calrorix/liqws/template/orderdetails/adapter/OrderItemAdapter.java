/*
 * Shows checkout products from the adapter's own copy of the list. clearData and addData just
 * forward to the base adapter's clear and addAll. convert sets each row's image, title, formatted
 * price and quantity.
 */
package com.calrorix.liqws.template.orderdetails.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.balance.ItemListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算页的商品行：图、名称、价格、数量（称重商品显示重量）。列表是自己的一份，
 * 结算页展开或收起时 clearData 再 addData。
 */
public class OrderItemAdapter extends CommonAdapter<ItemListBean> {

    public OrderItemAdapter(Context context, int layoutId, List<ItemListBean> datas) {
        // A copy is made only for a non-null list. Null is passed to the base class unchanged.
        super(context, layoutId, datas == null ? null : new ArrayList<>(datas));
    }

    public void addData(List<ItemListBean> list) {
        addAll(list);
    }

    public void clearData() {
        clear();
    }

    @Override
    protected void convert(ViewHolder holder, ItemListBean item, int position) {
        ImageLoader.displayImage((SimpleDraweeView) holder.getView(R.id.iv_goods_image), item.getItemImage());
        holder.setText(R.id.tv_goods_title, item.getItemTitle() == null ? "" : item.getItemTitle());
        holder.setText(R.id.tv_goods_price, "￥" + PriceUtil.formatPrice(item.getSalePrice()));
        // A positive weight is shown followed by kg. Otherwise the row shows x and itemNum, e.g.
        // two items give x2.
        holder.setText(R.id.tv_goods_count, item.getWeight() > 0 ? item.getWeight() + "kg" : "x" + item.getItemNum());
    }
}
