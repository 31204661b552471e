/*
 * Lists lottery winning records vertically inside a row whose background comes from a single
 * string, either an image URL or a hex color. The adapter is built from the list passed to create.
 * init installs it with a vertical LinearLayoutManager that uses the current activity from
 * ContextHolder.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.adapter.WinningRecordListAdapter
import com.calrorix.liqws.databinding.ItemPrizeGongshiBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog

class HolderPrizeRecord(binding: ItemPrizeGongshiBinding, list: MutableList<LotteryModel>?) :
    DynamicBaseHolder<ItemPrizeGongshiBinding>(binding) {

    val adapter: WinningRecordListAdapter = WinningRecordListAdapter(list, 0)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            ContextHolder.getCurrentActivity(),
            LinearLayoutManager.VERTICAL, false
        )
        // Nested scrolling is off, so the list does not hand its scroll gestures to an enclosing
        // scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.recyclerView.adapter = adapter
    }

    /**
     * A string containing "http" is loaded as an image on llContent and is also passed when sizing
     * the recycler. It takes this path even if it also contains "#". Otherwise a "#" string is
     * used only when it has exactly 7 characters, such as "#FF8800", which is colored on the
     * recycler. An 8-character "#AARRGGBB", a null or anything else leaves the background
     * unchanged. A parse failure such as "#GG0000" is logged, not thrown.
     */
    fun setBackground(str: String?) {
        if (str != null && str.contains("http")) {
            UtilsGlide.loadViewBG(str, binding.llContent)
            UtilsGlide.loadWHFollowView(str, binding.recyclerView, null)
        } else if (str != null && str.contains("#")) {
            if (str.length == 7) {
                try {
                    val color = Color.parseColor(str)
                    binding.recyclerView.setBackgroundColor(color)
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
        }
    }

    /**
     * Top 0 and bottom 3 are passed as given, not converted through dip2px.
     */
    fun setMargin(left: Float, right: Float) =
        setHorizontalPercentPadding(binding.llContent, left, right, 0, 3)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, list: MutableList<LotteryModel>?): HolderPrizeRecord {
            return HolderPrizeRecord(ItemPrizeGongshiBinding.inflate(inflater, parent, false), list)
        }
    }
}
