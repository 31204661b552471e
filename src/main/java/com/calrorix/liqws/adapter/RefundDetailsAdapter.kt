/*
 * Shows refund detail rows, each with a name, a main content line and an optional second line. The
 * list is passed in at construction, and each bind only fills these views.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemRefundDetailsBinding
import com.calrorix.liqws.model.RefundDetailsModel
import com.calrorix.liqws.utils.KUtils

class RefundDetailsAdapter(data: List<RefundDetailsModel>) :
    BaseQuickAdapter<RefundDetailsModel, RefundDetailsAdapter.VH>(data) {

    class VH(
        parent: ViewGroup,
        val binding: ItemRefundDetailsBinding = ItemRefundDetailsBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: RefundDetailsModel?) {
        val item = item ?: return

        val binding = holder.binding
        /**
         * name and content are assigned as they are, without the empty-string wrapping used for
         * content2.
         */
        binding.tvDetailName.text = item.name
        binding.tvDetail1.text = item.content
        /**
         * isNullOrBlank hides the second line when content2 is null, empty or whitespace only, so
         * "  " stays hidden.
         */
        binding.tvDetail2.visibility =
            if (item.content2.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvDetail2.text = KUtils.emptyStringIfNull(item.content2)
    }
}
