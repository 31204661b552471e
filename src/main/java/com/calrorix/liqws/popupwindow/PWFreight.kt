/*
 * Shows a full-screen freight explanation popup with a title, a body and one confirm button.
 * setContent only stores the strings, and they reach the views when shoPopWindow runs. Call
 * setContent first; any later change needs another shoPopWindow call to appear. The confirm button
 * dismisses the popup and then reports 0 to the listener from setSuccessClick.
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
import com.calrorix.liqws.databinding.PopupFreightBinding
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 运费说明
 */
class PWFreight(context: Context) : PopupWindow(context) {

    private val binding: PopupFreightBinding =
        PopupFreightBinding.inflate(LayoutInflater.from(context))
    private var mTitle: String? = null
    private var mContent: String? = null
    /**
     * The listener is read at click time; if it is null, confirm only dismisses the popup.
     */
    private var oSuccess: OnPopupWindowClickListener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg))
        animationStyle = R.style.Animation_PopupWindow_Center
        isClippingEnabled = false
        isFocusable = true
        binding.tvCall.setOnClickListener {
            // This proceeds only when AntiShake.check returns false, and dismissal happens before
            // the callback runs.
            if (!AntiShake.check(it)) {
                dismiss()
                oSuccess?.onClick(0)
            }
        }
    }

    fun setContent(title: String?, content: String?) {
        this.mTitle = title
        this.mContent = content
    }

    fun shoPopWindow(view: View) {
        // A null or empty title, according to KUtils.isNull, leaves the view's previous text,
        // either the layout default or the last value shown. An empty content clears the text.
        if (!KUtils.isNull(mTitle)) {
            binding.tvTitle.text = mTitle
        }
        binding.tvContent.text = if (KUtils.isNull(mContent)) "" else mContent

        update()
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    fun setSuccessClick(os: OnPopupWindowClickListener?) {
        this.oSuccess = os
    }
}
