/*
 * Shows two lists on one screen, switched by tabs: the user's favorites and a frequently bought
 * list. User actions are forwarded to FavoriteViewModel, and each new FavoriteUiState is redrawn
 * in full by render. Render sets tab selection, list visibility, edit mode, the refresh and
 * load-more switches and the checked count. setupListeners and render use the adapters, so they
 * rely on initView having assigned them first. Teardown in onDestroyView detaches adapters and the
 * scroll listener before the base class runs.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.adapter.GoodsFavAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.ViewFavoriteSummaryBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.state.favorite.FavoriteEvent
import com.calrorix.liqws.state.favorite.FavoriteUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.FavoriteViewModel
import com.calrorix.liqws.widget.EmptyView

class FavoriteFragment : BaseMVVMFragment<ViewFavoriteSummaryBinding, FavoriteUiState, FavoriteViewModel>() {
    companion object {
        private const val ARG_TAG = "tag"
        /**
         * A tag of 0 sets no arguments at all, while any other tag is stored under ARG_TAG.
         */
        fun newInstance(tag: Int): FavoriteFragment = FavoriteFragment().apply {
            if (tag != 0) {
                arguments = Bundle().apply { putInt(ARG_TAG, tag) }
            }
        }
    }

    override val viewModel: FavoriteViewModel by viewModels()

    private lateinit var adapter: GoodsFavAdapter
    private lateinit var adapterOften: GoodsAdapter
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // The tag is clamped to 0 or 1 before it is stored as a string, so a tag of 5 becomes "1"
        // and -3 becomes "0".
        startDataMap.put("tag", KUtils.emptyStringIfNull(bundle.getInt(ARG_TAG, 0).coerceIn(0, 1)))
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewFavoriteSummaryBinding = ViewFavoriteSummaryBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_my_favorite)

    override fun initView() {
        getMainActivity()?.let { activity ->
            adapter = GoodsFavAdapter(activity, 11).apply {
                showAnim = false
                stateView = EmptyView(requireContext()).apply {
                    setEmptyText(KUtils.getResString(R.string.label_data))
                    setEmptyIcon(R.drawable.module_favorite_empty)
                }
                isStateViewEnable = false
            }
            adapterOften = GoodsAdapter(activity, GoodsAdapter.TYPE_ONE_GOOD).apply {
                setShowAnim(false)
                stateView = EmptyView(requireContext()).apply {
                    setEmptyText(KUtils.getResString(R.string.label_data))
                    setEmptyIcon(R.drawable.module_favorite_empty)
                }
                isStateViewEnable = false
            }
        }

        initTabs()
        initRecyclerViews()
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setEnableNestedScroll(false)
    }

    override fun setupListeners() {
        binding.tabsContainerOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only the position is sent on. The shown tab changes again when render receives the
            // new selectedTab.
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.onTabSelected(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        adapter.numChanged = object : GoodsFavAdapter.NumChanged {
            override fun collection(pm: ProductModel, supplierId: String, b: Boolean, position: Int) {
                // Adding a favorite passes the supplier id, while removing one uses the product ID
                // alone.
                if (b) viewModel.addCollection(pm.ID, supplierId) else viewModel.removeCollection(pm.ID)
            }

            override fun check(position: Int, check: Boolean) {
                viewModel.setItemChecked(position, check)
            }
        }
        binding.smartRefreshLayout.setOnRefreshListener {
            // The current state's tab picks the request: tab 0 refreshes favorites, and any other
            // tab requests the frequently bought list.
            if (viewModel.uiState.value.selectedTab == 0) viewModel.requestRefresh() else viewModel.requestOften()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.requestLoadMore() }
        // The view model is called only when AntiShake.check returns false. By then
        // cbAll.isChecked already holds the state after the click.
        binding.cbAll.setOnClickListener { if (!AntiShake.check(it)) viewModel.setAllChecked(binding.cbAll.isChecked) }
        binding.tvOperate.setOnClickListener { if (!AntiShake.check(it)) viewModel.setEditMode(!viewModel.uiState.value.editMode) }
        binding.tvOk.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // With nothing selected, a toast is shown and no dialog opens.
            if (viewModel.uiState.value.selectedCount <= 0) {
                ToastCustom.showToast(KUtils.getResString(R.string.hint_select_delete_product))
                return@setOnClickListener
            }
            getMainActivity()?.let {
                WarnDialog(
                    activity = it,
                    message = KUtils.getResString(R.string.message_delete_2),
                    okCallback = { viewModel.removeSelectedCollection() },
                ).show()
            }
        }
    }

    override fun render(state: FavoriteUiState) {
        // Out-of-range values are clamped, so a selectedTab of 2 renders tab 1.
        val tab = state.selectedTab.coerceIn(0, 1)
        // A tab is selected only when it is not already selected, so re-rendering the same state
        // does not fire the listener again.
        binding.tabsContainerOrder.getTabAt(tab)?.takeIf { !it.isSelected }?.select()
        binding.recyclerView.isVisible = tab == 0
        binding.recyclerViewOften.isVisible = tab == 1
        binding.smartRefreshLayout.setEnableRefresh(tab == 0)
        binding.smartRefreshLayout.setEnableLoadMore(tab == 0)
        // The no-more-data footer applies only to the favorites tab and only once hasMore is
        // false.
        binding.smartRefreshLayout.setNoMoreData(tab == 0 && !state.hasMore)
        adapter.showCheck = state.editMode
        // The empty view may show only on the favorites tab, after a load, and while no request is
        // running.
        adapter.isStateViewEnable = tab == 0 && state.hasFavoriteLoaded && !state.isRequesting
        // A copy of the list is submitted, so the adapter never holds the state's own list
        // instance.
        adapter.submitList(state.favoriteList.toList())
        // Same rule for the frequently bought list on tab 1, using hasOftenLoaded.
        adapterOften.isStateViewEnable = tab == 1 && state.hasOftenLoaded && !state.isRequesting
        adapterOften.setData(state.oftenList)
        binding.rlBottom.isVisible = state.editMode
        binding.tvNum.isVisible = state.editMode
        binding.tvOperate.text = if (state.editMode) KUtils.getResString(R.string.label_complete) else KUtils.getResString(R.string.label_edit)
        // The selected count is put into an HTML string resource together with the brand colour,
        // then parsed for display.
        binding.tvNum.text = Html.fromHtml(KUtils.getResString(R.string.html_item_product, KUtils.getResHtmlColor(R.color.brand_primary), state.selectedCount), Html.FROM_HTML_MODE_LEGACY)
        // An empty list leaves the box unchecked. Without the isNotEmpty check, all() on an empty
        // list would return true.
        binding.cbAll.isChecked = state.favoriteList.isNotEmpty() && state.favoriteList.all { it.isSelect }
        // The refresh or load-more animation ends once no request is in flight.
        if (!state.isRequesting) KUtils.stopRefresh(binding.smartRefreshLayout)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is FavoriteEvent.Toast -> ToastCustom.showToast(event.message)
            // A login refresh always reloads favorites, whichever tab is showing.
            FavoriteEvent.LoginRefresh -> viewModel.requestRefresh()
        }
    }

    override fun onDestroyView() {
        // Clean-up runs before super.onDestroyView while binding is still used. Detaching the
        // adapters drops the lists' hold on them.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.adapter = null
        binding.recyclerViewOften.adapter = null
        scrollListener = null
        super.onDestroyView()
    }

    private fun initTabs() {
        // Existing tabs are cleared first, so calling this again does not duplicate them.
        binding.tabsContainerOrder.removeAllTabs()
        arrayOf(
            KUtils.getResString(R.string.label_my_favorite),
            KUtils.getResString(R.string.label_frequently_bought_list),
        ).forEachIndexed { index, title -> binding.tabsContainerOrder.addTab(binding.tabsContainerOrder.newTab().setText(title).setTag(KUtils.emptyStringIfNull(index))) }
    }

    private fun initRecyclerViews() {
        // The same two decoration instances are added to both lists.
        val startDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
            KUtils.getResDrawable(R.drawable.item_decoration_horizontal_5)?.let { setDrawable(it) }
        }
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            KUtils.getResDrawable(R.drawable.item_decoration_vertical_5)?.let { setDrawable(it) }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(startDecoration)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
        binding.recyclerViewOften.layoutManager =
            GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
        binding.recyclerViewOften.addItemDecoration(startDecoration)
        binding.recyclerViewOften.addItemDecoration(itemDecoration)
        binding.recyclerViewOften.adapter = adapterOften
        // The listener is kept in a field so onDestroyView can remove it. It stays null when there
        // is no main activity and is attached only to the favorites list.
        scrollListener = getMainActivity()?.createImageScrollListener()
        scrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
    }
}
