/*
 * Hosts a vertical list of lottery results inside a page section and can paint the section from a
 * remote image or a hex color. The adapter is built once from the list passed to create, and the
 * RecyclerView is set up at construction, so setBackground can be called at any time afterwards.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.adapter.LotteryResultDisplayListAdapter
import com.calrorix.liqws.databinding.HolderLotteryResultDisplayListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class LotteryResultDisplayListHolder(
    binding: HolderLotteryResultDisplayListBinding,
    list: MutableList<LotteryModel>?
) : DynamicBaseHolder<HolderLotteryResultDisplayListBinding>(binding) {

    val adapter = LotteryResultDisplayListAdapter(list, 0)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            ContextHolder.currentActivity, RecyclerView.VERTICAL, false
        )
        // With nested scrolling off, the inner list does not join a nested-scrolling parent's
        // scroll, so the enclosing page scrolls as one.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
    }

    fun setBackground(str: String?) {
        val bgUrl = KUtils.emptyStringIfNull(str)
        // A string containing "http" loads as an image behind the root and also sizes the list to
        // it. Otherwise only a seven-character string with "#", such as "#FF8800", is parsed, and
        // it fills the list itself. "#FFF" (four characters) or "#80FF8800" (nine) match neither
        // branch, and the previous background stays.
        if (!KUtils.isNull(bgUrl) && bgUrl.contains("http")) {
            UtilsGlide.loadViewBG(bgUrl, binding.root)
            UtilsGlide.loadWHFollowView(bgUrl, binding.recyclerView, null)
        }else if (!KUtils.isNull(bgUrl) && bgUrl.contains("#")&&bgUrl.length==7){
            try {
                // Color.parseColor throws IllegalArgumentException for a value like "#GGGGGG"; the
                // error is logged and no color is set.
                binding.recyclerView.setBackgroundColor(Color.parseColor(bgUrl))
            }catch (e:Exception){
                KLog.eLog(e)
            }
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater, parent: ViewGroup, list: MutableList<LotteryModel>?
        ): LotteryResultDisplayListHolder {
            val binding =
                HolderLotteryResultDisplayListBinding.inflate(inflater, parent, false)
            return LotteryResultDisplayListHolder(binding, list)
        }
    }
}
