/*
 * Backs the recommendation grid with a list it owns: addData appends to it and redraws, and each
 * cell shows the item's image, title, formatted sale price and a sold-out label. Positions double
 * as item ids.
 */
package com.calrorix.liqws.template.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductItem;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车下方“为你推荐”的商品网格：主图、标题、售价；点一项由购物车页打开详情。
 */
public class ProductGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<FakeCartProductItem> data = new ArrayList<>();

    public ProductGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list itself; changes made through it skip notifyDataSetChanged, so the grid
     * shows them only after a later redraw.
     */
    public List<FakeCartProductItem> getData() {
        return data;
    }

    /**
     * Appends, never replaces: calling it twice with the same list shows each item twice. A null
     * list adds nothing but still triggers a redraw.
     */
    public void addData(List<FakeCartProductItem> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FakeCartProductItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.module_recycle_item_product_list, parent, false);
        FakeCartProductItem item = data.get(position);
        ImageLoader.loadImage((SimpleDraweeView) view.findViewById(R.id.sdv_product_icon), item.mainIcon);
        ((TextView) view.findViewById(R.id.tv_product_title)).setText(item.itemTitle);
        ((TextView) view.findViewById(R.id.tv_product_price)).setText(context.getString(R.string.module_price_format, item.salePrice));
        // Shown only when saleStatu is 1 and hidden otherwise, set both ways because recycled
        // cells keep the last item's visibility.
        view.findViewById(R.id.tv_sold_out).setVisibility(item.saleStatu == 1 ? View.VISIBLE : View.GONE);
        return view;
    }
}
