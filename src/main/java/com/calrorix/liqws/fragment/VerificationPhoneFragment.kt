/*
 * Runs phone verification with an image captcha and an SMS code. Taps are forwarded to the view
 * model: the image code alone requests an SMS, and both fields must be non-blank before verify is
 * called. The view model sends back state, whose countdown seconds drive the get-code button, and
 * one-off events for captcha reloads, toasts and navigation. The view model is asked to persist
 * the countdown in onPause and restore it in onResume.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.GetSessionSuccess
import com.calrorix.liqws.databinding.FragmentVerificationPhoneBinding
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.state.profile.VerificationPhoneEvent
import com.calrorix.liqws.state.profile.VerificationPhoneUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.VerificationPhoneViewModel

class VerificationPhoneFragment :
    BaseMVVMFragment<FragmentVerificationPhoneBinding, VerificationPhoneUiState, VerificationPhoneViewModel>() {

    override val viewModel: VerificationPhoneViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVerificationPhoneBinding {
        return FragmentVerificationPhoneBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_verify_phone)
    }

    override fun initView() {
        // post queues the first captcha load on the view's message queue, so it runs after
        // initView returns rather than during setup.
        binding.ivPic.post { loadCaptcha() }
    }

    override fun setupListeners() {
        binding.btnOk.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            if (checkData()) {
                viewModel.verify(KUtils.emptyStringIfNull(binding.etCode.text))
            }
        }
        binding.tvGetCode.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            // Unlike verify, this skips checkData, so a blank image code is sent as an empty
            // string.
            viewModel.requestMessageCode(KUtils.emptyStringIfNull(binding.etImgCode.text))
        }
        binding.ivPic.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            loadCaptcha()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.restoreCountdown()
    }

    override fun onPause() {
        viewModel.persistCountdown()
        super.onPause()
    }

    override fun render(state: VerificationPhoneUiState) {
        renderCountdown(state.countdownSeconds)
    }

    override fun handleEvent(event: Any) {
        // The base handling runs first; events not matched below are ignored because the when has
        // no else branch.
        super.handleEvent(event)
        when (event) {
            VerificationPhoneEvent.RefreshCaptcha -> loadCaptcha()
            VerificationPhoneEvent.CodeSent -> ToastCustom.showToast(KUtils.getResString(R.string.message_send_success))
            // If mainRouter is null, a successful verification leads nowhere.
            VerificationPhoneEvent.VerifySuccess -> mainRouter?.openBindingPhone()
            is VerificationPhoneEvent.ShowMessage -> ToastCustom.showToast(event.message)
        }
    }

    /**
     * Any positive value, e.g. 45, disables the button and shows the formatted countdown; zero or
     * less re-enables it. The background is set only in the enabled branch.
     */
    private fun renderCountdown(seconds: Long) {
        if (seconds > 0L) {
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.text = KUtils.getResString(R.string.register_countdown, seconds)
        } else {
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.setBackgroundResource(R.drawable.bg_frame_red_center_white_3)
            binding.tvGetCode.text = KUtils.getResString(R.string.label_get_phone_verification_code)
        }
    }

    // Without a stored session, one is requested first and the captcha is loaded once it arrives.
    private fun loadCaptcha() {
        if (!KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))) {
            // A null view means the view has been destroyed, and viewLifecycleOwner would throw,
            // so the request is skipped.
            if (view != null) {
                HttpRequest.getValidateCodeImg(binding.ivPic, viewLifecycleOwner.lifecycleScope)
            }
        } else {
            mainActivity?.setSessionGet(object : GetSessionSuccess {
                override fun sessionSuccess(session: String) {
                    // The session callback can arrive after the view is gone, so the same guard is
                    // repeated here.
                    if (view != null) {
                        HttpRequest.getValidateCodeImg(binding.ivPic, viewLifecycleOwner.lifecycleScope)
                    }
                }
            })
        }
    }

    /**
     * The image code is checked before the SMS code, so only the first missing field produces a
     * toast.
     */
    private fun checkData(): Boolean {
        if (KUtils.emptyStringIfNull(binding.etImgCode.text).isBlank()) {
            ToastCustom.showToast(KUtils.getResString(R.string.hint_enter_image_captcha))
            return false
        }
        if (KUtils.emptyStringIfNull(binding.etCode.text).isBlank()) {
            ToastCustom.showToast(KUtils.getResString(R.string.hint_enter_sms_verification_code))
            return false
        }
        return true
    }
}
