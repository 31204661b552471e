/*
 * Binds search result products in the shared grid item layout: image, title, price and sold-out
 * label from each ProductItem. Tapping the row opens ProductDetailActivity with the item code.
 * Tapping the cart icon requests adding one piece through ShoppingService, unless the item is sold
 * out or the user is not logged in.
 */
package com.calrorix.liqws.template.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.api.impl.ShoppingService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.product.activity.ProductDetailActivity;

import java.util.List;

/**
 * 搜索结果的商品（两列）：图、标题、售价，点开商品详情；加购按钮把一件加进购物车，回复带
 * "ADD_CART_SEARCH" 标记（搜索页据此提示）；售罄（saleStatu 1）的不能加购。
 */
public class ProductSearchAdapter extends CommonAdapter<ProductItem> {

    /**
     * The layout is fixed to the shared product grid item, so callers pass only the data.
     */
    public ProductSearchAdapter(Context context, List<ProductItem> datas) {
        super(context, R.layout.common_product_grid_item, datas);
    }

    public void addData(List<ProductItem> list) {
        addAll(list);
    }

    @Override
    protected void convert(ViewHolder holder, final ProductItem item, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.itemImageIV), item.getMainIcon());
        holder.setText(R.id.itemNameTV, item.getItemTitle());
        holder.setText(R.id.itemPriceTV, PriceUtil.formatPrice(item.getSalePrice()));
        // saleStatu 1 is treated as sold out here; the flag also drives the visible label and is
        // captured for the cart click below.
        final boolean soldOut = item.getSaleStatu() == 1;
        holder.setVisible(R.id.sellerOutTV, soldOut);
        holder.getView(R.id.itemLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The item code travels under the key "EXTRA_ITEM_CODE", which the receiving
                // activity has to read with the same key.
                intent.putExtra("EXTRA_ITEM_CODE", item.getItemCode());
                context.startActivity(intent);
            }
        });
        holder.getView(R.id.cartAddIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sold-out items ignore the tap silently, with no message.
                if (soldOut) {
                    return;
                }
                // Without login the user sees a prompt and no request is sent.
                if (!UserPrefs.isLogin()) {
                    ToastUtil.show(context, context.getString(R.string.template_login_first));
                    return;
                }
                // The quantity is 1 per tap, so repeated taps send repeated requests.
                ShoppingService.getInstance().addCart(item.getItemCode(), 1, "ADD_CART_SEARCH");
            }
        });
    }
}
