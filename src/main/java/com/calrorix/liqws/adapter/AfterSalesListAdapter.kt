/*
 * Shows return-request orders in a RecyclerView list, one row per OrderModel. On each bind,
 * onBindViewHolder stores the item in its view holder and fills the row's image, supplier,
 * quantity, refund amount, price and number fields. It derives the status label and cancel-button
 * visibility from the item's delete flag and return state. Each holder registers its click
 * listeners once and reads the item stored at the latest bind. A click on the content or image
 * passes the item ID to onOrderClick, and a click on cancel passes it to onCancelClick.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemAfterSalesChildBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class AfterSalesListAdapter : BaseQuickAdapter<OrderModel, AfterSalesListAdapter.VH>() {

    /**
     * Receives the ID of the tapped row; while null, content and image taps do nothing.
     */
    var onOrderClick: ((String) -> Unit)? = null
    /**
     * Receives the ID of the row whose cancel button was tapped, and that button is visible only
     * for rows buildItemUiState marks cancellable.
     */
    var onCancelClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAfterSalesChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: OrderModel?) {
        // A null item leaves the recycled row showing its previous content and keeps the
        // previously stored item for clicks.
        if (item == null) return
        holder.bindItem(item)
        bindContent(holder.binding, item)
    }

    private fun bindContent(binding: ItemAfterSalesChildBinding, item: OrderModel) {
        val uiState = buildItemUiState(item)
        UtilsGlide.load(item.orderBackProductImageURL, binding.ivIcon)
        binding.tvStore.text = KUtils.emptyStringIfNull(item.orderBackProductSupplierDisplayName)
        binding.tvStatus.text = uiState.statusText
        binding.tvNum.text = KUtils.getResString(
            R.string.format_return_quantity,
            KUtils.formatIntegerIfZeroDecimal(item.qty),
        )
        binding.tvTotal.text = KUtils.getResString(
            R.string.format_currency_symbol_9,
            KUtils.formatIntegerIfZeroDecimal(item.backMoney),
        )
        binding.tvName.text = KUtils.emptyStringIfNull(item.productName)
        binding.tvPrice.text = KUtils.getResString(
            R.string.format_currency_symbol_5,
            KUtils.formatIntegerIfZeroDecimal(item.price),
        )
        binding.tvNumber.text = KUtils.getResString(R.string.format_after_sales_number, item.ID)
        // Cancel is hidden for every state except "N" and "A3" on an item that is not deleted.
        binding.tvCancel.visibility = if (uiState.showCancel) android.view.View.VISIBLE else android.view.View.GONE
    }

    // Maps the delete flag and return state code to a status label and cancel visibility.
    private fun buildItemUiState(item: OrderModel): AfterSalesItemUiState {
        // The delete flag is tested first, so an item with delFlag "Y" and state "N" shows the
        // cancelled label with no cancel button. A null state becomes empty and falls to the last
        // branch, which gives the same label as "N" but without cancel.
        return when {
            item.delFlag == "Y" -> AfterSalesItemUiState(KUtils.getResString(R.string.label_done_cancel))
            else -> when (KUtils.emptyStringIfNull(item.backProductState)) {
                "A" -> AfterSalesItemUiState(KUtils.getResString(R.string.label_pending_shipping))
                "N", "A3" ->
                    AfterSalesItemUiState(KUtils.getResString(R.string.label_pending_review_2), true)
                "R", "P1" -> AfterSalesItemUiState(KUtils.getResString(R.string.label_pending_refund))
                "P2" -> AfterSalesItemUiState(KUtils.getResString(R.string.label_done_refund))
                "B1", "B2", "B3" -> AfterSalesItemUiState(KUtils.getResString(R.string.label_done_5))
                else -> AfterSalesItemUiState(KUtils.getResString(R.string.label_pending_review_2))
            }
        }
    }

    private data class AfterSalesItemUiState(
        val statusText: String,
        val showCancel: Boolean = false
    )

    inner class VH(val binding: ItemAfterSalesChildBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private var currentItem: OrderModel? = null

        /**
         * Listeners are set once per holder, and RecyclerView reuses the holder across rows, so
         * onClick must read currentItem rather than capture an item here.
         */
        init {
            binding.llContent.setOnClickListener(this)
            binding.ivIcon.setOnClickListener(this)
            binding.tvCancel.setOnClickListener(this)
        }

        fun bindItem(item: OrderModel) {
            currentItem = item
        }

        override fun onClick(view: View) {
            // A click is dropped whenever AntiShake.check returns true for this view.
            if (AntiShake.check(view)) return
            val item = currentItem ?: return

            when (view) {
                binding.llContent, binding.ivIcon -> {
                    val detailId = item.ID
                    // Rows with a blank ID never reach either callback.
                    if (detailId.isNotBlank()) {
                        onOrderClick?.invoke(detailId)
                    }
                }

                binding.tvCancel -> {
                    val backId = item.ID
                    if (backId.isNotBlank()) {
                        onCancelClick?.invoke(backId)
                    }
                }
            }
        }
    }
}
