/*
 * The same countdown as SendCodeTimer under another name. The arguments go straight to its
 * constructor, so the duration and interval are in milliseconds.
 */
package com.dranerel.commonbusinesslib.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 验证码倒计时的另一名字：同 SendCodeTimer。
 */
public class CountDownTimerUtil extends SendCodeTimer {

    public CountDownTimerUtil(Context context, TextView button, long millisInFuture, long countDownInterval) {
        super(context, button, millisInFuture, countDownInterval);
    }
}
