/*
 * Hosts a two-page login screen: a ViewPager2 with a password page and a quick page, linked to
 * tabs, plus a register action in the title bar. The selected tab lives in LoginViewModel's state.
 * Page changes report it through the page callback, and render moves the pager back to the state's
 * index. The index is also saved to and restored from a Bundle. onDestroyView unwires the
 * mediator, callback and adapter before the base teardown runs.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentLoginBinding
import com.calrorix.liqws.state.login.LoginEvent
import com.calrorix.liqws.state.login.LoginUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.LoginViewModel

class LoginFragment : BaseMVVMFragment<FragmentLoginBinding, LoginUiState, LoginViewModel>() {
    override val viewModel: LoginViewModel by viewModels()
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Reports every page change to the view model, whether from a swipe or from setCurrentItem, so
     * the state follows the pager.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.onTabSelected(position)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String? {
        return KUtils.getResString(R.string.label_login)
    }

    override fun initView() {
        // The pager's own state saving is off; instead, onSaveState stores the tab index under
        // KEY_SELECTED_TAB, and it comes back through the view model.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.isSaveFromParentEnabled = false
        binding.viewPager.adapter = LoginPagerAdapter(this)
        // Jumps without animation to the tab already held in state, for example 1 after a restore,
        // so the quick page shows first.
        binding.viewPager.setCurrentItem(viewModel.uiState.value.selectedTab, false)
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.also(TabLayoutMediator::attach)
        tvRight?.let {
            it.visibility = View.VISIBLE
            it.text = KUtils.getResString(R.string.label_register_2)
            it.setOnClickListener { view ->
                if (AntiShake.check(view)) return@setOnClickListener
                viewModel.onRegisterClicked()
            }
        }
    }

    override fun setupListeners() {
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun render(state: LoginUiState) {
        // Clamps the index to 0..1, so a stored 5 becomes 1 and -1 becomes 0, and setCurrentItem
        // only gets a page the adapter has.
        val targetIndex = state.selectedTab.coerceIn(0, LAST_TAB_INDEX)
        // This check stops a render triggered by onPageSelected from setting the same page again.
        if (binding.viewPager.currentItem != targetIndex) {
            binding.viewPager.setCurrentItem(targetIndex, false)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is LoginEvent.NavigateToRegister -> mainRouter?.openRegister()
        }
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putInt(KEY_SELECTED_TAB, binding.viewPager.currentItem)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // Falls back to tab 0 when the key is absent; the value is not clamped here, because
        // render does that.
        viewModel.onTabSelected(savedInstanceState.getInt(KEY_SELECTED_TAB, 0))
    }

    /**
     * The click listener, mediator, callback and adapter are all released before
     * super.onDestroyView runs.
     */
    override fun onDestroyView() {
        tvRight?.setOnClickListener(null)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private class LoginPagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = TAB_TITLES.size

        /**
         * Position 0 gives the password page; any other position gives the quick page.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                LoginPasswordFragment()
            } else {
                LoginQuickFragment()
            }
        }
    }

    companion object {
        private const val LAST_TAB_INDEX = 1
        private const val KEY_SELECTED_TAB = "login_selected_tab"
        /**
         * The titles are read once, when the companion object loads. Their count sets the page
         * count, so adding a title also needs LAST_TAB_INDEX and createFragment changed.
         */
        private val TAB_TITLES = listOf(
            KUtils.getResString(R.string.label_account_password_login),
            KUtils.getResString(R.string.label_phone_login)
        )
    }
}
