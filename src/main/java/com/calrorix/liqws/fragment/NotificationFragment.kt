/*
 * Shows a notification screen as a RecyclerView backed by an EmptyStateAdapter, whose state view
 * is an EmptyView with notification text and icon; render maps NotificationUiState onto that
 * adapter.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.EmptyStateAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentNotificationBinding
import com.calrorix.liqws.state.message.NotificationUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.NotificationViewModel
import com.calrorix.liqws.widget.EmptyView

class NotificationFragment :
    BaseMVVMFragment<FragmentNotificationBinding, NotificationUiState, NotificationViewModel>() {

    override val viewModel: NotificationViewModel by viewModels()
    /**
     * Lateinit, so a render call before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: EmptyStateAdapter

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationBinding {
        return FragmentNotificationBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_service_notification)
    }

    override fun initView() {
        adapter = EmptyStateAdapter()
        adapter.stateView = EmptyView(requireContext()).apply {
            setEmptyText(KUtils.getResString(R.string.label_notification))
            setEmptyIcon(R.drawable.module_service_empty)
        }
        // Enabled from the start; each render then replaces this with the state's hasLoaded flag.
        adapter.isStateViewEnable = true
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun render(state: NotificationUiState) {
        // The empty view is enabled only while hasLoaded is true.
        adapter.isStateViewEnable = state.hasLoaded
        // Every render submits an empty list, so no notification rows appear and only the state
        // view, when enabled, shows.
        adapter.submitList(emptyList())
    }
}
