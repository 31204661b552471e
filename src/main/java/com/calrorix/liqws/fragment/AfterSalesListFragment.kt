/*
 * Shows a paged list of after-sales records in a pull-to-refresh RecyclerView and passes row taps,
 * cancel taps, refresh and load-more requests to AfterSalesListViewModel. An optional order number
 * from the fragment arguments goes into startDataMap under "after_sales_order_id". The view model
 * answers in two ways: render receives each UI state and redraws the list, empty view and paging
 * flags, and handleEvent receives one-off toast and navigation events. initView must run before
 * render, because render uses the lateinit adapter.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.AfterSalesListAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentAfterSalesBinding
import com.calrorix.liqws.state.aftersales.list.AfterSalesListEvent
import com.calrorix.liqws.state.aftersales.list.AfterSalesListUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.AfterSalesListViewModel
import com.calrorix.liqws.widget.EmptyView

class AfterSalesListFragment :
    BaseMVVMFragment<FragmentAfterSalesBinding, AfterSalesListUiState, AfterSalesListViewModel>() {

    override val viewModel: AfterSalesListViewModel by viewModels()
    private lateinit var adapter: AfterSalesListAdapter

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // A missing argument is passed through KUtils.emptyStringIfNull, so the map never receives
        // a null value for this key.
        startDataMap.put(
            "after_sales_order_id",
            KUtils.emptyStringIfNull(bundle.getString(ARG_ORDER_NUMBER))
        )
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAfterSalesBinding = FragmentAfterSalesBinding.inflate(layoutInflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_after_sales_return_2)

    override fun initView() {
        adapter = AfterSalesListAdapter()
        // When mainActivity is null, emptyView is null and the adapter gets no state view at all.
        val emptyView = mainActivity?.let { context ->
            EmptyView(context).apply {
                setEmptyText(KUtils.getResString(R.string.label_information_2))
                setEmptyIcon(R.drawable.module_order_empty)
            }
        }
        adapter.stateView = emptyView
        // The empty view stays off until render sees a finished load, so it does not flash before
        // the first data arrives.
        adapter.isStateViewEnable = false
        adapter.onOrderClick = { orderNumber ->
            viewModel.onOrderSelected(orderNumber)
        }
        adapter.onCancelClick = { orderNumber ->
            viewModel.cancelAfterSales(orderNumber)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = adapter

        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)

    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // Clears the no-more-data flag left by a previous last page, so load-more works again
            // after the refresh; render sets the flag again from hasMore.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }
    }

    override fun onDestroyView() {
        // Stops any running refresh animation and detaches the adapter before the base class tears
        // down the view.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun render(uiState: AfterSalesListUiState) {
        // The empty view is shown only when a load has completed and no request is pending. For
        // example, hasLoaded=true with isRequesting=false shows it for an empty list, but during a
        // refresh it stays hidden.
        val visible = uiState.hasLoaded && !uiState.isRequesting
        adapter.isStateViewEnable = visible
        // A copy is submitted, so the adapter holds a different list object from the one inside
        // the state.
        adapter.submitList(uiState.list.toList())
        binding.smartRefreshLayout.setNoMoreData(!uiState.hasMore)
        // Refresh and load-more indicators stop only once no request is in flight.
        if (!uiState.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is AfterSalesListEvent.Toast -> {
                ToastCustom.showToast(event.message)
            }

            is AfterSalesListEvent.NavigateToDetail -> {
                // Navigation does nothing when mainRouter is null.
                mainRouter?.openAfterSalesDetail(event.afterSalesId)
            }
        }
    }

    companion object {
        private const val ARG_ORDER_NUMBER = "ordernumber"

        /**
         * A null orderNumber is still put into the bundle; handleBundleArguments turns it into a
         * non-null value.
         */
        fun newInstance(orderNumber: String? = null): AfterSalesListFragment =
            AfterSalesListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORDER_NUMBER, orderNumber)
                }
            }
    }
}
