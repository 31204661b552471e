/*
 * Shows one paged list of coupons for an integer type taken from the fragment arguments, inside a
 * pull-to-refresh and load-more layout. The ViewModel owns the list state: render copies each
 * CouponPageUiState into the adapter and the refresh layout. One-off CouponPageEvent values either
 * patch one row with fetched coupon details or route to another page. Adapter callbacks and
 * refresh gestures go back to the ViewModel as requests. A parent screen can switch the page to
 * another type through requestRefreshFromParent and check the current one with matchesType.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.CouponListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCouponPageBinding
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.GifttokenUseModel
import com.calrorix.liqws.state.coupon.CouponPageEvent
import com.calrorix.liqws.state.coupon.CouponPageUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.CouponPageViewModel
import com.calrorix.liqws.widget.EmptyView

class CouponPageFragment : BaseMVVMFragment<FragmentCouponPageBinding, CouponPageUiState, CouponPageViewModel>() {

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * The type travels in the arguments bundle, so it survives recreation;
         * handleBundleArguments reads it back.
         */
        fun newInstance(type: Int): CouponPageFragment {
            val fragment = CouponPageFragment()
            val bundle = Bundle().apply {
                putInt(ARG_TYPE, type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override val viewModel: CouponPageViewModel by viewModels()
    /**
     * Starts at 1, the same default handleBundleArguments uses when the argument is absent.
     */
    private var type = 1
    private lateinit var adapter: CouponListAdapter
    private var imageScrollListener: RecyclerView.OnScrollListener? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCouponPageBinding {
        return FragmentCouponPageBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mainActivity?.let { adapter = CouponListAdapter(it) }
        adapter.couponActionListener = object : CouponListAdapter.CouponActionListener {
            override fun onRequestCouponInfo(id: String, position: Int) {
                viewModel.requestCouponInfo(id, position)
            }

            override fun onRequestCouponUse(model: CouponModel) {
                viewModel.requestCouponUse(model)
            }
        }
        adapter.stateView = EmptyView(requireContext()).apply {
            val emptyText = KUtils.getResString(R.string.label_coupon_4)
            setEmptyText(emptyText)
            setEmptyIcon(R.drawable.module_coupon_empty)
        }
        // The empty view stays hidden until a load has finished, so a list that is still loading
        // is not shown as empty; render turns it on.
        adapter.isStateViewEnable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        imageScrollListener = mainActivity?.createImageScrollListener()
        imageScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // Clears any earlier end-of-list state, so load-more works again after a refresh.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh(type)
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }
    }

    override fun render(state: CouponPageUiState) {
        // For example, hasLoaded true, isRequesting false and an empty list shows the empty view;
        // while a request is running it stays hidden.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        adapter.setData(state.list, state.type)
        // When hasMore is false the layout stops offering load-more.
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        // The spinner is stopped only once no request is in flight, so it stays visible during
        // loading.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }

    override fun handleEvent(event: Any) {
        // The base class handles shared events first; the when has no else branch, so event types
        // not matched here are ignored.
        super.handleEvent(event)
        when (event) {
            is CouponPageEvent.CouponInfoLoaded -> adapter.updateCouponInfo(
                event.position,
                event.couponId,
                event.receiveTime,
                event.supplierName,
                event.useTokenTypeInfo,
                event.displayRemarkInfo
            )

            is CouponPageEvent.NavigateCouponUse -> handleCouponUsePage(event.model, event.giftTokenId, event.giftName)
            CouponPageEvent.OpenHome -> mainRouter?.openHomeTab()
        }
    }

    override fun onDestroyView() {
        // This cleanup runs before super.onDestroyView while the binding is still usable; clearing
        // the adapter lets the RecyclerView drop its reference to it.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.adapter = null
        imageScrollListener = null
        super.onDestroyView()
    }

    fun requestRefreshFromParent(targetType: Int = type) {
        // A parent may call this before the view exists or after it is destroyed, when the binding
        // cannot be used, so the call does nothing then.
        if (!isAdded || view == null) {
            return
        }
        // The new type is stored, so later pull-to-refresh requests and matchesType use it.
        type = targetType
        binding.smartRefreshLayout.setNoMoreData(false)
        viewModel.requestRefresh(type)
    }

    fun matchesType(targetType: Int): Boolean = type == targetType

    private fun handleCouponUsePage(model: GifttokenUseModel, giftTokenId: String, giftName: String) {
        // Any pageType other than "P" or "C" falls back to home. For example, mainSupplierID "S2"
        // with current store "S1" calls storeChange("S2") and then opens home.
        when (model.pageType) {
            "P" -> if (model.productID.isNotEmpty()) {
                mainRouter?.openGoodsDetail(model.productID, model.mainSupplierID, false)
            } else {
                mainRouter?.openHomeTab()
            }

            "C" -> if (model.secondClass.isNotEmpty()) {
                mainRouter?.openGiftTokenGoodsList(model, giftTokenId, giftName, "GT")
            } else {
                mainRouter?.openHomeTab()
            }

            else -> {
                // emptyStringIfNull turns a null store ID into a string for the comparison; an
                // empty mainSupplierID never triggers a store change.
                if (model.mainSupplierID.isNotEmpty() && model.mainSupplierID != KUtils.emptyStringIfNull(MyApplication.store.ID)) {
                    mainRouter?.storeChange(model.mainSupplierID)
                }
                mainRouter?.openHomeTab()
            }
        }
    }

    override fun setTitle(): Nothing? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        type = bundle.getInt(ARG_TYPE, 1)
        // Stores the type as a string under the coupon_page_type key of startDataMap.
        startDataMap["coupon_page_type"] = KUtils.emptyStringIfNull(type)
    }
}
