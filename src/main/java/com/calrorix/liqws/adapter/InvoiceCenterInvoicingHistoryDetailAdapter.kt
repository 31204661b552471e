/*
 * Shows the label/value rows of one invoice card. Each bind resets label visibility, padding,
 * minimum height and click state, so recycled holders carry nothing over. Only the value text of a
 * clickable row reports its order number, through the onOrderClick passed to the constructor.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemInvoiceCenterInvoicingHistoryDetailBinding
import com.calrorix.liqws.model.InvoiceCenterInvoicingHistoryDetailItem
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.UtilsDensity

class InvoiceCenterInvoicingHistoryDetailAdapter(private val onOrderClick: ((String) -> Unit)? = null) :
    BaseQuickAdapter<InvoiceCenterInvoicingHistoryDetailItem, InvoiceCenterInvoicingHistoryDetailAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: InvoiceCenterInvoicingHistoryDetailItem?) {
        item ?: return
        val binding = holder.binding

        binding.tvLabel.text = item.label
        // INVISIBLE rather than GONE keeps the label's space in the layout for rows that hide it.
        binding.tvLabel.visibility = if (item.showLabel) View.VISIBLE else View.INVISIBLE
        binding.tvValue.text = item.value

        updateTouchArea(binding, item.clickable, item.expandedClickArea)

        // The row itself is never clickable; taps are handled only on tvValue.
        binding.root.isClickable = false
        binding.root.isFocusable = false
        binding.root.setOnClickListener(null)

        if (item.clickable) {
            binding.tvValue.isClickable = true
            binding.tvValue.isFocusable = true
            binding.tvValue.setOnClickListener {
                if (!AntiShake.check(it)) {
                    // A null or blank orderId is ignored, so onOrderClick only ever receives a
                    // non-blank value.
                    item.orderId?.takeIf { orderId -> orderId.isNotBlank() }?.let { orderId ->
                        onOrderClick?.invoke(orderId)
                    }
                }
            }
        } else {
            // Resets the clickable state that a previous item may have left on this recycled
            // holder.
            binding.tvValue.isClickable = false
            binding.tvValue.isFocusable = false
            binding.tvValue.setOnClickListener(null)
        }
    }

    // Enlarges the value's touch target only for clickable rows that need an expanded area
    private fun updateTouchArea(
        binding: ItemInvoiceCenterInvoicingHistoryDetailBinding,
        clickable: Boolean,
        expandedClickArea: Boolean
    ) {
        // Both paddings are UtilsDensity.dip2px(2f) when the row is clickable and
        // expandedClickArea is set, and 0 otherwise, so the zero case also undoes an earlier
        // expansion.
        val horizontalPadding = if (clickable && expandedClickArea) {
            UtilsDensity.dip2px(2f)
        } else {
            0
        }
        val verticalPadding = if (clickable && expandedClickArea) {
            UtilsDensity.dip2px(2f)
        } else {
            0
        }

        binding.tvValue.setPaddingRelative(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        // The same condition gives a 40dp minimum height; a clickable row with expandedClickArea
        // false gets no padding and no minimum height.
        binding.tvValue.minimumHeight = if (clickable && expandedClickArea) {
            UtilsDensity.dip2px(40f)
        } else {
            0
        }
    }

    /**
     * The binding defaults to a fresh inflation from parent, so onCreateViewHolder only passes the
     * parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemInvoiceCenterInvoicingHistoryDetailBinding = ItemInvoiceCenterInvoicingHistoryDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
