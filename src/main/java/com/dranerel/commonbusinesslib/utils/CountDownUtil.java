/*
 * Wraps Android's CountDownTimer so that each tick reports the remaining time both in milliseconds
 * and as HH:mm:ss text. getInstance hands out one shared helper, but each create call returns a
 * separate timer that the caller starts and cancels. The remaining members are date helpers that
 * format with a fixed China locale.
 */
package com.dranerel.commonbusinesslib.utils;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时与日期：create / createTimer 造一个每秒回调一次的 CountDownTimer（剩余时间以 HH:mm:ss 给出），
 * 由调用方 start 与 cancel；另有当天日期、次日与时间的格式化。
 */
public class CountDownUtil {

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished, String timeText);

        void onFinish();
    }

    private static CountDownUtil instance;

    public static synchronized CountDownUtil getInstance() {
        if (instance == null) {
            instance = new CountDownUtil();
        }
        return instance;
    }

    /** millis 毫秒的倒计时 */
    public CountDownTimer create(long millis, final OnCountDownListener listener) {
        // Negative durations are clamped to zero, and the tick interval is one second.
        return new CountDownTimer(Math.max(0, millis), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished, formatRemaining(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
    }

    /** seconds 秒的倒计时（服务器给的剩余秒数） */
    public CountDownTimer createTimer(long seconds, OnCountDownListener listener) {
        return create(seconds * 1000, listener);
    }

    /** 剩余时间 HH:mm:ss */
    public static String formatRemaining(long millis) {
        // Rounds up to whole seconds, so 1001 ms shows 00:00:02 and 0 ms shows 00:00:00. Hours are
        // not capped at 24, so 90000000 ms gives 25:00:00.
        long total = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }

    /** 今天，yyyy-MM-dd */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static Date getNextDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }
}
