/*
 * Callback whose constructor passes id and name to al.a, and whose onCallback hands the stored
 * Context to fe.a_8.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.fe;

final class MiPushClient$6 extends com.xiaomi.push.service.al.a {
    final Context context;

    MiPushClient$6(int id, String name, Context context) {
        super(id, name);
        this.context = context;
    }

    @Override
    protected void onCallback() {
        fe.a_8(this.context);
    }
}
