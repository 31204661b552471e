/*
 * Shows a paged, pull-to-refresh list of discount coupons driven by the view model's UI state.
 * initView builds the adapter and list, and setupListeners forwards refresh and load-more gestures
 * to the view model. render redraws a state: it swaps the list, toggles the empty view and ends
 * the refresh animation once no request is running. Toast events become messages, and
 * onDestroyView detaches the scroll listener and adapter before the base teardown.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.DiscountCouponAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentDiscountCouponBinding
import com.calrorix.liqws.state.discount.DiscountCouponEvent
import com.calrorix.liqws.state.discount.DiscountCouponUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.DiscountCouponViewModel
import com.calrorix.liqws.widget.EmptyView

/**
 * 优惠券界面
 */
class DiscountCouponFragment : BaseMVVMFragment<FragmentDiscountCouponBinding, DiscountCouponUiState, DiscountCouponViewModel>() {

    override val viewModel: DiscountCouponViewModel by viewModels()
    private lateinit var adapter: DiscountCouponAdapter
    private var imageScrollListener: RecyclerView.OnScrollListener? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiscountCouponBinding = FragmentDiscountCouponBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_coupon_text)

    override fun initView() {
        mainActivity?.let { adapter = DiscountCouponAdapter(it) }
        adapter.setOnCheck { id -> viewModel.receiveCoupon(id) }
        adapter.stateView = EmptyView(requireContext()).apply {
            setEmptyText(KUtils.getResString(R.string.label_coupon_data))
            setEmptyIcon(R.drawable.module_coupon_empty)
        }
        // The empty view stays off until render sees a finished load, so the empty icon does not
        // flash before the first data arrives.
        adapter.isStateViewEnable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        imageScrollListener = mainActivity?.createImageScrollListener()?.also { listener ->
            binding.recyclerView.addOnScrollListener(listener)
        }
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // render sets the no-more-data flag from hasMore, so a refresh clears it first to let
            // load-more work again on the new first page.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }
    }

    override fun render(state: DiscountCouponUiState) {
        // For example, hasLoaded true and isRequesting false enables the empty view, which then
        // shows if the list is empty.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        // toList hands the adapter a new list instance rather than the state's own list.
        adapter.submitList(state.list.toList())
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        // While a request is still running, the refresh or load-more spinner keeps showing.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }

    override fun handleEvent(event: Any) {
        // The base handler runs first so its own event handling still applies here.
        super.handleEvent(event)
        if (event is DiscountCouponEvent.Toast) {
            ToastCustom.showToast(event.message)
        }
    }

    override fun onDestroyView() {
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let { listener ->
            binding.recyclerView.removeOnScrollListener(listener)
        }
        // The adapter and listener are released before super so the recycler view drops its
        // references to them.
        binding.recyclerView.adapter = null
        imageScrollListener = null
        super.onDestroyView()
    }
}
