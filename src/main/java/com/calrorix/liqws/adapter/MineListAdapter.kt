/*
 * Binds "mine" menu rows that each show an icon, a title and a count badge that appears only for
 * positive numbers.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemMineListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.MineListModel
import com.calrorix.liqws.utils.KUtils

class MineListAdapter(dataList: List<MineListModel>) :
    BaseQuickAdapter<MineListModel, MineListAdapter.VH>(dataList) {

    class VH(
        parent: ViewGroup,
        val binding: ItemMineListBinding = ItemMineListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MineListModel?) {
        item ?: return
        val binding = holder.binding
        // A non-null icon URL is loaded remotely. Otherwise the row falls back to its local
        // drawable resId.
        if(!KUtils.isNull(item.iconUrl)){
            UtilsGlide.load(item.iconUrl,binding.ivIcon)
        }else {
            binding.ivIcon.setImageResource(item.resId)
        }
        binding.tvName.text = item.title
        // A count of zero or less hides the badge completely rather than showing "0".
        if(item.num>0){
            binding.tvNum.text = item.num.toString()
            binding.tvNum.visibility = View.VISIBLE
        }else{
            binding.tvNum.visibility = View.GONE
        }
    }
}
