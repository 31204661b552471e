/*
 * Lets the user type a coupon redeem code and redeem it through a dialog that the main activity
 * opens. Each edit is copied into CouponContainerViewModel, and render writes the state's code and
 * prompt back into the views. A code set elsewhere, such as by a FillExchangeCode event, therefore
 * appears in the input field. A successful redeem sets a prompt in the view model and posts the
 * RESULT_EXCHANGE_OK fragment result to the parent fragment manager. The prompt is cleared
 * whenever the fragment pauses.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.ExchangeCouponListener
import com.calrorix.liqws.databinding.FragmentCouponExchangeBinding
import com.calrorix.liqws.state.coupon.CouponContainerEvent
import com.calrorix.liqws.state.coupon.CouponContainerUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.CouponContainerViewModel

class CouponExchangeFragment :
    BaseMVVMFragment<FragmentCouponExchangeBinding, CouponContainerUiState, CouponContainerViewModel>() {

    companion object {
        /**
         * Request key for a successful redeem on the parent fragment manager. It carries an empty
         * bundle, so listeners react to the key alone.
         */
        const val RESULT_EXCHANGE_OK = "result_coupon_exchange_ok"

        fun newInstance(): CouponExchangeFragment =
            CouponExchangeFragment()
    }

    private val couponContainerViewModel by viewModels<CouponContainerViewModel>()

    override val viewModel: CouponContainerViewModel get() = couponContainerViewModel

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCouponExchangeBinding {
        return FragmentCouponExchangeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
    }

    override fun setTitle(): String =
        KUtils.getResString(R.string.label_coupon_redeem)

    override fun setupListeners() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit goes to the view model, with a null Editable sent as an empty string,
                // which keeps the state's code in step with the field.
                couponContainerViewModel.setExchangeCode(KUtils.emptyStringIfNull(s))
            }
        })
        binding.tvExchange.setOnClickListener { v ->
            if (AntiShake.check(v)) return@setOnClickListener
            // The old prompt is wiped before validation so that neither a blank-code toast nor a
            // new redeem attempt sits under a stale message.
            binding.tvPromptCoupon.text = ""
            val code = KUtils.emptyStringIfNull(binding.etContent.text)
            if (code.isBlank()) {
                ToastCustom.showToast(KUtils.getResString(R.string.hint_enter_redeem_code))
                return@setOnClickListener
            }
            // With no main activity the call is skipped and nothing is redeemed.
            getMainActivity()?.showExchangeCouponDialog(
                code,
                object : ExchangeCouponListener {
                    override fun onSuccess() {
                        couponContainerViewModel.exchangeSuccessPrompt()
                        parentFragmentManager.setFragmentResult(RESULT_EXCHANGE_OK, Bundle())
                    }
                }
            )
        }
    }

    override fun render(state: CouponContainerUiState) {
        // 仅在内容不同时回填，避免重复设置输入框文本
        if (state.exchangeCode != KUtils.emptyStringIfNull(binding.etContent.text)) {
            binding.etContent.setText(state.exchangeCode)
        }
        binding.tvPromptCoupon.text = state.prompt
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is CouponContainerEvent.FillExchangeCode -> {
                // The code goes through the view model rather than onto the field directly, so
                // render fills the field in and the state stays the single source of the code.
                couponContainerViewModel.setExchangeCode(event.code)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing here means a prompt shown earlier is gone when the user returns to this screen.
        couponContainerViewModel.clearPrompt()
    }

    interface ExchangeOK {
        fun change()
    }
}
