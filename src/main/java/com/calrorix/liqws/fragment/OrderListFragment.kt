/*
 * Shows a five-tab order list in which each ViewPager2 page is an OrderPageFragment filtered by
 * one order-state code. It keeps the pager, the tab strip and the view model's selectedTab in
 * step. Page changes reach the view model through pageChangeCallback, and render moves the pager
 * to the state's tab only when the two differ. Refresh events go to the child page whose state
 * code matches the selected tab. The selected tab is written to the saved-state bundle and fed
 * back to the view model on restore.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentOrderBinding
import com.calrorix.liqws.fragment.helper.TabPagerController
import com.calrorix.liqws.state.order.list.OrderListEvent
import com.calrorix.liqws.state.order.list.OrderListUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.OrderListViewModel

class OrderListFragment : BaseMVVMFragment<FragmentOrderBinding, OrderListUiState, OrderListViewModel>() {

    companion object {
        /**
         * Must equal TAB_TITLES.size - 1, because newInstance and handleBundleArguments clamp with
         * it while render and findCurrentPageFragment clamp with the list size.
         */
        private const val LAST_TAB_INDEX = 4
        private const val KEY_SELECTED_TAB = "order_list_selected_tab"
        private val TAB_TITLES = listOf(
            KUtils.getResString(R.string.label_order_5),
            KUtils.getResString(R.string.label_pending_payment_2),
            KUtils.getResString(R.string.label_pending_shipping),
            KUtils.getResString(R.string.label_done_complete),
            KUtils.getResString(R.string.label_short_text_76)
        )
        /**
         * Read by tab position, in parallel with TAB_TITLES, by both the adapter and
         * findCurrentPageFragment, so both lists must keep the same length and order.
         */
        private val ORDER_STATES = listOf("", "W", "O", "R", "T")

        fun newInstance(initialTab: Int = 0) = OrderListFragment().apply {
            arguments = Bundle().apply {
                // Out-of-range tabs are clamped, so newInstance(9) stores 4 and newInstance(-1)
                // stores 0.
                putInt("type", initialTab.coerceIn(0, LAST_TAB_INDEX))
            }
        }
    }

    override val viewModel: OrderListViewModel by viewModels()
    private val tabPagerController = TabPagerController()
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.onTabSelected(position)
        }
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // Clamped again because the bundle need not come from newInstance, and a missing "type"
        // key yields tab 0.
        startDataMap["order_list_initial_tab"] =
            KUtils.emptyStringIfNull(bundle.getInt("type", 0).coerceIn(0, LAST_TAB_INDEX))
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderBinding {
        return FragmentOrderBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_order_list)
    }

    override fun initView() {
        // The pager's own state isn't saved; the selected tab is carried instead through
        // KEY_SELECTED_TAB in onSaveState and onRestoreState.
        binding.pagerOrder.setSaveEnabled(false)
        binding.pagerOrder.setSaveFromParentEnabled(false)
        binding.pagerOrder.adapter = OrderPagerAdapter(this)
        initTabDivider()
        tabPagerController.attach(binding.tabsContainerOrder, binding.pagerOrder, TAB_TITLES)
        // Passing false jumps straight to the tab without animating through the pages in between.
        binding.pagerOrder.setCurrentItem(viewModel.uiState.value.selectedTab, false)
    }

    override fun setupListeners() {
        tabPagerController.register(pageChangeCallback)
    }

    override fun onDestroyView() {
        // Releases the controller before the base class tears the view down.
        tabPagerController.release()
        super.onDestroyView()
    }

    override fun render(state: OrderListUiState) {
        val pageCount = TAB_TITLES.size
        val normalizedTab = state.selectedTab.coerceIn(0, pageCount - 1)
        // Skips the call when the pager already shows the tab, so a state echoed back from
        // onPageSelected doesn't move the pager again.
        if (binding.pagerOrder.currentItem != normalizedTab) {
            binding.pagerOrder.setCurrentItem(normalizedTab, false)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            OrderListEvent.RefreshCurrentPage -> refreshCurrentPage()

            OrderListEvent.RefreshCurrentPageAfterLogin -> {
                // Only refresh when this fragment is the one currently shown
                if (mainActivity?.showFragment == javaClass.simpleName) {
                    refreshCurrentPage()
                }
            }
        }
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putInt(KEY_SELECTED_TAB, binding.pagerOrder.currentItem)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // The restored tab goes through the view model, and render then moves the pager to it.
        viewModel.onTabSelected(savedInstanceState.getInt(KEY_SELECTED_TAB, 0))
    }

    private fun initTabDivider() {
        // Expects the container's first child to be the LinearLayout tab strip; otherwise no
        // dividers are set.
        val tabStrip = binding.tabsContainerOrder.getChildAt(0) as? LinearLayout ?: return
        tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // LinearLayout divider padding is given in pixels.
        tabStrip.dividerPadding = 40
        tabStrip.dividerDrawable = KUtils.getResDrawable(R.drawable.tab_divider_line)
    }

    private fun refreshCurrentPage() {
        findCurrentPageFragment()?.requestRefreshFromParent()
    }

    private fun findCurrentPageFragment(): OrderPageFragment? {
        val targets = childFragmentManager.fragments
            .filterIsInstance<OrderPageFragment>()
        val selectedTab = viewModel.uiState.value.selectedTab.coerceIn(0, TAB_TITLES.size - 1)
        val targetState = ORDER_STATES[selectedTab]
        // Matches on the same (0, code) pair the adapter passed to newInstance; if that page
        // hasn't been created yet, this returns null and the refresh does nothing.
        return targets.firstOrNull { it.matchesPage(0, targetState) }
    }

    private class OrderPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return TAB_TITLES.size
        }

        override fun createFragment(position: Int): Fragment {
            // Position stays within 0 to getItemCount() - 1, so the lookup in ORDER_STATES stays
            // in bounds.
            return OrderPageFragment.newInstance(0, ORDER_STATES[position])
        }
    }
}
