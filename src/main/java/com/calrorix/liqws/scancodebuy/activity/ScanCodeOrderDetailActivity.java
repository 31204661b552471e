/*
 * Shows one scan-and-buy order, fetched by the order number in the "extra_orderno" intent extra.
 * onCreate sets up the list and registers with EventBus. Only when the number is non-empty does it
 * show loading and ask ScanCodeBuyService for the detail. The reply arrives as an
 * EgoBeanOrderDetail in onEventMainThread, which fills the header texts and replaces the item
 * rows. The items list is shared with ItemAdapter, so rows change by editing that list and
 * notifying the adapter; the registration lasts until onDestroy.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.scancodebuy.api.bean.DataOrderDetail;
import com.calrorix.liqws.scancodebuy.api.bean.EgoBeanOrderDetail;
import com.calrorix.liqws.scancodebuy.api.inner.InnerItem;
import com.calrorix.liqws.template.order.widget.FillRecyclerView;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.CountDownUtil;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonViewHolder;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.network.api.service.ScanCodeBuyService;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码购订单详情（支付成功页的“查看订单”）：订单号、状态、门店、下单时间、商品与金额。
 */
public class ScanCodeOrderDetailActivity extends ApActivity implements View.OnClickListener {

    private String orderNo;
    /**
     * This is the same list instance the adapter reads, and it is final, so onEventMainThread must
     * change it in place rather than replace it.
     */
    private final List<InnerItem> items = new ArrayList<>();
    private ItemAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_order_detail);
        setClickListenerById(R.id.backIV, this);
        setTextById(R.id.pageTitleTV, getString(R.string.barcode_order_detail_title));
        FillRecyclerView itemList = findView(R.id.orderRV);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new ItemAdapter(this, items);
        itemList.setAdapter(itemAdapter);
        orderNo = getIntent().getStringExtra("extra_orderno");
        // Registering before the query is sent means no reply can arrive while nothing is
        // subscribed.
        EventBusUtil.register(this);
        // With a missing or empty number, no request is made and no loading indicator appears.
        if (!TextUtils.isEmpty(orderNo)) {
            showLoading();
            ScanCodeBuyService.getInstance().queryOrderDetail(orderNo, ScanCodeOrderDetailActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backIV) {
            finish();
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. The query passed this
     * class as its second argument, and replies that fail isEquals against it are dropped before
     * loading is hidden.
     */
    public void onEventMainThread(EgoBeanOrderDetail bean) {
        if (!bean.isEquals(ScanCodeOrderDetailActivity.class)) {
            return;
        }
        hideLoading();
        // A failed code or missing data shows the server's desc, or the generic network error text
        // when desc is empty, and leaves the list untouched.
        if (!bean.isSuccessCode() || bean.data == null) {
            ToastUtil.showErrorToast(this, TextUtils.isEmpty(bean.desc) ? getString(R.string.text_network_error) : bean.desc);
            return;
        }
        DataOrderDetail detail = bean.data;
        findView(R.id.orderLL).setVisibility(View.VISIBLE);
        setTextById(R.id.tv_order_code, detail.code);
        setTextById(R.id.orderStatusTV, detail.statusName);
        setTextById(R.id.storeNameTV, detail.store == null ? "" : detail.store.name);
        // A zero or negative createTime leaves the time blank instead of formatting it.
        setTextById(R.id.tv_order_time, detail.createTime > 0 ? CountDownUtil.getInstance().formatTime(detail.createTime) : "");
        setTextById(R.id.numberTV, getString(R.string.barcode_buy_total_format, String.valueOf(detail.totalBuyNum)));
        setTextById(R.id.totalPriceTV, getString(R.string.barcode_buy_rmb_format, PriceUtil.formatPrice(String.valueOf(detail.totalPrice))));
        setTextById(R.id.needPayTV, getString(R.string.barcode_buy_rmb_format, PriceUtil.formatPrice(detail.payAmount)));
        setTextById(R.id.tv_order_tips, detail.tips);
        // Clearing first makes a repeated reply replace the rows rather than add to them; null
        // items leave the list empty.
        items.clear();
        if (detail.items != null) {
            items.addAll(detail.items);
        }
        itemAdapter.notifyDataSetChanged();
    }

    /** 订单的商品行（与订单确认页同一行布局） */
    private class ItemAdapter extends CommonAdapter<InnerItem> {
        ItemAdapter(Context context, List<InnerItem> datas) {
            super(context, R.layout.item_scan_code_buy_order_product, datas);
        }

        @Override
        protected void bindItem(CommonViewHolder holder, InnerItem item, int position) {
            holder.setText(R.id.goodsNameTV, item.name);
            // A null barcode is shown as empty text.
            holder.setText(R.id.upcCodeTV, item.code == null ? "" : item.code);
            holder.setText(R.id.priceQtyTV, getString(R.string.barcode_buy_price_qty_format,
                    PriceUtil.formatPrice(item.unitPrice), String.valueOf(item.buyNum)));
            holder.setText(R.id.amountTV, getString(R.string.barcode_buy_rmb_format, PriceUtil.formatPrice(item.price)));
            // The shared row layout has a discount label, which order detail rows always hide.
            holder.setVisible(R.id.discountTV, false);
        }
    }
}
