/*
 * Shows the user's masked phone number and avatar from UserInformationUiState in render. A tap on
 * the phone row goes through the view model. The view model replies with a
 * NavigateToVerificationPhone event, which handleEvent turns into a call to mainRouter.
 * Auto-refresh on visibility reloads the state when the user returns, for example after changing
 * the bound phone number.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentInformationBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.state.profile.UserInformationEvent
import com.calrorix.liqws.state.profile.UserInformationUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.UserInformationViewModel

class UserInformationFragment :
    BaseMVVMFragment<FragmentInformationBinding, UserInformationUiState, UserInformationViewModel>() {

    override val viewModel: UserInformationViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInformationBinding {
        return FragmentInformationBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = KUtils.getResString(R.string.label_short_text_86)

    override fun initView() {
        // 换绑手机号后返回本页时重新读取手机号
        setAutoRefreshOnVisible(true)
        binding.apply {
            btnOk.visibility = View.GONE
        }
    }

    override fun setupListeners() {
        binding.apply {
            tvPhone.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                // The fragment does not navigate here; the view model decides, and navigation
                // happens only when its event arrives in handleEvent.
                viewModel.onPhoneClicked()
            }
            btnOk.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                mainActivity?.backFragment()
            }
        }
    }

    override fun render(state: UserInformationUiState) {
        binding.tvPhone.text = state.maskedPhone
        // A blank URL skips the Glide load, so ivIcon keeps whatever image it already shows.
        if (state.headImageUrl.isNotBlank()) {
            UtilsGlide.load(state.headImageUrl, binding.ivIcon)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        // Only this event triggers navigation here, and other events are left to
        // super.handleEvent. If mainRouter is null, nothing opens.
        if (event == UserInformationEvent.NavigateToVerificationPhone) {
            mainRouter?.openVerificationPhone()
        }
    }
}
