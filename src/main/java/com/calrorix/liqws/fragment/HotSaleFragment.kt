/*
 * Shows a two-level category screen: a strip of first-level category tabs and a ViewPager2 of
 * second-level pages, each page a HotSalePageFragment keyed by a category ID. HotSaleUiState
 * arrives through render, which rebuilds tabs or the pager adapter only when the list of category
 * IDs changes, and otherwise just reselects the indexes. Tab taps, page swipes and the "all"
 * buttons flow back through the listeners and onPageSelected to the view model, and then ask the
 * visible page to load its products. A scroll listener shows a pinned copy of the second-level
 * tabs, and onDestroyView undoes every registration made against the view.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentHotSaleBinding
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.state.hotsale.HotSaleUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.HotSaleViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HotSaleFragment : BaseMVVMFragment<FragmentHotSaleBinding, HotSaleUiState, HotSaleViewModel>() {

    override val viewModel: HotSaleViewModel by viewModels()
    /**
     * ID lists from the last rebuild; render compares new IDs against them, so the same IDs with
     * new names do not trigger a rebuild.
     */
    private var firstCategoryIds: List<String?> = emptyList()
    private var secondCategoryIds: List<String?> = emptyList()
    /**
     * The delayed padding coroutine, cancelled before each relaunch and when the view is
     * destroyed.
     */
    private var paddingJob: Job? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Pixel sizes converted once when the fragment is constructed; the search height and padding
     * drive the sticky-tab check and the top bar padding.
     */
    private val dp35 = UtilsDensity.dip2px(35f)
    private val searchHeight = UtilsDensity.dip2px(60f)
    private val searchPadding = UtilsDensity.dip2px(39f)
    private val hotBackgroundColor = KUtils.getResColor(R.color.hot_text_dark)

    /**
     * Stores both class IDs under the same keys that newInstance writes, passing each through
     * KUtils.emptyStringIfNull so a missing argument does not store null.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        startDataMap["ClassID1"] = KUtils.emptyStringIfNull(bundle.getString("ClassID1"))
        startDataMap["ClassID2"] = KUtils.emptyStringIfNull(bundle.getString("ClassID2"))
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHotSaleBinding = FragmentHotSaleBinding.inflate(inflater, container, false)

    override fun initView() {
        setAutoRefreshOnVisible(true)
        // The pager does not save its own state; its page is set from the view model's selected
        // index on each render instead.
        binding.pagerGoods.isSaveEnabled = false
        binding.pagerGoods.setSaveFromParentEnabled(false)
        initTopPadding()
        initStickySecondTabs()
    }

    override fun setupListeners() {
        binding.tabsClass1.addOnTabSelectedListener(firstTabListener)
        binding.pagerGoods.registerOnPageChangeCallback(pageChangeCallback)
        // All four "all" views, including the pinned top copies, share one handler that advances
        // to the next page.
        binding.tvAll.setOnClickListener { selectNextSecondTab(it) }
        binding.ivAll.setOnClickListener { selectNextSecondTab(it) }
        binding.tvAllTop.setOnClickListener { selectNextSecondTab(it) }
        binding.ivAllTop.setOnClickListener { selectNextSecondTab(it) }
    }

    override fun render(state: HotSaleUiState) {
        renderFirstTabs(state.categories, state.selectedFirstIndex)
        renderSecondPages(state.secondCategories, state.selectedSecondIndex)
    }

    override fun setTitle(): String? = null

    /**
     * Releases the mediator, listeners and adapter before super; clearing the ID lists makes the
     * first render after the view is recreated rebuild all tabs and pages.
     */
    override fun onDestroyView() {
        paddingJob?.cancel()
        paddingJob = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.tabsClass1.removeOnTabSelectedListener(firstTabListener)
        binding.tabsClass2Top.removeOnTabSelectedListener(topSecondTabListener)
        binding.pagerGoods.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pagerGoods.adapter = null
        firstCategoryIds = emptyList()
        secondCategoryIds = emptyList()
        super.onDestroyView()
    }

    private fun initTopPadding() {
        paddingJob?.cancel()
        // Waits 100 ms so ivBg has been laid out, then pads rlGoods by its height minus 35 dp,
        // clamped at 0; for example, a 500 px background with dp35 of 105 px gives 395 px. The
        // coroutine runs in the view lifecycle scope, so it stops with the view.
        paddingJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(INIT_LAYOUT_DELAY.toDuration(DurationUnit.MILLISECONDS))
            val topPadding = (binding.ivBg.height - dp35).coerceAtLeast(0)
            binding.rlGoods.setPadding(0, topPadding, 0, 0)
        }
    }

    private fun initStickySecondTabs() {
        // classLabelTop is llClass2's top minus the search height; with a top of 800 px and a
        // height of 180 px it is 620, so scrollY 700 pins the tabs and scrollY 500 hides them. A
        // value of 0 or less never pins.
        binding.llNestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val classLabelTop = binding.llClass2.top - searchHeight
            // Pin the second-level tabs under the search bar once they have scrolled past it
            if (classLabelTop in 1..scrollY) {
                binding.llTop.setBackgroundColor(hotBackgroundColor)
                binding.llClass2Top.visibility = View.VISIBLE
                binding.llTop.setPadding(0, searchPadding, 0, 0)
                // setScrollPosition only moves the indicator without selecting a tab, so
                // topSecondTabListener does not fire while scrolling.
                if (binding.pagerGoods.currentItem < binding.tabsClass2Top.tabCount) {
                    binding.tabsClass2Top.setScrollPosition(binding.pagerGoods.currentItem, 0f, false)
                }
            } else {
                binding.llTop.setPadding(0, searchPadding, 0, 0)
                binding.llClass2Top.visibility = View.GONE
                binding.llTop.setBackgroundColor(MyApplication.self.transparentColor)
            }
        }
    }

    private fun renderFirstTabs(
        categories: List<ClassifyModel>,
        selectedIndex: Int,
    ) {
        val ids = categories.map { it.ID }
        // The listener is removed while tabs are rebuilt, so the selection made by addTab is not
        // reported back to the view model.
        if (ids != firstCategoryIds) {
            firstCategoryIds = ids
            binding.tabsClass1.removeOnTabSelectedListener(firstTabListener)
            binding.tabsClass1.removeAllTabs()
            categories.forEachIndexed { index, category ->
                binding.tabsClass1.addTab(binding.tabsClass1.newTab().setText(category.className), index == selectedIndex)
            }
            binding.tabsClass1.addOnTabSelectedListener(firstTabListener)
        }
        // Runs on every render; it only fires firstTabListener when the selected index actually
        // changes.
        binding.tabsClass1.selectTab(selectedIndex)
    }

    private fun renderSecondPages(
        categories: List<ClassifyModel>,
        selectedIndex: Int,
    ) {
        val ids = categories.map { it.ID }
        // Any change in the second-level ID list tears down both tab strips and the adapter. An
        // empty list leaves the pager without an adapter, so later selectSecondTab calls return
        // early.
        val pagesChanged = ids != secondCategoryIds
        if (pagesChanged) {
            secondCategoryIds = ids
            resetSecondTabsAndPages()
            if (categories.isEmpty()) return

            binding.pagerGoods.adapter = HotSalePagerAdapter(this, categories)
            // The mediator creates the tabsClass2 tabs from the adapter and keeps them in step
            // with the pager; getOrNull yields a null name for a position outside the list.
            tabLayoutMediator = TabLayoutMediator(binding.tabsClass2, binding.pagerGoods) { tab, position ->
                tab.text = KUtils.emptyStringIfNull(categories.getOrNull(position)?.className)
            }.also { it.attach() }

            // The pinned top tabs are built by hand, with their listener detached during the adds.
            binding.tabsClass2Top.removeOnTabSelectedListener(topSecondTabListener)
            categories.forEachIndexed { index, category ->
                binding.tabsClass2Top.addTab(
                    binding.tabsClass2Top.newTab().setText(category.className),
                    index == selectedIndex,
                )
            }
            binding.tabsClass2Top.addOnTabSelectedListener(topSecondTabListener)
        }
        selectSecondTab(selectedIndex)
    }

    private fun resetSecondTabsAndPages() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.tabsClass2Top.removeOnTabSelectedListener(topSecondTabListener)
        binding.tabsClass2Top.removeAllTabs()
        binding.tabsClass2.removeAllTabs()
        binding.pagerGoods.adapter = null
    }

    private fun selectSecondTab(position: Int) {
        // Returns when there is no adapter or no pages. It then clamps the index, so 7 with 5
        // pages becomes 4 and -1 becomes 0.
        val pageCount = binding.pagerGoods.adapter?.itemCount ?: return
        if (pageCount == 0) return

        val target = position.coerceIn(0, pageCount - 1)
        if (binding.pagerGoods.currentItem != target) {
            binding.pagerGoods.setCurrentItem(target, false)
        }
        syncSecondTabs(target)
        // Posting defers the product request until the pager has handled the page change, so the
        // page fragment can be found.
        binding.pagerGoods.post {
            requestCurrentPageProducts()
        }
    }

    private fun syncSecondTabs(position: Int) {
        binding.tabsClass2.selectTab(position)
        binding.tabsClass2Top.selectTab(position)
    }

    private fun TabLayout.selectTab(position: Int) {
        // Out-of-range positions are ignored, and an already selected tab is not selected again,
        // so listeners see no reselect.
        if (position !in 0 until tabCount) return
        val target = getTabAt(position)
        if (target != null && !target.isSelected) {
            target.select()
        }
    }

    private fun selectNextSecondTab(view: View) {
        // The click is ignored when AntiShake.check returns true for the view. The index wraps
        // around, so page 4 of 5 goes to 0, with animation.
        if (AntiShake.check(view)) return
        val pageCount = binding.pagerGoods.adapter?.itemCount ?: return
        if (pageCount == 0) return
        val target = (binding.pagerGoods.currentItem + 1) % pageCount
        binding.pagerGoods.setCurrentItem(target, true)
    }

    private fun requestCurrentPageProducts() {
        // Reads the current state rather than a rendered copy. Nothing happens if no page fragment
        // matching the ID has been created yet.
        val classId = viewModel.uiState.value.secondCategories
            .getOrNull(binding.pagerGoods.currentItem)
            ?.ID
            ?: return
        childFragmentManager.fragments
            .filterIsInstance<HotSalePageFragment>()
            .firstOrNull { it.matchesClassId(classId) }
            ?.requestProductsIfNeeded()
    }

    /**
     * Forwards the first-level tab position to the view model; the rebuilt state returns through
     * render.
     */
    private val firstTabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.onFirstTabSelected(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    private val topSecondTabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val position = tab.position
            // The guard skips a tab that syncSecondTabs selected to match the pager, so the pager
            // is not moved again.
            if (binding.pagerGoods.currentItem != position) {
                binding.pagerGoods.setCurrentItem(position, true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Every page change, whether from a swipe, a tab, an "all" button or setCurrentItem,
        // passes through here to update the view model, both tab strips and the page's products.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.onSecondTabSelected(position)
            syncSecondTabs(position)
            requestCurrentPageProducts()
        }
    }

    private class HotSalePagerAdapter(
        fragment: Fragment,
        private val categories: List<ClassifyModel>,
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = categories.size

        override fun createFragment(position: Int): Fragment = HotSalePageFragment.newInstance(categories[position].ID)

        /**
         * Item IDs come from the hash of each category ID, and containsItem uses the same rule, so
         * FragmentStateAdapter keeps or drops page fragments by category.
         */
        override fun getItemId(position: Int): Long = categories[position].ID.hashCode().toLong()

        override fun containsItem(itemId: Long): Boolean = categories.any { it.ID.hashCode().toLong() == itemId }
    }

    companion object {
        private const val INIT_LAYOUT_DELAY = 100L

        /**
         * Builds the fragment with the two keys that handleBundleArguments reads back.
         */
        fun newInstance(classId1: String?, classId2: String?): HotSaleFragment {
            val fragment = HotSaleFragment()
            val bundle = Bundle()
            bundle.putString("ClassID1", classId1)
            bundle.putString("ClassID2", classId2)
            fragment.arguments = bundle
            return fragment
        }
    }
}
