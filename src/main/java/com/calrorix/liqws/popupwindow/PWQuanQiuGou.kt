/*
 * Shows a centered full-screen form with name and number fields. When the call button is tapped,
 * it hands both values to an OnSuccess listener. The cancel button only closes it.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.PopupGlobalPurchaseBinding
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 全球购
 */
class PWQuanQiuGou(context: Context) : PopupWindow(context) {
    private val binding: PopupGlobalPurchaseBinding =
        PopupGlobalPurchaseBinding.inflate(LayoutInflater.from(context))

    private var oSuccess: OnSuccess? = null

    init {
        contentView = binding.root

        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        val dw = KUtils.getResDrawable(R.drawable.transparent_dish_bg)
        setBackgroundDrawable(dw)
        animationStyle = R.style.Animation_PopupWindow_Center
        isClippingEnabled = false
        isFocusable = true

        binding.tvCall.setOnClickListener {
            // The window is dismissed before the listener runs, and both fields are passed as
            // entered, even when empty. When AntiShake.check returns true the tap is dropped.
            if (!AntiShake.check(it)) {
                dismiss()
                oSuccess?.onClick(
                    KUtils.emptyStringIfNull(binding.etName.text),
                    KUtils.emptyStringIfNull(binding.etNumber.text)
                )
            }
        }
        binding.tvCancel.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            dismiss()
        }
    }

    fun setSuccessClick(os: OnSuccess?) {
        oSuccess = os
    }

    fun shoPopWindow(view: View?) {
        update()
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * Because this is a fun interface, a Kotlin lambda can be passed to setSuccessClick.
     */
    fun interface OnSuccess {
        fun onClick(name: String, number: String)
    }
}
