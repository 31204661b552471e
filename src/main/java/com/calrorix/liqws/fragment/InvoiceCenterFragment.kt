/*
 * Hosts a two-page invoice screen: a ViewPager2 filled by a private FragmentStateAdapter and
 * linked to a tab layout through TabPagerController. The selected tab lives in the view model's UI
 * state. Page changes report the index through onTabSelected, render moves the pager to match the
 * state, and a restored bundle index is fed back into the view model. The controller is attached
 * in initView, given the page callback in setupListeners and released in onDestroyView.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentInvoiceCenterBinding
import com.calrorix.liqws.fragment.helper.TabPagerController
import com.calrorix.liqws.state.invoice.center.InvoiceCenterUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.InvoiceCenterViewModel

class InvoiceCenterFragment :
    BaseMVVMFragment<FragmentInvoiceCenterBinding, InvoiceCenterUiState, InvoiceCenterViewModel>() {

    companion object {
        private const val KEY_SELECTED_TAB = "invoice_center_selected_tab"
        /**
         * Titles are resolved once, when the companion is first loaded. Their count bounds every
         * tab index this fragment accepts.
         */
        private val TAB_TITLES = listOf(
            KUtils.getResString(R.string.label_pending_invoice_order),
            KUtils.getResString(R.string.label_invoice_history)
        )
    }

    private val invoiceViewModel: InvoiceCenterViewModel by viewModels()
    private val tabPagerController = TabPagerController()
    /**
     * Each selected page index goes to the view model, which makes the state the one source of the
     * current tab.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.onTabSelected(position)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInvoiceCenterBinding {
        return FragmentInvoiceCenterBinding.inflate(inflater, container, false)
    }

    override val viewModel: InvoiceCenterViewModel
        get() = invoiceViewModel

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_invoice_7)
    }

    override fun initView() {
        // With the pager's own state saving off, the current page comes only from the view model's
        // selectedTab and the KEY_SELECTED_TAB bundle entry.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.isSaveFromParentEnabled = false
        binding.viewPager.adapter = InvoiceCenterPagerAdapter(this)
        // A selectedTab of 5 is clamped to 1 and -1 to 0. Passing false skips the scroll
        // animation.
        binding.viewPager.setCurrentItem(
            viewModel.uiState.value.selectedTab.coerceIn(0, TAB_TITLES.lastIndex),
            false
        )
        tabPagerController.attach(binding.tabLayout, binding.viewPager, TAB_TITLES)
    }

    override fun setupListeners() {
        tabPagerController.register(pageChangeCallback)
    }

    override fun render(state: InvoiceCenterUiState) {
        val targetTab = state.selectedTab.coerceIn(0, TAB_TITLES.lastIndex)
        // When the pager already shows the state's tab, nothing is set, so a swipe that updated
        // the view model does not move the pager again.
        if (binding.viewPager.currentItem != targetTab) {
            binding.viewPager.setCurrentItem(targetTab, false)
        }
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // The index is read from the pager rather than from the UI state.
        outState.putInt(KEY_SELECTED_TAB, binding.viewPager.currentItem)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // Falls back to 0 when the key is absent. Out-of-range values are clamped later in render.
        viewModel.onTabSelected(savedInstanceState.getInt(KEY_SELECTED_TAB, 0))
    }

    override fun onDestroyView() {
        tabPagerController.release()
        super.onDestroyView()
    }

    private class InvoiceCenterPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        /**
         * Matches the two TAB_TITLES. Position 0 gives pending orders, and any other position
         * gives history.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                InvoiceCenterPendingInvoicingOrderFragment()
            } else {
                InvoiceCenterInvoicingHistoryFragment()
            }
        }
    }

}
