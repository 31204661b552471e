/*
 * Shows a list of goods description images, one per row, loading each URL through
 * UtilsGlide.loadViewHeight into the row's image view. The holder inflates its own binding from
 * the parent, so onCreateViewHolder only has to pass the parent along.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemGoodsDetailImageBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ImageModel

class GoodsDetailsImageListAdapter :
    BaseQuickAdapter<ImageModel, GoodsDetailsImageListAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ImageModel?) {
        // A null item skips loading, so a recycled row keeps its previous image.
        item?.let {
            UtilsGlide.loadViewHeight(it.imageURL, holder.binding.ivDescPic)
        }
    }

    class VH(parent: ViewGroup, val binding: ItemGoodsDetailImageBinding = ItemGoodsDetailImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)
}
