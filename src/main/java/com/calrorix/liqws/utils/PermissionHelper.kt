/*
 * Asks for runtime permissions from the current or a given activity, always under request code
 * 1001. It keeps one pending callback, which runs only when the answer for that code grants
 * everything. Each request replaces the pending callback, so only the latest one can run. Camera
 * requests show a WarnDialog before the system prompt; location and phone requests go straight to
 * the prompt with no callback.
 */
package com.calrorix.liqws.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calrorix.liqws.R
import com.calrorix.liqws.dialog.WarnDialog

/**
 * 运行时权限申请。申请结果由 BaseMVVMActivity.onRequestPermissionsResult 转交 onRequestPermissionsResult。
 */
object PermissionHelper {
    private const val REQUEST_CODE = 1001

    /** 最近一次申请全部授予后要执行的操作 */
    private var pendingOnGranted: (() -> Unit)? = null

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun request(activity: Activity, permissions: List<String>, onGranted: (() -> Unit)?) {
        // The callback is stored before the prompt so onRequestPermissionsResult can find it;
        // passing null clears any callback still waiting from an earlier request.
        pendingOnGranted = onGranted
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), REQUEST_CODE)
    }

    /** 申请当前页面缺少的权限，不弹说明框 */
    private fun requestMissing(vararg permissions: String) {
        // With no current activity, nothing is requested.
        val activity = ContextHolder.currentActivityOrNull() ?: return
        // Only permissions not yet granted are requested, and if all are granted no prompt
        // appears.
        val missing = permissions.filterNot { isGranted(activity, it) }
        if (missing.isNotEmpty()) request(activity, missing, null)
    }

    /** 已有相机权限时直接执行 onGranted；否则先弹出 message 说明，确认后申请，授予后执行 onGranted */
    fun requestCameraPermissionWithDialog(activity: AppCompatActivity, message: String, onGranted: () -> Unit) {
        if (isGranted(activity, Manifest.permission.CAMERA)) {
            onGranted()
            return
        }
        WarnDialog(activity, KUtils.getResString(R.string.label_prompt_4), message, {
            // This runs when WarnDialog invokes the lambda, and onGranted then waits for the
            // permission result.
            request(activity, listOf(Manifest.permission.CAMERA), onGranted)
        }).show()
    }

    /** 缺少核心功能权限（相机）时先弹窗说明，确认后申请 */
    @JvmStatic fun requestAllPermissionsWithDialog() {
        val activity = ContextHolder.currentActivityOrNull() ?: return
        // The dialog appears only when the camera permission is actually missing.
        val missing = listOf(Manifest.permission.CAMERA).filterNot { isGranted(activity, it) }
        if (missing.isEmpty()) return
        WarnDialog(activity, KUtils.getResString(R.string.label_prompt_4), KUtils.getResString(R.string.message_app_core_feature_permission), {
            request(activity, missing, null)
        }).show()
    }

    fun checkLocationPermission() =
        requestMissing(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun checkCallPhonePermission() = requestMissing(Manifest.permission.CALL_PHONE)

    /** Android 13 起通知需要运行时权限，未授予时返回 true */
    fun shouldRequestNotificationPermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !isGranted(activity, Manifest.permission.POST_NOTIFICATIONS)

    /** 打开本应用的系统设置页（权限管理） */
    fun goPermissionSetting() {
        val activity = ContextHolder.currentActivityOrNull() ?: return
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val onGranted = pendingOnGranted
        // The callback is cleared before it runs, so a later result with this code cannot run it a
        // second time.
        pendingOnGranted = null
        // An empty grantResults array (a cancelled request) counts as not granted, and so does a
        // single denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onGranted?.invoke()
        }
    }
}
