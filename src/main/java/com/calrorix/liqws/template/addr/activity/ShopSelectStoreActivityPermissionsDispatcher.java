/*
 * Runs the fine-location permission flow for ShopSelectStoreActivity.
 * startLocationUpdatesWithCheck starts location at once, shows the activity's rationale, or asks
 * the system. The activity must pass its onRequestPermissionsResult here so that the answer
 * reaches startLocationUpdates, onLocationNeverAskAgain or onLocationPermissionDenied.
 */
package com.calrorix.liqws.template.addr.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * ShopSelectStoreActivity 的定位权限请求（PermissionsDispatcher 的注解处理器为 @RuntimePermissions 生成的那种类，
 * 以 ShopSelectStoreActivity 调用的名字手写）：已有权限时直接定位；需要说明时先给说明框，由它继续或取消；
 * 结果回来时按授予、拒绝或不再询问分别调用 ShopSelectStoreActivity 的方法。
 */
final class ShopSelectStoreActivityPermissionsDispatcher {

    /**
     * Ties each request to its result; any other request code that reaches
     * onRequestPermissionsResult is ignored.
     */
    private static final int REQUEST_START_LOCATION_UPDATES = 0;
    private static final String[] PERMISSION_START_LOCATION_UPDATES = {Manifest.permission.ACCESS_FINE_LOCATION};

    private ShopSelectStoreActivityPermissionsDispatcher() {
    }

    static void startLocationUpdatesWithCheck(ShopSelectStoreActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_START_LOCATION_UPDATES)) {
            target.startLocationUpdates();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_START_LOCATION_UPDATES)) {
            target.showLocationRationale(new StartLocationUpdatesRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_START_LOCATION_UPDATES, REQUEST_START_LOCATION_UPDATES);
        }
    }

    static void onRequestPermissionsResult(ShopSelectStoreActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_START_LOCATION_UPDATES) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.startLocationUpdates();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_START_LOCATION_UPDATES)) {
            target.onLocationNeverAskAgain();
        } else {
            target.onLocationPermissionDenied();
        }
    }

    private static final class StartLocationUpdatesRequest implements PermissionRequest {
        /**
         * Held weakly so a kept request does not keep the activity alive; proceed and cancel do
         * nothing once the activity is collected.
         */
        private final WeakReference<ShopSelectStoreActivity> weakTarget;

        StartLocationUpdatesRequest(ShopSelectStoreActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ShopSelectStoreActivity target = weakTarget.get();
            if (target != null) {
                // Uses the same request code as the direct path, so the answer comes back through
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(target, PERMISSION_START_LOCATION_UPDATES, REQUEST_START_LOCATION_UPDATES);
            }
        }

        @Override
        public void cancel() {
            ShopSelectStoreActivity target = weakTarget.get();
            if (target != null) {
                target.onLocationPermissionDenied();
            }
        }
    }
}
