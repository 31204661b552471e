/*
 * Builds a comment-center screen whose ViewPager2 holds two CommentOrderPageFragment pages, for
 * view types 1 and 2, with two TabLayouts attached to the same pager: a main strip and a copy in
 * rlTab1 that appears once the page scrolls past rlTab. Page swipes are sent to the view model
 * through onTabSelected, and render moves the pager to the state's selected tab and rewrites both
 * strips' titles with waitCommentCount. Child pages report their pending count through
 * onWaitCommentCountChanged, which passes it on to updateWaitCommentCount. A RefreshCurrentPage
 * event is routed to the child page whose view type matches the selected tab.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCommentCenterBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.state.comment.CommentCenterEvent
import com.calrorix.liqws.state.comment.CommentCenterUiState
import com.calrorix.liqws.state.comment.CommentNavigationArgs
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.CommentCenterViewModel

/**
 * 评论中心页。两个 Tab 承载评论订单分页列表。
 */
class CommentCenterFragment :
    BaseMVVMFragment<FragmentCommentCenterBinding, CommentCenterUiState, CommentCenterViewModel>(),
    CommentOrderPageFragment.CommentOrderCountListener {

    private val viewModelInstance: CommentCenterViewModel by viewModels()
    /**
     * Both mediators are kept as fields so onDestroyView can detach them before the pager's
     * adapter is cleared.
     */
    private var stickyTabLayoutMediator: TabLayoutMediator? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Stays empty unless the "name" argument is set; initView only shows it when it is not blank.
     */
    private var memberName: String = ""

    /**
     * When the user swipes, the pager is already on the new position, so render's currentItem
     * check skips setCurrentItem and no second selection is fired.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.onTabSelected(position)
        }
    }

    override val viewModel: CommentCenterViewModel
        get() = viewModelInstance

    /**
     * Reads the "name" key; newInstance fills the bundle through
     * CommentNavigationArgs.commentCenter.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        memberName = KUtils.emptyStringIfNull(bundle.getString("name"))
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommentCenterBinding {
        return FragmentCommentCenterBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_review_center)
    }

    override fun initView() {
        binding.apply {
            UtilsGlide.loadViewBG(
                "https://images.shop.example/O2O/Static/Page/Evaluation/backgraound.png",
                root,
                R.drawable.bg_comment_center
            )
            UtilsGlide.loadViewBG(
                "https://images.shop.example/O2O/Static/Page/Evaluation/Head.png",
                rlTop,
                R.drawable.comment_center_head
            )
            UtilsGlide.loadViewBG(
                "https://images.shop.example/O2O/Static/Page/Evaluation/Button.png",
                tvRule,
                R.drawable.comment_center_rule
            )
            // The company label keeps its layout text when the name is blank or equals the
            // login/register label.
            if (memberName.isNotBlank() && memberName != KUtils.getResString(R.string.label_login_register)) {
                tvCompany.text = memberName
            }
            initTabDivider()
            //viewpager禁止状态保存
            pager.isSaveEnabled = false
            // With saving off, the pager does not restore its own page, and the selected tab comes
            // only from the view model state through render.
            pager.isSaveFromParentEnabled = false
            pager.adapter = CommentCenterPagerAdapter(this@CommentCenterFragment)

            // Titles use the count held at attach time; later counts reach both strips through
            // updateTabTitles in render.
            tabLayoutMediator = TabLayoutMediator(tabsContainer, pager) { tab, position ->
                tab.text = tabTitle(position, viewModel.uiState.value.waitCommentCount)
            }
            // Same pager and titles for the sticky strip, so both strips always show the same
            // selection.
            stickyTabLayoutMediator = TabLayoutMediator(tabsContainer1, pager) { tab, position ->
                tab.text = tabTitle(position, viewModel.uiState.value.waitCommentCount)
            }
            tabLayoutMediator?.attach()
            stickyTabLayoutMediator?.attach()
            pager.registerOnPageChangeCallback(pageChangeCallback)
            // Posted so the heights are read after layout; rlTab is then given the scroll
            // container's height, and its top is stored as maxNestedPreScrollY.
            binding.llNestedScrollView.post {
                val newHeight = binding.llNestedScrollView.height
                val currentHeight = binding.rlTab.layoutParams.height

                // 如果高度不同，再设置
                if (newHeight > 0 && currentHeight != newHeight) {
                    binding.rlTab.layoutParams = binding.rlTab.layoutParams.apply {
                        height = newHeight
                    }
                }
                llNestedScrollView.maxNestedPreScrollY = rlTab.top
            }
        }
    }

    override fun setupListeners() {
        binding.apply {
            tvRule.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                mainRouter?.openWeb(
                    "",
                    "https://o2o.shop.example/view/page/Index.html?pageid=1908050003PG240805000002&PageOpenType=Share&t=1722409565",
                    0
                )
            }
            // Despite the name, this converts 89 dp to pixels.
            val dp88 = UtilsDensity.dip2px(89f)
            // The sticky strip shows only if rlTab sits more than dp88 below the top and the
            // scroll has reached rlTab. Example: with top 300 px and dp88 267 px, scrollY 310
            // shows it and scrollY 200 hides it.
            llNestedScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                rlTab1.visibility =
                    if (rlTab.top - dp88 > 0 && scrollY >= rlTab.top) View.VISIBLE else View.GONE
            }
        }
    }

    override fun render(state: CommentCenterUiState) {
        // Clamps bad indexes; selectedTab 5 becomes 1, and -1 becomes 0.
        val targetTab = state.selectedTab.coerceIn(0, LAST_TAB_INDEX)
        if (binding.pager.currentItem != targetTab) {
            binding.pager.setCurrentItem(targetTab, false)
        }
        updateTabTitles(state.waitCommentCount)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        // Only RefreshCurrentPage is handled here; every other event is left to the base class.
        if (event == CommentCenterEvent.RefreshCurrentPage) {
            refreshCurrentPage()
        }
    }

    override fun onDestroyView() {
        // Mediators are detached and the callback removed before the adapter is set to null, while
        // the binding is still available.
        tabLayoutMediator?.detach()
        stickyTabLayoutMediator?.detach()
        tabLayoutMediator = null
        stickyTabLayoutMediator = null
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onWaitCommentCountChanged(count: Int) {
        viewModel.updateWaitCommentCount(count)
    }

    /**
     * A TabLayout's first child is its tab strip LinearLayout; the safe cast skips the layout if
     * that child has another type. The divider padding is 40 pixels.
     */
    private fun initTabDivider() {
        listOf(
            binding.tabsContainer,
            binding.tabsContainer1,
        ).forEach { tabLayout ->
            (tabLayout.getChildAt(0) as? LinearLayout)?.apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                setDividerPadding(40)
                dividerDrawable = KUtils.getResDrawable(R.drawable.tab_divider_line)
            }
        }
    }

    private fun updateTabTitles(waitCount: Int) {
        // getTabAt returns null for tabs not yet created, and those tabs are skipped.
        repeat(COMMENT_VIEW_TYPES.size) { index ->
            binding.tabsContainer.getTabAt(index)?.text = tabTitle(index, waitCount)
            binding.tabsContainer1.getTabAt(index)?.text = tabTitle(index, waitCount)
        }
    }

    private fun tabTitle(position: Int, waitCount: Int): String {
        // Position 0 gets the pending format with the count, e.g. 3 fills the format's argument;
        // every other position gets the done label.
        return if (position == 0) {
            KUtils.getResString(R.string.format_pending_review, waitCount)
        } else {
            KUtils.getResString(R.string.label_done_review)
        }
    }

    /**
     * Example: selectedTab 1 maps to view type 2, and only a page created for type 2 is refreshed.
     * If that page does not exist yet, nothing happens.
     */
    private fun refreshCurrentPage() {
        val selectedIndex = viewModel.uiState.value.selectedTab.coerceIn(0, LAST_TAB_INDEX)
        val viewType = COMMENT_VIEW_TYPES[selectedIndex]
        childFragmentManager.fragments
            .filterIsInstance<CommentOrderPageFragment>()
            .firstOrNull { it.matchesPage(viewType) }
            ?.requestRefreshFromParent()
    }

    companion object {
        /** 下标 0 = 待评价, 1 = 已评价 */
        private val COMMENT_VIEW_TYPES = listOf(1, 2)
        /**
         * Must stay equal to COMMENT_VIEW_TYPES.size - 1 so the clamped index stays inside the
         * list.
         */
        private const val LAST_TAB_INDEX = 1

        fun newInstance(memberName: String?): CommentCenterFragment {
            return CommentCenterFragment().apply {
                arguments = CommentNavigationArgs.commentCenter(memberName)
            }
        }
    }

    /**
     * Each position creates a page for the view type at the same index, so page order matches tab
     * order and tabTitle.
     */
    private class CommentCenterPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = COMMENT_VIEW_TYPES.size
        override fun createFragment(position: Int): Fragment {
            return CommentOrderPageFragment.newInstance(COMMENT_VIEW_TYPES[position])
        }
    }
}
