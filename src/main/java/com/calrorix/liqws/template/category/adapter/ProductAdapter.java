/*
 * Binds merchant products to a grid cell with two prices and wires its add-to-cart button. Whether
 * an item can be bought is decided once per bind from saleStatu and putaway, and that one flag
 * both shows the sold-out label and blocks the click. A buyable click by a logged-in user asks
 * ShoppingService to add one unit.
 */
package com.calrorix.liqws.template.category.adapter;

import android.content.Context;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.api.impl.ShoppingService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductItem;

import java.util.List;
import java.util.Locale;

/**
 * 商家页的商品（两列）：图、标题、售价与市场价，加购按钮把一件加进购物车（回复带 "ADD_CART" 标记，
 * 商家页据此播放加购动画）；售罄或下架的不能加购。
 */
public class ProductAdapter extends CommonAdapter<FakeCartProductItem> {

    public ProductAdapter(Context context, List<FakeCartProductItem> datas) {
        super(context, R.layout.common_product_grid_item, datas);
    }

    public void addData(List<FakeCartProductItem> list) {
        addAll(list);
    }

    public void clearData() {
        clear();
    }

    @Override
    protected void convert(ViewHolder holder, final FakeCartProductItem item, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.itemImageIV), item.mainIcon);
        holder.setText(R.id.itemNameTV, item.itemTitle);
        // Locale.ROOT keeps a dot as the decimal separator whatever the device language: salePrice
        // 12.5 prints as ¥12.50.
        holder.setText(R.id.itemPriceTV, String.format(Locale.ROOT, "¥%.2f", item.salePrice));
        holder.setText(R.id.itemMarketPriceTV, String.format(Locale.ROOT, "¥%.2f", item.marketPrice));
        // Buyable only when saleStatu is non-zero and putaway is not 1: saleStatu 0 or putaway 1
        // each shows the label and makes the button do nothing.
        final boolean canBuy = item.saleStatu != 0 && item.putaway != 1;
        holder.setVisible(R.id.sellerOutTV, !canBuy);
        holder.getView(R.id.cartAddIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canBuy) {
                    return;
                }
                // Checked at click time, so logging in after the list is drawn enables adding
                // without a rebind.
                if (!UserPrefs.isLogin()) {
                    ToastUtil.show(context, context.getString(R.string.template_login_first));
                    return;
                }
                ShoppingService.getInstance().addCart(item.itemCode, 1, "ADD_CART");
            }
        });
    }
}
