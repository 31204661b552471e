/*
 * Binds hot products to the product-list cell: main image, title, sale price formatted through a
 * string resource, and a sold-out label. Clicking a cell opens the product detail by its item
 * code. setData replaces the list with a copy, and addData appends the next page.
 */
package com.calrorix.liqws.template.service.view.adapter;

import android.content.Context;
import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.shopping.HotCommodityDataBean;
import com.calrorix.liqws.template.shopping.view.adapter.ProductItemAdapter;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物页底部的热门商品（两列网格，分页加载）：主图、标题、售价，售罄的标出，点开商品详情。
 */
public class HotProductAdapter extends CommonAdapter<HotCommodityDataBean.ListBean> {

    public HotProductAdapter(Context context) {
        super(context, R.layout.module_recycle_item_product_list, new ArrayList<HotCommodityDataBean.ListBean>());
    }

    @Override
    protected void convert(ViewHolder holder, final HotCommodityDataBean.ListBean item, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.sdv_product_icon), item.getMainIcon());
        holder.setText(R.id.tv_product_title, item.getItemTitle());
        holder.setText(R.id.tv_product_price, context.getString(R.string.module_price_format, item.getSalePrice()));
        // Only a sale status of 1 shows the sold-out label; every other value hides it.
        holder.setVisible(R.id.tv_sold_out, item.getSaleStatu() == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductItemAdapter.openDetail(context, item.getItemCode());
            }
        });
    }

    public void setData(List<HotCommodityDataBean.ListBean> list) {
        // The list is copied, so later changes to the caller's list do not alter the adapter's
        // data. A null list is passed on as null.
        super.setData(list == null ? null : new ArrayList<>(list));
    }

    public void addData(List<HotCommodityDataBean.ListBean> list) {
        addAll(list);
    }
}
