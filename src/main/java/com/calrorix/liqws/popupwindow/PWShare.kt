/*
 * Shows a bottom share panel with three targets and reports the chosen one as an index to an
 * OnPopupWindowClickListener, then closes. Layout setup and the areas that dismiss the panel come
 * from shared popup helpers applied in init.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.calrorix.liqws.R
import com.calrorix.liqws.callback.OnPopupWindowClickListener
import com.calrorix.liqws.databinding.PopupShareBinding
import com.calrorix.liqws.utils.AntiShake

/**
 * 分享
 */
class PWShare(
    mActivity: Context,
) : PopupWindow(mActivity) {
    private var oSuccess: OnPopupWindowClickListener? = null
    private val binding: PopupShareBinding = PopupShareBinding.inflate(LayoutInflater.from(mActivity))

    init {
        configureFullScreenBottomPopup(
            content = binding.root,
            background = R.drawable.transparent_dish_bg,
        )
        bindDismissAreas(binding.root, binding.viewTop, binding.tvCancel)

        // The three buttons map to indices 0, 1 and 2 in this order. Each reports before
        // dismissing, and a tap is dropped when AntiShake.check returns true.
        binding.ivHaoyou.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            oSuccess?.onClick(0)
            dismiss()
        }
        binding.ivQuan.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            oSuccess?.onClick(1)
            dismiss()
        }
        binding.ivPoster.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            oSuccess?.onClick(2)
            dismiss()
        }
    }

    /**
     * 显示popupWindow
     */
    fun showPopAwindow(view: View?, showQuan: Boolean) {
        // Hiding uses INVISIBLE rather than GONE, so the two buttons keep their space and the
        // remaining button stays in place.
        if (showQuan) {
            binding.ivQuan.visibility = View.VISIBLE
            binding.ivPoster.visibility = View.VISIBLE
        } else {
            binding.ivQuan.visibility = View.INVISIBLE
            binding.ivPoster.visibility = View.INVISIBLE
        }
        update()
        showAtBottomAboveNavigation(view)
    }

    fun setSuccessClick(os: OnPopupWindowClickListener?) {
        oSuccess = os
    }
}
