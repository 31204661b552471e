/*
 * Shows the products of one order and decides for each row whether the after-sale button appears.
 * Store name, status and type apply to the whole order. They are set through setters and read at
 * bind time, so they must be set before the rows bind, or the list must be refreshed afterwards.
 * The button's tap passes the product's code to the listener.
 */
package com.calrorix.liqws.template.orderdetails.adapter;

import android.content.Context;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.orderdetails.OrderDetailListBean;

import java.util.List;

/**
 * 订单详情的商品行：图、名称、价格、数量（称重商品显示重量）、所属门店；订单已完成（送货上门的也在待收货时）、
 * 且该商品可售后时显示“申请售后”，点它把商品编码交给 OnItemClickListener。
 */
public class OrderDetailsAdapter extends CommonAdapter<OrderDetailListBean> {

    public interface OnItemClickListener {
        void onApplyAfterSale(String itemCode);
    }

    private OnItemClickListener onItemClickListener;
    private String storeCode;
    private String storeName;
    /**
     * Read by convert. While null (before setOrderStatus), no row shows the after-sale button.
     */
    private String orderStatus;
    private String orderType;

    public OrderDetailsAdapter(Context context, int layoutId, List<OrderDetailListBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** 订单所属门店（商品行显示门店名） */
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setOrderStatus(String orderStatus, String orderType) {
        this.orderStatus = orderStatus;
        this.orderType = orderType;
    }

    @Override
    protected void convert(ViewHolder holder, final OrderDetailListBean item, int position) {
        ImageLoader.displayImage((SimpleDraweeView) holder.getView(R.id.iv_goods_image), item.getItemImage());
        holder.setText(R.id.tv_goods_title, item.getItemTitle() == null ? "" : item.getItemTitle());
        holder.setText(R.id.tv_goods_price, "￥" + PriceUtil.formatPrice(item.getSalePrice()));
        // A positive weight takes priority and is shown followed by kg. Otherwise the row shows x
        // and the count, e.g. a count of 3 gives x3.
        holder.setText(R.id.tv_goods_count, item.getWeight() > 0 ? item.getWeight() + "kg" : "x" + item.getItemCount());
        // Every row shows the same store name. A null name shows empty text.
        holder.setText(R.id.tv_goods_store, storeName == null ? "" : storeName);
        // 同详情页的售后按钮：完成的订单可售后，送货上门的在待收货时也可以
        boolean afterSale = item.isCanAfterSales()
                && ("FINISH".equals(orderStatus) || ("RECEIVE".equals(orderStatus) && "COMMON".equals(orderType)));
        // Example: a returnable item in a RECEIVE order of type COMMON shows the button. The same
        // item in a RECEIVE order of any other type does not.
        holder.setVisible(R.id.bt_apply_after_sale, afterSale);
        // The listener is attached even when the button is hidden. It is set again on every bind,
        // so a reused row reports its current item.
        holder.getView(R.id.bt_apply_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onApplyAfterSale(item.getItemCode());
                }
            }
        });
    }
}
