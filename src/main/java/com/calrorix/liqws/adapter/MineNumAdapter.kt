/*
 * Shows a list of MineNumModel entries, each as a formatted number with its title, using the same
 * inflate-then-bind pattern as the other adapters and keeping no state.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemMineNumBinding
import com.calrorix.liqws.model.MineNumModel
import com.calrorix.liqws.utils.KUtils

class MineNumAdapter(dataList: List<MineNumModel>) :
    BaseQuickAdapter<MineNumModel, MineNumAdapter.VH>(dataList) {

    class VH(
        parent: ViewGroup,
        val binding: ItemMineNumBinding = ItemMineNumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: MineNumModel?) {
        /**
         * A null item is skipped, so the reused row keeps whatever it showed last.
         */
        if (item == null) return
        holder.binding.run {
            tvNum.text = KUtils.formatIntegerIfZeroDecimal(item.num)
            tvTitle.text = item.title
        }
    }
}
