/*
 * Second step of a password change: it gets the phone and code through its arguments, asks for a
 * new password twice with show/hide toggles, checks the input locally and passes phone, code and
 * password to the view model's submit. The result comes back as events in handleEvent. On success
 * it shows a toast, posts a fragment result under RESULT_CHANGE_PWD_SUCCESS to the parent fragment
 * manager and goes back. Other events open the service terms page or show a message. Build it with
 * newInstance so the argument bundle holds the keys that handleBundleArguments reads.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentChangePwdNextBinding
import com.calrorix.liqws.model.AgreementPage
import com.calrorix.liqws.state.password.ChangePwdNextEvent
import com.calrorix.liqws.state.password.ChangePwdNextUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.ChangePwdNextViewModel
import com.calrorix.liqws.widget.ImageShowTextWatcher

class ChangePwdNextFragment :
    BaseMVVMFragment<FragmentChangePwdNextBinding, ChangePwdNextUiState, ChangePwdNextViewModel>() {

    fun interface Success {
        fun success()
    }

    private val viewModelDelegate: ChangePwdNextViewModel by viewModels()

    /**
     * Both flags start false, so each field starts masked once initView applies them; each eye
     * click flips its own flag.
     */
    private var passwordVisible = false
    private var confirmPasswordVisible = false
    /**
     * Phone and code stay null until handleBundleArguments runs, and they are passed to submit as
     * they are, even if a key was missing.
     */
    private var phone: String? = null
    private var code: String? = null

    override val viewModel: ChangePwdNextViewModel
        get() = viewModelDelegate

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        phone = bundle.getString(ARG_PHONE)
        code = bundle.getString(ARG_CODE)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePwdNextBinding {
        return FragmentChangePwdNextBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_edit_password)
    }

    override fun initView() {
        binding.etPwd.addTextChangedListener(ImageShowTextWatcher(binding.ivPwd))
        binding.etPwdConfirm.addTextChangedListener(ImageShowTextWatcher(binding.ivPwdConfirm))
        // Applies the starting flag values so each field and its eye icon start in the hidden
        // state before any click.
        updatePasswordVisibility()
        updateConfirmPasswordVisibility()
    }

    override fun setupListeners() {
        // The steps run in order: the anti-shake check drops repeated taps, checkData stops on the
        // first bad field, then submit gets only the first password, because the confirm field is
        // used just for the match check.
        binding.btnOk.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            if (!checkData()) return@setOnClickListener
            viewModel.submit(phone, code, KUtils.emptyStringIfNull(binding.etPwd.text))
        }
        binding.ivPwd.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            passwordVisible = !passwordVisible
            updatePasswordVisibility()
        }
        binding.ivPwdConfirm.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            confirmPasswordVisible = !confirmPasswordVisible
            updateConfirmPasswordVisibility()
        }
        binding.tvTermsService.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            viewModel.openTermsService()
        }
    }

    override fun render(state: ChangePwdNextUiState) {
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            ChangePwdNextEvent.SubmitSuccess -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_edit_success))
                // The bundle is empty, so only the result key tells listeners that the change
                // worked.
                parentFragmentManager.setFragmentResult(RESULT_CHANGE_PWD_SUCCESS, Bundle())
                mainActivity?.backFragment()
            }
            ChangePwdNextEvent.OpenTermsService -> {
                mainRouter?.openAgreement(AgreementPage.ServiceTerms)
            }
            is ChangePwdNextEvent.ShowMessage -> ToastCustom.showToast(event.message)
        }
    }

    private fun updatePasswordVisibility() {
        // HideReturnsTransformationMethod shows the text in plain form, and
        // PasswordTransformationMethod masks it.
        binding.etPwd.transformationMethod = if (passwordVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        binding.ivPwd.setImageDrawable(
            if (passwordVisible) KUtils.getResDrawable(R.drawable.ic_login_eye) else KUtils.getResDrawable(R.drawable.ic_login_eye_close)
        )
        // Keep the cursor at the end after the transformation changes
        binding.etPwd.setSelection(KUtils.orZero(binding.etPwd.text?.length))
    }

    private fun updateConfirmPasswordVisibility() {
        binding.etPwdConfirm.transformationMethod = if (confirmPasswordVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        binding.ivPwdConfirm.setImageDrawable(
            if (confirmPasswordVisible) KUtils.getResDrawable(R.drawable.ic_login_eye) else KUtils.getResDrawable(R.drawable.ic_login_eye_close)
        )
        // orZero turns a null text length into 0, so setSelection always gets a valid index, even
        // on an empty field.
        binding.etPwdConfirm.setSelection(KUtils.orZero(binding.etPwdConfirm.text?.length))
    }

    /**
     * Returns false at the first failure, in this order: blank password, blank confirm, mismatch.
     * isBlank treats "   " as empty. The comparison is exact with no trim, so "abc " and "abc"
     * both pass the blank checks but differ and show the mismatch toast.
     */
    private fun checkData(): Boolean {
        val password = KUtils.emptyStringIfNull(binding.etPwd.text)
        val password2 = KUtils.emptyStringIfNull(binding.etPwdConfirm.text)
        if (password.isBlank()) {
            // setError puts the message and the app's error drawable on the field itself instead
            // of showing a toast.
            binding.etPwd.setError(KUtils.getResString(R.string.hint_enter_password), MyApplication.self.draError)
            return false
        }
        if (password2.isBlank()) {
            binding.etPwdConfirm.setError(KUtils.getResString(R.string.label_input_password), MyApplication.self.draError)
            return false
        }
        if (password != password2) {
            ToastCustom.showToast(KUtils.getResString(R.string.label_password))
            return false
        }
        return true
    }

    companion object {
        /**
         * Public so the parent can register a fragment result listener under this key.
         */
        const val RESULT_CHANGE_PWD_SUCCESS = "result_change_pwd_success"
        private const val ARG_PHONE = "phone"
        private const val ARG_CODE = "code"

        /**
         * This is the only shown place that fills the arguments bundle, using the same keys that
         * handleBundleArguments reads back.
         */
        fun newInstance(phone: String, code: String): ChangePwdNextFragment {
            return ChangePwdNextFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE, phone)
                    putString(ARG_CODE, code)
                }
            }
        }
    }
}
