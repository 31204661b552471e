/*
 * Runs one payment at a time through a process-wide instance that screens reach with getInstance.
 * pay records the order number and listener, then picks which listener methods to call from the
 * payment-type text. The screen then asks for parameters, and the reply arrives through EventBus
 * at onEventMainThread, which launches WeChat or UnionPay. Outcomes enter through the notify and
 * on methods, which end the payment and hand the result to the PayCallback, or hold it while
 * paused until resume. resume also asks the listener to query the result when the user left during
 * a payment and no outcome came back.
 */
package com.calrorix.liqws.wxapi.pay;

import android.app.Activity;
import android.content.Context;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.pay.PayParamsBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import de.greenrobot.event.EventBus;

/**
 * 模板时期的支付流程（一个实例）：界面先 setPayType、再 pay(payNo, 动作监听)；PayManager 按支付方式回调
 * 监听的一条路线（邮政支付开网页、银联/翼支付走渠道支付、其余请求支付参数），界面发出相应请求。
 * 支付结果（微信回调、银联与翼支付的 onActivityResult）经 notify…/on… 交回，再交给 setPayCallback 的回调；
 * 界面在后台（pause 之后）时结果先留着，回到前台（resume）时送出，并让监听查询支付结果。
 * 监听与回调的方法都有空的默认实现，各界面只覆写自己用的那几个。
 */
public class PayManager {

    // 支付方式（setPayType）
    public static final String PAY_TYPE_WECHAT = "WXPAY";
    public static final String PAY_TYPE_UNION = "UNIONPAY";
    public static final String PAY_TYPE_BEST = "BESTPAY";
    public static final String PAY_TYPE_POSTAL = "POSTAL";
    /** notifyPayResult 的支付方式：银联 */
    public static final int PAY_TYPE_UNION_PAY = 3;

    // 失败的种类（PayCallback.onFailure / onPayError 的第一个参数）
    public static final int PAY_ERROR = 1;
    /**
     * Same value as PAY_ERROR, as is PAY_FAILED; only PAY_CANCELED (2) differs.
     */
    public static final int ERROR_TYPE_PAY = PAY_ERROR;
    public static final int PAY_FAILED = PAY_ERROR;
    public static final int PAY_CANCELED = 2;

    // 银联控件的返回：onActivityResult 的 data 中 "pay_result" 为 success / fail / cancel
    public static final int UNION_PAY_REQUEST_CODE = 10;
    public static final String UNION_PAY_RESULT = "pay_result";
    public static final String UNION_PAY_RESULT_EXTRA = UNION_PAY_RESULT;
    public static final String EXTRA_PAY_RESULT = UNION_PAY_RESULT;
    public static final String UNION_PAY_SUCCESS = "success";
    public static final String PAY_RESULT_SUCCESS = UNION_PAY_SUCCESS;
    public static final String RESULT_SUCCESS = UNION_PAY_SUCCESS;
    public static final String UNION_PAY_FAIL = "fail";
    public static final String UNION_PAY_ERROR = UNION_PAY_FAIL;
    public static final String PAY_RESULT_FAIL = UNION_PAY_FAIL;
    public static final String RESULT_FAIL = UNION_PAY_FAIL;
    public static final String UNION_PAY_CANCEL = "cancel";
    public static final String PAY_RESULT_CANCEL = UNION_PAY_CANCEL;
    public static final String RESULT_CANCEL = UNION_PAY_CANCEL;

    // 翼支付：请求码与结果码
    public static final int BEST_PAY_REQUEST_CODE = 1000;
    public static final int REQUEST_CODE_BEST_PAY = BEST_PAY_REQUEST_CODE;
    /** 不是银联结果的请求码（翼支付的结果另行处理） */
    public static final int IGNORED_REQUEST_CODE = BEST_PAY_REQUEST_CODE;
    /**
     * These are Activity's own result codes: RESULT_OK (-1), RESULT_CANCELED (0) and
     * RESULT_FIRST_USER (1).
     */
    public static final int BEST_PAY_SUCCESS = Activity.RESULT_OK;
    public static final int RESULT_CODE_BEST_PAY_SUCCESS = BEST_PAY_SUCCESS;
    public static final int BEST_PAY_CANCEL = Activity.RESULT_CANCELED;
    public static final int RESULT_CODE_BEST_PAY_CANCEL = BEST_PAY_CANCEL;
    public static final int BEST_PAY_FAIL = Activity.RESULT_FIRST_USER;
    public static final int RESULT_CODE_BEST_PAY_FAIL = BEST_PAY_FAIL;

    /** 支付结果 */
    public interface PayCallback {
        default void onPayStart() {
        }

        default void onSuccess() {
        }

        default void onFailure(int errorType, int code, String msg) {
        }

        default void onPayError(int errorType, int code, String msg) {
        }
    }

    /** PayManager 要界面做的事，参数为支付单号 */
    public interface PayActionListener {
        // 请求支付参数
        default void requestPayWithFrom(String payNo) {
        }

        default void requestPay(String payNo) {
        }

        default void onRequestPayParams(String payNo) {
        }

        default void onRequestPay(String payNo) {
        }

        // 渠道支付（银联、翼支付）
        default void requestChannelPay(String payNo) {
        }

        default void onRequestAlternatePay(String payNo) {
        }

        // 邮政支付：打开支付网页
        default void openPostalPay(String payNo) {
        }

        // 回到应用：查询支付结果
        default void onQueryPayInfo(String payNo) {
        }

        default void onPayReturn(String payNo) {
        }

        // 支付结束
        default void onPayNotify(String payNo) {
        }

        default void onPayFinish(String payNo) {
        }

        default void onOtherPay(String payNo) {
        }
    }

    /**
     * Created on the first getInstance and kept in this static field from then on.
     */
    private static PayManager instance;
    private String payType = PAY_TYPE_WECHAT;
    private String payNo;
    /**
     * Non-null only between pay and the next outcome (finishPay clears it), so it marks a payment
     * in progress; onEventMainThread and pause check it.
     */
    private PayActionListener actionListener;
    private PayCallback payCallback;
    private boolean paused;
    /**
     * Set when pause happens during a payment; resume turns it into a result query unless an
     * outcome cleared it first.
     */
    private boolean leftForPay;
    /**
     * A single slot: a second outcome reported while paused replaces the first, and pay drops any
     * that was never delivered.
     */
    private Runnable pendingResult;

    private PayManager() {
        // Registration lets EventBus deliver PayParamsBean replies to onEventMainThread on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
        }
        // A null context keeps the last one; any other replaces it, so string lookups and SDK
        // calls use the screen that called getInstance last.
        instance.payContext = context == null ? instance.payContext : context;
        return instance;
    }

    public void setPayType(String payType) {
        // Null falls back to WeChat, so pay and onEventMainThread can call toUpperCase without a
        // check.
        this.payType = payType == null ? PAY_TYPE_WECHAT : payType;
    }

    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    public void pay(String payNo, PayActionListener listener) {
        this.payNo = payNo;
        this.actionListener = listener;
        this.pendingResult = null;
        if (payCallback != null) {
            payCallback.onPayStart();
        }
        if (listener == null) {
            return;
        }
        String type = payType.toUpperCase();
        // Matching is by substring of the upper-cased type, in this order: "unionpay" becomes
        // "UNIONPAY" and reaches requestChannelPay and then onRequestAlternatePay, POSTAL wins
        // over any other match, and an unknown type takes the last branch. Each branch calls all
        // of its methods, so a screen overrides the one it uses.
        if (type.contains(PAY_TYPE_POSTAL)) {
            listener.openPostalPay(payNo);
        } else if (type.contains(PAY_TYPE_UNION) || type.contains(PAY_TYPE_BEST)) {
            listener.requestChannelPay(payNo);
            listener.onRequestAlternatePay(payNo);
        } else if (type.contains(PAY_TYPE_WECHAT)) {
            listener.requestPayWithFrom(payNo);
            listener.onRequestPayParams(payNo);
            listener.onRequestPay(payNo);
        } else {
            listener.requestPay(payNo);
            listener.onOtherPay(payNo);
        }
    }

    public void pause() {
        paused = true;
        if (actionListener != null) {
            // Only while a payment is in progress; pausing otherwise just holds back outcomes.
            leftForPay = true;
        }
    }

    public void onPause() {
        pause();
    }

    /** 回到前台：送出留着的结果；支付中离开过时让界面查询结果 */
    public void resume() {
        paused = false;
        // Example: pause during a payment, then resume with no outcome reported, and leftForPay is
        // still true, so the listener is asked to query. Had an outcome arrived first, finishPay
        // would have cleared the flag and only the held outcome runs.
        if (leftForPay && actionListener != null && payNo != null) {
            leftForPay = false;
            actionListener.onQueryPayInfo(payNo);
            actionListener.onPayReturn(payNo);
        }
        // The slot is emptied before running, so the held result runs once even if it calls back
        // into this manager.
        if (pendingResult != null) {
            Runnable r = pendingResult;
            pendingResult = null;
            r.run();
        }
    }

    public void onResume() {
        resume();
    }

    private void deliver(Runnable result) {
        if (paused) {
            pendingResult = result;
        } else {
            result.run();
        }
    }

    public void notifyPaySuccess() {
        // Captured before finishPay clears the listener, so a delivery deferred to resume still
        // reaches the screen that paid; payCallback, by contrast, is read when the result runs.
        final String no = payNo;
        final PayActionListener listener = actionListener;
        finishPay();
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPayNotify(no);
                    listener.onPayFinish(no);
                }
                if (payCallback != null) {
                    payCallback.onSuccess();
                }
            }
        });
    }

    public void onPaySuccess() {
        notifyPaySuccess();
    }

    public void notifyPayResult(final int errorType, final int code, final String msg) {
        finishPay();
        deliver(new Runnable() {
            @Override
            public void run() {
                if (payCallback != null) {
                    // Both failure methods get the same arguments; the action listener is not
                    // told.
                    payCallback.onFailure(errorType, code, msg);
                    payCallback.onPayError(errorType, code, msg);
                }
            }
        });
    }

    public void notifyPayError(int errorType, int code, String msg) {
        notifyPayResult(errorType, code, msg);
    }

    public void notifyPayFailure(int errorType, int code, String msg) {
        notifyPayResult(errorType, code, msg);
    }

    public void onPayFailure(int errorType, int code, String msg) {
        notifyPayResult(errorType, code, msg);
    }

    private void finishPay() {
        actionListener = null;
        leftForPay = false;
    }

    // 以下：支付参数交给支付控件，同当前版本的支付页（PayDetailFragment）：微信支付发 PayReq，
    // 银联支付以交易流水号调起银联控件（这里的银联控件是 stubs 中的替身，答“未安装”，即未支付）。
    private static final String UNION_PAY_MODE = "00";
    /** 发起支付的界面（getInstance 时给出） */
    private Context payContext;

    /** 请求支付参数的回复（界面经 PayActionListener 发出的请求）：支付中才处理 */
    public void onEventMainThread(PayParamsBean bean) {
        // Replies that come with no payment in progress (before pay or after an outcome) are
        // ignored.
        if (actionListener == null || bean == null) {
            return;
        }
        // A failed or empty reply ends the payment with the server's code and description.
        if (!bean.isSuccessCode() || bean.data == null) {
            notifyPayResult(PAY_ERROR, bean.code, bean.desc);
            return;
        }
        // Only WeChat and UnionPay are launched here; BESTPAY, POSTAL or any other type that
        // receives parameters ends with the unsupported-type error.
        String type = payType.toUpperCase();
        if (type.contains(PAY_TYPE_WECHAT)) {
            startWeChatPay(bean.data);
        } else if (type.contains(PAY_TYPE_UNION)) {
            startUnionPay(bean.data.tn);
        } else {
            notifyPayResult(PAY_ERROR, bean.code, payContext.getString(R.string.pay_type_unsupported));
        }
    }

    private void startWeChatPay(PayParamsBean.Data data) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(payContext, data.appid, false);
        // With no WeChat app the payment ends at once with code 0; otherwise the request is sent
        // and its outcome has to come back through the notify methods.
        if (!wxApi.isWXAppInstalled()) {
            notifyPayResult(PAY_ERROR, 0, payContext.getString(R.string.pay_wechat_not_installed));
            return;
        }
        wxApi.registerApp(data.appid);
        PayReq request = new PayReq();
        request.appId = data.appid;
        request.partnerId = data.partnerid;
        request.prepayId = data.prepayid;
        request.packageValue = data.packageValue;
        request.nonceStr = data.noncestr;
        request.timeStamp = data.timestamp;
        request.sign = data.sign;
        wxApi.sendReq(request);
    }

    private void startUnionPay(String tn) {
        int result = UPPayAssistEx.startPay(payContext, null, null, tn, UNION_PAY_MODE);
        // Only a missing plugin is reported here; any other start result leaves the payment open
        // for a later outcome.
        if (result == UPPayAssistEx.PLUGIN_NOT_FOUND) {
            notifyPayResult(PAY_ERROR, result, payContext.getString(R.string.pay_union_not_installed));
        }
    }
}
