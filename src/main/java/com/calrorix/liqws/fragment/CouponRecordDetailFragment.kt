/*
 * Shows a pull-to-refresh list of coupon usage records for one id, with no load-more, driven by
 * the view model's UI state. The id comes from the "ID" bundle argument, which `newInstance`
 * writes. It is also copied into `startDataMap` and passed again on each refresh. `render` hands
 * each state's list to the adapter and stops the refresh spinner once no request is in flight.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.CouponListRecordDetailAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCashCouponRecordDetailBinding
import com.calrorix.liqws.state.coupon.CouponRecordDetailUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.CouponRecordDetailViewModel
import com.calrorix.liqws.widget.EmptyView

class CouponRecordDetailFragment :
    BaseMVVMFragment<FragmentCashCouponRecordDetailBinding, CouponRecordDetailUiState, CouponRecordDetailViewModel>() {
    override val viewModel: CouponRecordDetailViewModel by viewModels()
    private var id: String = ""

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // `newInstance` may store a null id, so the id is normalised here to keep the field a
        // non-null String.
        id = KUtils.emptyStringIfNull(bundle.getString("ID"))
        startDataMap["ID"] = id
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCashCouponRecordDetailBinding {
        return FragmentCashCouponRecordDetailBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = KUtils.getResString(R.string.label_coupon_use_record_2)

    private lateinit var adapter: CouponListRecordDetailAdapter

    override fun initView() {
        // `initView` relies on `mainActivity` being non-null: otherwise the lateinit adapter stays
        // unset and the next use of it throws.
        mainActivity?.let { adapter = CouponListRecordDetailAdapter(it) }
        val emptyView = EmptyView(requireContext()).apply {
            setEmptyText(KUtils.getResString(R.string.label_data))
            setEmptyIcon(R.drawable.module_coupon_empty)
        }
        adapter.stateView = emptyView
        // The empty view starts hidden so that no "no data" view shows during the first request.
        adapter.isStateViewEnable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.requestRefresh(id)
        }
    }

    override fun render(state: CouponRecordDetailUiState) {
        // Example: `hasLoaded` true and `isRequesting` false enables the empty view, while any
        // request in flight hides it.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        // `toList()` gives the adapter a separate list instance from the one held in state.
        adapter.submitList(state.list.toList())
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }

    override fun onDestroyView() {
        // The refresh spinner is stopped and the adapter detached while the binding is still
        // valid, before the base class tears the view down.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(id: String?): CouponRecordDetailFragment {
            val fragment = CouponRecordDetailFragment()
            val bundle = Bundle()
            bundle.putString("ID", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
