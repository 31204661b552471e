/*
 * Lets the user pick a payment method for an order, starts the payment and routes the outcome.
 * onCreate binds the views and registers for EventBus events, then requests the pay-type list and,
 * for product orders, the pay info; the responses arrive as onEvent calls that fill the list, the
 * amounts and a countdown. The pay button hands orderNo and the selected payType to the PayManager
 * singleton. The callback set in registerPayCallback starts PayService on success or reports a
 * failure, and results from external pay screens reach it through onActivityResult. The from extra
 * decides whether outcomes open PayResultActivity, post ParkPaymentResult or post WebPayResult.
 */
package com.calrorix.liqws.template.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.utils.CountDownUtil;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.DeviceUtil;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.network.api.service.PayApi;
import com.dranerel.lib.network.error.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.bean.inner.InnerPayResult;
import com.calrorix.liqws.template.bean.inner.TemplateInnerPayException;
import com.calrorix.liqws.template.bean.inner.WebPayResult;
import com.calrorix.liqws.template.bean.my.ParkPaymentResult;
import com.calrorix.liqws.template.bean.pay.PayInfoBean;
import com.calrorix.liqws.template.bean.pay.PayTypeList;
import com.calrorix.liqws.template.order.PayService;
import com.calrorix.liqws.template.orderdetails.activity.MyOrderActivity;
import com.calrorix.liqws.wxapi.pay.PayManager;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式 activity
 */
public class PayTypeSelectActivity extends ApActivity implements PayTypeAdapter.PayTypeListener {

    /**
     * Intent extra key whose value ("product_order", "carpark_order" or anything else) selects the
     * branch in the pay callback, the cancel dialog and showPayResult; the value is also forwarded
     * to PayService and to the pay-type and pay requests.
     */
    public static final String FROM_KEY = "from";         //是从从哪个activity来的

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_order_money_bu)
    TextView tv_order_money_bu;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.tv_common_name)
    TextView tv_common_name;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_bu_money)
    LinearLayout ll_bu_money;

    /**
     * The same list instance is handed to the adapter, so onEvent(PayTypeList) adds into it and
     * only has to call notifyDataSetChanged.
     */
    private List<PayTypeList.PayTypeBean> payTypes;    // 支付方式集合
    private PayTypeAdapter payTypeAdapter;
    /**
     * Index of the default or user-chosen method; it is still 0 when passed to the adapter's
     * constructor.
     */
    private int selectedIndex;
    /**
     * Stays null until a default arrives in the pay-type list or the user picks a method; startPay
     * passes it on as it is.
     */
    private String payType;
    private String needPayMoney;      // 需要支付金额
    private String subsidyMoney;
    /**
     * Parsed with Long.parseLong in showPayMoney, so the server value must be a whole number.
     */
    private String remainSeconds;     // 剩余倒计时
    private String tradeNo;
    private String orderNo;          // 订单号
    /**
     * Sent to PayService only when non-empty.
     */
    private String payNo;        //支付单号
    private String from;      //是从哪个activity启动的
    /**
     * Sent as the terminal argument with the pay-type list request and with every pay request.
     */
    private String terminal = "Android";
    private CountDownTimer countDownTimer;
    private String deviceId;
    private String orderStatus;
    private String formattedPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.module_layout_pay_select_activity);
        // Registers before initData sends its API requests, so the responses posted on EventBus
        // reach the onEvent methods.
        EventBus.getDefault().register(this);
        // Must run before initList and initData, which use the bound views.
        ButterKnife.bind(this);
        initList();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the PayManager singleton.
        PayManager.getInstance(mContext).onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the loading overlay from startPay whenever the page leaves the foreground, for
        // example when an external pay screen opens.
        dismissLoading();
        PayManager.getInstance(mContext).onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passes null in place of the callback set in registerPayCallback, so later PayManager
        // results are not delivered to this destroyed activity.
        PayManager.getInstance(mContext).setPayCallback((PayManager.PayCallback) null);
        // The timer exists only after showPayMoney has run, that is, for product orders whose pay
        // info arrived.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_view.setLayoutManager(mLayoutManager);
        // The callback is installed once per creation, before any payment can be started.
        registerPayCallback();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        from = getIntent().getStringExtra(FROM_KEY);
        orderNo = getIntent().getStringExtra("ORDER_NO");
        if (getIntent().hasExtra("price")) {
            // The price extra is parsed as a double and formatted by formatMoney, so "12.5" shows
            // as "12.50"; a non-numeric price throws NumberFormatException.
            formattedPrice = formatMoney(Double.parseDouble(getIntent().getStringExtra("price")));
            tv_order_money.setText(formattedPrice);
            btn_pay.setText(mContext.getString(R.string.module_pay_btn_pay, formattedPrice));
        }

        payTypes = new ArrayList<>();
        // Only product orders show the countdown row and fetch pay info, which later overwrites
        // orderNo and the amounts shown here.
        if ("product_order".equals(from)) {
            ll_time.setVisibility(View.VISIBLE);
            PayApi.getInstance().getPayInfo(orderNo);
        }
        deviceId = DeviceUtil.getDeviceId(mContext);
        // The response arrives as a PayTypeList event and is handled in onEvent(PayTypeList).
        PayApi.getInstance().getPayTypeList(terminal, "", deviceId, from);
        // The adapter starts with the empty list; the list is filled later in place.
        payTypeAdapter = new PayTypeAdapter(mContext, payTypes, selectedIndex);
        payTypeAdapter.setPayTypeListener(this);
        rv_view.setAdapter(payTypeAdapter);
        tv_common_name.setText(mContext.getString(R.string.module_order_pay_title));
    }

    private void registerPayCallback() {
        // Fires when PayManager finishes a payment, including the notifyPaySuccess and
        // notifyPayFailure calls made in onActivityResult.
        PayManager.getInstance(mContext).setPayCallback(new PayManager.PayCallback() {
            @Override
            public void onSuccess() {
                // A loading overlay that cannot be cancelled stays up while PayService processes
                // the paid order.
                setLoadingCancelable(false);
                showLoading();

                // PayService receives the order number, the pay number when one is known, and
                // from.
                Intent i = new Intent(mContext, PayService.class);
                i.putExtra(PayService.EXTRA_ORDER_NO, orderNo);
                if (!TextUtils.isEmpty(payNo)) {
                    i.putExtra(PayService.EXTRA_PAY_NO, payNo);
                }
                i.putExtra(FROM_KEY, from);
                i.setPackage(getPackageName());
                mContext.startService(i);
            }

            @Override
            public void onFailure(int error_code, int code, String msg) {
                // On cancellation the message is shown, and product orders also open
                // MyOrderActivity at tab index 1; any other error code shows the failure result
                // instead.
                if (error_code == PayManager.PAY_CANCELED) {
                    ToastUtil.show(mContext, msg);
                    if ("product_order".equals(from)) {
                        Intent intent = new Intent(mContext, MyOrderActivity.class);
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    } else {
                        if ("carpark_order".equals(from)) {
                            ToastUtil.show(mContext, msg);
                        } else {    //boss直接支付的情况
                            ToastUtil.show(mContext, msg);
                        }
                    }
                } else {
                    showPayResult(false);
                }
                // Runs in both branches; the posted event reaches
                // onEvent(TemplateInnerPayException), which finishes this page.
                postInnerPayFinish();
            }

        });
    }

    /**
     * 显示支付金额
     */
    private void showPayMoney() {
        // Called only from onEvent(PayInfoBean) with data; needPayMoney and remainSeconds must be
        // numeric or parsing throws NumberFormatException.
        tv_order_money.setText(needPayMoney);
        // With no subsidy the row is hidden and the subsidy text is set to "0".
        if (TextUtils.isEmpty(subsidyMoney)) {
            ll_bu_money.setVisibility(View.GONE);
            tv_order_money_bu.setText("0");
        } else {
            // The subsidy row is shown only for a positive amount, so "0" hides it while the value
            // still takes part in the sum below.
            if (Double.parseDouble(subsidyMoney) > 0) {
                ll_bu_money.setVisibility(View.VISIBLE);
            } else {
                ll_bu_money.setVisibility(View.GONE);
            }
            tv_order_money_bu.setText(subsidyMoney);
        }
        // Adds the subsidy text currently shown, which is "0" when subsidyMoney is empty. For
        // example needPayMoney "90" and spread "10" give 100.0, shown as "100.00".
        double f = Double.parseDouble(needPayMoney) + Double.parseDouble(tv_order_money_bu.getText().toString());

        // A zero or negative total is shown as "0.00", because formatMoney would turn 0 into
        // ".00".
        if (f <= 0) {
            btn_pay.setText(mContext.getString(R.string.module_pay_btn_pay, "0.00"));
        } else {
            btn_pay.setText(mContext.getString(R.string.module_pay_btn_pay, formatMoney(f)));
        }

        // Counts down from remainSeconds, writing CountDownUtil's text into tv_time on each tick;
        // when it expires the page closes without reporting any pay result.
        countDownTimer = CountDownUtil.getInstance().createTimer(Long.parseLong(remainSeconds), new CountDownUtil.OnCountDownListener() {

            @Override
            public void onTick(long mills, String text) {
                tv_time.setText(text);
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
        countDownTimer.start();

    }


    /**
     * Handles the pay-type list response from the request sent in initData.
     */
    public void onEvent(PayTypeList bean) {
        if (bean != null) {
            if (bean.isSuccessCode()) {
                payTypes.addAll(bean.data);
                // If several items are flagged "Y", the last one wins; if none is flagged,
                // selectedIndex and payType keep their previous values (0 and null at first).
                for (int i = 0; i < bean.data.size(); i++) {
                    if ("Y".equals(bean.data.get(i).isDefault)) {
                        selectedIndex = i;
                        payType = bean.data.get(i).payType;
                        LogUtil.info("test","-------"+payType+selectedIndex);
                    }
                }
                payTypeAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(mContext, ResponseErrorUtil.getErrorMessage(bean));
            }
        }
    }

    /**
     * Handles the pay info response for product orders; the server's orderNo replaces the one from
     * the intent, and a success with null data changes nothing.
     */
    public void onEvent(PayInfoBean bean) {
        if (bean != null) {
            if (bean.isSuccessCode()) {
                if (bean.data != null) {
                    needPayMoney = bean.data.needPayMoney;
                    subsidyMoney = bean.data.spread;
                    remainSeconds = bean.data.remainSeconds;
                    payNo = bean.data.payNo;
                    orderNo = bean.data.orderNo;
                    orderStatus = bean.data.orderStatus;
                    showPayMoney();
                }
            } else {
                ToastUtil.show(mContext, ResponseErrorUtil.getErrorMessage(bean));
            }
        }
    }


    /**
     * Both the pay button and the back icon are routed here by the view binding.
     */
    @OnClick({R.id.btn_pay, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // payType may still be null if the list had no default and the user picked
                // nothing.
                startPay(orderNo, payType, terminal);
                break;
            case R.id.iv_back:
                showCancelDialog();
                break;
        }
    }

    @Override
    public void onPayTypeSelected(int position, String payType) {
        selectedIndex = position;
        this.payType = payType;
        payTypeAdapter.notifyDataSetChanged();
    }


    /**
     * 发起支付
     */
    public void startPay(String orderNo, String payType, String terminal) {
        // The overlay is dismissed in onPause or replaced by the result handling.
        showLoading();
        PayManager.getInstance(mContext).setPayType(payType);
        // PayManager calls back one of these four methods for the chosen type. Three of them send
        // a server request through PayApi, and the postal route opens a web page instead.
        PayManager.getInstance(mContext).pay(orderNo, new PayManager.PayActionListener() {
            @Override
            public void requestPayWithFrom(String orderNo) {
                PayApi.getInstance().requestPay(orderNo, terminal, from);
            }

            @Override
            public void requestPay(String orderNo) {
                PayApi.getInstance().requestPay(orderNo, terminal);
            }

            @Override
            public void openPostalPay(String orderNo) {
                // The postal page URL is built from the UrlConstants template with the order
                // number and "ANDROID", then opened in TWebActivity with a "postal" marker extra.
                String url = String.format(UrlConstants.POSTAL_URL, orderNo, "ANDROID");
                Intent mI = new Intent(mContext, TWebActivity.class);
                mI.putExtra("url", url);
                mI.putExtra("postal","postal");
                mContext.startActivity(mI);

            }

            @Override
            public void requestChannelPay(String orderNo) {
                PayApi.getInstance().requestChannelPay(orderNo, terminal);
            }
        });
    }

    /**
     * 取消支付提示
     */
    private void showCancelDialog() {
        // The message depends on from: product orders use a string resource and all other sources
        // a fixed prompt.
        final CommonDialog payDialog = new CommonDialog.Builder()
                .setContext(mContext)
                .setDialogType(3)
                .setMessage("product_order".equals(from) ? getString(R.string.module_order_dialog_message) : "是否取消支付")
                .setMessageColor(getResources().getColor(R.color.module_coupon_desc_content_color))
                .setTitle(R.string.module_order_dialog_title)
                .setMessageGravity(Gravity.CENTER)
                .setCancelText(R.string.text_cancel)
                .setConfirmText(R.string.text_confirm)
                .setButtonTextColor(getResources().getColor(R.color.module_coupon_btn_color))
                .build();
        payDialog.setOnDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int dialogType, int which, Dialog dlg) {
                // BUTTON_RIGHT leaves the page, product orders going to the order list at index 1;
                // BUTTON_LEFT only closes the dialog.
                if (which == CommonDialog.BUTTON_RIGHT) {
                    payDialog.dismiss();
                    if ("product_order".equals(from)) {
                        Intent intent = new Intent(mContext, MyOrderActivity.class);
                        intent.putExtra("index", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else if (which == CommonDialog.BUTTON_LEFT) {
                    payDialog.dismiss();
                }
            }
        });
        payDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.verbose("requestCode = " + requestCode + "\nresultCode = " + resultCode);
        if (null != data && data.hasExtra(PayManager.EXTRA_PAY_RESULT) && requestCode != PayManager.IGNORED_REQUEST_CODE) {
            String result = data.getStringExtra(PayManager.EXTRA_PAY_RESULT);
            LogUtil.debug("unionPayResult:" + result);
            if (!TextUtils.isEmpty(result)) {
                if (result.equalsIgnoreCase(PayManager.PAY_RESULT_SUCCESS)) {
                    LogUtil.verbose("PayBean Event receive");
                    PayManager.getInstance(mContext).notifyPaySuccess();
                } else if (result.equalsIgnoreCase(PayManager.PAY_RESULT_FAIL)) {
                    ToastUtil.showError(mContext, getString(R.string.user_order_pay_union_error));
                    // A failure shows an error toast here, and onFailure then shows the failure
                    // result; a cancellation gets only the toast shown by onFailure.
                    PayManager.getInstance(mContext).notifyPayFailure(PayManager.PAY_FAILED, 0, getString(R.string.user_order_pay_union_error));
                } else if (result.equalsIgnoreCase(PayManager.PAY_RESULT_CANCEL)) {
                    PayManager.getInstance(mContext).notifyPayFailure(PayManager.PAY_CANCELED, 0, getString(R.string.user_order_pay_union_cancel));
                }
            }
        }
    }


    /**
     * Static so other classes can close this page; every registered instance that receives the
     * event finishes.
     */
    public static void postInnerPayFinish() {
        EventBus.getDefault().post(new TemplateInnerPayException());
    }


    /**
     * Posted after each payment outcome handled by this page, which closes it.
     */
    public void onEvent(TemplateInnerPayException event) {
        if (event != null) {
            finish();
        }
    }


    /**
     * Routes an InnerPayResult like a callback outcome, then closes the page.
     */
    public void onEvent(InnerPayResult event) {
        if (event != null) {
            showPayResult(event.isSuccess);
            postInnerPayFinish();
        }
    }

    /**
     * Success and failure branch the same way on from: product orders open PayResultActivity, car
     * park orders post ParkPaymentResult and all other sources post WebPayResult.
     */
    private void showPayResult(boolean isSuccess) {
        Intent intent = new Intent();
        if (isSuccess) {
            if ("product_order".equals(from)) {
                // Only the success screen receives the order number.
                intent.putExtra("EXTRA_ORDERNO", orderNo);
                intent.putExtra("EXTRA_FROM", "EXTRA_PAY_SUCCESS");
                intent.setClass(PayTypeSelectActivity.this, PayResultActivity.class);
                startActivity(intent);
            } else {
                if ("carpark_order".equals(from)) {
                    EventBus.getDefault().post(new ParkPaymentResult(true));
                } else {
                    if (LogUtil.DEBUG) {
                        LogUtil.debug("test","h5 success");
                    }
                    EventBus.getDefault().post(new WebPayResult(true));
                }
            }
        } else {
            if ("product_order".equals(from)) {
                intent.putExtra("EXTRA_FROM", "EXTRA_PAY_FAIL");
                intent.setClass(PayTypeSelectActivity.this, PayResultActivity.class);
                startActivity(intent);
            } else {
                if ("carpark_order".equals(from)) {
                    EventBus.getDefault().post(new ParkPaymentResult(false));
                } else {
                    if (LogUtil.DEBUG) {
                        LogUtil.debug("test","h5 failure");
                    }
                    EventBus.getDefault().post(new WebPayResult(false));
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it never closes the page directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            // 返回键只弹出取消支付提示，由对话框决定是否关闭
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The pattern "#.00" always gives exactly two decimals but makes the integer part optional:
     * 12.5 becomes "12.50", 0.5 becomes ".50".
     */
    public String formatMoney(double f) {
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(f);
    }

}
