/*
 * Lists the saved addresses for one redeem card so the user can bind one of them to the card or
 * leave to add a new one. The card id arrives in the fragment arguments and is read in
 * handleBundleArguments, which also puts two fixed entries into startDataMap. Tapping a row opens
 * a confirmation dialog, and only its OK button sends the view model a map with the card id and
 * the chosen address ID. The view model answers through render, which fills the adapter once the
 * state has loaded, and handleEvent, which ends the refresh, shows an error, or shows a toast and
 * pops the screen after success.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.RedeemCardAddressListAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentRedeemCardAddressListBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.state.redeemcard.addresslist.RedeemCardAddressListEvent
import com.calrorix.liqws.state.redeemcard.addresslist.RedeemCardAddressListState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.RedeemCardAddressListViewModel
import com.calrorix.liqws.widget.EmptyView

class RedeemCardAddressListFragment :
    BaseMVVMFragment<FragmentRedeemCardAddressListBinding, RedeemCardAddressListState, RedeemCardAddressListViewModel>() {

    companion object {
        private const val ARG_REDEEM_CARD_ID = "redeem_card_id"

        /**
         * A null id is stored as-is here; handleBundleArguments later turns it into an empty
         * string.
         */
        fun newInstance(redeemCardId: String?): RedeemCardAddressListFragment {
            val fragment = RedeemCardAddressListFragment()
            val args = Bundle()
            args.putString(ARG_REDEEM_CARD_ID, redeemCardId)
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: RedeemCardAddressListViewModel by viewModels()
    private lateinit var adapter: RedeemCardAddressListAdapter
    /**
     * Stays empty until handleBundleArguments sets it, and is used both for the add-address route
     * and as the ID in the select request.
     */
    private var cardId = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRedeemCardAddressListBinding {
        return FragmentRedeemCardAddressListBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_my_address)
    }

    override fun initView() {
        adapter = RedeemCardAddressListAdapter()
        // With no mainActivity this is null, so the adapter gets no empty view.
        val emptyView = mainActivity?.let {
            EmptyView(it).apply {
                setEmptyText(KUtils.getResString(R.string.label_can_select))
            }
        }
        adapter.stateView = emptyView
        adapter.isStateViewEnable = true
        binding.recyclerView.layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // Only pull-to-refresh is left enabled on this layout.
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun setupListeners() {
        // The spinner started here is stopped only by a FinishRefresh or ShowError event.
        binding.smartRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        binding.tvAdd.setOnClickListener {
            // This list is left before the address form for the same cardId opens.
            mainActivity?.backFragment()
            mainRouter?.openRedeemCardAddress(cardId, true)
        }

        // Ask for confirmation, then bind the chosen existing address to the card
        adapter.setOnItemClickListener { _, _, position ->
            val address = adapter.getItem(position) ?: return@setOnItemClickListener
            // With no mainActivity no dialog appears and nothing is sent; the outcome comes back
            // as SelectAddressSuccess or ShowError.
            mainActivity?.let { activity ->
                WarnDialog(
                    activity,
                    message = KUtils.getResString(R.string.message_select_address),
                    okCallback = {
                        viewModel.addAddress(
                            mutableMapOf(
                                "ID" to cardId,
                                "OldAddrID" to address.ID
                            )
                        )
                    }
                ).show()
            }
        }
    }

    override fun render(state: RedeemCardAddressListState) {
        // Skipping unloaded states keeps an initial empty list from showing the empty view before
        // the first load ends.
        if (!state.hasLoaded) return
        adapter.submitList(state.addresses)
    }

    override fun handleEvent(event: Any) {
        // The base class handles the event first, then the cases below.
        super.handleEvent(event)
        when (event) {
            is RedeemCardAddressListEvent.ShowError -> {
                // Errors also stop the refresh so the spinner does not keep running.
                KUtils.stopRefresh(binding.smartRefreshLayout)
                showError(event.errorModel)
            }
            RedeemCardAddressListEvent.FinishRefresh -> KUtils.stopRefresh(binding.smartRefreshLayout)
            // After the address is bound, a toast confirms it and the screen closes.
            RedeemCardAddressListEvent.SelectAddressSuccess -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_open_card_success))
                mainActivity?.backFragment()
            }
        }
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // Put before cardId is read, next to whatever the base class stored from the bundle.
        startDataMap["ReceiveType"] = "S"
        startDataMap["HasGiftCountAddr"] = "Y"
        cardId = KUtils.emptyStringIfNull(bundle.getString(ARG_REDEEM_CARD_ID))
    }
}
