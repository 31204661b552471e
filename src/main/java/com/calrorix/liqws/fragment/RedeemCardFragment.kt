/*
 * Shows a member's redeem cards in a vertical list and reacts to the view model's UiState updates.
 * initView builds the adapter, its empty view and its item-button handlers, then attaches it to
 * the RecyclerView. render later pushes each successful result's modelList into that same adapter,
 * or clears it on error or empty. Item buttons pass the tapped card's ID to mainRouter to open the
 * address list, address editing or use history.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.RedeemCardAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.databinding.FragmentRedeemCardBinding
import com.calrorix.liqws.model.MemberGiftCountListGetResponse
import com.calrorix.liqws.model.MemberGiftModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.RedeemCardViewModel
import com.calrorix.liqws.widget.EmptyView

class RedeemCardFragment :
    BaseMVVMFragment<FragmentRedeemCardBinding, UiState<MemberGiftCountListGetResponse>, RedeemCardViewModel>() {

    override val viewModel: RedeemCardViewModel by viewModels()

    /**
     * Assigned only in initView, and render reads it, so render must not run before initView or it
     * throws.
     */
    private lateinit var adapter: RedeemCardAdapter

    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentRedeemCardBinding {
        return FragmentRedeemCardBinding.inflate(layoutInflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_redeem_card_2)
    }

    override fun initView() {
        setAutoRefreshOnVisible(true)
        adapter = RedeemCardAdapter()
        // If mainActivity is null, the adapter gets no state view and an empty list shows nothing.
        adapter.stateView = mainActivity?.let { EmptyView(it).apply { setEmptyText(KUtils.getResString(R.string.label_redeem_card)) } }
        adapter.isStateViewEnable = true
        adapter.addOnItemChildClickListener(R.id.tv_open_card) { _, _, position ->
            val data = adapter.getItem(position) as MemberGiftModel
            mainRouter?.openRedeemCardAddressList(data.ID)
        }
        adapter.addOnItemChildClickListener(R.id.tv_modify_address) { _, _, position ->
            val data = adapter.getItem(position) as MemberGiftModel
            // Taps on cards whose address can't be updated are ignored, with no feedback.
            if (data.canAddrUpdate) {
                mainRouter?.openRedeemCardAddress(data.ID, false)
            }
        }
        adapter.addOnItemChildClickListener(R.id.tv_show_use_history) { _, _, position ->
            val data = adapter.getItem(position) as MemberGiftModel
            mainRouter?.openRedeemCardUseHistory(data.ID)
        }
        binding.rvList.layoutManager = LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false)
        binding.rvList.adapter = adapter
    }

    override fun render(state: UiState<MemberGiftCountListGetResponse>) {
        when (state) {
            is UiState.Success -> {
                val data = state.data
                KLog.dLog("获取兑换卡列表成功 TotalCount=${data?.TotalCount}")
                // A null response or a null modelList clears the list, the same as Error or Empty.
                adapter.submitList(data?.modelList)
            }

            is UiState.Error, is UiState.Empty -> {
                // Clearing the list lets the adapter show its enabled empty view instead of stale
                // cards.
                adapter.submitList(null)
            }

            is UiState.Loading -> {
                // keep the current list while loading
            }
        }
    }

}
