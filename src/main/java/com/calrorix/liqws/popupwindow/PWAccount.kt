/*
 * Shows the account layout as a centred, focusable popup over a transparent background. Tapping
 * the title closes it.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.PopupAccountBinding
import com.calrorix.liqws.utils.KUtils

/**
 * 账户弹窗
 */
class PWAccount(context: Context) : PopupWindow(context) {

  private val binding: PopupAccountBinding = PopupAccountBinding.inflate(LayoutInflater.from(context))

  init {
    contentView = binding.root
    width = LinearLayout.LayoutParams.MATCH_PARENT
    height = LinearLayout.LayoutParams.MATCH_PARENT
    setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
    animationStyle = R.style.Animation_PopupWindow_Center
    // With clipping off, the window may extend past the screen edges.
    isClippingEnabled = false
    isFocusable = true
    binding.tvTitle.setOnClickListener { dismiss() }
  }

  fun shoPopWindow(view: View) {
    update()
    // The view supplies only the window to attach to; the popup is centred with zero offsets.
    showAtLocation(view, Gravity.CENTER, 0, 0)
  }

}
