/*
 * Shows the user's assets in a vertical RecyclerView backed by an EmptyStateAdapter whose state
 * view is an EmptyView with the assets label and empty icon. initView must run before render,
 * because render uses the lateinit adapter that initView creates. Each render submits an empty
 * list and turns the state view on or off from state.hasLoaded.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.EmptyStateAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCapitalBinding
import com.calrorix.liqws.state.message.CapitalUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.CapitalViewModel
import com.calrorix.liqws.widget.EmptyView

/**
 * 资金管理
 */
class CapitalFragment : BaseMVVMFragment<FragmentCapitalBinding, CapitalUiState, CapitalViewModel>() {

    /**
     * This is assigned only in initView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: EmptyStateAdapter
    override val viewModel: CapitalViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCapitalBinding {
        return FragmentCapitalBinding.inflate(inflater, container, false)
    }

    override fun setTitle() = KUtils.getResString(R.string.label_my_assets)

    override fun initView() {
        adapter = EmptyStateAdapter().apply {
            stateView = EmptyView(requireContext()).apply {
                setEmptyText(KUtils.getResString(R.string.label_assets))
                setEmptyIcon(R.drawable.module_my_assets_empty)
            }
            // The empty view is enabled from the start, and each render then sets it again from
            // hasLoaded.
            isStateViewEnable = true
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
            // The label is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CapitalFragment.adapter
        }
    }

    override fun render(state: CapitalUiState) {
        // For example, hasLoaded false hides the empty view, while true with the empty list below
        // shows it.
        adapter.isStateViewEnable = state.hasLoaded
        adapter.submitList(emptyList())
    }

}
