/*
 * Sets up the status bar, navigation-bar padding, recorded screen size and refresh rate for
 * activities. initStatusBar decides whether content runs under the status bar. initializeSystemUi
 * and setStatusBarInsetTop then listen for window insets to pad the root or size the
 * view_status_bar placeholder. Each one asks for insets to be dispatched again so its listener
 * runs right away.
 */
package com.calrorix.liqws.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication

/**
 * 状态栏、屏幕尺寸与刷新率等系统 UI 处理
 */
object SystemUiHelper {

    /** 记录屏幕宽高到 MyApplication.deviceWidth / deviceHeight */
    fun getScreenWH(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        MyApplication.deviceWidth = metrics.widthPixels
        MyApplication.deviceHeight = metrics.heightPixels
    }

    /**
     * Activity 创建时调用：内容延伸到透明状态栏下（深色状态栏图标），
     * root 底部留出导航栏的高度。
     */
    fun initializeSystemUi(activity: Activity, root: View) {
        initStatusBar(activity)
        // This is captured once outside the listener so repeated inset dispatches don't stack: a
        // padding of 16 plus a 48 px bar stays 64, not 112.
        val paddingBottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            view.updatePadding(bottom = paddingBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }

    /**
     * isFullScreen 为 true 时内容延伸到透明状态栏下，由页面里的 view_status_bar 占位；
     * 为 false 时内容排在白色状态栏下方。状态栏图标均为深色。
     */
    fun initStatusBar(activity: Activity, isFullScreen: Boolean = true) {
        val window = activity.window
        // In fullscreen the decor stops fitting system windows, so the content itself receives the
        // status-bar inset.
        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen)
        window.statusBarColor = if (isFullScreen) Color.TRANSPARENT else Color.WHITE
        // A light status-bar appearance means dark icons, and it is set in both modes.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        ViewCompat.requestApplyInsets(window.decorView)
    }

    /** 把 root 中 view_status_bar 占位的高度设为状态栏所占的高度（内容未延伸到状态栏下时为 0） */
    fun setStatusBarInsetTop(root: View) {
        val statusBar = root.findViewById<View>(R.id.view_status_bar) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(statusBar) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // 高为 0 的占位在 ConstraintLayout 里会按约束撑满，没有状态栏高度时隐藏
            view.visibility = if (top > 0) View.VISIBLE else View.GONE
            view.layoutParams?.let { params ->
                if (params.height != top) {
                    params.height = top
                    view.layoutParams = params
                }
            }
            insets
        }
        ViewCompat.requestApplyInsets(statusBar)
    }

    /** 选用与当前分辨率相同、刷新率最高的显示模式 */
    fun enableHighRefreshRate(activity: Activity) {
        // Display.Mode and preferredDisplayModeId need API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        @Suppress("DEPRECATION")
        val display = activity.windowManager.defaultDisplay ?: return
        val current = display.mode
        // For example, modes of 1080×2400 at 60 Hz and 120 Hz plus 720×1600 at 120 Hz yield the
        // 1080×2400 120 Hz mode; a mode with a different resolution is never picked.
        val best = display.supportedModes
            .filter { it.physicalWidth == current.physicalWidth && it.physicalHeight == current.physicalHeight }
            .maxByOrNull { it.refreshRate } ?: return
        val params = activity.window.attributes
        if (params.preferredDisplayModeId != best.modeId) {
            params.preferredDisplayModeId = best.modeId
            activity.window.attributes = params
        }
    }
}
