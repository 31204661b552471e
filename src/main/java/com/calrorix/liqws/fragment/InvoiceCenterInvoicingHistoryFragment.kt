/*
 * Shows a paged, pull-to-refresh list of invoicing-history orders driven by a view model. Pull and
 * scroll-to-end gestures call the view model's refresh and load-more requests, and each UI state
 * it produces is drawn by render, which hands the list to the adapter and updates the refresh
 * layout. Row taps open the order detail or the invoice PDF through the main router. Toast events
 * from the view model become messages. render uses the adapter that initView assigns, so it must
 * not run before initView.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.InvoiceCenterInvoicingHistoryAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentInvoiceCenterInvoicingHistoryBinding
import com.calrorix.liqws.state.invoice.center.InvoicingHistoryEvent
import com.calrorix.liqws.state.invoice.center.InvoicingHistoryUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.InvoiceCenterInvoicingHistoryViewModel
import com.calrorix.liqws.widget.EmptyView

class InvoiceCenterInvoicingHistoryFragment :
    BaseMVVMFragment<FragmentInvoiceCenterInvoicingHistoryBinding, InvoicingHistoryUiState, InvoiceCenterInvoicingHistoryViewModel>() {

    override val viewModel: InvoiceCenterInvoicingHistoryViewModel by viewModels()

    private lateinit var adapter: InvoiceCenterInvoicingHistoryAdapter

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInvoiceCenterInvoicingHistoryBinding {
        return FragmentInvoiceCenterInvoicingHistoryBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): Nothing? = null

    override fun initView() {
        setAutoRefreshOnVisible(true)
        adapter = InvoiceCenterInvoicingHistoryAdapter()

        // When mainActivity is null, emptyView is null and the adapter gets no empty-state view.
        val emptyView = mainActivity?.let { context ->
            EmptyView(context).apply {
                setEmptyText(KUtils.getResString(R.string.label_done_apply_invoice))
                setEmptyIcon("https://images.example/O2O/Static/Page/MemberCenter/null.png")
            }
        }
        adapter.stateView = emptyView
        adapter.isStateViewEnable = true

        // A download tap does nothing unless invoiceState is exactly "Y" and the URL is non-blank.
        adapter.onDownloadInvoice = { order ->
            if (order.invoiceState == "Y" && order.eInvoiceURL.isNotBlank()) {
                mainRouter?.openPdf(order.eInvoiceURL)
            }
        }

        // Blank order numbers are ignored, so no detail page opens without an id.
        adapter.onOrderClick = { orderSn ->
            if (orderSn.isNotBlank()) {
                mainRouter?.openOrderDetail(orderSn)
            }
        }

        binding.recyclerViewOrder.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewOrder.adapter = adapter

        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // Clears the no-more-data flag that render may have set, so load-more works again
            // after the refreshed first page.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }
    }

    override fun onDestroyView() {
        KUtils.stopRefresh(binding.smartRefreshLayout)
        // Detaches the adapter before super runs, so the RecyclerView no longer holds it.
        binding.recyclerViewOrder.adapter = null
        super.onDestroyView()
    }

    override fun render(state: InvoicingHistoryUiState) {
        adapter.submitList(state.list)
        // This flag is only ever set here, never cleared. A later state with hasMore true leaves
        // it set until the user pulls to refresh.
        if (!state.hasMore) {
            binding.smartRefreshLayout.setNoMoreData(true)
        }
        // Refresh and load-more indicators stop only once a state reports that no request is in
        // flight.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }

    override fun handleEvent(event: Any) {
        // The base handling runs first. Only Toast events are handled here, and any other event
        // type is ignored.
        super.handleEvent(event)
        when (event) {
            is InvoicingHistoryEvent.Toast -> ToastCustom.showToast(event.message)
        }
    }
}
