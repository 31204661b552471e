/*
 * Shows a pull-to-refresh, pageable list of discounts for the selected store, with a title that
 * opens a store picker. User actions become `requestRefresh` or `requestLoadMore` calls on
 * `DiscountViewModel`: pull to refresh, load more, picking a store, and a login event while this
 * screen is shown. Each `DiscountUiState` that comes back goes to `render`, which redraws the
 * title, the list, the empty view and the refresh footer. `render` uses the adapter that
 * `initView` creates.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.DiscountAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.FragmentDiscountBinding
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.state.discount.DiscountEvent
import com.calrorix.liqws.state.discount.DiscountUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.DiscountViewModel
import com.calrorix.liqws.widget.EmptyView

class DiscountFragment : BaseMVVMFragment<FragmentDiscountBinding, DiscountUiState, DiscountViewModel>() {

    override val viewModel: DiscountViewModel by viewModels()

    private lateinit var adapter: DiscountAdapter

    /**
     * Kept so `onDestroyView` can remove the same listener instance that `initView` added.
     */
    private var imageScrollListener: RecyclerView.OnScrollListener? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiscountBinding = FragmentDiscountBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.emptyStringIfNull(MyApplication.store.supplierDisplayName)

    override fun initView() {
        // The title sizes to its text and is centred horizontally, so the down-arrow drawable on
        // its right sits next to the text.
        tvTitle?.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        tvTitle?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            KUtils.getResDrawable(R.drawable.ic_filter_arrow_down),
            null
        )
        // `setCompoundDrawablePadding` takes pixels, so this is 15 px, not dp.
        tvTitle?.compoundDrawablePadding = 15

        mainActivity?.let { adapter = DiscountAdapter(it) }
        val emptyView = EmptyView(requireContext())
        emptyView.setEmptyText(KUtils.getResString(R.string.label_discount_data))
        emptyView.setEmptyIcon(R.drawable.module_coupon_empty)
        // The empty view is attached now but stays hidden until `render` decides a load has
        // finished.
        adapter.stateView = emptyView
        adapter.isStateViewEnable = false
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        imageScrollListener = mainActivity?.createImageScrollListener()
        imageScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        tvTitle?.setOnClickListener {
            // The click is dropped when `AntiShake.check` returns true.
            if (AntiShake.check(it)) return@setOnClickListener
            mainRouter?.openStoreList(object : StoreCheckChanged {
                override fun onChanged(model: StoreModel?) {
                    // A null choice changes nothing; a real choice switches the store, shows its
                    // name at once, clears the footer's no-more-data flag so paging works for the
                    // new store, then reloads.
                    if (model != null) {
                        mainRouter?.changeStore(model)
                        tvTitle?.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
                        binding.smartRefreshLayout.setNoMoreData(false)
                        viewModel.requestRefresh()
                    }
                }
            })
        }
        binding.ivTop.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            mainRouter?.openDiscountCoupon()
        }
        binding.smartRefreshLayout.setOnRefreshListener { _ ->
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.requestLoadMore() }
    }

    override fun render(state: DiscountUiState) {
        tvTitle?.text = state.supplierName
        // The empty view shows only once a load has completed and none is running; e.g.
        // hasLoaded=true and isRequesting=false with an empty list shows the empty text, while
        // during the first request nothing shows.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        // `toList` hands `submitList` a new list instance rather than the state's own reference.
        adapter.submitList(state.list.toList())
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        // Refresh and load-more spinners are stopped only after the request has finished.
        if (!state.isRequesting) KUtils.stopRefresh(binding.smartRefreshLayout)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        // Reloads only when `mainActivity` reports this fragment's simple class name as the one
        // currently shown.
        if (event == DiscountEvent.LoginRefresh && mainActivity?.showFragment == this::class.java.simpleName) {
            viewModel.requestRefresh()
        }
    }

    override fun onDestroyView() {
        // Teardown uses `binding`, so it runs before `super.onDestroyView`; detaching the adapter
        // drops the RecyclerView's reference to it.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.adapter = null
        imageScrollListener = null
        super.onDestroyView()
    }
}
