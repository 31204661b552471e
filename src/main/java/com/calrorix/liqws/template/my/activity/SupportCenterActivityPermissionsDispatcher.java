/*
 * Gates the support screen's phone call behind the CALL_PHONE runtime permission. When the
 * permission is already held, the call is made straight away. Otherwise the system is asked, and
 * the answer comes back to the activity's onRequestPermissionsResult.
 */
package com.calrorix.liqws.template.my.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * SupportCenterActivity 的拨号权限（PermissionsDispatcher 的注解处理器为 @RuntimePermissions 生成的那种类，
 * 以 SupportCenterActivity 调用的名字手写）：已有 CALL_PHONE 时直接拨打，否则先请求。
 */
final class SupportCenterActivityPermissionsDispatcher {

    /**
     * Request code the activity receives with the permission answer, so it can tell this request
     * apart from others.
     */
    private static final int REQUEST_CALL_PHONE = 0;
    private static final String[] PERMISSION_CALL_PHONE = {Manifest.permission.CALL_PHONE};

    private SupportCenterActivityPermissionsDispatcher() {
    }

    static void callPhoneWithPermissionCheck(SupportCenterActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL_PHONE)) {
            target.callPhone();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL_PHONE, REQUEST_CALL_PHONE);
        }
    }
}
