/*
 * Lets the user enter a member card number, checks that it is not blank, and asks the view model
 * to bind it. The view model answers through events, not through render, which is left empty. On
 * BindingSuccess the fragment publishes a result to the parent fragment manager, shows a success
 * toast and navigates back through the main activity. A ShowMessage event shows its text as a
 * toast.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentBindVipCardBinding
import com.calrorix.liqws.state.vip.BindingVipCardEvent
import com.calrorix.liqws.state.vip.BindingVipCardUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.BindingVipCardViewModel

class BindingVIPCardFragment : BaseMVVMFragment<FragmentBindVipCardBinding, BindingVipCardUiState, BindingVipCardViewModel>() {

    override val viewModel: BindingVipCardViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBindVipCardBinding {
        return FragmentBindVipCardBinding.inflate(inflater, container, false)
    }

    override fun setTitle() = KUtils.getResString(R.string.label_member_card)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {}

    override fun setupListeners() {
        binding.btnOk.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            val card = KUtils.emptyStringIfNull(binding.etCard.text)
            // Input that is empty or only whitespace, such as "   ", sets an error icon and hint
            // on the field and never reaches the view model.
            if (card.isBlank()) {
                binding.etCard.setError(
                    KUtils.getResString(R.string.hint_enter_member_card_number),
                    MyApplication.self.draError
                )
                return@setOnClickListener
            }
            // The text is passed as typed, without trimming.
            viewModel.bindCard(card)
        }
    }

    override fun render(state: BindingVipCardUiState) {
    }

    override fun handleEvent(event: Any) {
        // The base handling runs first, so every event still reaches it before the cases below.
        super.handleEvent(event)
        when (event) {
            BindingVipCardEvent.BindingSuccess -> {
                // The result is set before navigating back, so a listener for
                // RESULT_BINDING_VIP_CARD on the parent fragment manager can read KEY_SUCCESS as
                // true.
                parentFragmentManager.setFragmentResult(
                    RESULT_BINDING_VIP_CARD,
                    Bundle().apply { putBoolean(KEY_SUCCESS, true) }
                )
                ToastCustom.showToast(KUtils.getResString(R.string.message_operation_success))
                getMainActivity()?.backFragment()
            }

            is BindingVipCardEvent.ShowMessage -> ToastCustom.showToast(event.message)
        }
    }

    /**
     * These keys must match the ones the listening fragment uses to read the result.
     */
    companion object {
        const val RESULT_BINDING_VIP_CARD = "result_binding_vip_card"
        const val KEY_SUCCESS = "success"
    }
}
