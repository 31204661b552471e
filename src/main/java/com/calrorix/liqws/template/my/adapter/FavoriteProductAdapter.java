/*
 * Binds one favorited product per cell: image, title, sale price and a status label, plus two
 * buttons that send shopping requests. Add-to-cart sends one unit of the item; cancel removes the
 * favorite. Each request carries a tag string so its response can be routed back to whichever
 * screen listens for that tag. The adapter holds no state of its own: each cell's rules come from
 * the item's sale status and shelf flag.
 */
package com.calrorix.liqws.template.my.adapter;

import android.content.Context;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.dranerel.lib.net.api.impl.ShoppingService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.FavoriteListBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收藏的商品（两列）：图片、名称、售价，售罄或已下架时标出；“加入购物车”加一件（回复标签
 * "favorite_add_cart"），“取消收藏”删去这件收藏（回复标签 "cancleFramgent"），两者的结果由
 * ProductFragment 处理。售罄或下架的商品不能加入购物车。
 */
public class FavoriteProductAdapter extends CommonAdapter<FavoriteListBean> {

    public FavoriteProductAdapter(Context context, int layoutId, List<FavoriteListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FavoriteListBean item, int position) {
        ImageLoader.display(holder.getView(R.id.iv_product_image), item.getMainIcon());
        holder.setText(R.id.tv_product_title, item.getItemTitle());
        // The float price goes through Float.toString before BigDecimal, so 12.3f becomes 12.3
        // rather than the long binary expansion that new BigDecimal(12.3f) would give.
        holder.setText(R.id.tv_product_price, context.getString(R.string.module_order_number,
                PriceUtil.formatPrice(new BigDecimal(Float.toString(item.getSalePrice())))));
        // Sellable only when sale status is not 0 and putAway is not 1. Status 1 with putAway 0 is
        // on sale; putAway 1 is off shelf whatever the status.
        final boolean onSale = item.getSaleStatus() != 0 && item.getPutAway() != 1;
        holder.setVisible(R.id.tv_product_status, !onSale);
        if (!onSale) {
            // Off shelf wins when both apply: putAway 1 picks the off-shelf text even if sale
            // status is 0.
            holder.setText(R.id.tv_product_status, context.getString(item.getPutAway() == 1 ? R.string.module_product_off_shelf : R.string.module_product_sold_out));
        }
        View addCart = holder.getView(R.id.tv_product_add_cart);
        // A disabled view does not fire its click listener, so the add request below is sent only
        // for sellable items.
        addCart.setEnabled(onSale);
        addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One unit per tap; each tap sends its own request.
                ShoppingService.getInstance().addCart(item.getItemCode(), 1, "favorite_add_cart");
            }
        });
        holder.getView(R.id.tv_product_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite is removed by item code. Updating the list is left to whoever
                // handles the tagged response.
                ShoppingService.getInstance().removeFavorite(item.getItemCode(), "cancleFramgent");
            }
        });
    }
}
