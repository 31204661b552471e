/*
 * Lets the user pick a payment method for an order and pay it, with each step driven by an
 * EventBus reply. Creation loads the pay types. The BeanOrderPayType handler fills the list, picks
 * the default method and requests a pay number, which the BeanOrderGoPay handler stores while
 * showing the amount due. The pay button passes the pay number and type to PayManager. Results
 * come back through onActivityResult into PayManager and then the PayCallback, which starts
 * PayService on success. Failed requests, PayCallback failures and every InnerPayResult end in
 * postPayException, whose event finishes the activity.
 */
package com.calrorix.liqws.template.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.net.api.order.OrderApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.BeanOrderGoPay;
import com.calrorix.liqws.template.bean.BeanOrderPayType;
import com.calrorix.liqws.template.bean.inner.InnerPayResult;
import com.calrorix.liqws.template.bean.inner.TemplateInnerPayException;
import com.calrorix.liqws.template.order.PayService;
import com.calrorix.liqws.template.orderdetails.activity.MyOrderActivity;
import com.calrorix.liqws.wxapi.pay.PayManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付
 */
public class PaymentActivity extends ApActivity implements View.OnClickListener {

    public static final String EXTRA_ORDER_NO = "extra_orderno";
    public static final String EXTRA_ENTER_TAG = "enter_tag";

    private ImageView ivBack;

    private TextView needPayText;
    private TextView payButton;

    private RecyclerView payRecycler;
    private PayTypeAdapter payTypeAdapter;
    /**
     * selectedIndex is the row drawn as checked. It is shared by the adapter and the pay-type
     * handler and starts at 0.
     */
    private int selectedIndex = 0;

    private String orderNo;
    private String payNo;
    /**
     * payType is set by the default selection or a row tap, and together with payNo it must be
     * non-empty before payment can start.
     */
    private String payType;
    private String enterTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(EXTRA_ORDER_NO)) {
            orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        }
        if (getIntent().hasExtra(EXTRA_ENTER_TAG)) {
            enterTag = getIntent().getStringExtra(EXTRA_ENTER_TAG);
        }
        setContentView(R.layout.module_activity_payment);
        // Registration comes before initViews because initViews sends the requests whose replies
        // arrive as events.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.getInstance(this).onResume();
        // A click disables the button even when payNo or payType is empty, so the button stays off
        // until the activity resumes, for example on returning from a payment app.
        if (!payButton.isEnabled()) {
            payButton.setEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding here keeps the spinner shown by startPay from staying up while another screen
        // covers this one.
        hideLoading();
        PayManager.getInstance(this).onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This clears the callback set in registerPayCallback, so PayManager keeps no listener
        // that points into this activity.
        PayManager.getInstance(this).setPayCallback(null);
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        needPayText = (TextView) findViewById(R.id.needPayTV);
        payButton = (TextView) findViewById(R.id.payBtn);
        payButton.setOnClickListener(this);

        payRecycler = (RecyclerView) findViewById(R.id.payRV);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        payRecycler.setLayoutManager(manager);
        payTypeAdapter = new PayTypeAdapter(context, R.layout.affo_order_pay_type_item, new ArrayList<BeanOrderPayType.OrderPayTypeInfo>());
        payRecycler.setAdapter(payTypeAdapter);

        // The callback is set before any payment can be started.
        registerPayCallback();
        loadPayTypes();
    }

    private void registerPayCallback() {
        PayManager.getInstance(context).setPayCallback(new PayManager.PayCallback() {

            @Override
            public void onSuccess() {
                LogUtil.debug("CalroRix", "onSuccess ###");
                // The spinner stays up while PayService polls. The service polls only when this
                // intent or an earlier start supplied both an order number and a "from" extra.
                showLoading();
                Intent intent = new Intent();
                intent.setAction(PayService.ACTION);
                intent.putExtra(PayService.EXTRA_ORDER_NO, payNo);
                // Setting the package makes the action intent explicit, which startService
                // requires on Android 5.0 and later.
                intent.setPackage(getPackageName());
                context.startService(intent);
            }

            @Override
            public void onFailure(int type, int code, String msg) {
                // With enterTag "1" the order list is opened before this screen closes.
                if ("1".equals(enterTag)) {
                    Intent intent = new Intent(context, MyOrderActivity.class);
                    startActivity(intent);
                }
                postPayException();
            }

        });
    }

    private void loadPayTypes() {
        showLoading();
        OrderApi.getInstance().getPayTypes();
    }

    private void requestPayNo() {
        // This is called only from the pay-type handler, so a pay number is requested only after
        // the types have loaded.
        OrderApi.getInstance().goPay(orderNo);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == payButton) {
            payButton.setEnabled(false);
            // Both values exist only after the pay-type and pay-number replies, so an earlier
            // click starts nothing.
            if (!TextUtils.isEmpty(payNo) && !TextUtils.isEmpty(payType)) {
                startPay(payNo, payType, "ANDROID");
            }
        }
    }

    public void onEvent(BeanOrderPayType bean) {
        // The spinner from loadPayTypes is hidden whatever the reply.
        hideLoading();
        if (bean.isSuccessCode()) {
            if (bean.data != null) {
                if (payTypeAdapter != null) {
                    // Clearing first makes a reload replace the list rather than append to it.
                    if (payTypeAdapter.getItemCount() > 0) {
                        payTypeAdapter.clear();
                    }
                    payTypeAdapter.addAll(bean.data);
                    // The last entry marked defaultpay "1" wins. If none is marked, selectedIndex
                    // keeps its value and an empty payType takes the row drawn as checked.
                    for (int i = 0; i < bean.data.size(); i++) {
                        if ("1".equals(bean.data.get(i).defaultpay)) {
                            selectedIndex = i;
                            payType = bean.data.get(i).ptype;
                        }
                    }
                    // With an empty list and selectedIndex 0, 0 < 0 is false, payType stays empty
                    // and the pay button does nothing.
                    if (TextUtils.isEmpty(payType) && selectedIndex < bean.data.size()) {
                        payType = bean.data.get(selectedIndex).ptype;
                    }
                }
                // 请求支付接口
                requestPayNo();
            }
        } else {
            if (!TextUtils.isEmpty(bean.desc)) {
                ToastUtil.showMessage(context, bean.desc);
            }
            // The posted event reaches onEvent(TemplateInnerPayException), which finishes the
            // activity.
            postPayException();
        }
    }

    public void onEvent(BeanOrderGoPay bean) {
        if (bean.isSuccessCode()) {
            if (bean.data != null) {
                // With an empty pay number only a toast appears, the screen stays open and payNo
                // is left unset.
                if (!TextUtils.isEmpty(bean.data.payNo)) {
                    payNo = bean.data.payNo;
                    needPayText.setText(PriceUtil.formatPrice(bean.data.needpay));
                } else {
                    ToastUtil.showMessage(context, bean.desc);
                }
            }
        } else if (bean.isErrorCode()) {
            ToastUtil.showMessage(context, getString(R.string.network_error));
            postPayException();
        } else {
            if (!TextUtils.isEmpty(bean.desc)) {
                ToastUtil.showMessage(context, bean.desc);
            }
            postPayException();
        }
    }

    public void onEvent(InnerPayResult bean) {
        if (bean != null) {
            // isSuccess is set to true only by PayService's SUCCESS branch. A plain result such as
            // its timeout opens the order list, and both cases then close this screen.
            if (bean.isSuccess) {
                ToastUtil.showSuccess(context, getString(R.string.pay_success_titile));
            } else {
                Intent intent = new Intent(context, MyOrderActivity.class);
                startActivity(intent);
            }
            postPayException();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.debug("requestCode = " + requestCode + "\nresultCode = " + resultCode);

        if (data != null) {
            // The best pay request code is left out here so its result is handled only by the
            // block below. Result strings other than success, fail and cancel are ignored.
            if (data.hasExtra(PayManager.EXTRA_PAY_RESULT) && requestCode != PayManager.REQUEST_CODE_BEST_PAY) {
                String unionPayResult = data.getStringExtra(PayManager.EXTRA_PAY_RESULT);
                LogUtil.info("unionPayResult:" + unionPayResult);
                if (!TextUtils.isEmpty(unionPayResult)) {
                    if (unionPayResult.equalsIgnoreCase(PayManager.RESULT_SUCCESS)) {
                        LogUtil.debug("PayBean Event receive");
                        PayManager.getInstance(context).onPaySuccess();
                    } else if (unionPayResult.equalsIgnoreCase(PayManager.RESULT_FAIL)) {
                        ToastUtil.showMessage(context, getString(R.string.user_order_pay_union_error));
                        PayManager.getInstance(context).onPayFailure(PayManager.ERROR_TYPE_PAY, 0, getString(R.string.user_order_pay_union_error));
                    } else if (unionPayResult.equalsIgnoreCase(PayManager.RESULT_CANCEL)) {
                        ToastUtil.showMessage(context, getString(R.string.user_order_pay_union_cancel));
                        PayManager.getInstance(context).onPayFailure(PayManager.ERROR_TYPE_PAY, 0, getString(R.string.user_order_pay_union_cancel));
                    }
                }
            }

            // bestPay 回调结果处理
            if (requestCode == PayManager.REQUEST_CODE_BEST_PAY && resultCode == PayManager.RESULT_CODE_BEST_PAY_SUCCESS) {
                LogUtil.debug("bestPay Result success");
                PayManager.getInstance(context).onPaySuccess();
            } else if (requestCode == PayManager.REQUEST_CODE_BEST_PAY && resultCode == PayManager.RESULT_CODE_BEST_PAY_FAIL) {
                ToastUtil.show(context, getString(R.string.user_order_pay_union_error));
                PayManager.getInstance(context).onPayFailure(PayManager.ERROR_TYPE_PAY, 0, getString(R.string.user_order_pay_union_error));
            } else if (requestCode == PayManager.REQUEST_CODE_BEST_PAY && resultCode == PayManager.RESULT_CODE_BEST_PAY_CANCEL) {
                ToastUtil.show(context, getString(R.string.user_order_pay_union_cancel));
                PayManager.getInstance(context).onPayFailure(PayManager.ERROR_TYPE_PAY, 0, getString(R.string.user_order_pay_union_cancel));
            }
        }
    }

    public void startPay(String payNo, final String payType, final String terminal) {
        showLoading();
        // The selected type goes into PayManager before pay runs, and onRequestPayParams also
        // passes it with the terminal value to the params request.
        PayManager.getInstance(context).setPayType(payType);
        // Through this listener PayManager gets pay info and pay parameters from OrderApi, and the
        // notify and finish steps do nothing here.
        PayManager.getInstance(context).pay(payNo, new PayManager.PayActionListener() {
            @Override
            public void onQueryPayInfo(String payNo) {
                OrderApi.getInstance().queryPayInfo(payNo);
            }

            @Override
            public void onRequestPayParams(String payNo) {
                OrderApi.getInstance().getPayParams(payNo, payType, terminal);
            }

            @Override
            public void onPayNotify(String payNo) {
            }

            @Override
            public void onPayFinish(String payNo) {
            }
        });
    }

    public void refreshPayTypes() {
        // A full refresh redraws every row, so the row checked before is drawn unchecked.
        payTypeAdapter.notifyDataSetChanged();
    }

    public class PayTypeAdapter extends CommonAdapter<BeanOrderPayType.OrderPayTypeInfo> {

        PayTypeAdapter(Context context, int layoutId, List<BeanOrderPayType.OrderPayTypeInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BeanOrderPayType.OrderPayTypeInfo item, final int position) {
            holder.setText(R.id.payItemTV, item.ptname);
            ImageLoader.displayImage((SimpleDraweeView) holder.getView(R.id.payLogo), item.payTagLogo);

            if (position == selectedIndex) {
                ((ImageView) holder.getView(R.id.selectIV)).setImageResource(R.mipmap.bt_checkbox1_selected);
            } else {
                ((ImageView) holder.getView(R.id.selectIV)).setImageResource(R.mipmap.bt_checkbox1_default);
            }
            holder.getView(R.id.payItemRL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are captured when the row is bound, so a tap updates both
                    // the selection and payType, and then the list redraws.
                    selectedIndex = position;
                    payType = item.ptype;
                    refreshPayTypes();
                }
            });

            // The tip view is hidden when there is no tip, so a recycled row does not show old
            // text.
            if (!TextUtils.isEmpty(item.payTagTips)) {
                holder.setText(R.id.moneyTV, item.payTagTips);
                holder.setVisible(R.id.moneyTV, true);
            } else {
                holder.setVisible(R.id.moneyTV, false);
            }
        }
    }

    /**
     * Being static, this posts on the default bus, so every registered TemplateInnerPayException
     * subscriber receives it, this activity included.
     */
    public static void postPayException() {
        EventBus.getDefault().post(new TemplateInnerPayException());
    }

    public void onEvent(TemplateInnerPayException bean) {
        // Any non-null event closes the payment screen, which is how every failure path and every
        // pay result ends.
        if (bean != null) {
            finish();
        }
    }
}
