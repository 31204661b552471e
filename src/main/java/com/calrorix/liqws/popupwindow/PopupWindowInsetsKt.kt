/*
 * Shows a PopupWindow at the bottom of the screen, lifted by the navigation bar's height so the
 * bar does not cover it.
 */
@file:JvmName("PopupWindowInsetsKt")

package com.calrorix.liqws.popupwindow

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun PopupWindow.showAtBottomAboveNavigation(parent: View?) {
    if (parent == null) return

    val rootInsets = ViewCompat.getRootWindowInsets(parent)

    // For example, a 48 px navigation-bar inset raises the popup by 48 px. When no root insets are
    // available, the offset is 0.
    val navBarBottom =
        rootInsets
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
            ?.bottom ?: 0

    showAtLocation(
        parent,
        Gravity.BOTTOM,
        0,
        navBarBottom
    )
}
