/*
 * Shows a countdown of minutes and seconds, formatted with the pay_countdown2 string, and calls
 * TimerFinish when it reaches zero. setEndTime takes seconds, replaces any running countdown, and
 * ticks once per second. Each tick stores the whole seconds left in surplus, which getEndTime
 * returns. The context must be a MainActivity, because every constructor casts it to one.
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
public class TimerTextView extends RelativeLayout {

    private CountDownTimer countDownTimer;
    private TextView tv_timer;
    private TimerFinish timerFinish;
    private final MainActivity mActivity;
    /**
     * Updated on each tick. onFinish does not reset it, so after the end it keeps the last tick's
     * value, and it is 0 before the first tick.
     */
    private long surplus;// 剩余时间

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any context that is not a MainActivity makes this cast throw ClassCastException.
        mActivity = (MainActivity) context;
        View container = LayoutInflater.from(mActivity).inflate(R.layout.view_timer_text, this);
        initViews(container);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        View container = LayoutInflater.from(mActivity).inflate(R.layout.view_timer_text, this);
        initViews(container);
    }

    public TimerTextView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        View container = LayoutInflater.from(mActivity).inflate(R.layout.view_timer_text, this);
        initViews(container);
    }

    public void setTimerFinish(TimerFinish timerFinish) {
        this.timerFinish = timerFinish;
    }
    public long getEndTime(){
        return surplus;
    }
    public void setEndTime(long endTime) {
        // Cancelling the previous timer keeps only one countdown writing to tv_timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // endTime is in seconds and is converted to milliseconds, with one tick every 1000 ms.
        countDownTimer = new CountDownTimer(endTime * 1000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 2500 ms left counts as 2 s.
                surplus = millisUntilFinished / 1000;
                // The seconds are padded to two digits: 125 s shows 2:05.
                tv_timer.setText(String.format(mActivity.getString(R.string.pay_countdown2), surplus / 60 + ":" + String.format("%02d", surplus % 60)));
            }

            @Override
            public void onFinish() {
                if (timerFinish != null) {
                    timerFinish.finish();
                }
            }
        };
        countDownTimer.start();
    }
    public interface TimerFinish {
        void finish();
    }

    private void initViews(View container) {
        tv_timer = (TextView) container.findViewById(R.id.tv_timer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Rows of the order list are detached on scroll too, so the countdown stops only once the
        // activity is destroyed.
        if (countDownTimer != null && mActivity.isDestroyed()) {
            countDownTimer.cancel();
        }
    }
}
