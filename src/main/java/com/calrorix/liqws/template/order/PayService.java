/*
 * Polls the server in the background for an order's payment result and reports the outcome over
 * the default EventBus. onStartCommand registers the service as a subscriber and keeps the order
 * number, "from" value and optional pay number from the intent. When both "from" and the order
 * number are set, it starts a timer that queries every 2 seconds for 10 seconds. A PayResultQuery
 * with code 1000 and status SUCCESS makes onEvent post one successful InnerPayResult. If no
 * success arrives before the timer ends, a plain InnerPayResult is posted and the service stops
 * itself.
 */
package com.calrorix.liqws.template.order;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.net.api.order.PayQueryApi;
import com.calrorix.liqws.template.bean.inner.InnerPayResult;
import com.calrorix.liqws.template.bean.pay.PayResultQuery;

import de.greenrobot.event.EventBus;

public class PayService extends Service {
    public static String ACTION = "com.calrorix.liqws.PayService";
    public static String EXTRA_ORDER_NO = "orderNo";
    public static String EXTRA_PAY_NO = "payNo";

    public String orderNo;
    public String payNo;
    private String from;

    /**
     * paySucceeded is never reset, so once a success is seen this instance posts no second result
     * and stops polling.
     */
    public boolean payChecked = false;
    public boolean paySucceeded = false;

    private PayStatusTimer payTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.info("CalroRix", "onStartCommand");
        // onStartCommand runs on every startService call, and registering twice would make
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An extra that is absent leaves the value from an earlier start in place.
        if (intent != null && intent.hasExtra(EXTRA_ORDER_NO)) {
            orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
        }
        if (intent != null && intent.hasExtra("from")) {
            from = intent.getStringExtra("from");
        }
        if (intent != null && intent.hasExtra(EXTRA_PAY_NO)) {
            payNo = intent.getStringExtra(EXTRA_PAY_NO);
        }
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(orderNo)) {
            // Cancelling first keeps a single timer polling, and a new start restarts the
            // 10-second window.
            if (payTimer != null) {
                payTimer.cancel();
            }
            // 10,000 ms in total with a 2,000 ms interval gives about five queries.
            payTimer = new PayStatusTimer(1000 * 10, 1000 * 2);
            payTimer.start();
        }
        return START_NOT_STICKY;
    }

    /**
     * 定时轮询支付结果，超时后停止服务
     */
    public class PayStatusTimer extends CountDownTimer {

        public PayStatusTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtil.verbose("CalroRix", "onFinish" + System.currentTimeMillis());
            // A plain InnerPayResult means no confirmed success; PaymentActivity answers it by
            // opening the order list.
            if (!paySucceeded) {
                EventBus.getDefault().post(new InnerPayResult());
            }
            stopSelf();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.verbose("CalroRix", "onTick" + System.currentTimeMillis());
            if (!paySucceeded) {
                // An empty pay number selects the query by order number alone.
                if (TextUtils.isEmpty(payNo)) {
                    PayQueryApi.getInstance().queryPayResult(orderNo, from);
                } else {
                    PayQueryApi.getInstance().queryPayResultWithPayNo(orderNo, from, payNo);
                }
            } else {
                // Once success is reported, the remaining ticks are dropped and the service ends
                // early.
                cancel();
                stopSelf();
            }
        }

    }

    public void onEvent(PayResultQuery bean) {
        if (bean != null && bean.code == 1000) {
            if (bean.data != null) {
                if (bean.data.payStatus.equals("SUCCESS")) {
                    LogUtil.info("CalroRix", "SUCCESS ");
                    // This guard keeps repeated SUCCESS replies from posting more than one result.
                    if (!paySucceeded) {
                        InnerPayResult payResult = new InnerPayResult();
                        payResult.isSuccess = true;
                        EventBus.getDefault().post(payResult);
                        paySucceeded = true;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (payTimer != null) {
            payTimer.cancel();
        }
        // This pairs with the registration in onStartCommand.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
