/*
 * Shows refund goods images, one image view per row, from the ImageModel list passed at
 * construction. Each bind hands the item's imageURL to UtilsGlide for loading into the row.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemRefundDetailsImgBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ImageModel

class RefundGoodsDetailsImgAdapter(data: List<ImageModel>) :
    BaseQuickAdapter<ImageModel, RefundGoodsDetailsImgAdapter.VH>(data) {

    /**
     * The holder keeps the image row binding. It is inflated with attachToRoot false so that
     * RecyclerView attaches the row.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRefundDetailsImgBinding = ItemRefundDetailsImgBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: ImageModel?) {
        /**
         * A null item skips loading and leaves whatever image the recycled row last showed.
         */
        val item = item ?: return

        val binding = holder.binding
        UtilsGlide.load(item.imageURL, binding.ivImg)
    }
}
