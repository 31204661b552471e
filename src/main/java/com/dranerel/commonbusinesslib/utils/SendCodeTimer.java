/*
 * Keeps the button and its context for the timer's life; the caller sets the duration and interval
 * and must call start.
 */
package com.dranerel.commonbusinesslib.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.R;

/**
 * 发送验证码后的倒计时：按钮在倒计时中不可点，显示剩余秒数，结束后恢复为“重新获取”。
 */
public class SendCodeTimer extends CountDownTimer {

    private final Context context;
    private final TextView button;

    public SendCodeTimer(Context context, TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled on every tick, so it stays locked even if something re-enables it
        // during the count.
        button.setEnabled(false);
        // Rounding up shows 60 for 59400 ms left, so any part of a second counts as a full second.
        button.setText(context.getString(R.string.code_timer_tick, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(context.getString(R.string.code_timer_again));
    }
}
