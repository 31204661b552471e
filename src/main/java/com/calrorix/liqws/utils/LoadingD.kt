package com.calrorix.liqws.utils

import androidx.appcompat.app.AppCompatActivity
import com.calrorix.liqws.dialog.ProgressLoadingDialog
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object LoadingD {
    // 使用 WeakReference 防止内存泄漏
    private var dialogWeakRef: WeakReference<ProgressLoadingDialog>? = null
    private var ownerWeakRef: WeakReference<AppCompatActivity>? = null

    /**
     * 显示加载对话框
     */
    @JvmStatic
    fun showDialog(context: AppCompatActivity) {
        // 检查 Activity 是否有效
        if (!KUtils.isActivityValid(context) || !KUtils.isAppInForeground()) {
            return
        }
        try {
            // 尝试获取已有对话框
            var dialog = dialogWeakRef?.get()
            // 属于其他 Activity 的对话框不再复用，先关掉它
            if (ownerWeakRef?.get() !== context) {
                runCatching { dialog?.cancel() }
                dialog = null
            }
            // A dialog already on screen is left alone, so repeated calls never stack dialogs.
            if (dialog?.isShowing == true) {
                return // 对话框已经在显示
            }
            // 创建新对话框
            if (dialog == null) {
                // Built only when no dialog of this activity is still referenced. A live but
                // hidden one is shown again.
                dialog = ProgressLoadingDialog(context)
                dialogWeakRef = WeakReference(dialog)
                ownerWeakRef = WeakReference(context)
            }
            dialog.show()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 隐藏加载对话框
     */
    @JvmStatic
    fun hideDialog() {
        try {
            val dialog = dialogWeakRef?.get()
            // The reference is cleared after cancelling, so the next showDialog builds a fresh
            // dialog.
            dialog?.cancel()
            // 清理弱引用
            dialogWeakRef?.clear()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
