/*
 * Shows short toasts through a single static Toast. Each new message cancels the one showing, so
 * quick calls replace each other instead of queueing. Every named variant forwards to show, and a
 * null context or empty text shows nothing.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示：各种语气的提示都以 Toast 显示；空文本不显示。
 */
public class ToastUtil {

    /**
     * Kept only so the next call can cancel it.
     */
    private static Toast toast;

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Cancelling first makes the new text appear at once instead of after the earlier toast
        // times out.
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the static field does not hold on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            // The string is looked up first; an empty resource string is then dropped by the text
            // overload.
            show(context, context.getString(resId));
        }
    }

    /**
     * This and every variant below give the same short toast; the name does not change how it
     * looks.
     */
    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTip(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showHint(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showInfo(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showInfoToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showErrorToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFailure(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFailureToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showNetworkError(Context context, CharSequence text) {
        show(context, text);
    }
}
