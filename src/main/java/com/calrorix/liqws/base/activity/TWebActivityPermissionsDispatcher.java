/*
 * Gates TWebActivity's camera and gallery actions on runtime permissions. Each WithCheck method
 * acts at once when the permission is held, or else requests it under its own code. TWebActivity
 * must pass its permission result to onRequestPermissionsResult, which maps the code back to the
 * matching action or callback.
 */
package com.calrorix.liqws.base.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * TWebActivity 的权限请求（PermissionsDispatcher 的注解处理器为 @RuntimePermissions 生成的那种类，
 * 以 TWebActivity 调用的名字手写）：已有权限时直接拍照或打开相册，否则先请求；结果回来时
 * 按授予、拒绝或不再询问分别调用 TWebActivity 的方法。
 */
final class TWebActivityPermissionsDispatcher {

    /**
     * onRequestPermissionsResult tells camera results from gallery results only by these two
     * codes, so they must stay distinct.
     */
    private static final int REQUEST_OPEN_CAMERA = 0;
    private static final int REQUEST_OPEN_GALLERY = 1;
    private static final String[] PERMISSION_OPEN_CAMERA = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_OPEN_GALLERY = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private TWebActivityPermissionsDispatcher() {
    }

    static void openCameraWithCheck(TWebActivity target) {
        // When the permission is already held, no dialog appears and openCamera runs at once.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPEN_CAMERA)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPEN_CAMERA, REQUEST_OPEN_CAMERA);
        }
    }

    static void openGalleryWithCheck(TWebActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPEN_GALLERY)) {
            target.openGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPEN_GALLERY, REQUEST_OPEN_GALLERY);
        }
    }

    /**
     * Request codes other than the two here are ignored.
     */
    static void onRequestPermissionsResult(TWebActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_OPEN_CAMERA) {
            // verifyPermissions counts as success only when every entry in grantResults is
            // granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.openCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPEN_CAMERA)) {
                target.onCameraPermissionNeverAskAgain();
            } else {
                target.onCameraPermissionDenied();
            }
        } else if (requestCode == REQUEST_OPEN_GALLERY) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.openGallery();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPEN_GALLERY)) {
                target.onStoragePermissionNeverAskAgain();
            } else {
                target.onStoragePermissionDenied();
            }
        }
    }
}
