/*
 * Shared setup for full-screen popups that slide in from the bottom: configure the window, make
 * chosen views close it on click, then show it at the bottom, raised above the navigation bar.
 */
package com.calrorix.liqws.popupwindow

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KUtils

internal fun PopupWindow.configureFullScreenBottomPopup(
    content: View,
    background: Int,
    clippingEnabled: Boolean? = null
) {
    contentView = content
    width = LinearLayout.LayoutParams.MATCH_PARENT
    height = LinearLayout.LayoutParams.MATCH_PARENT
    animationStyle = R.style.Animation_PopupWindow_Bottom
    isFocusable = true
    isOutsideTouchable = true
    // A null clippingEnabled leaves the popup's existing clipping setting as it is.
    if (clippingEnabled != null) isClippingEnabled = clippingEnabled
    setBackgroundDrawable(KUtils.getResDrawable(background))
    // ADJUST_RESIZE lets the window shrink when the soft keyboard opens.
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

internal fun PopupWindow.bindDismissAreas(vararg views: View) {
    // Replaces any click listener each view already had.
    views.forEach { it.setOnClickListener { dismiss() } }
}

internal fun PopupWindow.showAtBottomAboveNavigation(parent: View?) {
    parent ?: return
    // With BOTTOM gravity the y offset lifts the popup, e.g. a 48 px navigation bar raises it 48
    // px; root insets are null while the parent is detached.
    showAtLocation(
        parent,
        Gravity.BOTTOM,
        0,
        KUtils.orZero(
            ViewCompat.getRootWindowInsets(parent)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                ?.bottom
        )
    )
}
