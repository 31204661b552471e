package com.calrorix.liqws.template.service.view.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.AdapterHelper;
import com.dranerel.commonbusinesslib.widget.adapter.QuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

/** 活动或分类商品列表的网格（GridView）：图、标题、售价，售罄的盖上提示 */
public class ProductGridAdapter extends QuickAdapter<ProductItem> {

    public ProductGridAdapter(Context context) {
        super(context, R.layout.common_product_grid_item);
    }

    public void addData(List<ProductItem> list) {
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
    }

    @Override
    protected void convert(AdapterHelper helper, ProductItem item) {
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.itemImageIV), item.getMainIcon());
        helper.setText(R.id.itemNameTV, item.getItemTitle());
        helper.setText(R.id.itemPriceTV, PriceUtil.formatPrice(item.getSalePrice()));
        helper.getView(R.id.sellerOutTV).setVisibility(item.getSaleStatu() == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        helper.getView(R.id.cartAddIV).setVisibility(android.view.View.GONE);
    }
}
