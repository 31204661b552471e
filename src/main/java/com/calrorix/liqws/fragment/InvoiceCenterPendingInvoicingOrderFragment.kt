/*
 * Shows a paged, checkable list of orders that can be invoiced, and passes refresh, load-more,
 * per-item checks, select-all and confirm taps to the view model. The fragment then redraws from
 * each UI state the view model emits. render keeps the adapter list, the selection marks, the
 * enabled state of the controls and the refresh footer in step with that state. handleEvent shows
 * toasts, or opens the invoice information screen with the chosen order IDs as JSON. A successful
 * invoice on that screen reloads this list.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.OrderListAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.InvoiceInformationCheck
import com.calrorix.liqws.callback.OrderListClickListener
import com.calrorix.liqws.databinding.FragmentInvoiceCenterPendingInvoicingOrderBinding
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.state.invoice.center.PendingInvoicingOrderEvent
import com.calrorix.liqws.state.invoice.center.PendingInvoicingOrderUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.InvoiceCenterPendingInvoicingOrderViewModel
import com.calrorix.liqws.widget.EmptyView

class InvoiceCenterPendingInvoicingOrderFragment :
    BaseMVVMFragment<
        FragmentInvoiceCenterPendingInvoicingOrderBinding,
        PendingInvoicingOrderUiState,
        InvoiceCenterPendingInvoicingOrderViewModel
    >(),
    OrderListClickListener {

    // Created in initView. It stays uninitialized when no host activity exists, so render checks
    // it before use.
    private lateinit var adapter: OrderListAdapter
    override val viewModel: InvoiceCenterPendingInvoicingOrderViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInvoiceCenterPendingInvoicingOrderBinding =
        FragmentInvoiceCenterPendingInvoicingOrderBinding.inflate(inflater, container, false)

    override fun setTitle(): Nothing? = null

    override fun initView() {
        setAutoRefreshOnVisible(true)

        binding.tvTopTips.text = KUtils.getResString(R.string.label_invoice_eligible_orders)
        binding.clBottom.visibility = View.VISIBLE

        // With no activity, initView returns here, before the list, layout manager and refresh
        // options are set up.
        mainActivity?.let { activity ->
            adapter = OrderListAdapter(activity, 0, false, true)
            adapter.stateView =
                EmptyView(activity).apply {
                    setEmptyText(KUtils.getResString(R.string.label_open_invoice_order))
                    setEmptyIcon("https://images.shop.example/O2O/Static/Page/MemberCenter/null.png")
                }
        } ?: return
        adapter.isStateViewEnable = true
        adapter.setOnOrderListClickListener(this)

        binding.recyclerViewOrder.layoutManager =
            LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewOrder.adapter = adapter

        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // Clears any earlier end-of-list flag so load-more works again after the refresh.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }
        binding.cbAll.setOnClickListener {
            // By the time this click listener runs, the checkbox has already toggled, so isChecked
            // is the new value the user picked.
            viewModel.onToggleAll(binding.cbAll.isChecked)
        }
        binding.btnConfirm.setOnClickListener {
            viewModel.onConfirmSelection()
        }
    }

    override fun onDestroyView() {
        KUtils.stopRefresh(binding.smartRefreshLayout)
        // The adapter field outlives the view, so it is detached here to keep the destroyed
        // RecyclerView from holding it.
        binding.recyclerViewOrder.adapter = null
        super.onDestroyView()
    }

    override fun render(state: PendingInvoicingOrderUiState) {
        // States that arrive before the adapter exists are dropped.
        if (!::adapter.isInitialized) return
        // Compares by reference, so a state that only changes the selection does not resubmit the
        // same list instance.
        if (adapter.items !== state.list) {
            adapter.submitList(state.list)
        }
        adapter.updateInvoiceSelection(state.selectedOrderIds)

        // For example, two selected orders while a request is running leave Confirm disabled.
        binding.btnConfirm.isEnabled = state.selectedCount > 0 && !state.isRequesting
        binding.cbAll.isEnabled = state.list.isNotEmpty() && !state.isRequesting
        // Writes only on a mismatch, so the checkbox is not reset when it already matches the
        // state.
        if (binding.cbAll.isChecked != state.allChecked) {
            binding.cbAll.isChecked = state.allChecked
        }

        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        // The refresh and load-more indicators keep spinning while a request is in flight and stop
        // once it ends.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is PendingInvoicingOrderEvent.Toast -> ToastCustom.showToast(event.message)
            is PendingInvoicingOrderEvent.SelectionConfirm -> jumpToInvoiceInformation(
                event.selectedOrderIds
            )
        }
    }

    private fun jumpToInvoiceInformation(selectedOrderIds: List<String>) {
        // The selected IDs are passed as one JSON string.
        mainRouter?.openInvoiceInformation(
            3,
            FastjsonUtil.toJSONString(selectedOrderIds),
            object : InvoiceInformationCheck {
                // Reloads the list the same way a pull-to-refresh does, first clearing the
                // no-more-data flag.
                override fun orderMasterAddInvoiceSuccess(id: String, orderId: String) {
                    binding.smartRefreshLayout.setNoMoreData(false)
                    viewModel.requestRefresh()
                }

                override fun invoiceCheckSuccess(type: String, id: String, name: String) {}
            }
        )
    }

    // ====== OrderListClickListener 回调 ======

    override fun okClick(orderModel: OrderModel, type: Int) {}

    override fun orderDetail(
        orderModel: OrderModel,
        endTime: Long,
        afterSale: Boolean,
        backProductState: String?
    ) {}

    // Only the order ID and the new check value go to the view model. The checkbox look returns
    // through render via updateInvoiceSelection.
    override fun onOrderCheckedChange(orderModel: OrderModel, checked: Boolean) {
        viewModel.onItemCheckedChanged(orderModel.ID, checked)
    }
}
