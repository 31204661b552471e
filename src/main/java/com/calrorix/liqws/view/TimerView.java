/*
 * Shows the same minutes-and-seconds countdown as TimerTextView, formatted with pay_countdown1,
 * through the inner MyCount timer. setEndTime takes seconds and replaces any running countdown.
 * MyCount writes each tick to tv_timer and calls TimerFinish at the end. Unlike TimerTextView, it
 * stops whenever the view is detached, and it does not expose the time left.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;

/**
 * 订单超时提示
 */
public class TimerView extends RelativeLayout {

    private TextView tv_timer;
    private final MainActivity mActivity;
    private TimerFinish timerFinish;
    private MyCount mc;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        View container = LayoutInflater.from(mActivity).inflate(R.layout.view_timer, this);
        initViews(container);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        View container = LayoutInflater.from(mActivity).inflate(R.layout.view_timer, this);
        initViews(container);
    }

    public TimerView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        View container = LayoutInflater.from(mActivity).inflate(R.layout.view_timer, this);
        initViews(container);
    }

    public void setTimerFinish(TimerFinish timerFinish) {
        this.timerFinish = timerFinish;
    }

    /**
     * surplus is in seconds. Any running countdown is cancelled first, so only one countdown
     * updates the text.
     */
    public void setEndTime(long surplus) {
        if (mc != null) {
            mc.cancel();
        }
        mc = new MyCount(surplus * 1000, 1000);
        mc.start();
    }

    private void initViews(View container) {
        tv_timer = (TextView) container.findViewById(R.id.tv_timer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels on every detach. A view that is attached again does not resume; setEndTime must
        // be called again.
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * An inner class, so it reads tv_timer, mActivity and timerFinish from the enclosing view.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // timerFinish is read when the countdown ends, so a listener set after setEndTime
            // still fires.
            if (timerFinish != null) {
                timerFinish.finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division rounds down, so 59900 ms left shows as 59 s.
            long surplus = millisUntilFinished / 1000;
            // Ticks arrive every 1000 ms. The seconds are padded to two digits, so 125 s left shows 2:05.
            tv_timer.setText(String.format(mActivity.getString(R.string.pay_countdown1), surplus / 60 + ":" + String.format("%02d", surplus % 60)));
        }
    }

    public interface TimerFinish {
        void finish();
    }
}
