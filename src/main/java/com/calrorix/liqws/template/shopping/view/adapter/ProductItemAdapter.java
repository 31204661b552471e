/*
 * Binds ProductItem rows for the home floors. Each row shows the main image, the title and the
 * sale price formatted with module_price_text. A tap sends the item code to the product detail
 * screen through openDetail, which SeckillAreaAdapter also calls.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.product.activity.ProductDetailActivity;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页楼层里的商品列表（新人专享、猜你喜欢、店铺商品……）：每项主图、标题、售价，点开商品详情。
 * 项布局由调用方给出，含 sdv_product_icon、tv_product_title、tv_product_price。
 */
public class ProductItemAdapter extends CommonAdapter<ProductItem> {

    public ProductItemAdapter(Context context, int layoutId, List<ProductItem> datas) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        // Null is passed on as null.
        super(context, layoutId, datas == null ? null : new ArrayList<>(datas));
    }

    @Override
    protected void convert(ViewHolder holder, final ProductItem item, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.sdv_product_icon), item.getMainIcon());
        holder.setText(R.id.tv_product_title, item.getItemTitle());
        holder.setText(R.id.tv_product_price, context.getString(R.string.module_price_text, item.getSalePrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(context, item.getItemCode());
            }
        });
    }

    /**
     * addData and clearData only forward to the inherited addAll and clear.
     */
    public void addData(List<ProductItem> list) {
        addAll(list);
    }

    public void clearData() {
        clear();
    }

    /** 打开商品详情 */
    public static void openDetail(Context context, String itemCode) {
        // The detail screen receives the item code under the key EXTRA_ITEM_CODE. No new-task flag
        // is set, so context is expected to be an Activity.
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("EXTRA_ITEM_CODE", itemCode);
        context.startActivity(intent);
    }
}
