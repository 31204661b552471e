/*
 * Shows a three-page ViewPager2 of live list tabs, linked to a TabLayout, and keeps it in step
 * with the view model's selected tab and followers count. Page changes go to the view model
 * through onPageSelected. render then sets the pager page, the bold tab title, the header image
 * and the followers label from the state. The shown page is saved to the bundle and passed back to
 * the view model on restore.
 */
package com.calrorix.liqws.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentLiveListBinding
import com.calrorix.liqws.databinding.ItemLiveTabBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.state.live.LiveListUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.LiveListViewModel

class LiveListFragment : BaseMVVMFragment<FragmentLiveListBinding, LiveListUiState, LiveListViewModel>() {

    override val viewModel: LiveListViewModel by viewModels()

    private var tabLayoutMediator: TabLayoutMediator? = null
    private var currentTopImageUrl: String? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLiveListBinding = FragmentLiveListBinding.inflate(inflater, container, false)

    override fun setTitle(): String = ""

    override fun initView() {
        // With the pager's own state saving off, the page shown after recreation comes from the
        // view model's selectedTab, which onRestoreState refills from the bundle.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.isSaveFromParentEnabled = false
        binding.viewPager.adapter = LiveListPagerAdapter(this)
        // coerceIn clamps an out-of-range index, so 5 becomes 2 and -1 becomes 0.
        binding.viewPager.setCurrentItem(
            viewModel.uiState.value.selectedTab.coerceIn(0, TAB_TITLES.lastIndex),
            false
        )

        // Each tab gets a custom view from ItemLiveTabBinding, and updateTabTextStyle finds the
        // title through that view's tab_title id.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val item = ItemLiveTabBinding.inflate(layoutInflater)
            item.tabTitle.text = TAB_TITLES[position]
            tab.customView = item.root
        }.also { it.attach() }

        // This runs after attach because the tabs only exist once the mediator has built them.
        val selectedTab = viewModel.uiState.value.selectedTab.coerceIn(0, TAB_TITLES.lastIndex)
        binding.tabLayout.getTabAt(selectedTab)?.select()
        updateTabTextStyle(selectedTab)
        updateTopArea(selectedTab, viewModel.uiState.value.followersCount)
    }

    override fun setupListeners() {
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * A swipe reaches the view model here. The render that follows sees the pager already on that
     * index, so it leaves the page alone.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.onTabSelected(position)
        }
    }

    override fun render(state: LiveListUiState) {
        val safeIndex = state.selectedTab.coerceIn(0, TAB_TITLES.lastIndex)
        // This guard avoids a redundant setCurrentItem when the state already matches the shown
        // page.
        if (binding.viewPager.currentItem != safeIndex) {
            binding.viewPager.setCurrentItem(safeIndex, false)
        }
        updateTabTextStyle(safeIndex)
        updateTopArea(safeIndex, state.followersCount)
    }

    private fun updateTopArea(selectedTab: Int, followersCount: String?) {
        // The image index is clamped against its own list, which has the same length as
        // TAB_TITLES.
        val topImage = TAB_TOP_IMAGES[selectedTab.coerceIn(0, TAB_TOP_IMAGES.lastIndex)]
        // Reload the header image only when the tab's image actually changes
        if (currentTopImageUrl != topImage) {
            currentTopImageUrl = topImage
            UtilsGlide.loadViewHeight(topImage, binding.ivBg)
        }

        // A null, empty or whitespace-only count hides the label and clears its text.
        val hasFollowers = !followersCount.isNullOrBlank()
        binding.tvFollowersNum.visibility = if (hasFollowers) View.VISIBLE else View.GONE
        binding.tvFollowersNum.text = if (hasFollowers) {
            KUtils.getResString(R.string.format_followers_quantity, followersCount)
        } else {
            ""
        }
    }

    private fun updateTabTextStyle(selectedTab: Int) {
        for (i in TAB_TITLES.indices) {
            // Tabs without a custom view are skipped instead of failing.
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            val title = tab.customView?.findViewById<MaterialTextView>(R.id.tab_title) ?: continue
            title.typeface = if (i == selectedTab) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // This stores the page actually shown, which may differ from the view model value.
        outState.putInt(KEY_SELECTED_TAB, binding.viewPager.currentItem)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // A missing key falls back to the first tab.
        viewModel.onTabSelected(savedInstanceState.getInt(KEY_SELECTED_TAB, 0))
    }

    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // Clearing the cached URL makes the next view reload the header image, even if the same
        // tab is selected.
        currentTopImageUrl = null
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    /**
     * This scrolls with animation. The page callback then reports the new index to the view model.
     */
    fun selectTab(index: Int) {
        val target = index.coerceIn(0, TAB_TITLES.lastIndex)
        if (binding.viewPager.currentItem != target) {
            binding.viewPager.setCurrentItem(target, true)
        }
    }

    private class LiveListPagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = TAB_TITLES.size

        /**
         * Each position gets its own LiveListTabFragment built from that index.
         */
        override fun createFragment(position: Int): Fragment = LiveListTabFragment.newInstance(position)
    }

    companion object {
        private const val KEY_SELECTED_TAB = "live_list_selected_tab"

        /**
         * The titles are resolved once, when the companion object initializes. Their order matches
         * TAB_TOP_IMAGES index for index.
         */
        private val TAB_TITLES = listOf(
            KUtils.getResString(R.string.label_live_3),
            KUtils.getResString(R.string.label_live_4),
            KUtils.getResString(R.string.label_live_6)
        )

        private val TAB_TOP_IMAGES = listOf(
            "https://images.shop.example/O2O/Static/Page/Live/260616/live1.jpg",
            "https://images.shop.example/O2O/Static/Page/Live/260616/live2.jpg",
            "https://images.shop.example/O2O/Static/Page/Live/260616/live3.jpg"
        )
    }
}
