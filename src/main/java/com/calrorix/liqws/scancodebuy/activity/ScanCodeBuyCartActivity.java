/*
 * Shows one store's scan-and-buy cart and keeps it in step with the server. Each change (new
 * quantity, delete, clear) goes through ScanCodeBuyService, and its result arrives later as an
 * EventBus event on the main thread. Every handler first drops events whose isEquals check against
 * this class fails. Each change result triggers loadCart, so the list is only ever filled from a
 * cart reply. The requesting flag blocks further edits from the moment a request leaves until the
 * next cart reply. Settling serialises the current lines to JSON for the order confirmation
 * screen.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.scancodebuy.api.bean.BeanCartClearResult;
import com.calrorix.liqws.scancodebuy.api.bean.BeanCartDeleteResult;
import com.calrorix.liqws.scancodebuy.api.bean.BeanCartUpdateResult;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyCartList;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.api.param.ParamOrderConfirm;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyProductList;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyStoreCode;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyStoreProduct;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.JsonUtils;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonViewHolder;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.network.api.service.ScanCodeBuyService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 扫码购购物车（一个门店）：列出加入的商品与合计，可改数量（减到 0 即删除）、清空，
 * 去结算时把商品交给订单确认页（ScanCodeBuyOrderConfirmActivity）下单。
 */
public class ScanCodeBuyCartActivity extends ApActivity implements View.OnClickListener {

    private String storeCode;
    /**
     * This same list object is handed to CartAdapter, and it is only cleared and refilled, never
     * reassigned.
     */
    private final List<ScanCodeBuyProduct> products = new ArrayList<>();
    private CartAdapter cartAdapter;
    private View emptyView;
    private RecyclerView cartRecyclerView;
    /** 请求发出到返回之间不再接受改动 */
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_buy_cart);
        storeCode = getIntent().getStringExtra("EXTRA_STORE_CODE");
        setClickListenerById(R.id.backIV, this);
        String storeName = getIntent().getStringExtra("EXTRA_STORE_NAME");
        setTextById(R.id.pageTitleTV, TextUtils.isEmpty(storeName) ? getString(R.string.barcode_buy_cart_title) : storeName);
        setClickListenerById(R.id.clearCartTV, this);
        setClickListenerById(R.id.settleBT, this);
        emptyView = findView(R.id.noDataTV);
        cartRecyclerView = findView(R.id.cartRV);
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new CartAdapter(this, products);
        cartRecyclerView.setAdapter(cartAdapter);
        // Checked after the views exist but before EventBusUtil.register, so a screen closing for
        // lack of a store never subscribes to events.
        if (TextUtils.isEmpty(storeCode)) {
            ToastUtil.showToast(this, "亲，请先选择一个扫码购门店");
            finish();
            return;
        }
        // Registering before loadCart means the cart reply cannot arrive before this object
        // listens.
        EventBusUtil.register(this);
        loadCart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Both the loading view and requesting stay on until the BeanScanCodeBuyCartList reply, the
     * only place that clears them.
     */
    private void loadCart() {
        showLoading();
        requesting = true;
        // Passes the same class that each event handler checks with isEquals.
        ScanCodeBuyService.getInstance().queryCart(new ParamScanCodeBuyStoreCode(storeCode), ScanCodeBuyCartActivity.class);
    }

    private void changeNumber(ScanCodeBuyProduct product, int buyNum) {
        // Taps during a request are dropped, not queued. Otherwise two quick taps at count 2 would
        // both send 3.
        if (requesting) {
            return;
        }
        showLoading();
        requesting = true;
        // A count of zero or less deletes the line by UPC code: at buyNum 1, a minus tap gives 0
        // and deletes. A positive count is sent as a one-item list holding the new total.
        if (buyNum <= 0) {
            ScanCodeBuyService.getInstance().deleteCartProduct(new ParamScanCodeBuyStoreProduct(storeCode, product.upcCode), ScanCodeBuyCartActivity.class);
        } else {
            List<ParamScanCodeBuyProductList.ProdItem> items = Collections.singletonList(new ParamScanCodeBuyProductList.ProdItem(product.upcCode, buyNum));
            ScanCodeBuyService.getInstance().updateCart(new ParamScanCodeBuyProductList(storeCode, items), ScanCodeBuyCartActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.clearCartTV:
                // Clearing does nothing while a request is in flight or when the cart is already
                // empty.
                if (!requesting && !products.isEmpty()) {
                    showLoading();
                    requesting = true;
                    ScanCodeBuyService.getInstance().clearCart(new ParamScanCodeBuyStoreCode(storeCode), ScanCodeBuyCartActivity.class);
                }
                break;
            case R.id.settleBT:
                // Settlement is refused during a request, so the lines sent are those of the last
                // cart reply.
                if (!requesting && !products.isEmpty()) {
                    settle();
                }
                break;
        }
    }

    /** 去结算：购物车的商品与数量交给订单确认页 */
    private void settle() {
        ParamOrderConfirm param = new ParamOrderConfirm();
        param.storeCode = storeCode;
        param.orderItemList = new ArrayList<>();
        for (ScanCodeBuyProduct product : products) {
            // Only each line's UPC code and quantity go into the order parameter.
            param.orderItemList.add(new ParamOrderConfirm.OrderItem(product.upcCode, product.buyNum));
        }
        Intent intent = new Intent(this, ScanCodeBuyOrderConfirmActivity.class);
        // The parameter travels as a Gson JSON string under the confirmation screen's own key.
        intent.putExtra(ScanCodeBuyOrderConfirmActivity.EXTRA_ORDER_PARAM_KEY, new Gson().toJson(param));
        startActivity(intent);
    }

    /**
     * Ignores replies meant for other screens, ends the in-flight state, and on success rebuilds
     * the list, both totals and the settle button.
     */
    public void onEventMainThread(BeanScanCodeBuyCartList bean) {
        if (!bean.isEquals(ScanCodeBuyCartActivity.class)) {
            return;
        }
        hideLoading();
        // Cleared before the success check, so a failed reload still unlocks the screen while the
        // previous list stays shown.
        requesting = false;
        if (!bean.isSuccessCode()) {
            ToastUtil.showErrorToast(this, TextUtils.isEmpty(bean.desc) ? getString(R.string.text_network_error) : bean.desc);
            return;
        }
        products.clear();
        // A missing data object or list is shown as an empty cart.
        if (bean.data != null && bean.data.list != null) {
            products.addAll(bean.data.list);
        }
        cartAdapter.notifyDataSetChanged();
        emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        cartRecyclerView.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        // With no data, null is passed to formatPrice for both totals.
        setTextById(R.id.totalPriceTV, getString(R.string.barcode_buy_rmb_format,
                PriceUtil.formatPrice(bean.data == null ? null : bean.data.totalPrice)));
        setTextById(R.id.totalDiscountTV, getString(R.string.barcode_buy_discount_format,
                PriceUtil.formatPrice(bean.data == null ? null : bean.data.totalDiscPrice)));
        // Settling stays disabled while the cart is empty, matching the isEmpty check in onClick.
        findView(R.id.settleBT).setEnabled(!products.isEmpty());
    }

    public void onEventMainThread(BeanCartUpdateResult bean) {
        // A change counts as successful only when the success code is set and local_flag equals 1.
        // onCartChanged reloads in either case.
        onCartChanged(bean.isEquals(ScanCodeBuyCartActivity.class), bean.isSuccessCode() && bean.local_flag == 1, bean.desc);
    }

    public void onEventMainThread(BeanCartDeleteResult bean) {
        onCartChanged(bean.isEquals(ScanCodeBuyCartActivity.class), bean.isSuccessCode() && bean.local_flag == 1, bean.desc);
    }

    public void onEventMainThread(BeanCartClearResult bean) {
        onCartChanged(bean.isEquals(ScanCodeBuyCartActivity.class), bean.isSuccessCode() && bean.local_flag == 1, bean.desc);
    }

    /** 改动的返回：成功或失败都重新取购物车（失败时先提示） */
    private void onCartChanged(boolean mine, boolean success, String desc) {
        // Replies raised for another screen are ignored without touching requesting.
        if (!mine) {
            return;
        }
        if (!success) {
            ToastUtil.showErrorToast(this, TextUtils.isEmpty(desc) ? getString(R.string.text_network_error) : desc);
        }
        // loadCart sets requesting again without clearing it in between, so edits stay blocked
        // until the fresh cart arrives, even after a failed change.
        loadCart();
    }

    /** 购物车的商品行 */
    private class CartAdapter extends CommonAdapter<ScanCodeBuyProduct> {
        CartAdapter(Context context, List<ScanCodeBuyProduct> datas) {
            super(context, R.layout.item_scan_code_buy_cart, datas);
        }

        @Override
        protected void bindItem(CommonViewHolder holder, final ScanCodeBuyProduct item, int position) {
            holder.setText(R.id.productTV, item.productName);
            // JsonUtils.format turns specs into text before it fills the spec format string.
            holder.setText(R.id.specTV, getString(R.string.barcode_buy_spec_format, JsonUtils.format(item.specs)));
            holder.setText(R.id.feeTV, getString(R.string.barcode_buy_rmb_format, PriceUtil.formatPrice(item.totalPrice)));
            holder.setText(R.id.numberTV, String.valueOf(item.buyNum));
            holder.getView(R.id.decreaseTV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends one less than the shown count; at 1 this becomes 0, which changeNumber
                    // turns into a delete.
                    changeNumber(item, item.buyNum - 1);
                }
            });
            holder.getView(R.id.increaseTV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper limit is checked here. If the update fails, onCartChanged shows the
                    // reply's message and reloads.
                    changeNumber(item, item.buyNum + 1);
                }
            });
        }
    }
}
