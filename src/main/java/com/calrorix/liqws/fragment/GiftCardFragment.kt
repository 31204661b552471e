/*
 * Shows a paged list of gift cards or gold cards, chosen by an integer type argument, with a
 * code-entry and scan row shown only for type 0. The type is read from the arguments bundle and
 * then feeds the adapter, the texts and each refresh request. Pull-to-refresh and load-more call
 * the view model, which sends GiftCardUiState back through render and one-off GiftCardEvent values
 * through handleEvent. Redeeming goes through a dialog on the host activity, and on success the
 * input is cleared and the list reloaded.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.GiftCardAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.ExchangeCouponListener
import com.calrorix.liqws.databinding.FragmentGiftCardBinding
import com.calrorix.liqws.state.giftcard.GiftCardEvent
import com.calrorix.liqws.state.giftcard.GiftCardUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.GiftCardViewModel
import com.calrorix.liqws.widget.EmptyView

class GiftCardFragment : BaseMVVMFragment<FragmentGiftCardBinding, GiftCardUiState, GiftCardViewModel>() {

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * When type is null no key is written, so handleBundleArguments falls back to 0, the gift
         * card list.
         */
        fun newInstance(type: Int? = null): GiftCardFragment {
            return GiftCardFragment().apply {
                arguments = Bundle().apply {
                    if (type != null) {
                        putInt(ARG_TYPE, type)
                    }
                }
            }
        }
    }

    override val viewModel: GiftCardViewModel by viewModels()

    // 默认0-礼品卡  1-金卡
    private var type: Int = 0

    private var imageScrollListener: RecyclerView.OnScrollListener? = null

    private lateinit var adapter: GiftCardAdapter

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // 默认0-礼品卡  1-金卡
        type = bundle.getInt(ARG_TYPE, 0)
        startDataMap["gift_card_type"] = KUtils.emptyStringIfNull(type)
    }


    override fun initView() {
        setAutoRefreshOnVisible(true)
        binding.rlExchange.visibility = if (type == 0) View.VISIBLE else View.GONE
        mainActivity?.let {
            adapter = GiftCardAdapter(it, type)
        }
        val emptyView = EmptyView(requireContext())
        emptyView.apply {
            setEmptyText(
                if (type == 0) {
                    KUtils.getResString(R.string.label_account_text_4)
                } else {
                    KUtils.getResString(R.string.label_gold_card_2)
                }
            )
            setEmptyIcon(R.drawable.module_my_assets_empty)
        }
        adapter.stateView = emptyView
        // The empty view starts hidden so it cannot show before the first load, and render turns
        // it on once a load has finished.
        adapter.isStateViewEnable = false
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The listener comes from the host activity and is kept in a field so onDestroyView can
        // remove the same instance.
        imageScrollListener = mainActivity?.createImageScrollListener()
        imageScrollListener?.let {
            binding.recyclerView.addOnScrollListener(it)
        }
        binding.smartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }
    }

    override fun setTitle(): String {
        return if (type == 0) {
            KUtils.getResString(R.string.label_account_text)
        } else {
            KUtils.getResString(R.string.label_gold_card)
        }
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // Clears the no-more-data flag left by the last paging run so load-more works again
            // after a refresh, and render sets it again from hasMore.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh(type)
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only the button background changes, red once any character is typed and gray when
            // empty. Clicks still go through, and exchangeInputCode handles the blank case.
            override fun afterTextChanged(s: Editable?) {
                binding.btnExchange.setBackgroundResource(
                    if (s != null && s.isNotEmpty()) {
                        R.drawable.bg_frame_red_center_red_50
                    } else {
                        R.drawable.bg_frame_gray_center_gray_coupon_50
                    }
                )
            }
        })

        binding.btnExchange.setOnClickListener {
            // When AntiShake.check returns true the click is dropped, so fast repeat taps do not
            // run the action again.
            if (AntiShake.check(it)) return@setOnClickListener
            exchangeInputCode()
        }
        binding.ivScan.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            openScanCode()
        }

    }

    override fun render(state: GiftCardUiState) {
        binding.tvTotal.text = state.balanceText
        // For example, while a refresh is in flight the empty view stays hidden even if the list
        // is empty, and it appears once isRequesting is false with hasLoaded true.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        // toList gives the adapter its own list, separate from the one held in the state.
        adapter.submitList(state.list.toList())
        binding.smartRefreshLayout.setNoMoreData(!state.hasMore)
        // The refresh or load-more indicator stops only after the request has finished.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)

        }

    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is GiftCardEvent.Toast -> {
                ToastCustom.showToast(event.message)
            }

            is GiftCardEvent.FillExchangeCode -> {
                // Setting the text also fires afterTextChanged, so a filled code turns the button
                // red.
                binding.etCode.setText(event.code)
            }

            // After login the list reloads with the same card type.
            GiftCardEvent.LoginRefresh -> {
                viewModel.requestRefresh(type)
            }

        }
    }

    private fun exchangeInputCode() {
        // A null text becomes a string here, and a blank or whitespace-only code shows a hint
        // instead of opening the dialog.
        val code = KUtils.emptyStringIfNull(binding.etCode.text)
        if (code.isBlank()) {
            ToastCustom.showToast(KUtils.getResString(R.string.hint_enter_redeem_code))
            return
        }
        mainActivity?.showExchangeCouponDialog(code, object : ExchangeCouponListener {
            override fun onSuccess() {
                // Clearing the input turns the button gray again, and the refresh brings in the
                // redeemed card and the new balance.
                binding.etCode.setText("")
                viewModel.requestRefresh(type)
            }
        })
    }

    private fun openScanCode() {
        // When checkLoginPrompt returns true the scan stops here, and no camera permission is
        // asked for.
        if (mainRouter?.checkLoginPrompt() == true) return
        val activity = mainActivity ?: return
        PermissionHelper.requestCameraPermissionWithDialog(
            activity,
            KUtils.getResString(R.string.message_feature_open_camera_permission_confirm_agree)
        ) {
            mainRouter?.openScanCode(1)
        }
    }

    override fun onDestroyView() {
        // These steps run before super.onDestroyView so the binding is still usable. Setting the
        // adapter to null detaches the adapter field from the RecyclerView of the view being
        // destroyed.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let {
            binding.recyclerView.removeOnScrollListener(it)
        }
        binding.recyclerView.adapter = null
        imageScrollListener = null
        super.onDestroyView()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGiftCardBinding {
        return FragmentGiftCardBinding.inflate(inflater, container, false)
    }
}
