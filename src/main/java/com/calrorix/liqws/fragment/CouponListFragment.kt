/*
 * Hosts a four-tab pager of coupon pages, each built for one type code, above a code input with
 * exchange, scan, more and record links. Tab selection flows both ways: swipes reach the view
 * model through pageChangeCallback, and render moves the pager to the state's selectedTab. Pages
 * are looked up in childFragmentManager by type, so refreshes reach only pages the adapter has
 * already created.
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
import com.calrorix.liqws.databinding.FragmentCashCouponNewBinding
import com.calrorix.liqws.fragment.helper.CouponActions
import com.calrorix.liqws.fragment.helper.TabPagerController
import com.calrorix.liqws.state.coupon.CouponContainerEvent
import com.calrorix.liqws.state.coupon.CouponContainerUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.CouponContainerViewModel

class CouponListFragment : BaseMVVMFragment<FragmentCashCouponNewBinding, CouponContainerUiState, CouponContainerViewModel>() {
    override val viewModel: CouponContainerViewModel by viewModels()
    private val tabPagerController = TabPagerController()

    /**
     * Each selection is first reported to the view model, then the page matching the view model's
     * selected tab is asked to refresh with the type at this position, e.g. position 2 passes type
     * 3.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onTabSelected(position)
            findCurrentPageFragment()?.requestRefreshFromParent(TAB_TYPES[position])
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCashCouponNewBinding {
        return FragmentCashCouponNewBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_my_2)
    }

    override fun initView() {
        tvRight?.visibility = View.GONE
        // The pager's own view state is neither saved nor restored, so after recreation the shown
        // page comes from render rather than from saved pager state.
        binding.pagerCashcoupon.isSaveEnabled = false
        binding.pagerCashcoupon.isSaveFromParentEnabled = false
        binding.pagerCashcoupon.adapter = CouponPagerAdapter(this, TAB_TYPES)
        // Titles are attached by index while pages are built from TAB_TYPES, so both lists must
        // keep the same length and order.
        tabPagerController.attach(binding.tabsContainerCashcoupon, binding.pagerCashcoupon, TAB_TITLES)
    }

    override fun setupListeners() {
        tabPagerController.register(pageChangeCallback)
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the background follows the text. The button stays clickable with an empty
                // field.
                binding.btnExchange.setBackgroundResource(if (s?.isNotEmpty() == true) R.drawable.bg_frame_red_center_red_50 else R.drawable.bg_frame_gray_center_gray_coupon_50)
            }
        })
        // Each click is ignored while AntiShake reports a repeated tap
        binding.btnExchange.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            // Exchange always uses the first type, 1, so only the page built for type 1 is
            // refreshed afterwards.
            exchangeInputCode(TAB_TYPES.first())
        }
        binding.ivScan.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            openScanCode()
        }
        binding.tvMore.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            mainRouter?.openWeb("", "view/page/index.html?pageid=1908050003PG220816000001", 0)
        }
        binding.tvRecord.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            mainRouter?.openCouponRecord()
        }
        binding.tvRefresh.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            findCurrentPageFragment()?.requestRefreshFromParent()
        }
    }

    override fun render(state: CouponContainerUiState) {
        // Clamping keeps an out-of-range index inside the four tabs, e.g. 7 becomes 3. Moving the
        // pager fires onPageSelected, which reports the same index back, and the inequality check
        // stops a second set.
        val selectedTab = state.selectedTab.coerceIn(0, TAB_TITLES.lastIndex)
        if (binding.pagerCashcoupon.currentItem != selectedTab) {
            binding.pagerCashcoupon.setCurrentItem(selectedTab, false)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is CouponContainerEvent.FillExchangeCode -> binding.etCode.setText(event.code)
            CouponContainerEvent.LoginRefresh -> findCurrentPageFragment()?.requestRefreshFromParent()
        }
    }

    override fun onResume() {
        super.onResume()
        // The pager is visible only between onResume and onPause.
        binding.pagerCashcoupon.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        binding.pagerCashcoupon.visibility = View.GONE
    }

    override fun onDestroyView() {
        // The controller is released before the base teardown runs.
        tabPagerController.release()
        super.onDestroyView()
    }

    private fun exchangeInputCode(couponListType: Int) {
        val inputCode = KUtils.emptyStringIfNull(binding.etCode.text)
        // The last lambda clears the field and refreshes the page for couponListType. mainActivity
        // is wrapped in a lambda, so it is read only when CouponActions invokes it.
        CouponActions.exchange(
            inputCode,
            { mainActivity },
            {
                binding.etCode.setText("")
                refreshPage(couponListType)
            }
        )
    }

    private fun openScanCode() {
        CouponActions.scan({ mainRouter }, { mainActivity })
    }

    private fun refreshPage(couponListType: Int) {
        // If no created page matches the type, nothing is refreshed.
        childFragmentManager.fragments.filterIsInstance<CouponPageFragment>().firstOrNull { it.matchesType(couponListType) }?.requestRefreshFromParent(couponListType)
    }

    private fun findCurrentPageFragment(): CouponPageFragment? {
        // The index comes from the view model's state, not from the pager's currentItem.
        val selectedTab = viewModel.uiState.value.selectedTab.coerceIn(0, TAB_TYPES.lastIndex)
        val couponListType = TAB_TYPES[selectedTab]
        return childFragmentManager.fragments.filterIsInstance<CouponPageFragment>().firstOrNull { it.matchesType(couponListType) }
    }

    private class CouponPagerAdapter(fragment: Fragment, private val types: IntArray) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = types.size

        override fun createFragment(position: Int): CouponPageFragment {
            return CouponPageFragment.newInstance(types[position])
        }
    }

    companion object {
        private val TAB_TITLES = listOf(
            KUtils.getResString(R.string.label_short_text_26),
            KUtils.getResString(R.string.label_promotion_coupon),
            KUtils.getResString(R.string.label_coupon_text_2),
            KUtils.getResString(R.string.label_freight_coupon)
        )

        /**
         * Type codes by tab position; each page is created for one and matched against it through
         * matchesType.
         */
        private val TAB_TYPES = intArrayOf(1, 2, 3, 4)
    }
}
