/*
 * Forwards to ToastUtil.show, so a null context or empty text shows nothing.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.content.Context;

/**
 * 提示的另一名字：同 ToastUtil.show。
 */
public class MessageUtil {

    public static void show(Context context, CharSequence text) {
        ToastUtil.show(context, text);
    }
}
