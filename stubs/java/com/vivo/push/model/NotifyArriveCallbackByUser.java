// Stand-in for the vivo push SDK's NotifyArriveCallbackByUser: the app's answer to an arrived
// notification (an intent to open, and whether the app takes over showing it). Nothing is shown
// here, so the answer is not read.
package com.vivo.push.model;

import android.content.Intent;

public class NotifyArriveCallbackByUser {
    public NotifyArriveCallbackByUser(Intent intent, boolean intercept) {
    }
}
