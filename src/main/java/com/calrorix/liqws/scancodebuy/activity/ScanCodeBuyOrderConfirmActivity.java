/*
 * Shows a scan-and-buy order for confirmation and takes payment, optionally splitting it between a
 * pre-paid card and the regular payment page. onCreate parses the order parameters from the
 * intent, registers for events, then sends the confirm request and the card-type query; each reply
 * arrives through an onEventMainThread overload. The order reply fills the views and sets
 * orderCode and totalAmount, while the card reply reveals the card section and its input watcher.
 * pay charges the card through a password dialog when a card amount is entered, or hands the full
 * total to the payment page otherwise. After a card charge the remaining total either finishes at
 * the success page or goes to the payment page.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.utils.JsonUtils;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.net.api.service.ScanCodeBuyService;
import com.google.gson.Gson;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.manager.CacheManager;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.calrorix.liqws.scancodebuy.adapter.ScanCodeBuyOrderItemAdapter;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyOrder;
import com.calrorix.liqws.scancodebuy.api.bean.CardPayResult;
import com.calrorix.liqws.scancodebuy.api.bean.CardPayTypeResult;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyOrderDetail;
import com.calrorix.liqws.scancodebuy.api.param.ParamCardPay;
import com.calrorix.liqws.scancodebuy.api.param.ParamOrderConfirm;
import com.calrorix.liqws.template.order.widget.FillRecyclerView;
import com.calrorix.liqws.template.user.widget.PayPasswordDialog;

import java.math.BigDecimal;
import java.util.LinkedList;

public class ScanCodeBuyOrderConfirmActivity extends ApActivity implements View.OnClickListener {
    /**
     * Extra key under which the order code is passed to PaySucActivity.
     */
    private static String EXTRA_ORDER_NO_KEY = "extra_orderno";
    public static final String EXTRA_ORDER_PARAM_KEY = "EXTRA_ORDER_PARAM";
    private String orderCode;
    private ParamOrderConfirm orderParam;
    private View orderLayout;
    private TextView storeNameView;
    private TextView numberView;
    private TextView couponView;
    private TextView vipView;
    private TextView totalPriceView;
    private TextView discountView;
    private TextView couponPriceView;
    private TextView totalFeeView;
    private TextView needPayView;
    private FillRecyclerView orderList;
    private ScanCodeBuyOrderItemAdapter productAdapter;
    private EditText preCardBalanceInput;
    /**
     * True from sending the confirm request until its reply; while set, the pay button is ignored.
     */
    private boolean isSubmitting = false;
    private PayPasswordDialog passwordDialog;
    /**
     * Amount still due: the order's total, replaced after a card charge by the total from that
     * reply.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    /**
     * Amount to charge to the pre-paid card, read from the input in pay at two decimals and reset
     * to zero once the card charge succeeds.
     */
    private BigDecimal prepayAmount = BigDecimal.ZERO;
    private TextView preCardPayView;
    /**
     * Clamped card amount shown while typing; it is used for display only, since pay reads the
     * input text itself.
     */
    private BigDecimal preCardUsed = BigDecimal.ZERO;
    /**
     * Card balance from the card-type reply; it caps what the input accepts.
     */
    private BigDecimal preCardBalance = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bar_code_buy_order_confirm);
        // Views must exist before any reply is bound to them.
        this.initViews();
        this.readOrderParam(this.getIntent());
        // Registered before either request is sent so both replies can reach their handlers.
        EventBusUtil.register(this);
        this.submitOrder(this.orderParam);
        fetchCardPayTypes();
    }

    /**
     * A missing or malformed EXTRA_ORDER_PARAM leaves orderParam null. submitOrder then sends
     * nothing, orderCode stays empty and the pay button does nothing.
     */
    private void readOrderParam(Intent intent) {
        String orderParamJson = intent.getStringExtra(EXTRA_ORDER_PARAM_KEY);
        if (!TextUtils.isEmpty(orderParamJson)) {
            try {
                this.orderParam = new Gson().fromJson(orderParamJson, ParamOrderConfirm.class);
            } catch (Exception e) {
                if (LogUtil.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void initViews() {
        this.setClickListenerById(R.id.backIV, this);
        this.setTextById(R.id.pageTitleTV, this.getString(R.string.barcode_buy_order_confirm_title));
        this.setClickListenerById(R.id.payBT, this);
        this.orderLayout = this.findView(R.id.orderLL);
        this.storeNameView = (TextView) this.findView(R.id.storeNameTV);
        this.numberView = (TextView) this.findView(R.id.numberTV);
        this.couponView = (TextView) this.findView(R.id.couponTV);
        this.vipView = (TextView) this.findView(R.id.vipTV);
        this.totalPriceView = (TextView) this.findView(R.id.totalPriceTV);
        this.discountView = (TextView) this.findView(R.id.disPriceTV);
        this.couponPriceView = (TextView) this.findView(R.id.couponPriceTV);
        this.totalFeeView = (TextView) this.findView(R.id.totalFeeTV);
        this.needPayView  = (TextView) this.findView(R.id.needPayTV);
        this.orderList = (FillRecyclerView) this.findView(R.id.orderRV);
        this.productAdapter = new ScanCodeBuyOrderItemAdapter(this, new LinkedList());
        this.orderList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        this.orderList.setHasFixedSize(true);
        this.orderList.setAdapter(this.productAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                this.finish();
                break;
            case R.id.payBT:
                // orderCode is set only when an order reply is bound, so paying is possible only
                // after a successful confirm.
                if (!this.isSubmitting && !TextUtils.isEmpty(this.orderCode)) {
                    this.pay();
                }
        }

    }

    /**
     * Closes this page when the payment flow posts the EVENT_PAY_SUC string.
     */
    public void onEvent(String event) {
        if (event != null && event.equals("EVENT_PAY_SUC")) {
            this.finish();
        }

    }

    @Keep
    @UiThread
    public void onEventMainThread(BeanScanCodeBuyOrder bean) {
        // Loading and the submit flag are cleared on every reply, including failures; only a
        // successful reply with data fills the page.
        this.hideLoading();
        this.isSubmitting = false;
        if(bean.isSuccessCode() && null != bean.data){
            this.bindOrderDetail(bean.data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Closing the dialog here keeps it from being left showing on a destroyed activity.
        this.dismissPasswordDialog();
    }

    private void submitOrder(ParamOrderConfirm param) {
        if (param != null) {
            ScanCodeBuyService.getInstance().confirmOrder(param);
            this.isSubmitting = true;
            this.showLoading();
        }
    }

    /**
     * With no bound pre-paid card the input is null, and after a card payment it is locked, so
     * prepayAmount keeps its last value (zero at first and after a card payment) and the whole
     * total goes to the payment page.
     */
    public void pay() {
        // The input exists only once a bound card was reported, and it is disabled after a
        // successful card charge.
        if (preCardBalanceInput != null && preCardBalanceInput.isEnabled()) {
            String prepayString = preCardBalanceInput.getText().toString();
            if (TextUtils.isEmpty(prepayString)) {
                // An empty field means no card amount.
                prepayString = "0";
            }
            prepayAmount = new BigDecimal(prepayString);
            // Rounded to two places, e.g. "5" becomes 5.00, which is the form later sent as
            // prepayCardAmount.
            prepayAmount = prepayAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        // compareTo returning 1 means greater. With a total of 30.00, a card amount of 40.00 is
        // refused with a toast, 10.00 opens the password dialog and 0.00 sends the full 30.00 to
        // the payment page.
        if (prepayAmount.compareTo(totalAmount) == 1) {
            ToastUtil.showToast(this.mContext, getString(R.string.order_pay_prepay_max_error_input_money));
        } else {
            if (prepayAmount.compareTo(BigDecimal.ZERO) == 1) {
                showPasswordDialog();
            } else {
                CacheManager.startPay(this, this.orderCode, PriceUtil.toPriceString(totalAmount));
            }
        }
    }


    private void bindOrderDetail(ScanCodeBuyOrderDetail detail){
        this.orderLayout.setVisibility(View.VISIBLE);
        this.orderCode = detail.orderCode;
        this.storeNameView.setText(detail.storeName);
        // A missing quantity shows as "0", and missing discount and coupon values show as "0.0".
        this.numberView.setText(getString(R.string.barcode_buy_total_format, JsonUtils.valueOrDefault(detail.qty, "0")));
        // A null item list leaves the adapter's current rows unchanged.
        if(null != detail.itemList){
            productAdapter.replaceAll(detail.itemList);
        }
        this.vipView.setText(detail.vipId);
        this.totalPriceView.setText(getString(R.string.barcode_buy_rmb_format, JsonUtils.valueOrEmpty(detail.amount)));
        this.discountView.setText(getString(R.string.barcode_buy_rmb_format_2, JsonUtils.valueOrDefault(detail.discount,"0.0")));
        this.couponPriceView.setText(getString(R.string.barcode_buy_rmb_format_2, JsonUtils.valueOrDefault(detail.coupon,"0.0")));

        // detail.total is the figure used for payment and for capping the card input; the amount,
        // discount and coupon values are only displayed.
        this.totalAmount=detail.total;
        this.totalFeeView.setText(getString(R.string.barcode_buy_rmb_format, JsonUtils.valueOrEmpty(PriceUtil.toPriceString(totalAmount))));
        this.needPayView.setText(getString(R.string.barcode_buy_need_Pay_rmb_format, JsonUtils.valueOrEmpty(PriceUtil.toPriceString(totalAmount))));
    }

    /**
     * 拉取预存卡信息
     */
    void fetchCardPayTypes(){
        // The reply comes back as CardPayTypeResult on the event bus.
        ScanCodeBuyService.getInstance().queryCardPayTypes();
    }

    public void onEventMainThread(CardPayTypeResult bean){
        if(null != bean && bean.isSuccessCode() && null != bean.data){
            for(CardPayTypeResult.DataBean item:bean.data){
                // Only the first preCard entry is looked at; the loop stops there whether or not
                // that card is bound.
                if ("preCard".equals(item.payType)) {
                    // A bound card reveals the balance rows, hides the bind prompt and wires up
                    // the amount input; an unbound card leaves the page as it was.
                    if ("Y".equals(item.isBind)) {
                        this.findView(R.id.preCardDetailRL2).setVisibility(View.VISIBLE);
                        this.findView(R.id.preCardDetailRL).setVisibility(View.VISIBLE);
                        this.findView(R.id.preCardDetailDivideLine).setVisibility(View.VISIBLE);
                        this.findView(R.id.bindPreCardTV).setVisibility(View.GONE);
                        preCardBalance = item.balance;
                        this.setTextById(R.id.preCardSumBalanceTV, PriceUtil.formatPrice(preCardBalance));
                        preCardBalanceInput = (EditText) this.findView(R.id.preCardBalanceET);
                        preCardPayView = (TextView) this.findView(R.id.preCardPayMoneyTV);
                        bindBalanceInputWatcher();
                    }
                    break;
                }
            }
        }
    }

    void bindBalanceInputWatcher(){
        preCardBalanceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // formatAmountInput may rewrite the text, which fires this watcher again with the
                // corrected value.
                formatAmountInput(s, preCardBalanceInput);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    String temp = s.toString().trim();
                    // substring(0) is the whole string, so this skips a lone ".", which
                    // formatAmountInput turns into "0." on the next pass.
                    if (temp.substring(0).equals(".")) {
                        return;
                    }

                    // More than two decimals are skipped here because formatAmountInput has
                    // already truncated the text, and that rewrite triggers a new pass.
                    if (temp.contains(".") && temp.length() - 1 - temp.indexOf(".") > 2) {
                        return;
                    }
                    BigDecimal inputValue = new BigDecimal(temp);

                    // Values above the card balance or the due total are clamped to the smaller of
                    // the two and written back. For example, a balance of 50.00 and a total of
                    // 30.00 turn a typed 45 into 30.00, and the rewrite re-enters the watcher with
                    // the in-range value.
                    if (preCardBalance.compareTo(inputValue) == -1 || totalAmount.compareTo(inputValue) == -1) {
                        preCardUsed = preCardBalance.compareTo(totalAmount) == -1 ? preCardBalance:totalAmount;
                        preCardBalanceInput.setText(String.valueOf(preCardUsed));
                        preCardBalanceInput.setSelection(preCardBalanceInput.getText().toString().length());
                    } else {
                        preCardUsed = inputValue;
                    }

                    LogUtil.d("preCardPayBalance--->" + String.valueOf(preCardUsed));
                } else {
                    // A cleared field means nothing is taken from the card.
                    preCardUsed = BigDecimal.ZERO;
                }
                preCardPayView.setText(getString(R.string.order_pay_prepay_minus) + PriceUtil.formatPrice(preCardUsed));
                // The amount to pay shows the total minus the card amount, e.g. 30.00 - 12.50 =
                // 17.50.
                needPayView.setText(getString(R.string.barcode_buy_need_Pay_rmb_format, JsonUtils.valueOrEmpty(PriceUtil.toPriceString(totalAmount.subtract(preCardUsed)))));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // A request code of 3000 returning RESULT_OK fetches the card types again so the card
            // section reflects any change.
            case 3000:
                if(resultCode == Activity.RESULT_OK){
                    fetchCardPayTypes();
                }
                break;
        }
    }

    public void showPasswordDialog() {
        // Created once and reused; the listener sends the card charge only for a non-empty
        // password.
        if (this.passwordDialog == null) {
            this.passwordDialog = new PayPasswordDialog(this);
            this.passwordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                @Override
                public void onPasswordInput(String password) {
                    if (!TextUtils.isEmpty(password)) {
                        requestCardPay(password);
                    }
                }
            });
        }

        this.passwordDialog.show();
    }

    public void dismissPasswordDialog() {
        if (this.passwordDialog != null && this.passwordDialog.isShowing()) {
            this.passwordDialog.dismiss();
        }

    }

    void requestCardPay(String psw){
        // The input is non-null here because the dialog only opens when prepayAmount is above
        // zero, which needs the input.
        hideKeyboard(preCardBalanceInput, this);
        this.showLoading();
        ParamCardPay paramCardPay = new ParamCardPay();
        paramCardPay.orderCode = orderCode;
        // Sends the two-decimal string built in pay, e.g. "10.00".
        paramCardPay.prepayCardAmount = prepayAmount.toString();
        paramCardPay.prepayCardPassword = psw;
        ScanCodeBuyService.getInstance().cardPay(paramCardPay);
    }

    public void onEventMainThread(CardPayResult bean){
        this.hideLoading();
        // A failed charge only hides loading, leaving the password dialog open for another try.
        if(null != bean && bean.isSuccessCode()){
            dismissPasswordDialog();
            if(null != bean.data){
                // The input is locked so that pay skips it and, with prepayAmount reset below,
                // sends the remainder to the payment page.
                this.preCardBalanceInput.setEnabled(false);
                // The reply's total is the amount still due after the card part.
                totalAmount = new BigDecimal(bean.data.total);
                this.preCardPayView.setText(PriceUtil.formatPrice(prepayAmount));
                // The card part is settled; any later pay goes to the payment page for the rest.
                prepayAmount = BigDecimal.ZERO;
                this.needPayView.setText(getString(R.string.barcode_buy_need_Pay_rmb_format, JsonUtils.valueOrEmpty(PriceUtil.toPriceString(totalAmount))));
                // compareTo ignores scale, so both 0 and 0.00 count as fully paid and go to the
                // success page.
                if (totalAmount.compareTo(BigDecimal.ZERO) == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, PaySucActivity.class);
                    intent.putExtra(EXTRA_ORDER_NO_KEY, this.orderCode);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    this.finish();
                } else {
                    CacheManager.startPay(this, this.orderCode, PriceUtil.toPriceString(totalAmount));
                }
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds v.
     */
    public void hideKeyboard(View v, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     *限制输入价格的文本框小数点后只能有两位有效数字
     */
    public static void formatAmountInput(CharSequence s,EditText input){
        String ober = s.toString();
        // A value with more than two decimals is cut to two, e.g. "1.239" becomes "1.23".
        if(ober.contains(".") && ober.length()-1-ober.indexOf(".") > 2){
            ober = ober.substring(0, ober.indexOf(".") + 3);
            // Each rewrite puts the cursor at the end and makes any attached text watcher run
            // again.
            input.setText(ober);
            input.setSelection(ober.length());
        }
        // A lone "." becomes "0.".
        if(ober.trim().substring(0).equals(".")){
            ober= "0"+ober;
            input.setText(ober);
            input.setSelection(ober.length());
        }

        // A leading zero followed by anything but a dot keeps only the zero, so "05" becomes "0"
        // while "0.5" stays.
        if(ober.startsWith("0")&&ober.trim().length()>1){
            if(!ober.substring(1, 2).equals(".")){
                input.setText(ober.substring(0, 1));
                input.setSelection(1);
            }
        }
    }
}
