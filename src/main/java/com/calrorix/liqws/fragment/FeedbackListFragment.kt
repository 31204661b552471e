/*
 * Shows a paged list of feedback entries with pull-to-refresh and load-more. Refresh and load-more
 * gestures go to the view model. Each FeedbackListUiState passed to render replaces the adapter
 * data, the empty view and the footer state. ShowMessage events become toasts. The adapter is
 * created in initView, so render and handleEvent rely on initView having run first.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.FeedBackListAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentFeedbackListBinding
import com.calrorix.liqws.state.feedback.FeedbackListEvent
import com.calrorix.liqws.state.feedback.FeedbackListUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.FeedbackListViewModel
import com.calrorix.liqws.widget.EmptyView

class FeedbackListFragment : BaseMVVMFragment<FragmentFeedbackListBinding, FeedbackListUiState, FeedbackListViewModel>() {

    override val viewModel: FeedbackListViewModel by viewModels()

    private lateinit var adapter: FeedBackListAdapter
    private var imageScrollListener: RecyclerView.OnScrollListener? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFeedbackListBinding = FragmentFeedbackListBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_feedback_process)

    override fun initView() {
        getMainActivity()?.let {
            adapter = FeedBackListAdapter()
        }
        adapter.stateView = EmptyView(requireContext()).also {
            it.setEmptyText(KUtils.getResString(R.string.label_data))
            it.setEmptyIcon(R.drawable.img_comment_empty)
        }
        // The empty view stays hidden until render sees a finished load, so an empty list does not
        // show the empty message before the first response arrives.
        adapter.isStateViewEnable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The listener instance is kept so onDestroyView can remove that same object; if there is
        // no main activity, no listener is attached.
        imageScrollListener = getMainActivity()?.createImageScrollListener()
        imageScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // Clears an earlier end-of-list flag so load-more works again after a refresh restarts
            // paging.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }
    }

    override fun onDestroyView() {
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let {
            binding.recyclerView.removeOnScrollListener(it)
        }
        // Detaching the adapter lets the RecyclerView release it when the view is destroyed but
        // the fragment lives on.
        binding.recyclerView.adapter = null
        imageScrollListener = null
        super.onDestroyView()
    }

    override fun render(state: FeedbackListUiState) {
        // For example, hasLoaded true with isRequesting false lets an empty list show the empty
        // view; while a request is running, the empty view stays hidden.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        adapter.setData(state.list)
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        // The refresh spinner stops only once no request is pending.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is FeedbackListEvent.ShowMessage -> ToastCustom.showToast(event.message)
        }
    }
}
