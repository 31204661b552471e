/*
 * Shows one page of product comments in a vertical list with pull-to-refresh and load-more, driven
 * by ProductCommentPageViewModel. The product_id and has_image arguments are read from the bundle
 * and also copied into startDataMap. Refresh and load-more gestures call the view model, and each
 * state it emits is drawn by render. render also passes the comment meta (haoPingRate, image count
 * and tags) to a parent fragment that implements ProductCommentMetaListener. A parent can narrow
 * the list with applyTagFilter and find a page with matchesPage; render needs the adapter, which
 * is set up in initView.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.CommentViewAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentProductCommentPageBinding
import com.calrorix.liqws.model.PropertyInfoModel
import com.calrorix.liqws.state.comment.CommentNavigationArgs
import com.calrorix.liqws.state.comment.ProductCommentPageEvent
import com.calrorix.liqws.state.comment.ProductCommentPageUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.ProductCommentPageViewModel
import com.calrorix.liqws.widget.EmptyView

class ProductCommentPageFragment : BaseMVVMFragment<FragmentProductCommentPageBinding, ProductCommentPageUiState, ProductCommentPageViewModel>() {
    /**
     * The parent gets this call on every render, not just on the first load, so it may see the
     * same values many times.
     */
    interface ProductCommentMetaListener {
        fun onProductCommentMetaLoaded(
            haoPingRate: String,
            imageCount: Int,
            tags: List<PropertyInfoModel>
        )
    }

    private val viewModelInstance: ProductCommentPageViewModel by viewModels()
    private lateinit var adapter: CommentViewAdapter
    private var productId: String = ""
    /**
     * Identifies this page among pages with other has_image values; only matchesPage reads it.
     */
    private var hasImage: String = ""
    private var imageScrollListener: RecyclerView.OnScrollListener? = null

    override val viewModel: ProductCommentPageViewModel
        get() = viewModelInstance

    override fun setTitle(): Nothing? {
        return null
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // A missing argument becomes an empty string, so productId and hasImage are never null.
        productId = KUtils.emptyStringIfNull(bundle.getString("product_id"))
        hasImage = KUtils.emptyStringIfNull(bundle.getString("has_image"))
        startDataMap["product_id"] = productId
        startDataMap["has_image"] = hasImage
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProductCommentPageBinding {
        return FragmentProductCommentPageBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setAutoRefreshOnVisible(true)
        mainActivity?.let { adapter = CommentViewAdapter(it) }
        val emptyView = EmptyView(requireContext())
        emptyView.setEmptyText(KUtils.getResString(R.string.label_content_2))
        emptyView.setEmptyIcon(R.drawable.img_comment_empty)
        adapter.stateView = emptyView
        // Kept off until render sees a finished load, so the empty view does not flash before the
        // first response.
        adapter.isStateViewEnable = false
        adapter.setOnCheckChange {
            viewModel.requestNoWorthful()
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        addDivider()
        // Kept in a field so onDestroyView can remove the same listener instance.
        imageScrollListener = mainActivity?.createImageScrollListener()
        imageScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // After a refresh the end-of-list state is cleared, so load-more works again.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }
    }

    override fun render(state: ProductCommentPageUiState) {
        adapter.setMType(state.footerType, state.footerCount, state.footerRefresh)
        // The empty view shows only when a load has finished and nothing is in flight; for
        // example, hasLoaded true, isRequesting false and an empty list show the empty icon.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        // A null list is shown as an empty list.
        adapter.setData(state.list?.toList() ?: emptyList())
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        // The refresh spinner keeps running while a request is in flight and stops on the first
        // state without one.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        (parentFragment as? ProductCommentMetaListener)?.onProductCommentMetaLoaded(
            KUtils.emptyStringIfNull(state.meta?.haoPingRate),
            KUtils.orZero(state.meta?.imageCount),
            state.meta?.tags ?: emptyList()
        )
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is ProductCommentPageEvent.Toast -> ToastCustom.showToast(event.message)
        }
    }

    override fun onDestroyView() {
        // Stops any refresh animation and detaches the scroll listener and adapter before the view
        // goes, so the RecyclerView no longer holds them.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.adapter = null
        imageScrollListener = null
        super.onDestroyView()
    }

    fun applyTagFilter(tagId: String) {
        // Ignored when the fragment is detached or has no view, because binding is not usable
        // then.
        if (!isAdded || view == null) return
        binding.smartRefreshLayout.setNoMoreData(false)
        viewModel.applyTagFilter(tagId)
    }

    /**
     * Compares the value passed in with the has_image argument this page was created with.
     */
    fun matchesPage(hasImage: String): Boolean {
        return this.hasImage == hasImage
    }

    private fun addDivider() {
        // If the drawable is missing, no divider is added.
        val drawable =
            KUtils.getResDrawable(R.drawable.item_decoration_vertical_3) ?: return
        val itemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    companion object {
        fun newInstance(
            productId: String,
            hasImage: String
        ): ProductCommentPageFragment {
            return ProductCommentPageFragment().apply {
                // These arguments are expected to carry the product_id and has_image keys that
                // handleBundleArguments reads.
                arguments = CommentNavigationArgs.productCommentPage(productId, hasImage)
            }
        }
    }
}
