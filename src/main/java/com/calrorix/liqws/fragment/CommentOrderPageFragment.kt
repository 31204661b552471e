/*
 * Shows one tab of an order list as a paged RecyclerView whose contents come from
 * CommentOrderPageViewModel and are drawn from CommentOrderPageUiState in render. Pull-to-refresh
 * and load-more gestures go straight to the view model, and each new state updates the list, the
 * empty view and the refresh footer. Row buttons reach okClick as an integer type code, which
 * either routes through mainRouter, asks for confirmation first, or starts a view model action.
 * One-off results come back through handleEvent, which can show a toast, broadcast an order change
 * and refresh the page. When view type 1 has loaded, a parent implementing
 * CommentOrderCountListener receives noEvaluatedCount.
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
import com.calrorix.liqws.adapter.OrderListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.InvoiceInformationCheck
import com.calrorix.liqws.callback.OrderListClickListener
import com.calrorix.liqws.databinding.FragmentCommentOrderPageBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.state.comment.CommentNavigationArgs
import com.calrorix.liqws.state.comment.CommentOrderPageEvent
import com.calrorix.liqws.state.comment.CommentOrderPageUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.CommentOrderPageViewModel
import com.calrorix.liqws.widget.EmptyView

class CommentOrderPageFragment :
    BaseMVVMFragment<FragmentCommentOrderPageBinding, CommentOrderPageUiState, CommentOrderPageViewModel>(),
        OrderListClickListener {

    override val viewModel: CommentOrderPageViewModel by viewModels()

    private lateinit var adapter: OrderListAdapter
    /**
     * Defaults to 1 when no argument is given; openCommentDetail treats 1 differently from every
     * other value.
     */
    private var pageViewType = 1
    private var imageScrollListener: RecyclerView.OnScrollListener? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        pageViewType = bundle.getInt("arg_comment_view_type", 1)
        // The page type is also stored as a string in startDataMap, converted through
        // KUtils.emptyStringIfNull.
        startDataMap["comment_order_page_view_type"] = KUtils.emptyStringIfNull(pageViewType)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCommentOrderPageBinding.inflate(inflater, container, false)

    override fun initView() {
        setAutoRefreshOnVisible(true)
        // The adapter receives the page type so its rows match this tab. The lateinit field is
        // first assigned here and is read on the lines just below.
        mainActivity?.let { adapter = OrderListAdapter(it, pageViewType, false, false) }
        val emptyView = EmptyView(requireContext()).apply {
            setEmptyText(KUtils.getResString(R.string.label_content_2))
            setEmptyIcon(
                "https://images.shop.example/O2O/Static/Page/Evaluation/NullInfo.png",
                R.drawable.img_comment_empty
            )
        }
        adapter.stateView = emptyView
        // The empty view stays off until render sees that loading has finished, so the placeholder
        // does not flash before the first response.
        adapter.isStateViewEnable = false
        adapter.setOnOrderListClickListener(this)
        binding.recyclerViewOrder.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = this@CommentOrderPageFragment.adapter
            // The listener is kept in a field so onDestroyView can remove this same instance.
            imageScrollListener = mainActivity?.createImageScrollListener()
            imageScrollListener?.let(::addOnScrollListener)
        }
        binding.smartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // The no-more-data flag is cleared first so load-more works again after an earlier
            // page reported the end.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }
    }

    override fun render(state: CommentOrderPageUiState) {
        // For example, before the first response hasLoaded is false and the empty view stays
        // hidden; once an empty list arrives with isRequesting false, the empty view shows.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        // toList() gives the adapter a fresh list rather than the state's own list instance.
        adapter.submitList(state.list.toList())
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)

        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        // The layout animation runs only when the first page arrives with items, never for
        // load-more pages.
        if (!state.isRequesting && state.pageIndex == 1 && state.list.isNotEmpty()) {
            binding.recyclerViewOrder.scheduleLayoutAnimation()
        }

        // This check uses state.viewType, not pageViewType.
        if (state.viewType == 1 && state.hasLoaded) {
            (parentFragment as? CommentOrderCountListener)
                ?.onWaitCommentCountChanged(state.noEvaluatedCount)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is CommentOrderPageEvent.Toast -> ToastCustom.showToast(event.message)
            is CommentOrderPageEvent.RefreshAfterAction -> {
                if (event.message.isNotBlank()) {
                    ToastCustom.showToast(event.message)
                }
                sendOrderChangeBroadcast()
                // Goes through the guarded refresh so nothing happens once the view is gone.
                requestRefreshFromParent()
            }
            is CommentOrderPageEvent.BuyAgainSuccess -> {
                // Switches to the order's supplier store before opening the cart.
                mainRouter?.storeChange(event.orderSupplierId)
                mainRouter?.openCart()
            }
        }
    }

    override fun onDestroyView() {
        // Cleanup runs before super so the binding is still available.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let(binding.recyclerViewOrder::removeOnScrollListener)
        binding.recyclerViewOrder.adapter = null
        imageScrollListener = null
        super.onDestroyView()
    }

    fun requestRefreshFromParent() {
        // Callers from outside may arrive after the view is destroyed, so this returns early
        // because binding would not be usable then.
        if (!isAdded || view == null) return
        binding.smartRefreshLayout.setNoMoreData(false)
        viewModel.requestRefresh()
    }

    /**
     * Lets a parent pick the page instance that shows a given view type.
     */
    fun matchesPage(viewType: Int): Boolean = pageViewType == viewType

    override fun okClick(orderModel: OrderModel, type: Int) {
        // Type codes that are not listed here are ignored.
        when (type) {
            0 -> openCommentDetail(orderModel)
            1, 3 -> {
                val supplierId = orderModel.mainSupplierID
                // A store check runs when no store is selected or the order's supplier differs.
                // For example, store "A" and supplier "B" calls checkStore("B"). Buy-again is
                // requested in either case.
                if (KUtils.isNull(MyApplication.store.ID) ||
                    KUtils.emptyStringIfNull(supplierId) != MyApplication.store.ID
                ) {
                    mainActivity?.checkStore(supplierId)
                }
                viewModel.requestBuyAgain(orderModel)
            }
            2 -> mainRouter?.openPayDetail(orderModel.ID, "")
            4 -> mainRouter?.openLogistics(orderModel.ID, orderModel.supplierName)
            // The view model action runs only from the dialog's OK callback.
            5 -> showWarnDialog(KUtils.getResString(R.string.message_confirm_receipt)) {
                viewModel.requestConfirmReceipt(orderModel)
            }
            6 -> showWarnDialog(KUtils.getResString(R.string.message_cancel_order)) {
                viewModel.requestCancelOrder(orderModel)
            }
            11 -> handleInvoice(orderModel)
        }
    }

    override fun orderDetail(
        orderModel: OrderModel,
        endTime: Long,
        afterSale: Boolean,
        backProductState: String?
    ) {
        mainRouter?.openOrderDetail(orderModel.ID, endTime, orderModel.delFlag, afterSale, backProductState)
    }

    private fun openCommentDetail(orderModel: OrderModel) {
        // The second argument is true on every page except view type 1.
        mainRouter?.openOrderCommentDetail(orderModel, pageViewType != 1)
    }

    private fun handleInvoice(orderModel: OrderModel) {
        // "C" opens the invoice form, "N" shows a toast, and "Y" opens the PDF or shows a toast
        // when there is no URL. Any other state does nothing.
        when (orderModel.invoiceState) {
            "C" -> openInvoiceInformation(orderModel)
            "N" ->
                ToastCustom.showToast(KUtils.getResString(R.string.message_invoice_later))
            "Y" -> {
                if (!orderModel.eInvoiceURL.isNullOrBlank()) {
                    mainRouter?.openPdf(orderModel.eInvoiceURL)
                } else {
                    ToastCustom.showToast(
                        KUtils.getResString(R.string.message_product_received_again_invoice)
                    )
                }
            }
        }
    }

    private fun openInvoiceInformation(orderModel: OrderModel) {
        mainRouter?.openInvoiceInformation(
            2,
            orderModel.ID,
            object : InvoiceInformationCheck {
                override fun invoiceCheckSuccess(type: String, id: String, name: String) = Unit

                // This is the only callback that acts: it broadcasts the change and reloads the
                // list.
                override fun orderMasterAddInvoiceSuccess(id: String, orderId: String) {
                    sendOrderChangeBroadcast()
                    requestRefreshFromParent()
                }
            },
            invoiceModel = orderModel.invoiceInfo
        )
    }

    /**
     * The action string and the extra share one value, and receivers match on that action.
     */
    private fun sendOrderChangeBroadcast() =
        KUtils.sendBroadcast(Intent("cancel_order_success").apply {
            putExtra("cancel_order_success", "cancel_order_success")
        })

    private fun showWarnDialog(message: String, confirmAction: () -> Unit) {
        // With no main activity, no dialog is shown and the action never runs.
        val activity = mainActivity ?: return
        WarnDialog(activity, message = message, okCallback = confirmAction).show()
    }

    // Order selection is not used on this page.
    override fun onOrderCheckedChange(orderModel: OrderModel, checked: Boolean) {
    }

    override fun setTitle(): Nothing? = null

    companion object {
        fun newInstance(viewType: Int): CommentOrderPageFragment =
            CommentOrderPageFragment().apply {
                // The view type is passed through the arguments bundle built by
                // CommentNavigationArgs.
                arguments = CommentNavigationArgs.commentOrderPage(viewType)
            }
    }

    /**
     * Implemented by a parent fragment that wants the count reported from view type 1 pages.
     */
    interface CommentOrderCountListener {
        fun onWaitCommentCountChanged(count: Int)
    }
}
