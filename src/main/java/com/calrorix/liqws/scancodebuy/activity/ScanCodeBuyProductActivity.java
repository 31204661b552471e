/*
 * Shows one scanned product for a store, lets the user change the quantity and adds it to the
 * scan-code cart. The store code and barcode come from the intent; without either the screen
 * closes and no request is sent. Every quantity change is sent to ScanCodeBuyService, and buyNum
 * changes only when the BeanScanCodeBuyProduct reply arrives and is shown. Both reply handlers
 * check that the event carries this class as its tag, and they clear the requesting flag that
 * blocks further taps while a request is open. A successful add opens the cart activity and closes
 * this one.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.JsonUtils;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.network.api.service.ScanCodeBuyService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.scancodebuy.api.bean.BeanResult;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyProduct;

/**
 * 描述:i条码购物-商品列表
 */

public class ScanCodeBuyProductActivity extends ApActivity implements View.OnClickListener {
    public static final String EXTRA_UPC = "EXTRA_UPC";
    private TextView productNameText;
    private TextView numberText;
    private TextView specText;
    private TextView unitText;
    private TextView feeText;
    private View productLayout;
    private String upc;
    public String storeCode;
    /**
     * Quantity last confirmed by the server; taps request buyNum ± 1, and this field is set only
     * in showProduct.
     */
    private int buyNum = 1;
    private View increaseButton;
    private View decreaseButton;
    /**
     * True from sending a query or add until its reply arrives; while set, the quantity and add
     * buttons do nothing.
     */
    private boolean requesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_buy_product);
        // Views are bound first so that the toast-and-finish paths in readIntentExtras and the
        // reply handlers can safely touch them.
        bindViews();
        readIntentExtras(getIntent());
        EventBusUtil.register(this);
        loadProduct(buyNum);
    }

    private void readIntentExtras(Intent intent) {
        if (intent.hasExtra("EXTRA_STORE_CODE")) {
            storeCode = intent.getStringExtra("EXTRA_STORE_CODE");
        } else {
            ToastUtil.showToast(this, "亲，请先选择一个扫码购门店");
            // finish() does not end onCreate; onCreate continues, and loadProduct then skips the
            // request because storeCode stays null.
            finish();
        }
        if (intent.hasExtra(EXTRA_UPC)) {
            upc = intent.getStringExtra(EXTRA_UPC);
        } else {
            ToastUtil.showToast(this, "亲，请先扫码/手动录入一个商品i条码");
            finish();
        }
    }

    private void bindViews() {
        bindClick(R.id.backIV, this);
        setViewText(R.id.pageTitleTV, getString(R.string.barcode_product_title));
        bindClick(R.id.addCartFL, this);
        productLayout = findView(R.id.productRL);
        productNameText = (TextView) findView(R.id.productTV);
        numberText = (TextView) findView(R.id.numberTV);
        unitText = (TextView) findView(R.id.unitTV);
        specText = (TextView) findView(R.id.specTV);
        feeText = (TextView) findView(R.id.feeTV);
        increaseButton = bindClick(R.id.increaseTV, this);
        decreaseButton = bindClick(R.id.decreaseTV, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.addCartFL:
                if (!requesting) addToCart();
                break;
            case R.id.decreaseTV:
                // Sends buyNum - 1 to the server; the button itself is disabled in showProduct
                // whenever the confirmed quantity is 1 or less.
                if (buyNum >= 1 && !requesting) {
                    loadProduct(buyNum - 1);
                }
                break;
            case R.id.increaseTV:
                if (!requesting) {
                    loadProduct(buyNum + 1);
                }
                break;
        }
    }

    /**
     * 加载商品
     */
    public void loadProduct(int buyNum) {
        // Requests are sent only with both a store code and a barcode; otherwise no spinner is
        // shown and requesting stays false.
        if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(upc)) {
            ParamScanCodeBuyProduct param = new ParamScanCodeBuyProduct(storeCode, upc, buyNum);
            // The class is passed as a tag so the reply can be matched by isEquals in
            // onEventMainThread.
            ScanCodeBuyService.getInstance().queryProduct(param, ScanCodeBuyProductActivity.class);
            showLoading();
            requesting = true;
        }
    }

    /**
     * 加入商品到购物车
     */
    public void addToCart() {
        // Adds the currently confirmed buyNum, not a quantity still waiting for a reply, because
        // taps are blocked while requesting is true.
        ParamScanCodeBuyProduct param = new ParamScanCodeBuyProduct(storeCode, upc, buyNum);
        ScanCodeBuyService.getInstance().addToCart(param, ScanCodeBuyProductActivity.class);
        showLoading();
        requesting = true;
    }

    /**
     * i条码购物-商品列表
     */
    @Keep
    @UiThread
    public void onEventMainThread(BeanScanCodeBuyProduct result) {
        // Other screens that receive the same bean type ignore this one because of the tag check,
        // and this screen ignores theirs in the same way.
        if (result.isEquals(ScanCodeBuyProductActivity.class)) {
            dismissLoading();
            requesting = false;
            if (!result.isSuccessCode()) {
                ToastUtil.showErrorToast(context, TextUtils.isEmpty(result.desc) ? getString(R.string.text_network_error) : result.desc);
            } else {
                // A successful reply with no data leaves the product layout unchanged.
                if (result.data != null) {
                    productLayout.setVisibility(View.VISIBLE);
                    showProduct(result.data);
                }
            }
        }
    }

    /**
     * 添加到购物车
     */
    @Keep
    @UiThread
    public void onEventMainThread(BeanResult result) {
        if (result.isEquals(ScanCodeBuyProductActivity.class)) {
            dismissLoading();
            requesting = false;
            if (!result.isSuccessCode()) {
                ToastUtil.showErrorToast(context, TextUtils.isEmpty(result.desc) ? getString(R.string.text_network_error) : result.desc);
            } else {
                // FLAG_ACTIVITY_CLEAR_TOP reuses a cart already on the back stack and closes the
                // screens above it; the store code is passed so the cart shows the same store.
                Intent intent = new Intent(this, ScanCodeBuyCartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXTRA_STORE_CODE", storeCode);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 展示商品信息
     */
    private void showProduct(ScanCodeBuyProduct product) {
        productNameText.setText(product.productName);
        unitText.setText(getString(R.string.barcode_buy_unit_format, JsonUtils.format(product.units)));
        specText.setText(getString(R.string.barcode_buy_spec_format, JsonUtils.format(product.specs)));
        feeText.setText(getString(R.string.barcode_buy_rmb_format, product.totalPrice));
        numberText.setText(String.valueOf(product.buyNum));
        // Takes the quantity from the server, so a request for 3 that comes back as 2 shows and
        // stores 2, and decrease is allowed only above 1.
        decreaseButton.setEnabled(product.buyNum > 1);
        buyNum = product.buyNum;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
