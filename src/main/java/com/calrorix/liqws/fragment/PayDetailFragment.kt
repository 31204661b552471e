/*
 * Shows the payment screen for an order. It renders the pay options, one price line per order and
 * a countdown from PayDetailViewModel state, and sends user actions back to that view model.
 * Clicks and dialog confirmations call view model methods. The view model answers with
 * PayDetailUiState for render and PayDetailEvent objects for handleEvent, which shows dialogs,
 * navigates or hands off to the WeChat or UnionPay SDK. The adapter, the real-name dialog
 * reference and the last end time given to the timer are shared across callbacks and cleared in
 * onDestroyView.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.PayListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentPayDetailBinding
import com.calrorix.liqws.dialog.PayRealNameInformationDialog
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.PayModel
import com.calrorix.liqws.state.pay.detail.PayDetailEvent
import com.calrorix.liqws.state.pay.detail.PayDetailUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.PayDetailViewModel
import com.calrorix.liqws.widget.TimerView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.unionpay.UPPayAssistEx

class PayDetailFragment : BaseMVVMFragment<FragmentPayDetailBinding, PayDetailUiState, PayDetailViewModel>() {

    private lateinit var adapter: PayListAdapter
    private var payRealNameInformationDialog: PayRealNameInformationDialog? = null
    /**
     * Last value passed to timerView.setEndTime. render compares against it so repeated states
     * with the same remaining time don't restart the countdown. It is reset to null when the view
     * is destroyed so a recreated view receives the time again.
     */
    private var renderedRemainingTime: Long? = null

    override val viewModel: PayDetailViewModel by viewModels()

    companion object {
        private const val UU_PAY_MODE = "00"
        private const val KEY_ORDER_ID = "orderId"
        private const val KEY_PAY_MASTER_ID = "OrderPayID"

        fun newInstance(orderId: String?, payMasterId: String?): PayDetailFragment {
            return PayDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ORDER_ID, orderId)
                    putString(KEY_PAY_MASTER_ID, payMasterId)
                }
            }
        }
    }

    /**
     * Copies both ids into startDataMap under the same keys used in the arguments bundle, so a
     * null or missing id is stored as the getString default rather than null.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        startDataMap.apply {
            put(KEY_ORDER_ID, KUtils.emptyStringIfNull(bundle.getString(KEY_ORDER_ID, "")))
            put(KEY_PAY_MASTER_ID, KUtils.emptyStringIfNull(bundle.getString(KEY_PAY_MASTER_ID, "")))
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPayDetailBinding {
        return FragmentPayDetailBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = KUtils.getResString(R.string.label_company_6)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        binding.timerView.apply {
            // Starts at end time 0 so no real countdown runs until render supplies the loaded
            // remaining time.
            setEndTime(0L)
            setTimerFinish(object : TimerView.TimerFinish {
                override fun finish() {
                    // Forwards the timer finish only when the activity reports this fragment as
                    // the one shown, so expiry while another screen is in front doesn't call
                    // onTimerFinished.
                    mainActivity?.takeIf { this@PayDetailFragment.javaClass.simpleName == it.showFragment }
                        ?.let { viewModel.onTimerFinished() }
                }
            })
        }
        tvRight?.visibility = View.GONE
        adapter = PayListAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The label is needed because inside apply a bare adapter would resolve to the
            // RecyclerView's own adapter property.
            adapter = this@PayDetailFragment.adapter
        }
    }

    override fun setupListeners() {
        binding.btPay.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            // Sends a copy of the options currently held by the adapter, not a live reference to
            // its list.
            viewModel.onPayClicked(adapter.items.toList())
        }
    }

    override fun render(state: PayDetailUiState) {
        // The options list is submitted on every state, while the price, button text and timer
        // below wait for hasLoaded.
        adapter.submitList(state.payOptions.toList())

        if (state.hasLoaded) {
            // getPriceText returns HTML markup, so it is parsed with legacy mode before display.
            binding.tvPrice.text = Html.fromHtml(
                getPriceText(state.orderDetails),
                Html.FROM_HTML_MODE_LEGACY
            )

            binding.btPay.text = KUtils.getResString(
                R.string.format_currency_symbol_11,
                state.price
            )
            val remainingTime = state.remainingTime
            // With states carrying remainingTime 600, 600 and then 580, setEndTime runs for the
            // first 600 and for 580 only.
            if (renderedRemainingTime != remainingTime) {
                binding.timerView.setEndTime(state.remainingTime)
                renderedRemainingTime = state.remainingTime
            }
        }
    }

    override fun handleEvent(event: Any) {
        // The base class sees every event first. Each branch handles one PayDetailEvent type, and
        // events matching no branch are ignored here.
        super.handleEvent(event)
        /** 处理ViewModel发送的事件 */
        when (event) {
            is PayDetailEvent.ShowLoading -> {
                showLoading()
                return
            }

            is PayDetailEvent.HideLoading -> {
                hideLoading()
                return
            }

            is PayDetailEvent.ShowMessage -> {
                ToastCustom.showToast(event.message)
                return
            }

            is PayDetailEvent.ShowPayerInfoDialog -> {
                showPayInfoDialog()
                return
            }

            is PayDetailEvent.ShowBackWarning -> {
                showBackWarning()
                return
            }

            is PayDetailEvent.OpenOrderList -> {
                mainRouter?.openOrderList(event.initialTab)
            }

            is PayDetailEvent.OpenPayResult -> {
                mainRouter?.openPayResult()
            }

            is PayDetailEvent.OpenWebViewPay -> {
                mainRouter?.openWebViewPay(event.url)
            }

            is PayDetailEvent.CheckWeChatApp -> {
                checkWeChatApp(event.result)
                return
            }

            is PayDetailEvent.StartWeChatPay -> {
                startWeChatPay(event)
                return
            }

            is PayDetailEvent.StartUnionPay -> {
                startUnionPay(event.tn)
                return
            }

            // Matched by equality rather than type, and runs after the view model accepts the name
            // and id from the real-name dialog.
            PayDetailEvent.PayInfoSubmitted -> {
                hidePayInfoDialog()
                ToastCustom.showToast(KUtils.getResString(R.string.message_submit_success_2))
                return
            }
        }
    }

    override fun onBackClicked() {
        viewModel.onBackClicked()
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the dialog when the screen stops. A new one is built on the next
        // ShowPayerInfoDialog event.
        hidePayInfoDialog()
    }

    override fun onDestroyView() {
        // adapter is lateinit, so the RecyclerView is detached only if initView assigned it.
        if (::adapter.isInitialized) {
            binding.recyclerView.adapter = null
        }
        // Stops the countdown so its finish callback cannot reach the view model after the view is
        // gone.
        binding.timerView.releaseTimer()
        renderedRemainingTime = null
        hidePayInfoDialog()
        super.onDestroyView()
    }

    private fun showPayInfoDialog() {
        val activity = mainActivity ?: return
        // Any previous dialog is dismissed first, so at most one real-name dialog is referenced
        // and shown.
        hidePayInfoDialog()
        payRealNameInformationDialog = PayRealNameInformationDialog(activity) { name, idCard ->
            viewModel.onPayerInfoConfirmed(name, idCard)
        }
        payRealNameInformationDialog?.show()
    }

    private fun hidePayInfoDialog() {
        // If dismiss throws, the error is logged, and the finally block clears the reference
        // either way.
        try {
            payRealNameInformationDialog?.dismiss()
        } catch (e: Exception) {
            KLog.eLog(e)
        } finally {
            payRealNameInformationDialog = null
        }
    }

    private fun showBackWarning() {
        val activity = mainActivity ?: return
        // Confirming the warning calls viewModel.onBackConfirmed. The back press itself only asks
        // the view model, which decides whether to emit this warning.
        WarnDialog(
            activity,
            message = KUtils.getResString(R.string.message_order_15_payment_cancel_complete),
            okCallback = viewModel::onBackConfirmed
        ).show()
    }

    /**
     * The result string is passed unchanged to requestWeChatPayInfo when the WeChat app is
     * installed. Otherwise the view model is told through onWeChatUnavailable.
     */
    private fun checkWeChatApp(result: String) {
        if (MyApplication.self.wxApi.isWXAppInstalled) {
            viewModel.requestWeChatPayInfo(result)
        } else {
            viewModel.onWeChatUnavailable()
        }
    }

    private fun startWeChatPay(event: PayDetailEvent.StartWeChatPay) {
        val wxApi = MyApplication.self.wxApi
        // Registers the event's app id, then copies each field of the event into PayReq unchanged
        // before sending.
        wxApi.registerApp(event.appId)

        val request = PayReq().apply {
            appId = event.appId
            partnerId = event.partnerId
            prepayId = event.prepayId
            packageValue = event.packageValue
            nonceStr = event.nonceStr
            timeStamp = event.timeStamp
            sign = event.sign
        }
        wxApi.sendReq(request)
    }

    private fun startUnionPay(tn: String) {
        try {
            // With no activity this returns without a toast. Only exceptions from the SDK call
            // lead to the logged error and the retry message.
            val activity = mainActivity ?: return
            UPPayAssistEx.startPay(activity, null, null, tn, UU_PAY_MODE)
        } catch (e: Exception) {
            KLog.eLog("银联支付启动失败: ${e.message}")
            ToastCustom.showToast(
                KUtils.getResString(R.string.message_payment_failure_later_retry)
            )
        }
    }

    /**
     * Builds one HTML string with, for each order, a label chosen by isOutStockAddPrice, the order
     * id, an amount prefix coloured with brand_primary, the price and the html_short_text
     * resource. With two orders where only the first has "Y", the first segment starts with
     * label_history_order and the second with label_current_2.
     */
    private fun getPriceText(orderDetails: List<PayModel>): String {
        return buildString {
            orderDetails.forEach { item ->
                append(
                    if (item.isOutStockAddPrice == "Y") {
                        KUtils.getResString(R.string.label_history_order)
                    } else {
                        KUtils.getResString(R.string.label_current_2)
                    }
                )
                append(item.orderID)
                append(
                    KUtils.getResString(
                        R.string.html_amount,
                        KUtils.getResHtmlColor(R.color.brand_primary)
                    )
                )
                append(item.orderPrice)
                append(KUtils.getResString(R.string.html_short_text))
            }
        }.let {
            // Removes one trailing html_line_break_self_closing string if the built text ends with
            // it. An empty orderDetails list gives an empty result.
            KUtils.emptyStringIfNull(
                it.removeSuffix(KUtils.getResString(R.string.html_line_break_self_closing))
            )
        }
    }
}
