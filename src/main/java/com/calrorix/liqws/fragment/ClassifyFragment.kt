/*
 * Drives a four-part category browsing screen: a horizontal top category strip, a vertical left
 * list, a horizontal tab strip and a flattened right list of titles and products with a footer.
 * The fragment forwards clicks to ClassifyViewModel, draws each ClassifyUiState in render and
 * reacts to one-shot ClassifyEvent values in handleEvent. Scrolling the right list works the other
 * way: the first visible row selects the matching top, left and tab entries and asks the view
 * model to load more. The chosen category ids live in startDataMap and survive
 * saveState/restoreState, together with each list's scroll state. A navigation request made while
 * the view is missing or hidden is held as pending and replayed in handleFragmentVisible.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.ClassifyLeftAdapter
import com.calrorix.liqws.adapter.ClassifyRightFlattenAdapter
import com.calrorix.liqws.adapter.ClassifyTabAdapter
import com.calrorix.liqws.adapter.ClassifyTopAdapter
import com.calrorix.liqws.adapter.FooterAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentClassifyBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ClassifyRightItem
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.popupwindow.PWClassifyTab
import com.calrorix.liqws.state.classify.ClassifyEvent
import com.calrorix.liqws.state.classify.ClassifyUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.ClassifyViewModel
import com.calrorix.liqws.widget.EmptyView

class ClassifyFragment : BaseMVVMFragment<FragmentClassifyBinding, ClassifyUiState, ClassifyViewModel>() {

    companion object {
        /**
         * Bundle keys for the three category ids; navigateToCategory, handleBundleArguments,
         * saveState and restoreState all use them.
         */
        private const val ARG_CLASS_ID = "class_id"
        private const val ARG_CLASS_ID2 = "class_id2"
        private const val ARG_CLASS_ID3 = "class_id3"
        private const val ARG_MAIN_SUPPLIER_ID = "main_supplier_id"
        /**
         * Key that keeps an unconsumed navigation request across process recreation.
         */
        private const val STATE_PENDING_TARGET_CATEGORY_REFRESH = "state_pending_target_category_refresh"
        /**
         * Keys for the saved state of each of the four LinearLayoutManagers.
         */
        private const val STATE_TOP_LAYOUT = "state_top_layout"
        private const val STATE_LEFT_LAYOUT = "state_left_layout"
        private const val STATE_TAB_LAYOUT = "state_tab_layout"
        private const val STATE_RIGHT_LAYOUT = "state_right_layout"

        fun newInstance(): ClassifyFragment {
            return ClassifyFragment()
        }
    }

    // UI 管理
    override val viewModel: ClassifyViewModel by viewModels()

    // 适配器和管理器
    private val classifyTopAdapter by lazy {
        // Each top item gets a width of (deviceWidth minus UtilsDensity.dip2px(100f)) divided by
        // 5.5, truncated to Int; with deviceWidth 1080 and 300 from dip2px, that is 780 / 5.5 =
        // 141.8, so 141.
        ClassifyTopAdapter(((MyApplication.deviceWidth - UtilsDensity.dip2px(100f)) / 5.5f).toInt())
    }
    private val classifyLeftAdapter by lazy {
        ClassifyLeftAdapter()
    }
    private val classifyTabAdapter by lazy {
        ClassifyTabAdapter()
    }
    /**
     * Assigned in initView; saveState checks isInitialized because it can run when no view was
     * ever built.
     */
    private lateinit var classifyRightAdapter: ClassifyRightFlattenAdapter
    /**
     * Rebuilt in every initView, since onDestroyView detaches each layout manager from its
     * RecyclerView.
     */
    private lateinit var topLayoutManager: LinearLayoutManager
    private lateinit var leftLayoutManager: LinearLayoutManager
    private lateinit var tabLayoutManager: LinearLayoutManager
    private lateinit var rightLayoutManager: LinearLayoutManager

    // 弹窗
    private var pwClassifyTab: PWClassifyTab? = null

    // 排序
    private val draPriceUp by lazy { KUtils.getResDrawable(R.drawable.ic_filter_sort_desc) }
    /**
     * Used by updateSortUI when sortType is "3"; draPriceUp is used for "4".
     */
    private val draPriceDown by lazy { KUtils.getResDrawable(R.drawable.ic_filter_sort_asc) }
    private val draDefault by lazy { KUtils.getResDrawable(R.drawable.ic_filter_sort_default) }
    /**
     * Text color of the price button while a price sort ("3" or "4") is active; backColor is used
     * otherwise.
     */
    private val redColor by lazy { MyApplication.self.brandPrimaryColor }
    private val backColor by lazy { MyApplication.self.blackColor }

    /**
     * Created lazily on the first add-to-cart that finds a mainActivity; StoreChangeEvent sets it
     * back to null so it is built again.
     */
    private var addCarAnimation: PWAddCarAnimation? = null

    /**
     * 跳过一次 hidden -> visible 的页面恢复。
     *
     * 规则：
     * 1. 首次创建页面跳过一次，避免重复 start()
     * 2. 恢复时优先消费 pending 的目标分类
     * 3. 普通显示时才允许恢复页面
     */
    private var skipNextVisibleRecovery = true
    /**
     * Set by navigateToCategory while the fragment is added, and by restoreState;
     * consumePendingTargetCategory clears it only once the view exists and is not hidden.
     */
    private var hasPendingTargetCategoryRefresh = false
    /**
     * Layout states read in restoreState; each one waits until its adapter has items, then is
     * applied once and set to null.
     */
    private var pendingTopLayoutState: Parcelable? = null
    private var pendingLeftLayoutState: Parcelable? = null
    private var pendingTabLayoutState: Parcelable? = null
    private var pendingRightLayoutState: Parcelable? = null
    /**
     * Set only by restoreState; handleFragmentVisible uses it once to run recoverPageIfNeeded on
     * the first visible pass.
     */
    private var restoredFromSavedState = false

    /**
     * 点击加购的商品图片，作为加购动画的起点
     */
    private var ivAddCar: ShapeableImageView? = null

    /**
     * 最近一次提交给右侧适配器的列表对象，
     * 列表对象未变化时跳过重复的 submitList。
     */
    private var renderedRightList: List<ClassifyRightItem>? = null

    /**
     * 当前是否正在执行 tab 点击触发的滚动，
     * 期间不根据右侧列表的滚动位置同步选中状态
     */
    private var isTabClickScrolling = false
    /**
     * The right RecyclerView of the current view; posted scroll callbacks compare against it so
     * that work queued for a destroyed view is dropped.
     */
    private var rightScrollView: RecyclerView? = null
    /**
     * The single queued scroll-processing runnable; while it is non-null, further onScrolled calls
     * queue nothing new.
     */
    private var pendingRightScroll: Runnable? = null

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentClassifyBinding {
        return FragmentClassifyBinding.inflate(inflater, parent, false)
    }

    override fun setTitle(): String {
        return ""
    }

    /**
     * A missing key turns into an empty string, so all three category slots are always
     * overwritten.
     */
    override fun handleBundleArguments(data: Bundle) {
        super.handleBundleArguments(data)
        updateStartCategory(
            data.getString(ARG_CLASS_ID, ""),
            data.getString(ARG_CLASS_ID2, ""),
            data.getString(ARG_CLASS_ID3, "")
        )
    }

    /**
     * Writes the current selection into startDataMap first, so the saved ids match what is on
     * screen; while a navigation is pending, the target ids are kept instead.
     */
    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        syncStartDataMapWithCurrentSelection()
        outState.putString(ARG_CLASS_ID, KUtils.emptyStringIfNull(startDataMap["classID"]))
        outState.putString(ARG_CLASS_ID2, KUtils.emptyStringIfNull(startDataMap["classID2"]))
        outState.putString(ARG_CLASS_ID3, KUtils.emptyStringIfNull(startDataMap["classID3"]))
        // An empty MainSupplierID falls back to the current store ID, so a value is saved even
        // before one was chosen.
        outState.putString(
            ARG_MAIN_SUPPLIER_ID,
            KUtils.emptyStringIfNull(startDataMap["MainSupplierID"]).ifEmpty {
                KUtils.emptyStringIfNull(MyApplication.store.ID)
            }
        )
        outState.putBoolean(STATE_PENDING_TARGET_CATEGORY_REFRESH, hasPendingTargetCategoryRefresh)
        if (::topLayoutManager.isInitialized) {
            outState.putParcelable(STATE_TOP_LAYOUT, topLayoutManager.onSaveInstanceState())
        }
        if (::leftLayoutManager.isInitialized) {
            outState.putParcelable(STATE_LEFT_LAYOUT, leftLayoutManager.onSaveInstanceState())
        }
        if (::tabLayoutManager.isInitialized) {
            outState.putParcelable(STATE_TAB_LAYOUT, tabLayoutManager.onSaveInstanceState())
        }
        if (::rightLayoutManager.isInitialized) {
            outState.putParcelable(STATE_RIGHT_LAYOUT, rightLayoutManager.onSaveInstanceState())
        }
    }

    /**
     * For each id missing from the bundle, the value already cached in startDataMap is kept.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)

        // 标记页面从保存状态恢复
        restoredFromSavedState = true

        // 恢复分类信息
        val restoredClassId = savedInstanceState.getString(ARG_CLASS_ID, KUtils.emptyStringIfNull(startDataMap["classID"]))
        val restoredClassId2 = savedInstanceState.getString(ARG_CLASS_ID2, KUtils.emptyStringIfNull(startDataMap["classID2"]))
        val restoredClassId3 = savedInstanceState.getString(ARG_CLASS_ID3, KUtils.emptyStringIfNull(startDataMap["classID3"]))
        updateStartCategory(
            restoredClassId,
            restoredClassId2,
            restoredClassId3
        )

        // 恢复供应商ID（如果不为空才更新）
        val restoredMainSupplierId = KUtils.emptyStringIfNull(savedInstanceState.getString(ARG_MAIN_SUPPLIER_ID, ""))
        // The supplier is overwritten only by a non-empty saved value; an empty one leaves the
        // cached supplier alone.
        if (!restoredMainSupplierId.isNullOrEmpty()) {
            startDataMap["MainSupplierID"] = restoredMainSupplierId
        }
        hasPendingTargetCategoryRefresh = savedInstanceState.getBoolean(STATE_PENDING_TARGET_CATEGORY_REFRESH, false)
        pendingTopLayoutState = savedInstanceState.getParcelable(STATE_TOP_LAYOUT)
        pendingLeftLayoutState = savedInstanceState.getParcelable(STATE_LEFT_LAYOUT)
        pendingTabLayoutState = savedInstanceState.getParcelable(STATE_TAB_LAYOUT)
        pendingRightLayoutState = savedInstanceState.getParcelable(STATE_RIGHT_LAYOUT)

        // A pending navigation will load a different category, so the saved scroll positions
        // belong to the old list and are dropped.
        if (hasPendingTargetCategoryRefresh) {
            clearPendingRecyclerState()
        }
    }

    /**
     * Entry point for jumping to a category from outside; null ids become empty strings before
     * they are cached.
     */
    fun navigateToCategory(
        classID: String? = null,
        classID2: String? = null,
        classID3: String? = null
    ) {
        val targetClassId = KUtils.emptyStringIfNull(classID)
        val targetClassId2 = KUtils.emptyStringIfNull(classID2)
        val targetClassId3 = KUtils.emptyStringIfNull(classID3)
        KLog.eLog("navigateToCategory classID=$targetClassId, classID2=$targetClassId2, classID3=$targetClassId3")
        updateStartCategory(
            targetClassId,
            targetClassId2,
            targetClassId3
        )

        // Without a host the ids go into arguments under the same keys handleBundleArguments
        // reads, and nothing is marked pending.
        if (!isAdded) {
            arguments = Bundle().apply {
                putString(ARG_CLASS_ID, targetClassId)
                putString(ARG_CLASS_ID2, targetClassId2)
                putString(ARG_CLASS_ID3, targetClassId3)
            }
            return
        }

        // Marked pending first; if the view is hidden or missing, the consume call returns at once
        // and handleFragmentVisible retries later.
        hasPendingTargetCategoryRefresh = true
        consumePendingTargetCategory()
    }

    /**
     * 更新缓存的导航目标分类。
     */
    private fun updateStartCategory(
        classID: String = "",
        classID2: String = "",
        classID3: String = ""
    ) {
        // Every call sets all three keys, so a deeper id left over from an earlier selection never
        // outlives a new navigation.
        startDataMap["classID"] = classID
        startDataMap["classID2"] = classID2
        startDataMap["classID3"] = classID3
    }

    /**
     * Empty fields in the view model snapshot keep the cached value; for example, a snapshot of
     * ("A", "", "") turns cached ("X", "Y", "Z") into ("A", "Y", "Z").
     */
    private fun syncStartDataMapWithCurrentSelection() {
        if (hasPendingTargetCategoryRefresh) return
        val currentSelection = viewModel.snapshotCurrentSelection()
        updateStartCategory(
            currentSelection.classID.ifEmpty { KUtils.emptyStringIfNull(startDataMap["classID"]) },
            currentSelection.classID2.ifEmpty { KUtils.emptyStringIfNull(startDataMap["classID2"]) },
            currentSelection.classID3.ifEmpty { KUtils.emptyStringIfNull(startDataMap["classID3"]) }
        )
    }

    /**
     * 消费 pending 的分类导航请求。
     */
    private fun consumePendingTargetCategory() {
        val currentView = view
        val currentStartDataMap = startDataMap
        KLog.eLog(
            "consumePendingTargetCategory: pending=$hasPendingTargetCategoryRefresh, " +
            "isAdded=$isAdded, isHidden=$isHidden, view=$currentView, startDataMap=$currentStartDataMap"
        )
        // Needs a pending request, a host, a non-hidden fragment and a live view; if any is
        // missing, the flag stays set for a later call.
        if (!hasPendingTargetCategoryRefresh || !isAdded || isHidden || view == null) return
        hasPendingTargetCategoryRefresh = false
        // Passes the whole shared map, so the supplier id travels to start() along with the
        // category ids.
        viewModel.start(startDataMap)
    }

    /**
     * 初始化ui，设置adapter
     */
    override fun initView() {
        // Reset for each new view: the first visible callback after creation must not call
        // recoverPageIfNeeded, and no old list or tab scroll may carry over.
        skipNextVisibleRecovery = true
        isTabClickScrolling = false
        renderedRightList = null
        rightScrollView = binding.rvClassifyRight
        topLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        leftLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        tabLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rightLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // 初始化右侧适配器，使用展平列表
        classifyRightAdapter = ClassifyRightFlattenAdapter { addCarImgView, data ->
            try {
                // prepareAddToCart is called only when the row has a non-null ID; the addCar call
                // below runs whether or not it was.
                if (data != null && data.ID != null) {
                    viewModel.prepareAddToCart(data.ID!!, "1", data)
                }
                // Kept as the start point of the animation for a later ExecuteAddToCart event.
                ivAddCar = addCarImgView
                // 先初始化动画控件
                if (addCarAnimation == null) {
                    // If mainActivity is null the animation stays null and is tried again on the
                    // next click.
                    val activity = mainActivity
                    addCarAnimation = if (activity != null) {
                        PWAddCarAnimation(activity, activity.viewEnd)
                    } else {
                        null
                    }
                }
                val activity = mainActivity
                if (activity != null) {
                    activity.addCar(
                        data?.ID, "", "1", data?.promotionID, null, addCarAnimation,
                        addCarImgView, true, "", data?.isSPU, data?.mainSupplierID, false
                    )
                }
            } catch (e: Exception) {
                // Any failure in the add-to-cart path is logged and swallowed, so a tap never
                // crashes the list.
                KLog.eLog(e)
            }
        }

        // 设置空状态view
        val emptyView = EmptyView(requireContext())
        // The state view is the empty placeholder for the right list when it has no rows.
        emptyView.setEmptyText(KUtils.getResString(R.string.label_product_3))
        classifyRightAdapter.stateView = emptyView
        classifyRightAdapter.isStateViewEnable = true

        // 右侧列表用 ConcatAdapter 拼接底部 Footer
        val concatAdapter = ConcatAdapter(classifyRightAdapter, FooterAdapter())

        binding.apply {
            // 上部分类
            rvTop.apply {
                layoutManager = topLayoutManager
                // With no item animator, changes to the selected top item redraw at once, with no
                // change animation.
                itemAnimator = null
                adapter = classifyTopAdapter
            }
            // 左边
            rvLeft.apply {
                layoutManager = leftLayoutManager
                adapter = classifyLeftAdapter
            }
            // 中间tab
            rvClassifyTab.apply {
                layoutManager = tabLayoutManager
                itemAnimator = null
                adapter = classifyTabAdapter
            }
            // 右边列表
            rvClassifyRight.apply {
                layoutManager = rightLayoutManager
                adapter = concatAdapter
            }
            //下拉
            smartRefreshLayout.apply {
                setEnableAutoLoadMore(false)
                setEnableLoadMore(false)
                // render later turns pull-to-refresh on or off from state.isRefreshEnabled.
                setEnableRefresh(false) //初始不允许下拉，滑动到一定位置放开
                setEnableOverScrollDrag(false)
            }
            // The popup exists only when mainActivity is present; picking a tab there selects it
            // and also suppresses scroll-driven sync until the right list is idle again.
            pwClassifyTab = mainActivity?.let {
                PWClassifyTab(it, rvTop) { tabIndex ->
                    viewModel.selectTab(tabIndex)
                    isTabClickScrolling = true
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // 上方点击事件
        classifyTopAdapter.setOnItemClickListener { _, _, position ->
            if (AntiShake.check(classifyTopAdapter)) return@setOnItemClickListener
            viewModel.selectTopCategory(position)
        }

        //左边点击事件
        classifyLeftAdapter.setOnItemClickListener { _, _, position ->
            if (AntiShake.check(classifyLeftAdapter)) return@setOnItemClickListener
            viewModel.selectLeftCategory(position)
        }

        // 中间tab选择事件
        classifyTabAdapter.setOnItemClickListener { _, _, position ->
            if (AntiShake.check(classifyTabAdapter)) return@setOnItemClickListener
            // Set before selectTab, so onScrolled callbacks from the scroll this selection
            // triggers do not push a different selection back to the view model.
            isTabClickScrolling = true
            viewModel.selectTab(position)
        }

        // 商品点击跳转
        classifyRightAdapter.setOnItemClickListener { _, _, position ->
            if (AntiShake.check(classifyRightAdapter)) return@setOnItemClickListener
            try {
                // Title rows and the state view are skipped; getItem failures are logged rather
                // than thrown.
                val item = classifyRightAdapter.getItem(position)

                // 只处理商品点击
                if (item is ClassifyRightItem.ProductItem) {
                    mainRouter?.openGoodsDetail(item.product.ID, "", false)
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }

        // 右侧列表滑动事件（标题驱动）
        binding.rvClassifyRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Scroll callbacks that arrive after the activity is no longer valid are ignored.
                if (!KUtils.isActivityValid()) {
                    return
                }
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Tab-driven scrolling counts as finished only when the right list reaches
                        // idle.
                        if (isTabClickScrolling) {
                            isTabClickScrolling = false
                        }
                        // Glide requests pause while dragging or settling and resume at idle, so
                        // images are not loaded for rows that scroll past quickly.
                        UtilsGlide.resumeRequests()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        UtilsGlide.pauseRequests()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Many onScrolled calls in one frame collapse into a single processRightScroll
                // run.
                super.onScrolled(recyclerView, dx, dy)
                // 投递到主线程队列末端，延后处理滚动位置
                scheduleRightScroll(recyclerView)
            }
        })

        // 下拉刷新
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.loadPreRightData()
        }

        //跳转搜索页面
        binding.clSearch.setOnClickListener { v ->
            if (AntiShake.check(v)) return@setOnClickListener
            mainRouter?.openSearch()
        }

        // 更多分类弹出弹窗事件
        binding.ivTabMore.setOnClickListener { v ->
            if (AntiShake.check(v)) return@setOnClickListener
            // Reads the latest state directly; the popup does not open when there are no tabs.
            val tabList = viewModel.uiState.value.tabList
            if (tabList.isNotEmpty()) {
                pwClassifyTab?.show(tabList)
            }
        }

        // 价格+销量筛选
        binding.rgFilter.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbSales.id -> {
                    viewModel.applySortBySales()
                }
                binding.rbPreferential.id -> {
                    viewModel.applySortByPreferential()
                }
                binding.rbPrice.id -> {
                    // Unchecking right away lets the next tap check it again and toggle the price
                    // order; its arrow and color come from updateSortUI.
                    binding.rbPrice.isChecked = false
                    viewModel.toggleSortByPrice()
                }
            }
        }
    }

    private fun cancelPendingRightScroll() {
        // Must run while rightScrollView still points at the view the runnable was posted to.
        pendingRightScroll?.let { rightScrollView?.removeCallbacks(it) }
        pendingRightScroll = null
    }

    /**
     * Returns without queuing when the view changed, a tab tap is scrolling, or a runnable is
     * already queued.
     */
    private fun scheduleRightScroll(recyclerView: RecyclerView) {
        if (rightScrollView !== recyclerView) return
        if (isTabClickScrolling) return
        if (pendingRightScroll != null) return

        val runnable = object : Runnable {
            override fun run() {
                // A runnable that was canceled, replaced or posted to an old view does nothing;
                // the field is cleared before processing so the next scroll can queue again.
                if (pendingRightScroll !== this) return
                if (rightScrollView !== recyclerView) return
                pendingRightScroll = null
                processRightScroll(recyclerView)
            }
        }
        pendingRightScroll = runnable
        recyclerView.post(runnable)
    }

    /**
     * The first visible row sets the selection; every title row on screen triggers a load check;
     * the view model also gets the visible range for paging.
     */
    private fun processRightScroll(recyclerView: RecyclerView) {
        if (isTabClickScrolling) return
        if (rightScrollView !== recyclerView) return

        val currentRightLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = currentRightLayoutManager.findFirstVisibleItemPosition()
        // NO_POSITION means no rows are laid out, so nothing is synced.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return

        // Null for footer positions, so reaching the footer changes no selection.
        val item = classifyRightAdapter.items.getOrNull(firstVisibleItemPosition) ?: return

        when (item) {
            is ClassifyRightItem.TitleItem -> {
                // An index of -1 means the row has no category at that level, and that strip is
                // left as it is.
                if (item.level1Index != -1) {
                    viewModel.syncTopState(item.level1Index)
                }
                if (item.level2Index != -1) {
                    viewModel.syncLeftState(item.level2Index)
                }
                if (item.level3Index != -1) {
                    viewModel.syncTabState(item.level3Index)
                }
                // Preloading needs both the top and left index of the current row.
                if (item.level1Index != -1 && item.level2Index != -1) {
                    viewModel.preloadNextLeftCategoryProducts(item.level1Index, item.level2Index)
                }
            }
            is ClassifyRightItem.ProductItem -> {
                if (item.level1Index != -1) {
                    viewModel.syncTopState(item.level1Index)
                }
                if (item.level2Index != -1) {
                    viewModel.syncLeftState(item.level2Index)
                }
                if (item.level3Index != -1) {
                    viewModel.syncTabState(item.level3Index)
                }
                if (item.level1Index != -1 && item.level2Index != -1) {
                    viewModel.preloadNextLeftCategoryProducts(item.level1Index, item.level2Index)
                }
            }
        }

        val lastVisibleItemPosition = currentRightLayoutManager.findLastVisibleItemPosition()
        // Every title in the visible range is checked; with positions 10 to 14 visible and titles
        // at 10 and 13, checkAndLoadProductList runs twice.
        if (lastVisibleItemPosition != RecyclerView.NO_POSITION && firstVisibleItemPosition <= lastVisibleItemPosition) {
            for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                val visibleItem = classifyRightAdapter.items.getOrNull(index)
                if (visibleItem is ClassifyRightItem.TitleItem) {
                    viewModel.checkAndLoadProductList(visibleItem.classId)
                }
            }
        }

        // totalItems counts only the product adapter, not the footer; lastVisiblePosition may be
        // NO_POSITION.
        viewModel.onRightListScrolled(
            firstVisiblePosition = firstVisibleItemPosition,
            lastVisiblePosition = lastVisibleItemPosition,
            totalItems = classifyRightAdapter.itemCount
        )
    }

    /**
     * 更新排序筛选微件的选中状态箭头 UI
     */
    private fun updateSortUI(sortType: String?) {
        // Only "3" and "4" are price sorts; any other value, null included, shows the neutral icon
        // in the black color.
        when (sortType) {
            "3" -> {
                binding.rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, draPriceDown, null)
                binding.rbPrice.setTextColor(redColor)
            }
            "4" -> {
                binding.rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, draPriceUp, null)
                binding.rbPrice.setTextColor(redColor)
            }
            else -> {
                binding.rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null)
                binding.rbPrice.setTextColor(backColor)
            }
        }
    }

    /**
     * Each helper stores the result back, so a state stays pending until its list has items.
     */
    private fun restoreTopLayoutStateIfNeeded() {
        pendingTopLayoutState = restoreLayoutStateIfNeeded(
            layoutManager = topLayoutManager,
            state = pendingTopLayoutState,
            itemCount = classifyTopAdapter.itemCount
        )
    }

    private fun restoreLeftLayoutStateIfNeeded() {
        pendingLeftLayoutState = restoreLayoutStateIfNeeded(
            layoutManager = leftLayoutManager,
            state = pendingLeftLayoutState,
            itemCount = classifyLeftAdapter.itemCount
        )
    }

    private fun restoreTabLayoutStateIfNeeded() {
        pendingTabLayoutState = restoreLayoutStateIfNeeded(
            layoutManager = tabLayoutManager,
            state = pendingTabLayoutState,
            itemCount = classifyTabAdapter.itemCount
        )
    }

    /**
     * Checks the size of the adapter's items list rather than itemCount.
     */
    private fun restoreRightLayoutStateIfNeeded() {
        pendingRightLayoutState = restoreLayoutStateIfNeeded(
            layoutManager = rightLayoutManager,
            state = pendingRightLayoutState,
            itemCount = classifyRightAdapter.items.size
        )
    }

    private fun restoreLayoutStateIfNeeded(
        layoutManager: RecyclerView.LayoutManager,
        state: Parcelable?,
        itemCount: Int
    ): Parcelable? {
        // With no state, or no items to position, the state is returned unchanged for a later
        // render; once applied it returns null so it is applied only once.
        if (state == null || itemCount == 0) return state
        layoutManager.onRestoreInstanceState(state)
        return null
    }

    private fun clearPendingRecyclerState() {
        pendingTopLayoutState = null
        pendingLeftLayoutState = null
        pendingTabLayoutState = null
        pendingRightLayoutState = null
    }

    override fun render(state: ClassifyUiState) {

        // 顶部标签
        classifyTopAdapter.submitList(ArrayList(state.topList))
        // Posted so the restore runs after the new list is attached and itemCount reflects it.
        binding.rvTop.post { restoreTopLayoutStateIfNeeded() }

        // 左侧分类
        classifyLeftAdapter.submitList(ArrayList(state.leftList))
        binding.rvLeft.post { restoreLeftLayoutStateIfNeeded() }

        // 二级分类 Tab
        classifyTabAdapter.submitList(ArrayList(state.tabList))
        // The more button for the tab popup appears only with four or more tabs.
        binding.ivTabMore.visibility = if (state.tabList.size > 3) View.VISIBLE else View.GONE
        binding.rvClassifyTab.post { restoreTabLayoutStateIfNeeded() }

        // 右侧商品列表
        if (renderedRightList !== state.rightFlattenedList) {
            // A queued scroll run would read positions from the old list, so it is canceled before
            // the swap.
            cancelPendingRightScroll()
            classifyRightAdapter.submitList(state.rightFlattenedList)
            renderedRightList = state.rightFlattenedList
        }
        binding.rvClassifyRight.post { restoreRightLayoutStateIfNeeded() }

        // 排序
        updateSortUI(state.sortType)

        // 刷新
        binding.smartRefreshLayout.setEnableRefresh(state.isRefreshEnabled)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is ClassifyEvent.ScrollToTop -> binding.rvTop.smoothScrollToPosition(event.position)
            is ClassifyEvent.ScrollToLeft -> binding.rvLeft.smoothScrollToPosition(event.position)
            is ClassifyEvent.ScrollToTab -> KUtils.recyclerViewScrollToPosition(binding.rvClassifyTab, event.position, tabLayoutManager)
            is ClassifyEvent.ScrollToRight -> KUtils.recyclerViewScrollToPosition(binding.rvClassifyRight, event.position, rightLayoutManager)
            is ClassifyEvent.StoreChangeEvent -> {
                // Store change drops the animation and the cart animation state, then reloads
                // through refreshData.
                addCarAnimation = null
                viewModel.resetCartAnimationState()
                refreshData()
            }
            is ClassifyEvent.TopCategoryChangedEvent -> {
                // A new top category clears all three sort buttons.
                binding.rbSales.isChecked = false
                binding.rbPreferential.isChecked = false
                binding.rbPrice.isChecked = false
            }
            is ClassifyEvent.ExecuteAddToCart -> {
                try {
                    if (addCarAnimation == null) {
                        val activity = mainActivity
                        if (activity != null) {
                            addCarAnimation = PWAddCarAnimation(activity, activity.viewEnd)
                        }
                    }
                    val activity = mainActivity
                    if (activity != null) {
                        activity.addCar(
                            event.productId, "", event.changeNum, event.promotionId, null, addCarAnimation,
                            ivAddCar, true, "", event.isSPU, event.mainSupplierId, false
                        )
                    }
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
            is ClassifyEvent.StopRefresh -> KUtils.stopRefresh(binding.smartRefreshLayout)
            is ClassifyEvent.LoginSuccessEvent -> {
                // Acts only when the host reports this fragment as the one currently shown.
                if ("ClassifyFragment" == mainActivity?.showFragment) {
                    viewModel.onLoginSuccessWhileVisible()
                }
            }
            is ClassifyEvent.FinishRefresh -> {
                binding.smartRefreshLayout.finishRefresh()
            }
            else -> {}
        }
    }

    /**
     * onResume and a hidden-to-visible change both go through handleFragmentVisible.
     */
    override fun onResume() {
        super.onResume()
        handleFragmentVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            handleFragmentVisible()
        }
    }

    /**
     * 统一处理页面重新可见。
     * 首次创建跳过重复初始化；
     * 有 pending 时优先消费分类导航；
     * 无 pending 且非首次显示时才恢复页面。
     */
    private fun handleFragmentVisible() {
        // Order matters: a pending navigation wins; otherwise the first pass after initView does
        // not recover unless restored from saved state; later passes always call
        // recoverPageIfNeeded.
        KLog.eLog("handleFragmentVisible: pending=$hasPendingTargetCategoryRefresh, skip=$skipNextVisibleRecovery, restored=$restoredFromSavedState")
        // Runs on every visible pass, before any of the early returns.
        mainActivity?.controlBottom()

        if (hasPendingTargetCategoryRefresh) {
            consumePendingTargetCategory()
            return
        }

        if (skipNextVisibleRecovery) {
            skipNextVisibleRecovery = false

            // 从 Bundle 恢复，自动加载数据
            if (restoredFromSavedState) {
                restoredFromSavedState = false
                viewModel.recoverPageIfNeeded(startDataMap)
            }
            return
        }

        viewModel.recoverPageIfNeeded(startDataMap)
    }

    override fun onDestroyView() {
        // 清理RecyclerView
        cancelPendingRightScroll()
        // Removes the right list's scroll listener; setupListeners adds one again when the view is
        // rebuilt.
        rightScrollView?.clearOnScrollListeners()
        rightScrollView = null
        renderedRightList = null
        isTabClickScrolling = false
        try {
            // 清理中间tab RecyclerView
            binding.rvClassifyTab.apply {
                (adapter as? BaseQuickAdapter<*, *>)?.setOnItemClickListener(null)
                adapter = null
                layoutManager = null
            }

            // 清理顶部RecyclerView
            binding.rvTop.apply {
                adapter = null
                layoutManager = null
            }

            // 清理左侧RecyclerView
            binding.rvLeft.apply {
                adapter = null
                layoutManager = null
            }

            // 清理右侧RecyclerView
            binding.rvClassifyRight.apply {
                adapter = null
                layoutManager = null
            }

            // 清理SmartRefreshLayout
            binding.smartRefreshLayout.setOnRefreshListener(null)
        } catch (e: Exception) {
            // A failure during cleanup is only logged, so super.onDestroyView still runs.
            KLog.eLog("清理RecyclerView资源时发生异常: ${e.message}")
        }
        // Called after cleanup, so binding is still usable above.
        super.onDestroyView()
    }
}
