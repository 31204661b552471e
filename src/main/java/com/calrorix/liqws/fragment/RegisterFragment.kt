/*
 * One screen serves both account registration and password reset, picked by the int "type"
 * argument that the companion factories store and handleBundleArguments reads. Field checks happen
 * in RegisterViewModel: submit and requestMessageCode return an AuthenticationInputError, or null
 * when input passes, and the error is shown as a toast or on a field. Server results come back as
 * RegisterEvent values through handleEvent. A CountDownTimer keeps the SMS code button disabled
 * during the cooldown; the remaining time is saved on pause and restored on resume through
 * VerificationCountdownStorage, so the cooldown carries over when the user leaves and returns.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentRegisterBinding
import com.calrorix.liqws.model.AgreementPage
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.state.login.AuthenticationInputError
import com.calrorix.liqws.state.login.MessageCodeInput
import com.calrorix.liqws.state.login.RegisterInput
import com.calrorix.liqws.state.register.RegisterEvent
import com.calrorix.liqws.state.register.RegisterUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.SessionCaptchaCoordinator
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.VerificationCountdownRules
import com.calrorix.liqws.utils.VerificationCountdownStorage
import com.calrorix.liqws.vm.RegisterViewModel
import com.calrorix.liqws.widget.ImageShowTextWatcher

class RegisterFragment : BaseMVVMFragment<FragmentRegisterBinding, RegisterUiState, RegisterViewModel>() {
    override val viewModel: RegisterViewModel by viewModels()
    /**
     * Starts as TYPE_REGISTER and is replaced from the bundle; setTitle, initView and bindType all
     * read it, so the bundle must be handled before they run.
     */
    private var registerType: Int = TYPE_REGISTER
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last value computed in onTick, written to storage in onPause; reset to 0 when the timer
     * finishes.
     */
    private var leftTimeSeconds: Long = 0
    private var passwordVisible = false
    private var confirmPasswordVisible = false
    /**
     * Built on first use, which is restoreCountdown or persistCountdownState, through spUtils from
     * the base fragment.
     */
    private val countdownStorage: VerificationCountdownStorage by lazy {
        VerificationCountdownStorage.register(spUtils)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegisterBinding =
        FragmentRegisterBinding.inflate(inflater, container, false)

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // A missing "type" key falls back to the register flow.
        registerType = bundle.getInt("type", TYPE_REGISTER)
    }

    override fun setTitle(): String =
        if (registerType == TYPE_FORGET_PASSWORD) {
            KUtils.getResString(R.string.label_password_2)
        } else {
            KUtils.getResString(R.string.label_register_2)
        }

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        // Without an activity this returns before bindType, so no view setup or captcha load
        // happens.
        val activity = mainActivity ?: return
        viewModel.bindType(registerType)
        binding.btnRegister.setText(
            if (registerType == TYPE_FORGET_PASSWORD) {
                KUtils.getResString(R.string.commit)
            } else {
                KUtils.getResString(R.string.label_register)
            }
        )
        binding.tvPrivacy.setText(KUtils.getPrivacyPolicyClickableSpan(activity))
        // LinkMovementMethod lets the clickable spans in the privacy text receive taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.etName.addTextChangedListener(ImageShowTextWatcher(binding.ivDeleteName))
        binding.etPwd.addTextChangedListener(ImageShowTextWatcher(binding.ivPwd))
        binding.etPwdConfirm.addTextChangedListener(ImageShowTextWatcher(binding.ivPwdConfirm))
        // Both flags start false, so both password fields begin masked with the closed-eye icon.
        updatePasswordVisibility()
        updateConfirmPasswordVisibility()
        // Posting puts the captcha request on the view's message queue, so it runs after initView
        // returns.
        binding.ivPic.post { loadCaptcha() }
    }

    override fun setupListeners() {
        binding.ivPic.setOnClickListener {
            // Every click handler below runs its action only when AntiShake.check on the clicked
            // view returns false.
            if (!AntiShake.check(it)) {
                loadCaptcha()
            }
        }
        binding.btnRegister.setOnClickListener {
            if (!AntiShake.check(it)) {
                submit()
            }
        }
        binding.tvGetCode.setOnClickListener {
            if (!AntiShake.check(it)) {
                requestMessageCode()
            }
        }
        binding.ivPwd.setOnClickListener {
            if (!AntiShake.check(it)) {
                passwordVisible = !passwordVisible
                updatePasswordVisibility()
            }
        }
        binding.ivPwdConfirm.setOnClickListener {
            if (!AntiShake.check(it)) {
                confirmPasswordVisible = !confirmPasswordVisible
                updateConfirmPasswordVisibility()
            }
        }
        binding.ivDeleteName.setOnClickListener {
            if (!AntiShake.check(it)) {
                binding.etName.setText("")
            }
        }
        binding.tvTermsService.setOnClickListener {
            if (!AntiShake.check(it)) {
                mainRouter?.openAgreement(AgreementPage.ServiceTerms)
            }
        }
    }

    /**
     * No-op: this screen is driven only by one-off events from handleEvent, not by state.
     */
    override fun render(state: RegisterUiState) = Unit

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            RegisterEvent.RefreshCaptcha -> loadCaptcha()
            // A successful send starts a fresh cooldown with the default 60000 ms.
            RegisterEvent.CodeSent -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_send_success))
                startCountdown()
            }
            is RegisterEvent.ShowMessage -> ToastCustom.showToast(event.message)
            is RegisterEvent.SubmitSuccess -> {
                // On success the form is cleared, the screen is popped and a login-success
                // broadcast is sent through the activity.
                clearForm()
                ToastCustom.showToast(event.message)
                mainActivity?.backFragment()
                mainActivity?.sendLoginSuccessReceiver()
            }
            is RegisterEvent.SubmitFailure -> {
                // A failure also clears every field, including the image code, so the user must
                // retype all input.
                clearForm()
                ToastCustom.showToast(event.message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume: a stored remainder above 0 restarts the timer from it, otherwise
        // the button is reset to its enabled state.
        restoreCountdown()
    }

    override fun onPause() {
        // Saved before super.onPause; persistCountdownState also cancels the timer, so no ticks
        // run while paused.
        persistCountdownState()
        super.onPause()
    }

    override fun onDestroyView() {
        // onTick writes to binding, so the timer is stopped before the view goes away.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private fun requestMessageCode() {
        // Only the phone name and image code are sent; a non-null result is a local input error
        // and is shown instead of a request.
        viewModel.requestMessageCode(
            MessageCodeInput(
                KUtils.emptyStringIfNull(binding.etName.text),
                KUtils.emptyStringIfNull(binding.etImgCode.text)
            )
        )?.let(::showInputError)
    }

    private fun submit() {
        // Passes the privacy checkbox state so the view model can reject submission when it is
        // unchecked.
        viewModel.submit(
            RegisterInput(
                KUtils.emptyStringIfNull(binding.etName.text),
                KUtils.emptyStringIfNull(binding.etCode.text),
                KUtils.emptyStringIfNull(binding.etPwd.text),
                KUtils.emptyStringIfNull(binding.etPwdConfirm.text),
                binding.cbPrivacy.isChecked
            )
        )?.let(::showInputError)
    }

    private fun showInputError(error: AuthenticationInputError) {
        val message = KUtils.getResString(error.messageResource)
        // Toast-style errors are shown only as a toast and never attached to a field.
        if (error.showToast) {
            ToastCustom.showToast(message)
            return
        }
        // Maps the error's field to its EditText; any other field gives null, so no field error is
        // set.
        when (error.field) {
            AuthenticationInputError.Field.NAME -> binding.etName
            AuthenticationInputError.Field.IMAGE_CODE -> binding.etImgCode
            AuthenticationInputError.Field.MOBILE_CODE -> binding.etCode
            AuthenticationInputError.Field.PASSWORD -> binding.etPwd
            AuthenticationInputError.Field.CONFIRM_PASSWORD -> binding.etPwdConfirm
            else -> null
        }?.setError(message, MyApplication.self.draError)
    }

    private fun updatePasswordVisibility() {
        binding.etPwd.transformationMethod =
            if (passwordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        binding.ivPwd.setImageDrawable(
            if (passwordVisible) KUtils.getResDrawable(R.drawable.ic_login_eye) else KUtils.getResDrawable(R.drawable.ic_login_eye_close)
        )
        // Places the cursor at the end of the text after the transformation changes; null text
        // gives position 0.
        binding.etPwd.setSelection(KUtils.orZero(binding.etPwd.text?.length))
    }

    private fun updateConfirmPasswordVisibility() {
        binding.etPwdConfirm.transformationMethod =
            if (confirmPasswordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        binding.ivPwdConfirm.setImageDrawable(
            if (confirmPasswordVisible) KUtils.getResDrawable(R.drawable.ic_login_eye) else KUtils.getResDrawable(R.drawable.ic_login_eye_close)
        )
        // Same cursor handling as the main password field.
        binding.etPwdConfirm.setSelection(KUtils.orZero(binding.etPwdConfirm.text?.length))
    }

    private fun loadCaptcha() {
        // viewLifecycleOwner throws when there is no view, and this can be reached from a post or
        // an event after the view is gone.
        if (view == null) {
            return
        }
        val scope = viewLifecycleOwner.lifecycleScope
        val ivPic = binding.ivPic
        // Passes a check that a stored SessionIDCurrency value exists, a session fetch through the
        // activity (null when there is no activity), and the image request bound to ivPic and the
        // view-lifecycle scope.
        SessionCaptchaCoordinator.launch(
            scope,
            { !KUtils.isNull(spUtils.getStringData("SessionIDCurrency")) },
            mainActivity?.let { activity ->
                { completion -> activity.setSessionGet(completion) }
            },
            { HttpRequest.getValidateCodeImg(ivPic, scope) }
        )
    }

    private fun restoreCountdown() {
        // A remainder of 0 or less means no cooldown is pending.
        countdownStorage.restoreMillis().let { leftMillis ->
            if (leftMillis > 0L) {
                startCountdown(leftMillis)
            } else {
                resetGetCodeButton()
            }
        }
    }

    private fun persistCountdownState() {
        // Stores the last ticked seconds, which is 0 once the timer has finished; the timer is
        // then cancelled and dropped.
        countdownStorage.persist(leftTimeSeconds)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Fresh sends use the 60000 ms default; restoreCountdown passes the saved remainder, e.g.
     * 23500 ms, with ticks every 1000 ms.
     */
    private fun startCountdown(durationMillis: Long = 60000L) {
        // Cancelling first keeps two timers from updating the button at once when a code is sent
        // again.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // tickSeconds turns the remaining millis into the seconds shown and later
                // persisted.
                leftTimeSeconds = VerificationCountdownRules.tickSeconds(millisUntilFinished)
                // Disabled on every tick, so the button stays unusable until onFinish re-enables
                // it.
                binding.tvGetCode.isEnabled = false
                binding.tvGetCode.text = KUtils.getResString(R.string.register_countdown, leftTimeSeconds)
            }

            override fun onFinish() {
                leftTimeSeconds = 0
                // Clearing storage makes the next resume reset the button instead of restarting a
                // finished cooldown.
                clearStoredCountdown()
                resetGetCodeButton()
            }
        }.start()
    }

    private fun clearStoredCountdown() {
        countdownStorage.clear()
    }

    private fun resetGetCodeButton() {
        binding.tvGetCode.isEnabled = true
        // Resetting also restores the button background.
        binding.tvGetCode.setBackgroundResource(R.drawable.bg_frame_red_center_white_3)
        binding.tvGetCode.text = KUtils.getResString(R.string.label_get_phone_verification_code)
    }

    private fun clearForm() {
        // Clears only the text fields; the privacy checkbox keeps its state.
        binding.etName.setText("")
        binding.etCode.setText("")
        binding.etImgCode.setText("")
        binding.etPwd.setText("")
        binding.etPwdConfirm.setText("")
    }

    companion object {
        /**
         * Values stored under the "type" key and compared against registerType.
         */
        private const val TYPE_REGISTER = 0
        private const val TYPE_FORGET_PASSWORD = 1

        fun newInstanceForRegister(): RegisterFragment = newInstance(TYPE_REGISTER)

        fun newInstanceForForgetPassword(): RegisterFragment = newInstance(TYPE_FORGET_PASSWORD)

        /**
         * The type goes into the fragment arguments so it comes back through
         * handleBundleArguments.
         */
        private fun newInstance(type: Int): RegisterFragment = RegisterFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
