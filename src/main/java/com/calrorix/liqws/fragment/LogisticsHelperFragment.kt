/*
 * Shows a pull-to-refresh list of logistics entries driven by LogisticsHelperViewModel. A refresh
 * gesture asks the view model to reload, and render pushes each emitted LogisticsHelperUiState
 * into the adapter and the refresh layout. Load-more is turned off, and the empty view is held
 * back until a load has finished.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.LogisticsHelperAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentLogisticsHelperBinding
import com.calrorix.liqws.state.logistics.LogisticsHelperUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.LogisticsHelperViewModel
import com.calrorix.liqws.widget.EmptyView

class LogisticsHelperFragment : BaseMVVMFragment<FragmentLogisticsHelperBinding, LogisticsHelperUiState, LogisticsHelperViewModel>() {
    override val viewModel: LogisticsHelperViewModel by viewModels()
    /**
     * Built in initView from the host activity, then used by render for every state and detached
     * in onDestroyView.
     */
    private lateinit var adapter: LogisticsHelperAdapter

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLogisticsHelperBinding {
        return FragmentLogisticsHelperBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = KUtils.getResString(R.string.label_logistics_2)

    override fun initView() {
        mainActivity?.let {
            adapter = LogisticsHelperAdapter(it)
        }
        adapter.stateView = EmptyView(requireContext()).apply {
            setEmptyText(KUtils.getResString(R.string.label_logistics_information))
            setEmptyIcon(R.drawable.module_my_assets_empty)
        }
        // Kept off until render sees a finished load, so the empty message does not flash before
        // the first result arrives.
        adapter.isStateViewEnable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // Clears any earlier no-more-data flag so the footer resets; render sets it again from
            // hasMore.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
    }

    override fun render(state: LogisticsHelperUiState) {
        // Example: with hasLoaded true and isRequesting false, an empty list shows the empty view;
        // while a request runs, the empty view stays hidden.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        adapter.submitList(state.list)
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        // The refresh spinner stops only once the request has ended, so a state emitted
        // mid-request keeps it running.
        if (!state.isRequesting) KUtils.stopRefresh(binding.smartRefreshLayout)
    }

    override fun onDestroyView() {
        // Stops any running refresh animation and detaches the adapter while binding is still
        // reachable, before the base class tears the view down.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
