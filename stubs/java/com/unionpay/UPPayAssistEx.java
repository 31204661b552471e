// Stand-in for the UnionPay payment control (UPPayAssistEx). There is no UnionPay payment app here:
// startPay starts nothing and answers PLUGIN_NOT_FOUND, so no payment result ever comes back and
// no order is marked paid.
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
