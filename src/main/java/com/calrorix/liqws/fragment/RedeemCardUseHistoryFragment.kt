/*
 * Shows the usage records of one redeem card as a vertical list and opens a detail screen when a
 * record is tapped. The card id travels from newInstance through the fragment arguments into id,
 * and initView then writes it into startDataMap under the key "ID". render feeds each UiState from
 * the view model into the adapter. It replaces the list on success and clears it on error or
 * empty.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.adapter.RedeemCardUseHistoryAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.databinding.FragmentRedeemCardUseHistoryBinding
import com.calrorix.liqws.model.RedeemCardUseHistoryResponse
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.RedeemCardUseHistoryViewModel
import com.calrorix.liqws.widget.EmptyView

class RedeemCardUseHistoryFragment : BaseMVVMFragment<FragmentRedeemCardUseHistoryBinding, UiState<RedeemCardUseHistoryResponse>, RedeemCardUseHistoryViewModel>() {
    companion object {
        private const val ARG_CARD_ID = "cardId"

        fun newInstance(cardId: String): RedeemCardUseHistoryFragment {
            return RedeemCardUseHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CARD_ID, cardId)
                }
            }
        }
    }

    /**
     * Lateinit, so handleBundleArguments must assign it before initView reads it, or the read
     * throws. A missing argument is stored as an empty string rather than null.
     */
    private lateinit var id: String
    private lateinit var adapter: RedeemCardUseHistoryAdapter

    override val viewModel: RedeemCardUseHistoryViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRedeemCardUseHistoryBinding {
        return FragmentRedeemCardUseHistoryBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(com.calrorix.liqws.R.string.label_use_record)
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        id = KUtils.emptyStringIfNull(bundle.getString(ARG_CARD_ID))
    }

    override fun initView() {
        val startDataMap = startDataMap
        startDataMap["ID"] = id

        adapter = RedeemCardUseHistoryAdapter()
        // When mainActivity is null no EmptyView is created, and the state view stays null.
        adapter.stateView = mainActivity?.let { EmptyView(it) }
        adapter.isStateViewEnable = true
        // A tap on a position for which getItem yields null is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.getItem(position) ?: return@setOnItemClickListener

            // Orders ("O") and cancellations ("C") open the order detail, other bills the after-sales detail
            when (model.billTypeTag) {
                "O", "C" -> {
                    mainRouter?.openOrderDetail(model.billID)
                }
                else -> {
                    mainRouter?.openAfterSalesDetail(model.billID)
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(
            mainActivity, RecyclerView.VERTICAL, false
        )
        binding.recyclerView.adapter = adapter
    }

    override fun render(state: UiState<RedeemCardUseHistoryResponse>) {
        // Loading leaves the items already on screen untouched.
        when (state) {
            is UiState.Success -> {
                // If the response data is null, null is submitted and the list is emptied just as
                // in the error case.
                adapter.submitList(state.data?.useList)
            }
            is UiState.Error, is UiState.Empty -> {
                adapter.submitList(null)
            }
            is UiState.Loading -> {
            }
        }
    }
}
