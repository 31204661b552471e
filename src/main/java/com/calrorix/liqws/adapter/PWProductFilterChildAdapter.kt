/*
 * Shows the child options of one filter group as toggleable chips in which each tap flips the
 * tapped model's isSelect and rebinds that row so its colours follow.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemPopupFilterCategoryBinding
import com.calrorix.liqws.model.FilterChildModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

class PWProductFilterChildAdapter(
    list: List<FilterChildModel>? = null
) : BaseQuickAdapter<FilterChildModel, PWProductFilterChildAdapter.VH>(
    list?.toList() ?: emptyList()
) {

    /**
     * Pixel paddings converted once from 5dp and 3dp and applied again on every style change.
     */
    private val leftPadding = UtilsDensity.dip2px(5f)
    private val topPadding = UtilsDensity.dip2px(3f)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = ItemPopupFilterCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: FilterChildModel?) {
        if (item == null) return
        holder.bind(item, position)
    }

    inner class VH(val binding: ItemPopupFilterCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: FilterChildModel, position: Int) {
            binding.tvContent.text = KUtils.emptyStringIfNull(model.className)
            initBg(model.isSelect)
            // The click uses the position passed to bind, and a click for which AntiShake.check
            // returns true changes nothing.
            binding.tvContent.setOnClickListener {
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                // getOrNull gives null for a position beyond the current list, and then the click
                // does nothing.
                items.getOrNull(position)?.let {
                    it.isSelect = !it.isSelect
                    notifyItemChanged(position)
                }
            }
        }

        private fun initBg(select: Boolean) {
            if (select) {
                binding.tvContent.setBackgroundResource(R.drawable.bg_frame_red_center_white_50)
                binding.tvContent.setTextColor(MyApplication.self.brandPrimaryColor)
            } else {
                binding.tvContent.setBackgroundResource(R.drawable.bg_frame_gray_center_gray_searchview_50)
                binding.tvContent.setTextColor(MyApplication.self.blackColor)
            }
            // setBackgroundResource may replace the view's padding with the background drawable's
            // own, so padding is set after it, keeping chips the same size in both states.
            binding.tvContent.setPadding(leftPadding, topPadding, leftPadding, topPadding)
        }

    }
}
