/*
 * Renders each string of a bottom select dialog list into one row, styling the first row as a
 * smaller gray title when needTitle is true and hiding the divider under the final row.
 */
package com.calrorix.liqws.dialog

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrorix.liqws.R

class BottomSelectDialogAdapter(private val needTitle: Boolean, list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_bottom_select, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvText = holder.getView<TextView>(R.id.tv_text)
        val position = holder.bindingAdapterPosition

        if (position == 0 && needTitle){
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            tvText.setTextColor(tvText.context.getColor(R.color.gray_zhibo))
        }

        tvText.text = item
        // With three items, only position 2 hides view_line.
        holder.setGone(R.id.view_line, position == data.size - 1)
    }

}
