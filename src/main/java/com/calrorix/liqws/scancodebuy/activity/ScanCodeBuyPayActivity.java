/*
 * Shows the amount due for an order, loads the available payment methods and starts payment
 * through the shared PayManager. The pay-method list is requested in initViews and arrives as a
 * BeanOrderPayType event, which fills the adapter and preselects the default method. Row taps and
 * the pay button share selectedPosition and payType with the adapter. The pay button hands the
 * chosen method to PayManager, whose listener asks ScanCodeBuyService for the payment request.
 * Results from external pay apps come back through onActivityResult and are forwarded to
 * PayManager as success or error, and a "EVENT_PAY_SUC" string event closes the screen.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonViewHolder;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.network.api.service.ScanCodeBuyService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.scancodebuy.api.bean.BeanOrderPayType;
import com.calrorix.liqws.scancodebuy.api.param.EgoParamPay;
import com.calrorix.liqws.template.order.activity.PaymentActivity;
import com.calrorix.liqws.wxapi.pay.PayManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeBuyPayActivity extends ApActivity implements View.OnClickListener {

    private RelativeLayout backButton;
    private TextView needPayText;
    private RecyclerView payRecyclerView;
    private PayTypeAdapter payTypeAdapter;
    private TextView payButton;
    private String orderAmount;
    /**
     * Index of the row drawn with the checked icon; it stays 0 when no method is marked as
     * default, so the first row appears selected.
     */
    private int selectedPosition = 0;
    /**
     * ptype of the chosen method; null until a default arrives or a row is tapped, in which case
     * the pay button falls back to the first row.
     */
    private String payType;
    private int pendingCount = 0;
    private String orderNo;
    private String type;
    private String enterTag;

    public static final String EXTRA_ORDER_NO = "extra_orderno";//订单orderNo
    public static final String EXTRA_ORDER_AMOUNT = "extra_orderAmount";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String ENTER_TAG = "enter_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read only when present, so missing extras leave the fields null.
        if (getIntent().hasExtra(EXTRA_ORDER_NO)) orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        if (getIntent().hasExtra(EXTRA_ORDER_AMOUNT)) orderAmount = getIntent().getStringExtra(EXTRA_ORDER_AMOUNT);

        if (getIntent().hasExtra(ENTER_TAG)) enterTag = getIntent().getStringExtra(ENTER_TAG);
        setContentView(R.layout.act_eurasia_pay);
        // Registration must happen before loadPayType runs in initViews, or the BeanOrderPayType
        // reply could be posted with no subscriber.
        EventBusUtil.register(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pay button is disabled while a payment is in flight; coming back to the screen
        // enables it again so the user can retry.
        PayManager.getInstance(context).resume();
        if (!payButton.isEnabled())
            payButton.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any spinner left from onPayStart or startPay when another app or screen takes the
        // foreground.
        dismissLoading();
        PayManager.getInstance(context).pause();
    }

    /**
     * The reply is not returned here; it is delivered later to onEvent(BeanOrderPayType), which
     * also dismisses the spinner shown here.
     */
    private void loadPayType() {
        showLoading();
        type = getIntent().getStringExtra(EXTRA_TYPE);
        ScanCodeBuyService.getInstance().queryPayTypes(type);
    }

    private void registerPayCallback() {
        // PayManager is a shared instance, so the callback is cleared again in onDestroy to stop
        // it calling into a finished activity.
        PayManager.getInstance(context).setPayCallback(new PayManager.PayCallback() {
            @Override
            public void onPayStart() {
                ScanCodeBuyPayActivity.this.showLoading();
            }

            @Override
            public void onPayError(int payType, int error, String response) {
                ScanCodeBuyPayActivity.this.dismissLoading();
                // Re-enables the button disabled by the pay click so a failed payment can be
                // retried.
                payButton.setEnabled(true);
                PaymentActivity.postPayException();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the callback registered in registerPayCallback so the shared PayManager no longer
        // refers to this activity.
        PayManager.getInstance(context).setPayCallback(null);
    }

    private void initViews() {
        backButton = (RelativeLayout) bindClick(R.id.backBtn, this);
        needPayText = (TextView) findView(R.id.needPayTV);
        // Relies on orderAmount having been read from the intent in onCreate before initViews
        // runs.
        needPayText.setText(PriceUtil.format(orderAmount));
        payButton = (TextView) bindClick(R.id.payBtn, this);
        payButton.setEnabled(true);
        payRecyclerView = (RecyclerView) findViewById(R.id.payRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payRecyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list; rows appear only after the pay-type reply calls setData.
        payTypeAdapter = new PayTypeAdapter(context, R.layout.affo_order_pay_type_item, new ArrayList<BeanOrderPayType.OrderPayTypeInfo>());
        payRecyclerView.setAdapter(payTypeAdapter);
        registerPayCallback();
        loadPayType();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            ToastUtil.showToast(context, getString(R.string.wxpay_cancel));
            // Leaving is reported to PayManager as a payment error carrying the cancel text,
            // rather than by finishing here.
            PayManager.getInstance(context).notifyPayError(PayManager.PAY_ERROR, 0, getString(R.string.wxpay_cancel));
        } else if (v == payButton) {
            // Falls back to the first row when nothing was chosen; with no default and no tap,
            // selectedPosition is still 0, so this matches the row drawn as checked.
            if (payType == null || payType.equals("")) {
                List<BeanOrderPayType.OrderPayTypeInfo> data = payTypeAdapter.getData();
                if (data == null || data.size() <= 0) {
                    ToastUtil.showToast(context, "未选择支付方式!");
                    return;
                } else {
                    payType = data.get(0).ptype;
                }
            }
            // Disabled before starting so repeated taps cannot start a second payment; onPayError
            // and onResume enable it again.
            payButton.setEnabled(false);
            startPay(orderNo, payType, "");
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same cancel path as the on-screen back button.
        backButton.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("requestCode = " + requestCode + "\nresultCode = " + resultCode);
        if (data != null) {
            // The union-pay result is read only for request codes other than the best-pay one, so
            // a best-pay result is handled once, by the checks below; result strings that match
            // none of the three constants are ignored.
            if (data.hasExtra(PayManager.UNION_PAY_RESULT) && requestCode != PayManager.BEST_PAY_REQUEST_CODE) {
                String unionPayResult = data.getStringExtra(PayManager.UNION_PAY_RESULT);
                LogUtil.log("unionPayResult:" + unionPayResult);
                if (!TextUtils.isEmpty(unionPayResult)) {
                    if (unionPayResult.equalsIgnoreCase(PayManager.UNION_PAY_SUCCESS)) {
                        LogUtil.debug("PayBean Event receive");
                        PayManager.getInstance(context).notifyPaySuccess();
                    } else if (unionPayResult.equalsIgnoreCase(PayManager.UNION_PAY_FAIL)) {
                        ToastUtil.showToast(context, getString(R.string.user_order_pay_union_error));
                        PayManager.getInstance(context).notifyPayError(PayManager.PAY_ERROR, 0, getString(R.string.user_order_pay_union_error));
                    } else if (unionPayResult.equalsIgnoreCase(PayManager.UNION_PAY_CANCEL)) {
                        ToastUtil.showToast(context, getString(R.string.user_order_pay_union_cancel));
                        PayManager.getInstance(context).notifyPayError(PayManager.PAY_ERROR, 0, getString(R.string.user_order_pay_union_cancel));
                    }
                }
            }

            // Best-pay outcomes are taken from resultCode only when requestCode is the best-pay
            // code, and each is forwarded to PayManager just like the union-pay ones.
            if (requestCode == PayManager.BEST_PAY_REQUEST_CODE && resultCode == PayManager.BEST_PAY_SUCCESS) {
                LogUtil.debug("bestPay Result success");
                PayManager.getInstance(context).notifyPaySuccess();
            } else if (requestCode == PayManager.BEST_PAY_REQUEST_CODE && resultCode == PayManager.BEST_PAY_FAIL) {
                ToastUtil.showMessage(context, getString(R.string.user_order_pay_union_error));
                PayManager.getInstance(context).notifyPayError(PayManager.PAY_ERROR, 0, getString(R.string.user_order_pay_union_error));
            } else if (requestCode == PayManager.BEST_PAY_REQUEST_CODE && resultCode == PayManager.BEST_PAY_CANCEL) {
                ToastUtil.showMessage(context, getString(R.string.user_order_pay_union_cancel));
                PayManager.getInstance(context).notifyPayError(PayManager.PAY_ERROR, 0, getString(R.string.user_order_pay_union_cancel));
            }
        }
    }

    public void onEvent(String eventStr) {
        if (eventStr != null && eventStr.equals("EVENT_PAY_SUC")) {
            this.finish();
        }
    }

    /**
     * Handles the reply to queryPayTypes. When several methods have defaultpay "1", the loop keeps
     * the last: for flags [0, 1, 1], selectedPosition becomes 2 and payType takes the third item's
     * ptype.
     */
    public void onEvent(BeanOrderPayType resultData) {
        dismissLoading();
        if (resultData.isSuccessCode()) {
            if (resultData.data != null) {
                payTypeAdapter.setData(resultData.data);

                //默认支付
                for (int index = 0; index < resultData.data.size(); index++) {
                    if ("1".equals(resultData.data.get(index).defaultpay)) {
                        selectedPosition = index;
                        payType = resultData.data.get(index).ptype;
                    }
                }

            }
        } else {
            // On failure the list stays empty, so the pay button will show the "no method" toast.
            if (!TextUtils.isEmpty(resultData.desc)) ToastUtil.showToast(context, resultData.desc);
        }
    }

    public void startPay(final String orderNo, String payType, String terminal) {
        showLoading();
        // The method is stored on PayManager before pay is called, presumably so the manager can
        // choose which listener callback to use.
        PayManager.getInstance(context).setPayType(payType);

        JSONObject json = new JSONObject();
        try {
            json.put("payNo", orderNo);
            json.put("payType", payType);
            json.put("terminal", terminal);
            // PayManager calls back onRequestPay or onRequestAlternatePay with the pay number;
            // each sends its own request to ScanCodeBuyService, with payChannel 2 and 4
            // respectively and clientType 1.
            PayManager.getInstance(context).pay(orderNo, new PayManager.PayActionListener() {
                @Override
                public void onRequestPay(String payNo) {
                    EgoParamPay param = new EgoParamPay();
                    param.clientType = 1;
                    param.payChannel = 2;
                    ScanCodeBuyService.getInstance().requestPay(payNo, param);
                }

                @Override
                public void onRequestAlternatePay(String payNo) {
                    EgoParamPay param = new EgoParamPay();
                    param.payChannel = 4;
                    param.clientType = 1;
                    ScanCodeBuyService.getInstance().requestAlternatePay(payNo, param);
                }

                @Override
                public void onOtherPay(String payNo) {
                }

                @Override
                public void onPayReturn(String payNo) {
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refreshAdapter() {
        payTypeAdapter.notifyDataSetChanged();
    }

    //支付方式adapter
    public class PayTypeAdapter extends CommonAdapter<BeanOrderPayType.OrderPayTypeInfo> {
        PayTypeAdapter(Context context, int layoutId, List<BeanOrderPayType.OrderPayTypeInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void bindItem(CommonViewHolder holder, final BeanOrderPayType.OrderPayTypeInfo item, final int position) {
            holder.setText(R.id.payItemTV, item.ptname);
            ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.payLogo), item.payTagLogo);
            if (position == selectedPosition) {
                ((ImageView) holder.getView(R.id.selectIV)).setImageResource(R.mipmap.bt_checkbox1_selected);
            } else {
                ((ImageView) holder.getView(R.id.selectIV)).setImageResource(R.mipmap.bt_checkbox1_default);
            }
            holder.getView(R.id.payItemRL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    payType = item.ptype;
                    refreshAdapter();
                }
            });

            // The tip view is hidden explicitly when the text is empty because view holders are
            // reused and could still show a previous row's tip.
            if (!TextUtils.isEmpty(item.payTagTips)) {
                holder.setText(R.id.moneyTV, item.payTagTips);
                holder.setVisible(R.id.moneyTV, true);
            } else {
                holder.setVisible(R.id.moneyTV, false);
            }
        }


    }


    public static class PayFlag {
        public boolean selected;
    }
}
