/*
 * Backs a product grid whose list grows page by page: addData appends and redraws, and clearData
 * empties it. Each cell shows the main image, title, price from a string resource and a sold-out
 * label. Clicks are not handled here; the page looks up the product through getItem.
 */
package com.calrorix.liqws.template.service.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页的网格（GridView）：主图、标题、售价；点一项由页面处理（按 getItem 的商品编码打开详情）。
 */
public class ProductGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ProductItem> list = new ArrayList<>();

    public ProductGridAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<ProductItem> data) {
        // A null page appends nothing but still triggers a redraw.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProductItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id points to a different product after clearData
        // and new pages.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is refilled in full, including the visibility of the sold-out label. A
        // cell reused from a sold-out product therefore does not stay marked.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.module_recycle_item_product_list, parent, false);
        ProductItem item = list.get(position);
        ImageLoader.loadImage((SimpleDraweeView) view.findViewById(R.id.sdv_product_icon), item.getMainIcon());
        ((TextView) view.findViewById(R.id.tv_product_title)).setText(item.getItemTitle());
        ((TextView) view.findViewById(R.id.tv_product_price)).setText(context.getString(R.string.module_price_text, item.getSalePrice()));
        view.findViewById(R.id.tv_sold_out).setVisibility(item.getSaleStatu() == 1 ? View.VISIBLE : View.GONE);
        return view;
    }
}
