/*
 * Shows coupon records as two tabs in a ViewPager2, each page a CouponPageFragment built for one
 * type code, with a field for entering or scanning a redeem code. A page swipe reports the tab to
 * the view model, and render moves the pager to whatever tab the state holds. Pages are found
 * again by matching their type among the child fragments. setupListeners registers the page
 * callback through TabPagerController, and onDestroyView releases it.
 */
package com.calrorix.liqws.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCashCouponRecordBinding
import com.calrorix.liqws.fragment.helper.CouponActions
import com.calrorix.liqws.fragment.helper.TabPagerController
import com.calrorix.liqws.state.coupon.CouponContainerEvent
import com.calrorix.liqws.state.coupon.CouponContainerUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.CouponContainerViewModel
import kotlin.ranges.coerceIn

class CouponRecordFragment :
    BaseMVVMFragment<FragmentCashCouponRecordBinding, CouponContainerUiState, CouponContainerViewModel>() {

    companion object {
        /**
         * TAB_TITLES and TAB_TYPES are read by the same index, and render and
         * findCurrentPageFragment each clamp against a different one of them, so both lists must
         * keep the same length.
         */
        private val TAB_TITLES = listOf(
            KUtils.getResString(R.string.label_done_use),
            KUtils.getResString(R.string.label_done_3)
        )
        /**
         * Each page is created with one of these codes and later found by it. After a successful
         * exchange, the first code, 5, is always the page refreshed.
         */
        private val TAB_TYPES = intArrayOf(5, 6)
    }

    override val viewModel: CouponContainerViewModel by viewModels()

    private val tabPagerController = TabPagerController()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // findCurrentPageFragment picks its page from the view model's selectedTab, so the page it
        // refreshes is the new one only once that value reflects this position.
        override fun onPageSelected(position: Int) {
            viewModel.onTabSelected(position)
            // The type is passed explicitly here; for example, position 1 passes 6.
            findCurrentPageFragment()?.requestRefreshFromParent(TAB_TYPES[position])
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCashCouponRecordBinding = FragmentCashCouponRecordBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_history_coupon)

    override fun initView() {
        tvRight?.apply {
            visibility = View.GONE
            text = KUtils.getResString(R.string.label_redeem)
        }
        binding.pagerCashcoupon.apply {
            // The pager's own state is neither saved nor restored, so the visible page after
            // recreation comes from render.
            isSaveEnabled = false
            isSaveFromParentEnabled = false
            adapter = CouponPagerAdapter(this@CouponRecordFragment, TAB_TYPES)
        }
        // Attached only after the adapter is set, so the controller works with a pager that
        // already has its pages.
        tabPagerController.attach(binding.tabsContainerCashcoupon, binding.pagerCashcoupon, TAB_TITLES)
    }

    override fun setupListeners() {
        tabPagerController.register(pageChangeCallback)

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Only the background changes; the click handler does not look at whether the field is
            // empty.
            override fun afterTextChanged(s: Editable?) {
                binding.btnExchange.setBackgroundResource(
                    if (!s.isNullOrEmpty()) R.drawable.bg_frame_red_center_red_50
                    else R.drawable.bg_frame_gray_center_gray_coupon_50
                )
            }
        })

        binding.btnExchange.setOnClickListener {
            // A true result from AntiShake.check drops the click.
            if (AntiShake.check(it)) return@setOnClickListener
            // Refreshes type 5 even when the second tab is showing.
            exchangeInputCode(TAB_TYPES.first())
        }
        binding.ivScan.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            openScanCode()
        }
        binding.tvMore.setOnClickListener {
            if (!AntiShake.check(it)) {
                mainRouter?.openWeb("", "view/page/index.html?pageid=1908050003PG220816000001", 0)
            }
        }
        binding.tvRefresh.setOnClickListener {
            if (!AntiShake.check(it)) {
                // Unlike the page callback, this refresh passes no type.
                findCurrentPageFragment()?.requestRefreshFromParent()
            }
        }
    }

    override fun render(state: CouponContainerUiState) {
        // Out-of-range values are clamped; for example, 3 becomes 1 and -1 becomes 0. Moving the
        // pager fires onPageSelected, and this equality check skips the move when the pager is
        // already on that page.
        val selectedIndex = state.selectedTab.coerceIn(0, TAB_TITLES.lastIndex)
        if (binding.pagerCashcoupon.currentItem != selectedIndex) {
            binding.pagerCashcoupon.setCurrentItem(selectedIndex, false)
        }
    }

    override fun handleEvent(event: Any) {
        // Events other than these two get only the base handling.
        super.handleEvent(event)
        when (event) {
            is CouponContainerEvent.FillExchangeCode -> {
                binding.etCode.setText(event.code)
            }
            CouponContainerEvent.LoginRefresh -> {
                findCurrentPageFragment()?.requestRefreshFromParent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The pager is hidden while paused and shown again on resume.
        binding.pagerCashcoupon.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        binding.pagerCashcoupon.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Released before super, while the binding's views still exist.
        tabPagerController.release()
        super.onDestroyView()
    }

    private fun exchangeInputCode(refreshType: Int) {
        val code = KUtils.emptyStringIfNull(binding.etCode.text)
        CouponActions.exchange(
            code,
            { mainActivity },
            {
                // Clearing the field also resets the button background through the text watcher,
                // and then the page is refreshed.
                binding.etCode.setText("")
                refreshPage(refreshType)
            },
        )
    }

    private fun openScanCode() {
        CouponActions.scan(
            { mainRouter },
            { mainActivity },
        )
    }

    /**
     * Only fragments the pager has already created are searched, so if no page of this type exists
     * yet, nothing is refreshed.
     */
    private fun refreshPage(type: Int) {
        (childFragmentManager.fragments.filterIsInstance<CouponPageFragment>())
            .firstOrNull { it.matchesType(type) }
            ?.requestRefreshFromParent(type)
    }

    private fun findCurrentPageFragment(): CouponPageFragment? {
        val index = viewModel.uiState.value.selectedTab.coerceIn(0, TAB_TYPES.lastIndex)
        val type = TAB_TYPES[index]
        return childFragmentManager.fragments.filterIsInstance<CouponPageFragment>()
            .firstOrNull { it.matchesType(type) }
    }

    /**
     * Each position gets a new page created for the type at the same index.
     */
    private class CouponPagerAdapter(
        fragment: Fragment,
        private val types: IntArray,
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = types.size
        override fun createFragment(position: Int): CouponPageFragment = CouponPageFragment.newInstance(types[position])
    }
}
