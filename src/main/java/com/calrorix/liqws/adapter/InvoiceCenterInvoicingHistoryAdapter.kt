/*
 * Renders each OrderInvoiceModel as a card with a three-step progress chart, a nested list of
 * label/value rows and an optional download button. Each VH owns its own
 * InvoiceCenterInvoicingHistoryDetailAdapter, which is refilled from buildDetailItems on every
 * bind. Order-number taps from that inner list and download taps leave through onOrderClick and
 * onDownloadInvoice, which callers assign on this adapter.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemInvoiceCenterInvoicingHistoryBinding
import com.calrorix.liqws.model.InvoiceCenterInvoicingHistoryDetailItem
import com.calrorix.liqws.model.OrderInvoiceModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.widget.FlowChartView

class InvoiceCenterInvoicingHistoryAdapter : BaseQuickAdapter<OrderInvoiceModel, InvoiceCenterInvoicingHistoryAdapter.VH>() {

    /**
     * Resolved once, when the companion is first used, and shared by all holders; resources are
     * not read again on later binds.
     */
    companion object {
        private val INVOICE_TITLE = KUtils.getResString(R.string.label_e_invoice)
        private val INVOICE_CONTENT = KUtils.getResString(R.string.label_product_details)
        private val FLOW_STEPS = listOf(
            FlowChartView.StepModel(KUtils.getResString(R.string.label_order_submit)),
            FlowChartView.StepModel(KUtils.getResString(R.string.label_order_complete)),
            FlowChartView.StepModel(KUtils.getResString(R.string.label_invoice_complete))
        )
    }

    var onDownloadInvoice: ((OrderInvoiceModel) -> Unit)? = null
    /**
     * Receives a single trimmed order number from a detail row; it is read at click time, so it
     * may be assigned after holders exist.
     */
    var onOrderClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: OrderInvoiceModel?) {
        item ?: return
        holder.bind(item)
    }

    /**
     * Builds six fixed rows in this order: invoice, content, header type, company, amount and
     * application time. It then adds one row per order number.
     */
    private fun buildDetailItems(item: OrderInvoiceModel): List<InvoiceCenterInvoicingHistoryDetailItem> {
        val items = mutableListOf<InvoiceCenterInvoicingHistoryDetailItem>()

        items.add(
            InvoiceCenterInvoicingHistoryDetailItem(
                KUtils.getResString(R.string.label_invoice),
                INVOICE_TITLE
            )
        )
        items.add(
            InvoiceCenterInvoicingHistoryDetailItem(
                KUtils.getResString(R.string.label_invoice_content_2),
                INVOICE_CONTENT
            )
        )
        items.add(
            InvoiceCenterInvoicingHistoryDetailItem(
                KUtils.getResString(R.string.label_short_text_33),
                resolveHeaderType(item.invoiceType)
            )
        )
        items.add(
            InvoiceCenterInvoicingHistoryDetailItem(
                KUtils.getResString(R.string.label_short_text_97),
                resolveCompanyName(item)
            )
        )
        items.add(
            InvoiceCenterInvoicingHistoryDetailItem(
                KUtils.getResString(R.string.label_invoice_amount),
                KUtils.formatIntegerIfZeroDecimal(item.invoiceAmount)
            )
        )
        items.add(
            InvoiceCenterInvoicingHistoryDetailItem(
                KUtils.getResString(R.string.label_application_time_2),
                KUtils.emptyStringIfNull(item.createTime)
            )
        )

        // One clickable row per order number; only the first row shows the label
        val orderIds = item.orderID.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        // For orderID "A, ,B" the blank middle part is dropped, leaving rows for A and B, both
        // with expandedClickArea true; a single id gets no expanded area, and an empty orderID
        // adds no order rows.
        orderIds.forEachIndexed { index, orderId ->
            items.add(
                InvoiceCenterInvoicingHistoryDetailItem(
                    KUtils.getResString(R.string.label_order_number_4),
                    orderId,
                    clickable = true,
                    showLabel = index == 0,
                    orderId = orderId,
                    expandedClickArea = orderIds.size > 1
                )
            )
        }

        return items
    }

    /**
     * Maps "E1" and "E2" to their header labels; any other value, including an empty one, shows as
     * an empty string.
     */
    private fun resolveHeaderType(invoiceType: String): String {
        return when (invoiceType) {
            "E1" -> KUtils.getResString(R.string.label_personal)
            "E2" -> KUtils.getResString(R.string.label_short_text_36)
            else -> ""
        }
    }

    /**
     * A non-blank companyName wins; without one, "E1" falls back to the personal label and every
     * other type gives an empty string.
     */
    private fun resolveCompanyName(item: OrderInvoiceModel): String {
        val companyName = KUtils.emptyStringIfNull(item.companyName)
        return when {
            companyName.isNotBlank() -> companyName
            item.invoiceType == "E1" -> KUtils.getResString(R.string.label_personal)
            else -> ""
        }
    }

    /**
     * Inner so the detail adapter's callback can reach the outer adapter's onOrderClick.
     */
    inner class VH(
        parent: ViewGroup,
        val binding: ItemInvoiceCenterInvoicingHistoryBinding = ItemInvoiceCenterInvoicingHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One detail adapter per holder, created once and refilled through submitList on each
         * bind.
         */
        private val detailAdapter = InvoiceCenterInvoicingHistoryDetailAdapter { orderId ->
            onOrderClick?.invoke(orderId)
        }

        init {
            binding.rvInvoiceDetails.layoutManager = LinearLayoutManager(parent.context)
            binding.rvInvoiceDetails.adapter = detailAdapter
            // Turned off so the inner list does not take part in nested scrolling with the
            // surrounding list.
            binding.rvInvoiceDetails.isNestedScrollingEnabled = false
        }

        fun bind(item: OrderInvoiceModel) {
            // invoiceState "Y" drives both the step index passed to the chart (2, otherwise 1) and
            // whether the download button can appear.
            val isJoinInvoice = item.invoiceState == "Y"

            binding.tvInvoiceTitle.text = INVOICE_TITLE
            binding.flowInvoiceProgress.setStepData(
                FLOW_STEPS,
                if (isJoinInvoice) 2 else 1,
                R.drawable.ic_check_circle_green_24dp,
                R.drawable.bg_gray_circle,
                false
            )

            detailAdapter.submitList(buildDetailItems(item))

            // Needs both "Y" and a non-blank eInvoiceURL; a "Y" item with an empty URL still hides
            // the button.
            val showDownload = isJoinInvoice && item.eInvoiceURL.isNotBlank()
            binding.tvDownloadInvoice.visibility = if (showDownload) View.VISIBLE else View.GONE
            if (showDownload) {
                binding.tvDownloadInvoice.setOnClickListener {
                    // The callback runs only when AntiShake.check returns false for the tapped
                    // view.
                    if (!AntiShake.check(it)) {
                        onDownloadInvoice?.invoke(item)
                    }
                }
            } else {
                // Cleared so a recycled holder does not keep the listener of an earlier item that
                // showed the button.
                binding.tvDownloadInvoice.setOnClickListener(null)
            }
        }
    }
}
