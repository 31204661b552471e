/*
 * Lists plain strings for a bottom selection dialog. When needTitle is set, the first string is
 * styled as a small grey title, and a divider separates the rows except after the last one. Each
 * holder records the layout's original text size and colours when it is created, and binding
 * restores them for ordinary rows because a recycled holder may last have shown the title.
 */
package com.calrorix.liqws.dialog.adpater

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemDialogBottomSelectBinding
import com.calrorix.liqws.utils.KUtils

class BottomSelectDialogAdapter(private val needTitle: Boolean, list: List<String>) :
    BaseQuickAdapter<String, BottomSelectDialogAdapter.VH>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        //第一项为标题时显示为灰色小字体
        if (position == 0 && needTitle) {
            holder.viewBinding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            holder.viewBinding.tvText.setTextColor(KUtils.getResColor(R.color.live_text_secondary))
        } else {
            // textSize reports pixels, so it is restored with COMPLEX_UNIT_PX; passing it as DIP
            // would scale it a second time.
            holder.viewBinding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)
            holder.viewBinding.tvText.setTextColor(holder.defaultTextColors)
        }
        holder.viewBinding.tvText.text = KUtils.emptyStringIfNull(item)
        //最后一项不显示分割线
        if (position == items.size - 1) {
            holder.viewBinding.viewLine.visibility = View.GONE
        } else {
            holder.viewBinding.viewLine.visibility = View.VISIBLE
        }
    }

    class VH(parent: ViewGroup, val viewBinding: ItemDialogBottomSelectBinding=ItemDialogBottomSelectBinding.inflate(
        LayoutInflater.from(parent.context)
        , parent, false)) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * These are read right after inflation, before any bind changes them, so they hold the
         * layout's own styling.
         */
        val defaultTextSize = viewBinding.tvText.textSize
        val defaultTextColors = viewBinding.tvText.textColors
    }

}
