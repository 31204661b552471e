/*
 * Turns taps on the header's share, search, scan and back views into HeaderSearchShareAction
 * values for a callback. setActionHandler can replace that callback at any time, and each tap
 * reads the current one. setDisplay shows or hides the back icon and applies one of three padding
 * presets to viewBg. The paddings are converted from dp to pixels once, when the holder is built.
 * Failures in both setDisplay and onClick are logged through KLog rather than thrown.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.databinding.HolderHeaderSearchShareButtonBinding
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.UtilsDensity

class HeaderSearchShareButtonHolder(
    binding: HolderHeaderSearchShareButtonBinding,
    onAction: (HeaderSearchShareAction) -> Unit
) : DynamicBaseHolder<HolderHeaderSearchShareButtonBinding>(binding), View.OnClickListener {

    /**
     * Declared as var so setActionHandler can swap the callback; onClick calls whichever one is
     * stored when the tap happens.
     */
    private var onAction: (HeaderSearchShareAction) -> Unit = onAction

    fun setActionHandler(handler: (HeaderSearchShareAction) -> Unit) {
        onAction = handler
    }

    /**
     * rightPadding also serves as the bottom padding in every preset.
     */
    private val leftPadding = UtilsDensity.dip2px(5f)
    private val rightPadding = UtilsDensity.dip2px(10f)
    private val storeTopPadding = UtilsDensity.dip2px(39f)
    private val withBackLeftPadding = UtilsDensity.dip2px(10f)
    private val withBackTopPadding = UtilsDensity.dip2px(5f)
    private val webStoreTopPadding = UtilsDensity.dip2px(10f)

    init {
        binding.ivCoupon.setOnClickListener(this)
        binding.ivTopRight.setOnClickListener(this)
        binding.tvSearch.setOnClickListener(this)
        binding.viewBg.setOnClickListener(this)
        binding.ivTopLeft.setOnClickListener(this)
    }

    /**
     * Example: WITH_BACK sets left 10dp, top 5dp, right 10dp and bottom 10dp; STORE differs only
     * by left 5dp and top 39dp.
     */
    fun setDisplay(data: HeaderSearchShareDisplayData) {
        try {
            binding.ivTopLeft.visibility = if (data.showBack) View.VISIBLE else View.GONE
            when (data.padding) {
                HeaderSearchShareDisplayData.Padding.STORE -> {
                    binding.viewBg.setPadding(leftPadding, storeTopPadding, rightPadding, rightPadding)
                }
                HeaderSearchShareDisplayData.Padding.WITH_BACK -> {
                    binding.viewBg.setPadding(withBackLeftPadding, withBackTopPadding, rightPadding, rightPadding)
                }
                HeaderSearchShareDisplayData.Padding.WEB_STORE -> {
                    binding.viewBg.setPadding(leftPadding, webStoreTopPadding, rightPadding, rightPadding)
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    override fun onClick(v: View) {
        if (AntiShake.check(v)) return
        try {
            when {
                // viewBg is registered as a click target but matches no branch here, so its taps
                // send no action.
                v == binding!!.ivTopRight -> onAction(HeaderSearchShareAction.SHARE)
                v == binding!!.tvSearch -> onAction(HeaderSearchShareAction.SEARCH)
                v == binding!!.ivCoupon -> onAction(HeaderSearchShareAction.SCAN)
                v == binding!!.ivTopLeft -> onAction(HeaderSearchShareAction.BACK)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            onAction: (HeaderSearchShareAction) -> Unit
        ): HeaderSearchShareButtonHolder {
            val binding = HolderHeaderSearchShareButtonBinding.inflate(inflater, parent, false)
            return HeaderSearchShareButtonHolder(binding, onAction)
        }
    }
}
