/*
 * Binds each MineListModel to an inflated row showing an icon, a title and an optional count
 * badge. The base adapter calls onCreateViewHolder to inflate a VH per row and onBindViewHolder to
 * fill it, and no state is kept between binds.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemMineListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.MineListModel
import com.calrorix.liqws.utils.KUtils

class MineModelListAdapter(dataList: List<MineListModel>) :
    BaseQuickAdapter<MineListModel, MineModelListAdapter.VH>(dataList) {

    class VH(
        parent: ViewGroup,
        val binding: ItemMineListBinding = ItemMineListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: MineListModel?) {
        if (item == null) return
        holder.binding.run {
            // The local resId is used only when KUtils.isNull reports iconUrl as absent; otherwise
            // the image is loaded from the URL through UtilsGlide.
            if (KUtils.isNull(item.iconUrl)) {
                ivIcon.setImageResource(item.resId)
            } else {
                UtilsGlide.load(item.iconUrl, ivIcon)
            }
            tvName.text = item.title
            item.apply {
                // A count of zero or less hides the badge. Above 99 a fixed resource string
                // replaces the number: 150 shows that string, while 42 shows its formatted value.
                // Visibility is set in both branches because holders are reused.
                if (num > 0) {
                    tvNum.text = if (num > 99) {
                        KUtils.getResString(R.string.label_sample_number_3)
                    } else {
                        KUtils.formatIntegerIfZeroDecimal(num)
                    }
                    tvNum.visibility = View.VISIBLE
                } else {
                    tvNum.visibility = View.GONE
                }
            }
        }
    }

}
