/*
 * Lets the user bind a phone number by entering the phone, an image captcha and an SMS code.
 * Clicks are filtered by AntiShake, checked locally, then passed to the view model's
 * requestMessageCode or bindPhone. Rendered state only drives the countdown on the get-code
 * button, while one-off events show toasts, reload the captcha or leave the screen. The captcha
 * image loads only once a session ID is stored, fetching a session first if none exists. The
 * countdown is persisted on pause and restored on resume so it survives leaving the screen.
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
import com.calrorix.liqws.databinding.FragmentBindingPhoneBinding
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.state.profile.BindingPhoneEvent
import com.calrorix.liqws.state.profile.BindingPhoneUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.BindingPhoneViewModel

class BindingPhoneFragment :
    BaseMVVMFragment<FragmentBindingPhoneBinding, BindingPhoneUiState, BindingPhoneViewModel>() {
    /**
     * Scoped to this fragment by viewModels(); the viewModel override hands the same instance to
     * the base class.
     */
    private val bindingViewModel: BindingPhoneViewModel by viewModels()

    override val viewModel: BindingPhoneViewModel
        get() = bindingViewModel

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBindingPhoneBinding {
        return FragmentBindingPhoneBinding.inflate(inflater, container, false)
    }

    override fun setTitle() = KUtils.getResString(R.string.label_bind_phone)

    override fun initView() {
        // Posting defers the first captcha load until initView has returned, rather than running
        // it during setup.
        binding.ivPic.post { loadCaptcha() }
    }

    override fun setupListeners() {
        binding.btnOk.setOnClickListener {
            // AntiShake.check returning true drops the click, so checkData only runs, and shows
            // field errors, for clicks that get through.
            if (!AntiShake.check(it) && checkData()) {
                bindingViewModel.bindPhone(
                    KUtils.emptyStringIfNull(binding.etName.text),
                    KUtils.emptyStringIfNull(binding.etCode.text),
                )
            }
        }
        // Only the phone is required here; the image code is sent as typed and may be empty.
        binding.tvGetCode.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            val phone = KUtils.emptyStringIfNull(binding.etName.text)
            if (phone.isBlank()) {
                ToastCustom.showToast(KUtils.getResString(R.string.hint_enter_phone_2))
                return@setOnClickListener
            }
            bindingViewModel.requestMessageCode(phone, KUtils.emptyStringIfNull(binding.etImgCode.text))
        }
        binding.ivPic.setOnClickListener {
            if (!AntiShake.check(it)) loadCaptcha()
        }
    }

    override fun onResume() {
        super.onResume()
        bindingViewModel.restoreCountdown()
    }

    override fun onPause() {
        // Saved before super.onPause so the remaining seconds are stored while the fragment is
        // still in its paused transition.
        bindingViewModel.persistCountdown()
        super.onPause()
    }

    override fun render(state: BindingPhoneUiState) {
        renderCountdown(state.countdownSeconds)
    }

    override fun handleEvent(event: Any) {
        // The base class sees every event first; events not matched below are ignored here.
        super.handleEvent(event)
        when (event) {
            BindingPhoneEvent.RefreshCaptcha -> loadCaptcha()
            BindingPhoneEvent.CodeSent -> ToastCustom.showToast(KUtils.getResString(R.string.message_send_success))
            BindingPhoneEvent.BindSuccess -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_operation_success))
                // mainActivity may be null, in which case the success toast still shows but the
                // screen stays.
                mainActivity?.backFragment()
            }

            is BindingPhoneEvent.ShowMessage -> ToastCustom.showToast(event.message)
        }
    }

    /**
     * With seconds = 30 the button is disabled and shows the countdown text formatted with 30; at
     * 0 or below it is re-enabled with its background and label reset.
     */
    private fun renderCountdown(seconds: Long) {
        if (seconds > 0) {
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.text =
                KUtils.getResString(R.string.register_countdown, seconds)
        } else {
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.setBackgroundResource(R.drawable.bg_frame_red_center_white_3)
            binding.tvGetCode.text = KUtils.getResString(R.string.label_get_phone_verification_code)
        }
    }

    private fun loadCaptcha() {
        // A stored value under "SessionIDCurrency" counts as having a session.
        if (!KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))) {
            // Returns early when the view is gone so binding and viewLifecycleOwner are not
            // touched after the view is destroyed.
            view ?: return
            HttpRequest.getValidateCodeImg(binding.ivPic, viewLifecycleOwner.lifecycleScope)
        } else {
            // No session yet: obtain one first, then load the captcha image
            mainActivity?.setSessionGet(object : GetSessionSuccess {
                override fun sessionSuccess(session: String) {
                    // The session callback can arrive after the view is destroyed, so the same
                    // guard is repeated here.
                    view ?: return
                    HttpRequest.getValidateCodeImg(binding.ivPic, viewLifecycleOwner.lifecycleScope)
                }
            })
        }
    }

    /**
     * Checks phone, then image captcha, then SMS code, stopping at the first blank field and
     * showing the error only on it.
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
