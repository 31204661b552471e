/*
 * Shows a full-screen, focusable popup with a fixed title, text set by the caller, and confirm and
 * cancel buttons, centred over a given view. The binding is inflated once when the window is
 * built, so setContent and setSuccessClick change the same views whether they are called before or
 * after shoPopWindow. Each button closes the window first and then reports to the one stored
 * listener.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.calrorix.liqws.R
import com.calrorix.liqws.callback.OnPopupWindowClickListener
import com.calrorix.liqws.databinding.PwWarnBinding
import com.calrorix.liqws.utils.KUtils

class WarnPopupWindow(c: Context): PopupWindow(c) {

    private var oSuccess: OnPopupWindowClickListener? = null
    private val binding = PwWarnBinding.inflate(LayoutInflater.from(c))

    init {
        binding.layoutWarnDialog.tvTitle.text="提示"
        binding.layoutWarnDialog.btnConfirm.setOnClickListener {
            dismiss()
            // Confirm reports 0 and cancel reports 1; with no listener set, both buttons only
            // dismiss the window.
            oSuccess?.onClick(0)
        }
        binding.layoutWarnDialog.btnCancel.setOnClickListener {
            dismiss()
            oSuccess?.onClick(1)
        }
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT   // 设置弹出窗体的宽
        height = ViewGroup.LayoutParams.MATCH_PARENT   // 设置弹出窗体的高
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))            // 设置弹出窗体背景
        animationStyle = R.style.popwin_anim_style_middle           // 设置动画
        isClippingEnabled = false                                   // 是否覆盖状态栏
        // Focusable, with a background drawable set, so the back key reaches the popup and
        // dismisses it.
        isFocusable = true
    }

    fun setContent(content: String){
        binding.layoutWarnDialog.tvContent.text=content
    }

    /**
     * 显示popupWindow
     */
    fun shoPopWindow(view: View) {
        update()
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * 设置成功回调
     *
     * @param os
     */
    fun setSuccessClick(os: OnPopupWindowClickListener?) {
        // Replaces any earlier listener, and null is accepted.
        oSuccess = os
    }}
