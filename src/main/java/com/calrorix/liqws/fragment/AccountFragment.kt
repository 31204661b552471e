/*
 * Shows an account list in a fragment driven by AccountViewModel. initView builds the PWAccount
 * popup and sets up the RecyclerView with AccountListAdapter and an empty-state view.
 * setupListeners sends pull-to-refresh to the view model and opens the popup from the tips text,
 * and render copies each AccountUiState into the adapter. A RefreshIfVisibleAfterLogin event
 * triggers a refresh only while the fragment is visible.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.AccountListAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentAccountBinding
import com.calrorix.liqws.popupwindow.PWAccount
import com.calrorix.liqws.state.account.AccountEvent
import com.calrorix.liqws.state.account.AccountUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.AccountViewModel
import com.calrorix.liqws.widget.EmptyView

/**
 * @description：账户
 */
class AccountFragment : BaseMVVMFragment<FragmentAccountBinding, AccountUiState, AccountViewModel>() {

    override val viewModel: AccountViewModel by viewModels()
    private val adapter by lazy { AccountListAdapter() }
    private var pwAccount: PWAccount? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountBinding {
        return FragmentAccountBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = KUtils.getResString(R.string.label_package_details)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        // This stays null when getMainActivity returns null, and tips taps then do nothing.
        pwAccount = getMainActivity()?.let { PWAccount(it) }

        binding.recyclerView.layoutManager = LinearLayoutManager(getMainActivity(), RecyclerView.VERTICAL, false)
        adapter.stateView = getMainActivity()?.let {
            EmptyView(it).also { emptyView ->
                emptyView.setEmptyText(KUtils.getResString(R.string.label_content_3))
            }
        }
        adapter.isStateViewEnable = true
        binding.recyclerView.adapter = adapter
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.requestRefresh()
        }
        binding.tvTips.setOnClickListener {
            if (!AntiShake.check(it)) {
                pwAccount?.shoPopWindow(binding.tvTips)
            }
        }
    }

    override fun render(state: AccountUiState) {
        if (!state.isRefreshing) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        // toList builds a new list, so the adapter never holds the state's own list instance.
        adapter.submitList(state.accounts.toList())
        // The empty view appears only once a load has finished with no accounts, so it does not
        // show before the first result arrives.
        adapter.isStateViewEnable = state.hasLoaded && state.accounts.isEmpty()
    }

    override fun onDestroyView() {
        // Any refresh animation still running is stopped before the base class tears down the
        // view.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        super.onDestroyView()
    }

    override fun handleEvent(event: Any) {
        // The base handling runs first, and this event only adds a refresh on top of it.
        super.handleEvent(event)
        if (event is AccountEvent.RefreshIfVisibleAfterLogin && isFragmentVisible()) {
            viewModel.requestRefresh()
        }
    }
}
