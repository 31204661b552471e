/*
 * Drives a quick login screen that uses a phone code. It reads the mobile number, image captcha,
 * SMS code and privacy checkbox from the binding, passes them to LoginQuickViewModel, and reacts
 * to the one-off events that the view model sends back. Input checks return at once as an
 * AuthenticationInputError, which shows as a toast or as an error on one field. A resend countdown
 * locks the get-code button. It is saved on pause and rebuilt on resume, so it keeps running
 * across leaving the screen. The captcha image loads through SessionCaptchaCoordinator, which can
 * first ask the host activity for a session.
 */
package com.calrorix.liqws.fragment

import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.GetSessionSuccess
import com.calrorix.liqws.databinding.FragmentLoginQuickBinding
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.state.login.AuthenticationInputError
import com.calrorix.liqws.state.login.LoginQuickEvent
import com.calrorix.liqws.state.login.LoginQuickUiState
import com.calrorix.liqws.state.login.MessageCodeInput
import com.calrorix.liqws.state.login.QuickLoginInput
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.SessionCaptchaCoordinator
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.VerificationCountdownRules
import com.calrorix.liqws.utils.VerificationCountdownStorage
import com.calrorix.liqws.vm.LoginQuickViewModel
import com.calrorix.liqws.widget.ImageShowTextWatcher

class LoginQuickFragment : BaseMVVMFragment<FragmentLoginQuickBinding, LoginQuickUiState, LoginQuickViewModel>() {
    override val viewModel: LoginQuickViewModel by viewModels()
    // 倒计时  关闭,销毁，开启，可以实现计时暂停效果
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last whole-second value shown by the countdown. It is written to storage on pause and is
     * zero once the countdown finishes.
     */
    private var leftTimeSeconds = 0L

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginQuickBinding {
        return FragmentLoginQuickBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val activity = mainActivity ?: return
        // Prefills the number stored under "login_name".
        binding.etName.setText(spUtils.getStringData("login_name"))
        binding.tvPrivacy.text = KUtils.getPrivacyPolicyClickableSpan(activity)
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

        binding.etName.addTextChangedListener(ImageShowTextWatcher(binding.ivDeleteName))
        resetGetCodeButton()
        // Posting to the image view puts the first captcha load off until the view has been laid
        // out.
        binding.ivPic.post { loadCaptcha() }
    }

    override fun setupListeners() {
        binding.btnLogin.setOnClickListener {
            // Each action runs only when AntiShake.check returns false for the clicked view.
            if (!AntiShake.check(it)) {
                submitLogin()
            }
        }
        binding.tvGetCode.setOnClickListener {
            if (!AntiShake.check(it)) {
                requestMessageCode()
            }
        }
        binding.ivDeleteName.setOnClickListener {
            if (!AntiShake.check(it)) {
                binding.etName.setText("")
            }
        }
        binding.ivPic.setOnClickListener {
            if (!AntiShake.check(it)) {
                loadCaptcha()
            }
        }
    }

    /**
     * State is ignored here, so every screen change comes from handleEvent and the listeners.
     */
    override fun render(state: LoginQuickUiState) = Unit

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is LoginQuickEvent.ShowMessage -> ToastCustom.showToast(event.message)
            is LoginQuickEvent.LoginFailed -> {
                // Both code fields are cleared, so the user must enter a fresh image code and SMS
                // code.
                binding.etImgCode.setText("")
                binding.etPic.setText("")
                ToastCustom.showToast(event.message)
            }
            LoginQuickEvent.CodeSent -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_send_success))
                startCountdown()
            }

            LoginQuickEvent.LoginSuccess -> {
                // Does nothing when the fragment has no host activity.
                mainActivity?.apply {
                    backFragment()
                    sendLoginSuccessReceiverNoAuto()
                }
            }
            LoginQuickEvent.RefreshCaptcha -> loadCaptcha()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads back what persistCountdownState stored, so the button stays locked after returning
        // to the screen.
        restoreCountdown()
    }

    override fun onPause() {
        // The remaining seconds are saved before the timer is cancelled, so no tick runs while the
        // screen is paused.
        persistCountdownState()
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching the binding after the view is
        // gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private fun requestMessageCode() {
        // A null result means the input passed the checks. Any other result is an input error to
        // display.
        viewModel.requestMessageCode(
            MessageCodeInput(
                mobile = KUtils.emptyStringIfNull(binding.etName.text),
                imageCode = KUtils.emptyStringIfNull(binding.etImgCode.text)
            )
        )?.let(::showInputError)
    }

    private fun submitLogin() {
        viewModel.login(
            QuickLoginInput(
                mobile = KUtils.emptyStringIfNull(binding.etName.text),
                imageCode = KUtils.emptyStringIfNull(binding.etImgCode.text),
                mobileCode = KUtils.emptyStringIfNull(binding.etPic.text),
                privacyAccepted = binding.cbPrivacy.isChecked
            )
        )?.let(::showInputError)
    }

    private fun showInputError(error: AuthenticationInputError) {
        val message = KUtils.getResString(error.messageResource)
        // Toast errors win over field errors. A field not listed below shows nothing.
        if (error.showToast) {
            ToastCustom.showToast(message)
            return
        }
        when (error.field) {
            AuthenticationInputError.Field.NAME -> binding.etName.setError(message, MyApplication.self.draError)
            AuthenticationInputError.Field.IMAGE_CODE -> binding.etImgCode.setError(message, MyApplication.self.draError)
            AuthenticationInputError.Field.MOBILE_CODE -> binding.etPic.setError(message, MyApplication.self.draError)
            else -> Unit
        }
    }

    private fun loadCaptcha() {
        // Guards against a posted or event-driven call that arrives after the view is destroyed.
        if (view == null) return
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        val imageView = binding.ivPic
        val host = mainActivity
        // A session counts as present when "SessionIDCurrency" is stored. requestSession is null
        // when there is no host activity.
        SessionCaptchaCoordinator.launch(
            scope = lifecycleScope,
            hasSession = { !KUtils.isNull(spUtils.getStringData("SessionIDCurrency")) },
            requestSession = host?.let { activity ->
                { callback: GetSessionSuccess -> activity.setSessionGet(callback) }
            },
            loadCaptcha = { HttpRequest.getValidateCodeImg(imageView, lifecycleScope) }
        )
    }

    /**
     * Lazy, so spUtils is read only when the countdown is first stored or restored.
     */
    private val countdownStorage by lazy {
        VerificationCountdownStorage.keyed(spUtils, "quick_left_timing", "quick_time")
    }

    private fun restoreCountdown() {
        val remainingMillis = countdownStorage.restoreMillis()
        // Zero or less means there is nothing left to count, so the button is simply re-enabled.
        if (remainingMillis <= 0L) {
            resetGetCodeButton()
            return
        }
        startCountdown(remainingMillis)
    }

    private fun persistCountdownState() {
        // Passes seconds, while restoreMillis gives milliseconds back to startCountdown.
        countdownStorage.persist(leftTimeSeconds)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startCountdown(durationMillis: Long = DEFAULT_COUNTDOWN_MILLIS) {
        countDownTimer?.cancel()
        // Ticks once per second. With the 60000 ms default, the label shows the value from
        // tickSeconds on each tick until onFinish.
        countDownTimer = object : CountDownTimer(durationMillis, ONE_SECOND_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                leftTimeSeconds = VerificationCountdownRules.tickSeconds(millisUntilFinished)
                binding.tvGetCode.isEnabled = false
                binding.tvGetCode.text = KUtils.getResString(R.string.register_countdown, leftTimeSeconds)
            }

            override fun onFinish() {
                leftTimeSeconds = 0L
                // Clears the stored value so that a later resume does not restart a finished
                // countdown.
                clearStoredCountdown()
                resetGetCodeButton()
            }
        }.also { it.start() }
    }

    private fun clearStoredCountdown() {
        countdownStorage.clear()
    }

    private fun resetGetCodeButton() {
        binding.tvGetCode.isEnabled = true
        // Restores the enabled look, because onTick only disables the button and changes its text.
        binding.tvGetCode.setBackgroundResource(R.drawable.bg_frame_red_center_white_3)
        binding.tvGetCode.text = KUtils.getResString(R.string.label_get_phone_verification_code)
    }

    override fun setTitle(): String? = null

    companion object {
        private const val DEFAULT_COUNTDOWN_MILLIS = 60_000L
        private const val ONE_SECOND_MILLIS = 1_000L
    }
}
