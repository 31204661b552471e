/*
 * Shows a wrap-content menu of order actions anchored to a view. Each tapped row is reported to
 * the OnPopupWindowClickListener as an index: tvDelete 0, tvMoreConfirmReceipt 1, tvBuyAgain 2.
 * The popup closes before the listener is called. shoPopWindow hides or shows the confirm-receipt
 * row together with its view2 divider. It then lifts the popup by a matching height so the menu
 * sits above the anchor.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.OnPopupWindowClickListener
import com.calrorix.liqws.databinding.PopupOrderMoreBinding
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.UtilsDensity

class PWOrderMore(
    mContext: Context?,
    private val listener: OnPopupWindowClickListener?
) : PopupWindow(mContext),
    View.OnClickListener {
    private var binding = PopupOrderMoreBinding.inflate(LayoutInflater.from(mContext))
    override fun onClick(v: View) {
        if (AntiShake.check(v)) return
        // With a null listener, taps neither close the popup nor report anything.
        if (listener != null) {
            dismiss()
            when (v) {
                binding.tvDelete -> {
                    listener.onClick(0)
                }
                binding.tvMoreConfirmReceipt -> {
                    listener.onClick(1)
                }
                binding.tvBuyAgain -> {
                    listener.onClick(2)
                }
                else->{}
            }
        }
    }

    init {
        binding.tvDelete.setOnClickListener(this)
        binding.tvMoreConfirmReceipt.setOnClickListener(this)
        binding.tvBuyAgain.setOnClickListener(this)
        contentView = binding.root
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(MyApplication.self.transparentDrawable)
        isClippingEnabled = false
        isFocusable = true
    }

    fun shoPopWindow(view: View, showConfirm: Boolean){
        binding.view2.visibility = if (!showConfirm) View.GONE else View.VISIBLE
        binding.tvMoreConfirmReceipt.visibility = if (!showConfirm) View.GONE else View.VISIBLE

        update()
        val x = UtilsDensity.dip2px(5f)
        // The taller offset matches the extra confirm-receipt row. With showConfirm true, the
        // popup is raised by UtilsDensity.dip2px(200f) from the anchor's bottom edge; otherwise by
        // dip2px(135f).
        val y = UtilsDensity.dip2px(if (showConfirm) 200f else 135f)
        // A negative y moves the popup upward from its default drop-down spot below the anchor; x
        // nudges it 5 dip right.
        showAsDropDown(view, x, -y)
    }

}
