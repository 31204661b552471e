/*
 * Shows the goods details of a refund as plain name and content rows, using the list given at
 * construction. Each bind writes two texts into the row binding.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemRefundDetailsTextBinding
import com.calrorix.liqws.model.RefundDetailsModel

class RefundGoodsDetailsAdapter(data: List<RefundDetailsModel>) :
    BaseQuickAdapter<RefundDetailsModel, RefundGoodsDetailsAdapter.VH>(data) {

    /**
     * Uses the text row binding, while RefundDetailsAdapter binds ItemRefundDetailsBinding for the
     * same model type.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRefundDetailsTextBinding = ItemRefundDetailsTextBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: RefundDetailsModel?) {
        val item = item ?: return

        /**
         * Both values are assigned directly. A null item returns earlier and leaves the row's old
         * texts.
         */
        holder.binding.tvName.text = item.name
        holder.binding.tvContent.text = item.content
    }
}
