/*
 * Shows a fixed, full-screen, centred popup with the SDK personal-data notice. Both buttons only
 * dismiss it, and no result is reported to any caller.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.PopupSdkBinding
import com.calrorix.liqws.utils.KUtils

/**
 * SDK个人数据
 */
class PWCustomMiddleSDK(context: Context) : PopupWindow(context) {

    private val binding: PopupSdkBinding =
        PopupSdkBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
        animationStyle = R.style.Animation_PopupWindow_Center
        isClippingEnabled = false
        isFocusable = true

        binding.apply {
            tvCall.setOnClickListener { dismiss() }
            tvCancel.setOnClickListener { dismiss() }

            val contentText = KUtils.getResString(R.string.description_n_app_status_use_personal_data_method_1)
            // trimMargin strips the leading whitespace and '|' prefix from each line that has one,
            // and drops a blank first and last line.
            tvContent.text = SpannableString(contentText.trimMargin())
            tvContent.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The view is used only to find the window, and offsets of 0,0 centre the popup in it.
     */
    fun shoPopWindow(view: View) {
        update()
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }
}
