/*
 * Displays lottery records in two columns, where `type` chooses the fields. Type 0 shows member
 * name and record; any other value shows creation time and prize name. A caller can set a hex text
 * color for all rows. Each holder stores its layout's original color lists so an invalid or
 * cleared color restores them.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemLotteryResultDisplayBinding
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class LotteryResultDisplayListAdapter(
    list: List<LotteryModel>?,
    private val type: Int
) : BaseQuickAdapter<LotteryModel, LotteryResultDisplayListAdapter.VH>(list?.toList().orEmpty()) {
    private companion object {
        const val TYPE_NAME_AND_RECORD = 0
        const val COLOR_HEX_LENGTH = 7
    }

    private var textColor: String? = null

    /**
     * Stores the color for later binds and rebinds every current row, so rows already on screen
     * change color as well.
     */
    fun setTextColor(color: String?) {
        textColor = color
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemLotteryResultDisplayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: LotteryModel?) {
        val m = item ?: return
        holder.binding.tvLeft.text = KUtils.emptyStringIfNull(
            if (type == TYPE_NAME_AND_RECORD) m.memberName else m.createTime
        )
        holder.binding.tvRight.text = KUtils.emptyStringIfNull(
            if (type == TYPE_NAME_AND_RECORD) m.record else m.prizeName
        )
        holder.applyTextColor(textColor)
    }

    class VH(val binding: ItemLotteryResultDisplayBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured at construction, before any color is applied, so these are the layout's own
         * colors.
         */
        private val defaultLeftColors = binding.tvLeft.textColors
        private val defaultRightColors = binding.tvRight.textColors

        fun applyTextColor(color: String?) {
            // Only a string of the form "#" plus six characters passes. "#1A2B3C" passes, while
            // "#FFF", "#801A2B3C", null and blank strings fall back to the defaults.
            val isHexColor = !color.isNullOrBlank() &&
                color.startsWith("#") &&
                color.length == COLOR_HEX_LENGTH
            if (!isHexColor) {
                binding.tvLeft.setTextColor(defaultLeftColors)
                binding.tvRight.setTextColor(defaultRightColors)
                return
            }

            // `Color.parseColor` throws for a correctly shaped but invalid string such as
            // "#GGGGGG". The exception is logged and the defaults are restored.
            try {
                val parsedColor = Color.parseColor(color)
                binding.tvLeft.setTextColor(parsedColor)
                binding.tvRight.setTextColor(parsedColor)
            } catch (ex: Exception) {
                KLog.eLog(ex)
                binding.tvLeft.setTextColor(defaultLeftColors)
                binding.tvRight.setTextColor(defaultRightColors)
            }
        }
    }
}
