/*
 * Drives the first step of a password change: the user types a phone number, an image captcha and
 * an SMS code. The SMS request goes to the view model, which feeds back state for the masked phone
 * and a resend countdown. It also sends one-off events for captcha refreshes and toasts. The
 * countdown is saved in onPause and restored in onResume so it survives leaving the screen. The
 * captcha image needs a stored session id, so loading it either runs at once or waits for the
 * activity's session callback.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.GetSessionSuccess
import com.calrorix.liqws.databinding.FragmentChangePwdBinding
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.state.password.ChangePwdEvent
import com.calrorix.liqws.state.password.ChangePwdUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.ChangePwdViewModel

class ChangePwdFragment : BaseMVVMFragment<FragmentChangePwdBinding, ChangePwdUiState, ChangePwdViewModel>() {

    override val viewModel: ChangePwdViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePwdBinding =
        FragmentChangePwdBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_edit_password)

    override fun initView() {
        // Posting defers the captcha request until the image view has been attached instead of
        // running it during initView.
        binding.ivPic.post(Runnable { loadCaptcha() })
    }

    override fun setupListeners() {
        binding.btnOk.setOnClickListener {
            // When the check reports a repeated tap, the click is dropped.
            if (AntiShake.check(it)) return@setOnClickListener
            if (checkData()) {
                val state = viewModel.uiState.value
                // Prefer the phone known to the state, fall back to the typed one
                val phoneNumber = state.phone.ifBlank { KUtils.emptyStringIfNull(binding.etName.text) }
                val activity = mainActivity
                if (activity != null) {
                    // The trailing lambda gives the next step a way to call backFragment on this
                    // activity.
                    activity.mainRouter?.openChangePasswordNext(
                        phoneNumber,
                        KUtils.emptyStringIfNull(binding.etCode.text)
                    ) { activity.backFragment() }
                }
            }
        }
        binding.tvGetCode.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            val phoneNumber = KUtils.emptyStringIfNull(binding.etName.text)
            if (phoneNumber.isBlank()) {
                ToastCustom.showToast(KUtils.getResString(R.string.hint_enter_phone_2))
                return@setOnClickListener
            }
            // Only the phone is required here; an empty image code is passed on as an empty
            // string.
            viewModel.requestMessageCode(
                KUtils.emptyStringIfNull(binding.etImgCode.text),
                phoneNumber
            )
        }
        binding.ivPic.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            loadCaptcha()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.restoreCountdown()
    }

    override fun onPause() {
        // The countdown is saved before super.onPause, and restored after super.onResume.
        viewModel.persistCountdown()
        super.onPause()
    }

    override fun render(state: ChangePwdUiState) {
        // Comparing first means repeated renders with the same state don't rewrite the field,
        // which would reset its cursor.
        if (state.maskedPhone.isNotBlank() && KUtils.emptyStringIfNull(binding.etName.text) != state.maskedPhone) {
            binding.etName.setText(state.maskedPhone)
        }
        renderCountdown(state.countdownSeconds)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            ChangePwdEvent.RefreshCaptcha -> loadCaptcha()
            ChangePwdEvent.CodeSent -> ToastCustom.showToast(KUtils.getResString(R.string.message_send_success))
            is ChangePwdEvent.ShowMessage -> ToastCustom.showToast(event.message)
        }
    }

    /**
     * With 42 seconds left, the button is disabled and shows the countdown text formatted with 42.
     * With zero or a negative value, it is re-enabled and gets its background and default label
     * back.
     */
    private fun renderCountdown(seconds: Long) {
        if (seconds > 0) {
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.text = KUtils.getResString(R.string.register_countdown, seconds)
        } else {
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.setBackgroundResource(R.drawable.bg_frame_red_center_white_3)
            binding.tvGetCode.text = KUtils.getResString(R.string.label_get_phone_verification_code)
        }
    }

    private fun loadCaptcha() {
        // With no stored session id, the request is deferred to the session callback below.
        if (!KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))) {
            // The view is checked first because viewLifecycleOwner throws once the fragment's view
            // is gone.
            view?.let { HttpRequest.getValidateCodeImg(binding.ivPic, viewLifecycleOwner.lifecycleScope) }
        } else {
            // No session yet: load the captcha once one has been obtained
            mainActivity?.setSessionGet(object : GetSessionSuccess {
                override fun sessionSuccess(session: String) {
                    view?.let { HttpRequest.getValidateCodeImg(binding.ivPic, viewLifecycleOwner.lifecycleScope) }
                }
            })
        }
    }

    /**
     * Fields are checked in order: phone, image code, SMS code. The first empty one gets the
     * error, and the rest are not checked.
     */
    private fun checkData(): Boolean {
        if (KUtils.emptyStringIfNull(binding.etName.text).isBlank()) {
            binding.etName.setError(KUtils.getResString(R.string.hint_enter_phone_2), MyApplication.self.draError)
            return false
        }
        if (KUtils.emptyStringIfNull(binding.etImgCode.text).isBlank()) {
            binding.etImgCode.setError(KUtils.getResString(R.string.hint_enter_image_captcha), MyApplication.self.draError)
            return false
        }
        if (KUtils.emptyStringIfNull(binding.etCode.text).isBlank()) {
            binding.etCode.setError(KUtils.getResString(R.string.hint_enter_sms_verification_code), MyApplication.self.draError)
            return false
        }
        return true
    }
}
