/*
 * Shows one order list page, chosen by a view type and an order state passed in through the
 * fragment arguments. The view model supplies OrderPageUiState snapshots, which render pushes into
 * the adapter and the SmartRefreshLayout; pull-to-refresh and load-more are forwarded to the view
 * model. Adapter callbacks arrive in okClick as numeric action codes, and each code either opens a
 * confirmation dialog that then calls the view model, or navigates through mainRouter. When the
 * view model emits RefreshAfterAction, the fragment broadcasts an order-change intent and reloads
 * its own first page.
 */
package com.calrorix.liqws.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.OrderListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.InvoiceInformationCheck
import com.calrorix.liqws.callback.OrderListClickListener
import com.calrorix.liqws.databinding.FragmentOrderPageBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.state.order.list.page.OrderPageEvent
import com.calrorix.liqws.state.order.list.page.OrderPageUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.OrderPageViewModel
import com.calrorix.liqws.widget.EmptyView

class OrderPageFragment : BaseMVVMFragment<FragmentOrderPageBinding, OrderPageUiState, OrderPageViewModel>(),
    OrderListClickListener {

    override val viewModel: OrderPageViewModel by viewModels()

    /**
     * A value of 0 selects the order-style empty view; any other value selects the comment-style
     * one. A value of 1 also makes the comment detail read-only.
     */
    private var pageViewType = 0
    /**
     * Equal to RECYCLE_STATE ("T") on the recycle-bin page, which changes the adapter flag and
     * what delete does.
     */
    private var pageOrderState = ""
    private lateinit var adapter: OrderListAdapter
    private var imageScrollListener: RecyclerView.OnScrollListener? = null
    private var pendingOrder: OrderModel? = null

    /**
     * Missing arguments fall back to 0 and an empty string. Both values are also copied as strings
     * into startDataMap.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        pageViewType = bundle.getInt(ARG_VIEW_TYPE, 0)
        pageOrderState = KUtils.emptyStringIfNull(bundle.getString(ARG_ORDER_STATE))
        startDataMap["order_page_view_type"] = KUtils.emptyStringIfNull(pageViewType)
        startDataMap["order_page_order_state"] = pageOrderState
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderPageBinding {
        return FragmentOrderPageBinding.inflate(inflater, container, false)
    }

    override fun setTitle() = null

    /**
     * The adapter's empty state view stays disabled until render reports a finished load, so the
     * empty text does not appear before the first response.
     */
    override fun initView() {
        setAutoRefreshOnVisible(true)
        mainActivity?.let {
            adapter = OrderListAdapter(it, pageViewType, pageOrderState == RECYCLE_STATE, false)
        }
        adapter.stateView = createStateView()
        adapter.isStateViewEnable = false
        adapter.setOnOrderListClickListener(this)
        binding.recyclerViewOrder.layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewOrder.adapter = adapter
        imageScrollListener = mainActivity?.createImageScrollListener()
        imageScrollListener?.let { binding.recyclerViewOrder.addOnScrollListener(it) }
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // Clearing the no-more-data flag first lets load-more work again after an earlier page
            // reported the end of the list.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.requestLoadMore() }
    }

    /**
     * Stops any running refresh animation and detaches the scroll listener and adapter, so the
     * RecyclerView keeps no reference to them once the view is destroyed.
     */
    override fun onDestroyView() {
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let { binding.recyclerViewOrder.removeOnScrollListener(it) }
        binding.recyclerViewOrder.adapter = null
        imageScrollListener = null
        super.onDestroyView()
    }

    /**
     * The empty view is enabled only when hasLoaded is true and no request is running. toList
     * hands the adapter a new list instance on every render. For example, hasMore=false sets
     * no-more-data to true, and the layout animation runs only once page 1 has settled with items.
     */
    override fun render(state: OrderPageUiState) {
        adapter.setIsRecycle(state.isRecycle)
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        adapter.submitList(state.list.toList())
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        if (!state.isRequesting && state.pageNo == 1 && state.list.isNotEmpty()) {
            binding.recyclerViewOrder.scheduleLayoutAnimation()
        }
    }

    /**
     * RefreshAfterAction shows its message only if that message is not blank. BuyAgainSuccess
     * switches to the order's supplier store and then opens the cart.
     */
    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is OrderPageEvent.Toast -> ToastCustom.showToast(event.message)
            is OrderPageEvent.RefreshAfterAction -> {
                if (event.message.isNotBlank()) {
                    ToastCustom.showToast(event.message)
                }
                sendOrderChangeBroadcast()
                requestRefreshFromParent()
            }
            is OrderPageEvent.BuyAgainSuccess -> {
                mainRouter?.storeChange(event.orderSupplierId)
                mainRouter?.openCart()
            }
        }
    }

    /**
     * Returns silently when the fragment is detached or has no view, since binding cannot be used
     * then. It is called after actions on this page and from outside the fragment.
     */
    fun requestRefreshFromParent() {
        if (!isAdded || view == null) {
            return
        }
        binding.smartRefreshLayout.setNoMoreData(false)
        viewModel.requestRefresh()
    }

    /**
     * Returns true only when both the view type and the order state match this page's arguments.
     */
    fun matchesPage(viewType: Int, orderState: String): Boolean {
        return pageViewType == viewType && pageOrderState == orderState
    }

    /**
     * Maps adapter action codes to handlers; any code not listed here does nothing. Code 8 on the
     * recycle page deletes permanently with "Y", while on other pages it moves the order to the
     * recycle bin with "T". Code 9 always deletes with "Y". Codes 5, 6, 8 and 9 send their request
     * only after the dialog is confirmed.
     */
    override fun okClick(orderModel: OrderModel, type: Int) {
        pendingOrder = orderModel
        when (type) {
            11 -> handleInvoice(orderModel)
            8 -> {
                if (pageOrderState == RECYCLE_STATE) {
                    showWarnDialog(KUtils.getResString(R.string.message_confirm_delete)) {
                        viewModel.requestDeleteOrder(orderModel, "Y")
                    }
                } else {
                    showWarnDialog(KUtils.getResString(R.string.message_delete_order)) {
                        viewModel.requestDeleteOrder(orderModel, RECYCLE_STATE)
                    }
                }
            }
            9 -> {
                showWarnDialog(KUtils.getResString(R.string.message_confirm_delete)) {
                    viewModel.requestDeleteOrder(orderModel, "Y")
                }
            }
            10 -> viewModel.requestRestoreOrder(orderModel)
            5 -> {
                showWarnDialog(KUtils.getResString(R.string.message_confirm_receipt)) {
                    viewModel.requestConfirmReceipt(orderModel)
                }
            }
            6 -> {
                showWarnDialog(KUtils.getResString(R.string.message_cancel_order)) {
                    viewModel.requestCancelOrder(orderModel)
                }
            }
            2 -> mainRouter?.openPayDetail(orderModel.ID, "")
            4 -> mainRouter?.openLogistics(orderModel.ID, orderModel.supplierName)
            0 -> openCommentDetail(orderModel)
            1, 3 -> {
                val supplierId = orderModel.mainSupplierID
                // If no store is set, or the order's main supplier differs from the current store,
                // checkStore is called before the buy-again request is sent.
                if (KUtils.isNull(MyApplication.store.ID) || KUtils.emptyStringIfNull(supplierId) != MyApplication.store.ID) {
                    mainActivity?.checkStore(supplierId)
                }
                viewModel.requestBuyAgain(orderModel)
            }
        }
    }

    override fun orderDetail(orderModel: OrderModel, endTime: Long, afterSale: Boolean, backProductState: String?) {
        mainRouter?.openOrderDetail(orderModel.ID, endTime, orderModel.delFlag, afterSale, backProductState)
    }

    /**
     * Checked-state changes from the adapter are ignored on this page.
     */
    override fun onOrderCheckedChange(orderModel: OrderModel, checked: Boolean) {
    }

    /**
     * Built once in initView and handed to the adapter. Non-zero view types load the remote image,
     * with the local drawable passed alongside it.
     */
    private fun createStateView(): EmptyView {
        val emptyView = EmptyView(requireContext())
        if (pageViewType == 0) {
            emptyView.setEmptyText(KUtils.getResString(R.string.label_order_6))
            emptyView.setEmptyIcon(R.drawable.module_order_empty)
        } else {
            emptyView.setEmptyText(KUtils.getResString(R.string.label_content_2))
            emptyView.setEmptyIcon("https://images.shop.example/O2O/Static/Page/Evaluation/NullInfo.png", R.drawable.img_comment_empty)
        }
        return emptyView
    }

    /**
     * "N" shows a try-later toast, "C" opens the invoice form, and "Y" opens the PDF, or shows a
     * toast when the URL is blank. Any other state does nothing.
     */
    private fun handleInvoice(orderModel: OrderModel) {
        when (orderModel.invoiceState) {
            "N" -> ToastCustom.showToast(KUtils.getResString(R.string.message_invoice_later))
            "C" -> openInvoiceInformation(orderModel)
            "Y" -> {
                val invoiceUrl = orderModel.eInvoiceURL
                if (invoiceUrl.isBlank()) {
                    ToastCustom.showToast(KUtils.getResString(R.string.message_product_received_again_invoice))
                } else {
                    mainRouter?.openPdf(invoiceUrl)
                }
            }
        }
    }

    private fun openInvoiceInformation(orderModel: OrderModel) {
        mainRouter?.openInvoiceInformation(2, orderModel.ID, object : InvoiceInformationCheck {
            override fun invoiceCheckSuccess(type: String, id: String, name: String) {
            }

            // A successful invoice submission takes the same path as RefreshAfterAction: broadcast
            // the change, then reload the first page.
            override fun orderMasterAddInvoiceSuccess(id: String, orderId: String) {
                sendOrderChangeBroadcast()
                requestRefreshFromParent()
            }
        }, null, orderModel.invoiceInfo)
    }

    private fun openCommentDetail(orderModel: OrderModel) {
        val canEdit = pageViewType != 1
        mainRouter?.openOrderCommentDetail(orderModel, canEdit)
    }

    /**
     * Uses the same string as both the action and the extra. The returned result is ignored by
     * every caller shown here.
     */
    private fun sendOrderChangeBroadcast(): Boolean {
        val intent = Intent("cancel_order_success")
        intent.putExtra("cancel_order_success", "cancel_order_success")
        return KUtils.sendBroadcast(intent)
    }

    /**
     * When mainActivity is null, no dialog is shown and confirmAction never runs.
     */
    private fun showWarnDialog(message: String, confirmAction: () -> Unit) {
        mainActivity?.let { WarnDialog(it, null, message, confirmAction).show() }
    }

    companion object {
        private const val ARG_VIEW_TYPE = "arg_view_type"
        private const val ARG_ORDER_STATE = "arg_order_state"
        private const val RECYCLE_STATE = "T"

        /**
         * Writes the arguments that handleBundleArguments reads back under the same keys.
         */
        fun newInstance(viewType: Int, orderState: String): OrderPageFragment {
            return OrderPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_VIEW_TYPE, viewType)
                    putString(ARG_ORDER_STATE, orderState)
                }
            }
        }
    }
}
