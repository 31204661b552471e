/*
 * Drives a product list screen from GoodsListViewModel. Launch arguments are copied into
 * startDataMap, and initView builds the adapters and views once. setupListeners forwards clicks to
 * the view model, and render draws each GoodsListUiState through the count-down, sort, filter and
 * empty-state helpers. One-off events stop the refresh spinner or replay a pending add-to-cart
 * through AddCartPresentationController. The lateinit adapters are assigned in initView, so it
 * must run before setupListeners and render; onDestroyView undoes the view wiring before handing
 * off to the base class.
 */
package com.calrorix.liqws.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.CategoryLeftAdapter
import com.calrorix.liqws.adapter.FilterAdapter
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.adapter.GoodsListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentGoodsListBinding
import com.calrorix.liqws.fragment.helper.AddCartPresentationController
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.popupwindow.PWProductFilter
import com.calrorix.liqws.state.goodslist.GoodsListEvent
import com.calrorix.liqws.state.goodslist.GoodsListUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.GoodsListViewModel
import com.calrorix.liqws.widget.SafeStaggeredGridLayoutManager

class GoodsListFragment : BaseMVVMFragment<FragmentGoodsListBinding, GoodsListUiState, GoodsListViewModel>() {
    override val viewModel: GoodsListViewModel by viewModels()
    /**
     * Remembers the product image tapped for add-to-cart and shows each prepared command; it is
     * released in onDestroyView.
     */
    private val addCartPresentation = AddCartPresentationController()

    private lateinit var leftAdapter: CategoryLeftAdapter
    private lateinit var productAdapter: GoodsListAdapter
    private lateinit var productLayoutManager: LinearLayoutManager
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var likeAdapter: GoodsAdapter

    private var addCarAnimation: PWAddCarAnimation? = null
    private var productFilterPopup: PWProductFilter? = null
    private var imageScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Holds a "firstProductId-size" key for the last first page that was animated. It starts
     * empty, so the first loaded page always qualifies.
     */
    private var lastFirstPageAnimationKey = ""

    /**
     * Holds the end time last handed to timerView, with 0 meaning none. It is reset in
     * onDestroyView so a recreated view sets its timer again.
     */
    private var lastCountDownEndTime = 0L

    /**
     * These five drawables are loaded in initView and picked by renderSort and renderFilter. Note
     * that priceUpDrawable holds the desc icon and priceDownDrawable the asc icon.
     */
    private var priceUpDrawable: Drawable? = null
    private var priceDownDrawable: Drawable? = null
    private var priceDefaultDrawable: Drawable? = null
    private var filterPressedDrawable: Drawable? = null
    private var filterNormalDrawable: Drawable? = null

    /**
     * Each argument is stored as a string under the same key newInstance writes. getInt and
     * getLong give 0 when a key is absent, so from, type and endtime always go through
     * emptyStringIfNull as numbers. The page mode is always "normal".
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        startDataMap["goods_list_page_mode"] = "normal"
        startDataMap["keyword"] = KUtils.emptyStringIfNull(bundle.getString("keyword"))
        startDataMap["from"] = KUtils.emptyStringIfNull(bundle.getInt("from"))
        startDataMap["BrandID"] = KUtils.emptyStringIfNull(bundle.getString("BrandID"))
        startDataMap["type"] = KUtils.emptyStringIfNull(bundle.getInt("type"))
        startDataMap["categoryId"] = KUtils.emptyStringIfNull(bundle.getString("categoryId"))
        startDataMap["endtime"] = KUtils.emptyStringIfNull(bundle.getLong("endtime"))
        startDataMap["activity"] = KUtils.emptyStringIfNull(bundle.getString("activity"))
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGoodsListBinding {
        return FragmentGoodsListBinding.inflate(inflater, container, false)
    }

    /**
     * Nothing is built when mainActivity is null. Otherwise it sets up the products as a vertical
     * list, categories as a one-column grid, filter chips as a horizontal row and guesses as a
     * two-column staggered grid.
     */
    override fun initView() {
        val activity = mainActivity ?: return
        priceUpDrawable = KUtils.getResDrawable(R.drawable.ic_filter_sort_desc)
        priceDownDrawable = KUtils.getResDrawable(R.drawable.ic_filter_sort_asc)
        priceDefaultDrawable = KUtils.getResDrawable(R.drawable.ic_filter_sort_default)
        filterPressedDrawable = KUtils.getResDrawable(R.drawable.ic_filter_selected)
        filterNormalDrawable = KUtils.getResDrawable(R.drawable.ic_filter_normal)

        // The shared search header is reused here: the clear button is hidden and tvSearch becomes
        // a cart icon that opens the cart. tvMsgCount shows the cart quantity set in render.
        binding.include.ivClear.visibility = View.GONE
        binding.include.tvSearch.text = ""
        binding.include.tvSearch.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            KUtils.getResDrawable(R.drawable.o2o_search_car),
            null
        )
        binding.include.tvMsgCount.visibility = View.VISIBLE

        val context = activity as Context
        productLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter starts empty; render supplies its data on every state.
        productAdapter = GoodsListAdapter(activity, PRODUCT_LIST_TYPE, emptyList())
        binding.recyclerView.layoutManager = productLayoutManager
        binding.recyclerView.adapter = productAdapter

        leftAdapter = CategoryLeftAdapter()
        binding.recyclerViewLeft.layoutManager = GridLayoutManager(context, 1, RecyclerView.VERTICAL, false)
        binding.recyclerViewLeft.adapter = leftAdapter

        filterAdapter = FilterAdapter()
        binding.recyclerViewFilter.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewFilter.adapter = filterAdapter

        likeAdapter = GoodsAdapter(activity, GoodsAdapter.TYPE_TWO_GOODS).apply {
            setShowAnim(false)
        }
        binding.recyclerViewLike.apply {
            layoutManager = SafeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                attachRecyclerView(binding.recyclerViewLike)
            }
            adapter = likeAdapter
        }
        // Decorations are added once here; calling this again would stack a second set of
        // dividers.
        addLikeItemDecorations()

        // The add-to-cart animation is built against the cart icon view.
        addCarAnimation = PWAddCarAnimation(activity, binding.include.tvSearch)
        // The listener instance is kept so onDestroyView can remove the same object.
        imageScrollListener = mainActivity?.createImageScrollListener()
        imageScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }

        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        // Each sort option wires both its row and its label to the same action. A click is dropped
        // whenever AntiShake.check returns true.
        binding.llZonghe.setOnClickListener { if (!AntiShake.check(it)) viewModel.selectComprehensiveSort() }
        binding.tvZonghe.setOnClickListener { if (!AntiShake.check(it)) viewModel.selectComprehensiveSort() }
        binding.llSales.setOnClickListener { if (!AntiShake.check(it)) viewModel.selectSalesSort() }
        binding.tvSales.setOnClickListener { if (!AntiShake.check(it)) viewModel.selectSalesSort() }
        binding.llPrice.setOnClickListener { if (!AntiShake.check(it)) viewModel.togglePriceSort() }
        binding.tvPrice.setOnClickListener { if (!AntiShake.check(it)) viewModel.togglePriceSort() }
        binding.llInfilter.setOnClickListener { if (!AntiShake.check(it)) showFilterPopup() }
        binding.tvClearFilter.setOnClickListener {
            if (!AntiShake.check(it)) {
                // The popup's money inputs are reset together with the view model's filters, so
                // reopening the popup does not show a cleared range.
                productFilterPopup?.setClearMoney()
                viewModel.clearFilters()
            }
        }
        binding.include.etSearch.setOnClickListener { if (!AntiShake.check(it)) openSearch() }
        binding.include.tvSearch.setOnClickListener { if (!AntiShake.check(it)) mainRouter?.openCart() }
        binding.smartRefreshLayout.setOnRefreshListener {
            // The no-more-data flag is lifted before refreshing, so load-more works again after an
            // earlier list end.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.requestLoadMore() }

        leftAdapter.setOnItemClick(object : CategoryLeftAdapter.OnItemClick {
            override fun onItemClick(tag: String, position: Int, cm: ClassifyModel) {
                viewModel.selectCategory(position)
            }
        })
        filterAdapter.setOnItemClick(object : FilterAdapter.OnItemClick {
            override fun onItemClick(tag: String, position: Int) {
                // A blank tag also clears the popup's money inputs, keeping the popup in step with
                // the removed chip.
                if (tag.isBlank()) {
                    productFilterPopup?.setClearMoney()
                }
                viewModel.removeFilter(tag)
            }
        })
        // Products without a class id are ignored. The anchor is remembered before prepareAddCart
        // so display can start from the tapped image.
        productAdapter.setOnCarClick { iv, pos, classId, goodsModel ->
            if (classId.isBlank()) return@setOnCarClick
            addCartPresentation.rememberAnchor(iv)
            val command = viewModel.prepareAddCart(classId, goodsModel)
            addCartPresentation.display(mainActivity, command, binding.include.tvMsgCount, addCarAnimation)
        }
    }

    /**
     * This runs for every state, so each view property is set from state alone. The search field
     * is made unfocusable so a tap reaches its click listener (openSearch) instead of opening the
     * keyboard.
     */
    override fun render(state: GoodsListUiState) {
        binding.include.etSearch.setText(state.keyword)
        binding.include.etSearch.setCursorVisible(false)
        binding.include.etSearch.isFocusable = false
        binding.include.etSearch.isFocusableInTouchMode = false
        binding.include.tvMsgCount.text = state.cartQty

        // When there are left categories, the category column and viewProduct2 are shown while
        // llZonghe and viewProduct1 are hidden; otherwise the reverse.
        binding.recyclerViewLeft.visibility = if (state.hasLeftCategories) View.VISIBLE else View.GONE
        binding.llZonghe.visibility = if (state.hasLeftCategories) View.GONE else View.VISIBLE
        binding.viewProduct1.visibility = if (state.hasLeftCategories) View.GONE else View.VISIBLE
        binding.viewProduct2.visibility = if (state.hasLeftCategories) View.VISIBLE else View.GONE
        binding.llCountDown.visibility = if (state.showCountDown) View.VISIBLE else View.GONE
        binding.tvPrompt1.text = state.activityName

        renderCountDown(state)
        renderSort(state)
        renderFilter(state)
        renderEmpty(state)

        leftAdapter.submitList(state.leftCategories.toList())
        productAdapter.setCategoryData(state.leftCategories, state.leftPosition)
        // The footer row (the next class, or the bottom line) ends the list only once its class has no more pages.
        productAdapter.setShowDiXian(!state.hasMore)
        productAdapter.setData(state.products)
        // The refresh layout follows canLoadMore, while the footer above follows hasMore.
        binding.smartRefreshLayout.setNoMoreData(!state.canLoadMore)
        // The spinner stops only once no request is in flight; GoodsListEvent.StopRefresh can also
        // stop it directly.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        runFirstPageAnimationIfNeeded(state)
    }

    /**
     * The base class sees each event first; events other than the two listed are ignored.
     */
    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            GoodsListEvent.StopRefresh -> KUtils.stopRefresh(binding.smartRefreshLayout)
            GoodsListEvent.RetryPendingAddCar -> retryPendingAddCar()
            else -> Unit
        }
    }

    /**
     * The listener, adapters, timer and popups are detached while binding is still usable, and the
     * pending cart command is dropped. super runs last because the steps above need binding.
     */
    override fun onDestroyView() {
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.adapter = null
        binding.recyclerViewLeft.adapter = null
        binding.recyclerViewFilter.adapter = null
        binding.recyclerViewLike.adapter = null
        binding.timerView.clearTimer()
        lastCountDownEndTime = 0L
        imageScrollListener = null
        addCarAnimation = null
        productFilterPopup = null
        viewModel.clearPendingAddCart()
        addCartPresentation.release()
        super.onDestroyView()
    }

    override fun setTitle(): String? = null

    /**
     * A blank orderKey means comprehensive sort. For example, orderKey "MEMBERPRICE" with orderBy
     * "ASC" colors price in the brand color with ic_filter_sort_asc, and any other orderBy gives
     * ic_filter_sort_desc. An orderKey that is neither sales nor price leaves price on the default
     * icon.
     */
    private fun renderSort(state: GoodsListUiState) {
        val brandColor = MyApplication.self.brandPrimaryColor
        val blackColor = MyApplication.self.blackColor
        val comprehensiveSelected = state.orderKey.isBlank()
        val salesSelected = state.orderKey == "SALETOTAL"
        val priceSelected = state.orderKey == "MEMBERPRICE"

        binding.tvZonghe.setTextColor(if (comprehensiveSelected) brandColor else blackColor)
        binding.tvSales.setTextColor(if (salesSelected) brandColor else blackColor)
        binding.tvPrice.setTextColor(if (priceSelected) brandColor else blackColor)

        val priceDrawable = when {
            !priceSelected -> priceDefaultDrawable
            state.orderBy == "ASC" -> priceDownDrawable
            else -> priceUpDrawable
        }
        binding.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null)
    }

    /**
     * The chip row and clear bar appear only while a filter is active, and the filter label
     * switches color and icon to match.
     */
    private fun renderFilter(state: GoodsListUiState) {
        val active = state.isFilterActive
        binding.rlFilter.visibility = if (active) View.VISIBLE else View.GONE
        binding.recyclerViewFilter.visibility = if (active) View.VISIBLE else View.GONE
        binding.tvInfilter.setTextColor(KUtils.getResColor(if (active) R.color.brand_primary else R.color.black))
        binding.tvInfilter.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (active) filterPressedDrawable else filterNormalDrawable,
            null
        )
        filterAdapter.submitList(state.selectedFilters.toList())
    }

    /**
     * The empty layout replaces the filter bar. When the list is not empty it returns early, so
     * the images and guess list are not reloaded.
     */
    private fun renderEmpty(state: GoodsListUiState) {
        binding.nsv.visibility = if (state.showEmpty) View.VISIBLE else View.GONE
        binding.llFilter.visibility = if (state.showEmpty) View.GONE else View.VISIBLE
        if (!state.showEmpty) return

        UtilsGlide.load("https://images.shop.example/O2O/Static/Page/Product/Search/box.png", binding.ivNull1)
        UtilsGlide.load("https://images.shop.example/O2O/Static/Page/Product/Search/title.png", binding.ivHot)
        // At most MAX_LIKE_COUNT (20) guessed items are shown, even if the shared list holds more.
        likeAdapter.setData(MyApplication.listGuessLike.take(MAX_LIKE_COUNT))
    }

    private fun renderCountDown(state: GoodsListUiState) {
        val endTime = state.countDownEndTimeMillis
        // Nothing changes when the end time is unchanged or already past. The default end time of
        // 0 is always past, so the timer is never set for it, and a past time is not recorded
        // either.
        if (endTime == lastCountDownEndTime || endTime <= System.currentTimeMillis()) return

        lastCountDownEndTime = endTime
        binding.timerView.setStopTime(endTime)
    }

    private fun runFirstPageAnimationIfNeeded(state: GoodsListUiState) {
        // The animation waits until the request has finished, page 1 has loaded and at least one
        // product exists.
        if (state.isRequesting || state.pageIndex != 1 || state.products.isEmpty()) return

        // Animate only once per distinct first page (first product id + size)
        val key = KUtils.emptyStringIfNull(state.products.firstOrNull()?.resolvedProductId()) + "-" + state.products.size
        // For example, with first product "A" and 10 items the key is "A-10". Re-rendering the
        // same page does not animate again, but a refresh returning 12 items does.
        if (key == lastFirstPageAnimationKey) return

        lastFirstPageAnimationKey = key
        binding.recyclerView.scheduleLayoutAnimation()
    }

    private fun showFilterPopup() {
        val activity = mainActivity ?: return
        // The popup is created on first use and reused afterwards. Its success callback passes the
        // first four values, with missing ones going through emptyStringIfNull, plus filter, to
        // applyFilters.
        val popup = productFilterPopup ?: PWProductFilter(activity).also { productFilterPopup = it }.apply {
            setSuccessClick(object : PWProductFilter.OnSuccess {
                override fun onClick(vararg values: String) = viewModel.applyFilters(
                    KUtils.emptyStringIfNull(values.getOrNull(0)),
                    KUtils.emptyStringIfNull(values.getOrNull(1)),
                    KUtils.emptyStringIfNull(values.getOrNull(2)),
                    KUtils.emptyStringIfNull(values.getOrNull(3)),
                    filter
                )
            })
        }
        // The brand and class lists are read from the state current at the moment the popup is
        // shown.
        val state = viewModel.uiState.value
        popup.showPopAwindow(binding.llInfilter, state.brandFilters, state.classFilters)
    }

    private fun openSearch() {
        // With from 0 it opens search, seeded with the current keyword; any other from value steps
        // back to the previous fragment.
        if (viewModel.uiState.value.from == 0) {
            mainRouter?.openSearch(KUtils.emptyStringIfNull(binding.include.etSearch.text))
        } else {
            mainActivity?.backFragment()
        }
    }

    private fun retryPendingAddCar() {
        // The view model decides from the visibility flag whether to hand back the pending
        // command; null means nothing to show.
        val command = viewModel.takePendingAddCart(isFragmentVisible()) ?: return
        addCartPresentation.display(mainActivity, command, binding.include.tvMsgCount, addCarAnimation)
    }

    /**
     * Both a horizontal and a vertical divider are added, so the two-column grid gets gaps on both
     * axes.
     */
    private fun addLikeItemDecorations() {
        val activity = mainActivity ?: return
        val context = activity as Context
        val horizontalDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        KUtils.getResDrawable(R.drawable.item_decoration_horizontal_5)?.let { horizontalDecoration.setDrawable(it) }
        val verticalDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        KUtils.getResDrawable(R.drawable.item_decoration_vertical_5)?.let { verticalDecoration.setDrawable(it) }

        binding.recyclerViewLike.addItemDecoration(horizontalDecoration)
        binding.recyclerViewLike.addItemDecoration(verticalDecoration)
    }

    companion object {
        private const val MAX_LIKE_COUNT = 20
        /**
         * This is the list type passed to GoodsListAdapter in initView.
         */
        private const val PRODUCT_LIST_TYPE = 1

        /**
         * Null strings are stored as null and read back through emptyStringIfNull; endTime and
         * type default to 0, and from defaults to 0, the value that makes the search tap open
         * search.
         */
        fun newInstance(
            keyword: String? = null,
            categoryId: String? = null,
            brandId: String? = null,
            from: Int = 0,
            activityName: String? = null,
            endTime: Long = 0,
            type: Int = 0
        ): GoodsListFragment {
            return GoodsListFragment().apply {
                arguments = Bundle().apply {
                    putString("keyword", keyword)
                    putString("categoryId", categoryId)
                    putString("BrandID", brandId)
                    putInt("from", from)
                    putString("activity", activityName)
                    putLong("endtime", endTime)
                    putInt("type", type)
                }
            }
        }
    }
}
