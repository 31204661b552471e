/*
 * Runs the password login screen: it reads the name, password, captcha text and privacy checkbox,
 * passes them to the view model and reacts to what comes back. Input errors return straight from
 * login() and show as a toast or a field error. State updates only switch the captcha row, and
 * one-off events drive navigation, failure cleanup and captcha refresh. The passwordVisible flag
 * is the only screen-local state, and updatePasswordVisibility applies it to the field and the eye
 * icon. Loading the captcha first checks for a stored session and hands the session check to
 * SessionCaptchaCoordinator.
 */
package com.calrorix.liqws.fragment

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
import com.calrorix.liqws.databinding.FragmentLoginPasswordBinding
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.state.login.AuthenticationInputError
import com.calrorix.liqws.state.login.LoginPasswordEvent
import com.calrorix.liqws.state.login.LoginPasswordUiState
import com.calrorix.liqws.state.login.PasswordLoginInput
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.SessionCaptchaCoordinator
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.LoginPasswordViewModel
import com.calrorix.liqws.widget.ImageShowTextWatcher

class LoginPasswordFragment : BaseMVVMFragment<FragmentLoginPasswordBinding, LoginPasswordUiState, LoginPasswordViewModel>() {

    private val loginViewModel: LoginPasswordViewModel by viewModels()
    /**
     * Starts false, so the first call from initView masks the password; only the eye icon toggles
     * it.
     */
    private var passwordVisible = false

    override val viewModel: LoginPasswordViewModel get() = loginViewModel

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginPasswordBinding = FragmentLoginPasswordBinding.inflate(inflater, container, false)

    override fun initView() {
        // Without a host activity nothing below runs, so there is no name prefill, no text
        // watchers and no initial masking.
        val host = mainActivity ?: return
        // Prefills the name saved under "login_name" in preferences.
        binding.etName.setText(spUtils.getStringData("login_name"))
        binding.tvPrivacy.text = KUtils.getPrivacyPolicyClickableSpan(host)
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.etName.addTextChangedListener(ImageShowTextWatcher(binding.ivDeleteName))
        binding.etPassword.addTextChangedListener(ImageShowTextWatcher(binding.ivOpenPwd))
        updatePasswordVisibility()
    }

    override fun setupListeners() {
        binding.btnLogin.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            submitLogin()
        }
        binding.ivPic.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            loadCaptcha()
        }
        binding.ivDeleteName.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            binding.etName.setText("")
        }
        binding.ivOpenPwd.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            passwordVisible = !passwordVisible
            updatePasswordVisibility()
        }
        binding.tvRemember.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            viewModel.onForgotPasswordClicked()
        }
    }

    override fun render(state: LoginPasswordUiState) {
        // GONE rather than INVISIBLE, so a hidden captcha row takes no layout space.
        binding.rlCode.visibility = if (state.showVerifyCode) View.VISIBLE else View.GONE
    }

    override fun handleEvent(event: Any) {
        // The base handling runs first; events not matched below are ignored here.
        super.handleEvent(event)
        when (event) {
            LoginPasswordEvent.NavigateToForgetPassword -> mainRouter?.openForgetPassword()
            is LoginPasswordEvent.LoginFailed -> {
                // On failure the password and captcha inputs are cleared but the name is kept.
                binding.etPassword.setText("")
                binding.etPic.setText("")
                ToastCustom.showToast(event.message)
            }
            LoginPasswordEvent.LoginSuccess -> {
                mainActivity?.backFragment()
                mainActivity?.sendLoginSuccessReceiverNoAuto()
            }
            LoginPasswordEvent.RefreshCaptcha -> loadCaptcha()
        }
    }

    private fun submitLogin() {
        // A non-null result is a local input error to show; null leaves nothing for this method to
        // do.
        val error = viewModel.login(
            PasswordLoginInput(
                memberName = KUtils.emptyStringIfNull(binding.etName.text),
                password = KUtils.emptyStringIfNull(binding.etPassword.text),
                imageCode = KUtils.emptyStringIfNull(binding.etPic.text),
                privacyAccepted = binding.cbPrivacy.isChecked
            )
        )
        if (error != null) {
            showInputError(error)
        }
    }

    private fun showInputError(error: AuthenticationInputError) {
        val message = KUtils.getResString(error.messageResource)
        // A toast takes precedence over the field, so an error with showToast set and field NAME
        // only shows a toast.
        if (error.showToast) {
            ToastCustom.showToast(message)
            return
        }
        // Field values other than NAME and PASSWORD get no inline marker.
        when (error.field) {
            AuthenticationInputError.Field.NAME -> {
                binding.etName.setError(message, MyApplication.self.draError)
            }

            AuthenticationInputError.Field.PASSWORD -> binding.etPassword.setError(
                message,
                MyApplication.self.draError
            )

            else -> Unit
        }
    }

    private fun updatePasswordVisibility() {
        // HideReturnsTransformationMethod shows the text plainly, while
        // PasswordTransformationMethod masks it.
        binding.etPassword.transformationMethod = if (passwordVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        binding.ivOpenPwd.setImageDrawable(
            if (passwordVisible) {
                KUtils.getResDrawable(R.drawable.ic_login_eye)
            } else {
                KUtils.getResDrawable(R.drawable.ic_login_eye_close)
            }
        )
        // Puts the cursor at the end after the transformation change; orZero maps null text to 0,
        // and a 6-character password gives position 6.
        binding.etPassword.setSelection(KUtils.orZero(binding.etPassword.text?.length))
    }

    private fun loadCaptcha() {
        // viewLifecycleOwner throws when there is no view, so a call after the view is gone
        // returns early.
        if (view == null) return
        val owner = viewLifecycleOwner
        val scope = owner.lifecycleScope
        val image = binding.ivPic
        // Uses the view's lifecycleScope so the work is cancelled with the view; requestSession is
        // null when there is no host activity.
        SessionCaptchaCoordinator.launch(
            scope = scope,
            hasSession = {
                !KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))
            },
            requestSession = mainActivity?.let { host ->
                { callback -> host.setSessionGet(callback) }
            },
            loadCaptcha = {
                HttpRequest.getValidateCodeImg(image, scope)
            }
        )
    }

    /**
     * Null means this fragment supplies no title.
     */
    override fun setTitle(): String? = null
}
