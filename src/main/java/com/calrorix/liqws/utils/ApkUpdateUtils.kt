/*
 * Launches the system installer for an APK at a local file path. startInstall checks its arguments
 * and the file, builds an ACTION_VIEW intent carrying a FileProvider content URI, and confirms
 * that some activity resolves it. If the app may not request package installs, it opens the
 * settings screen instead and returns without installing, so the caller has to invoke startInstall
 * again once the user allows it. Every failure is logged and swallowed; nothing is returned to the
 * caller.
 */
package com.calrorix.liqws.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

object ApkUpdateUtils {
    fun startInstall(context: Context?, fileUrl: String?) {
        // An empty path is rejected here, before any File is created.
        if (context == null || fileUrl.isNullOrEmpty()) {
            KLog.eLog("Invalid parameters: context or fileUrl is null/empty")
            return
        }

        try {
            val file = File(fileUrl)
            if (!validateApkFile(file, fileUrl)) return
            val intent = buildInstallIntent(context, file)
            if (intent == null) {
                KLog.eLog("Failed to build install intent for: $fileUrl")
                return
            }

            // 兼容性检查：确保设备上有应用可以处理此Intent
            if (intent.resolveActivity(context.packageManager) == null) {
                KLog.eLog("No application can handle the installation intent for: $fileUrl")
                return
            }

            // 检查是否有未知来源应用安装权限（Android 8.0+）
            if (!context.packageManager.canRequestPackageInstalls()) {
                // The install is not retried after the settings screen opens; control returns
                // right after requestInstallPermission.
                KLog.eLog("Need REQUEST_INSTALL_PACKAGES permission to install APK: $fileUrl")
                requestInstallPermission(context)
                return
            }

            context.startActivity(intent)

        } catch (e: SecurityException) {
            KLog.eLog("Permission denied when trying to install APK: $fileUrl, error: ${e.message}")
        } catch (e: IllegalArgumentException) {
            KLog.eLog("Invalid argument when trying to install APK: $fileUrl, error: ${e.message}")
        } catch (e: Exception) {
            KLog.eLog("Unexpected error when trying to install APK: $fileUrl, error: ${e.message}")
        }
    }

    /**
     * Checks run in order: existence, then regular file, then non-zero length. Only the first
     * failure is logged.
     */
    private fun validateApkFile(file: File, fileUrl: String): Boolean {
        try {
            if (!file.exists()) {
                KLog.eLog("APK file does not exist: $fileUrl")
                return false
            }

            if (!file.isFile) {
                KLog.eLog("APK path is not a file: $fileUrl")
                return false
            }

            if (file.length() <= 0) {
                KLog.eLog("APK file is empty: $fileUrl")
                return false
            }

            // The extension only triggers a debug log and never rejects. For example,
            // "/data/update.bin" still returns true.
            if (!fileUrl.lowercase().endsWith(".apk")) {
                KLog.dLog("APK file does not have .apk extension: $fileUrl")
            }
            return true

        } catch (e: SecurityException) {
            KLog.eLog("Security exception when validating APK file: $fileUrl, error: ${e.message}")
        } catch (e: Exception) {
            KLog.eLog("Unexpected error when validating APK file: $fileUrl, error: ${e.message}")
        }
        // Reached only after one of the catch blocks above has handled an exception.
        return false
    }

    private fun buildInstallIntent(context: Context, file: File): Intent? {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Assigning flags replaces any existing flags. NEW_TASK is needed when context is
                // not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // The authority must match a FileProvider declared in the manifest whose paths cover
            // this file. Otherwise getUriForFile throws, which the catch below turns into null.
            val apkUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            // Grants the installer read access to the content URI; without it the installer cannot
            // open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")

            return intent

        } catch (e: Exception) {
            KLog.eLog("Failed to build install intent for file: ${file.absolutePath}, error: ${e.message}")
            return null
        }
    }

    private fun requestInstallPermission(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                data = Uri.parse("package:${context.packageName}")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            KLog.eLog("Failed to launch install permission settings: ${e.message}")
            // 作为后备方案，打开应用设置页面
            val fallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${context.packageName}")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The fallback launch is outside any try. If it throws, the exception propagates to
            // startInstall's catch blocks.
            context.startActivity(fallbackIntent)
        }
    }
}
