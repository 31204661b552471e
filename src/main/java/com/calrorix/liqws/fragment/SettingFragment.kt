/*
 * Shows the settings screen: a list of setting rows and an exit button, both drawn from
 * SettingUiState by render. Clicks are passed to SettingViewModel together with the current login
 * flag. The view model answers with SettingEvent values, which handleEvent turns into dialogs,
 * popups, permission requests, cache clearing, toasts or navigation through the host activity.
 * Confirm dialogs call back into the view model only after the user accepts, so logout, cache
 * clearing and cancellation each take two steps.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.SettingListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentSettingBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.popupwindow.PWCustomMiddleSDK
import com.calrorix.liqws.state.setting.SettingConfirmType
import com.calrorix.liqws.state.setting.SettingEvent
import com.calrorix.liqws.state.setting.SettingUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.SettingViewModel
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat

class SettingFragment : BaseMVVMFragment<FragmentSettingBinding, SettingUiState, SettingViewModel>() {
    private val settingAdapter by lazy { SettingListAdapter() }
    override val viewModel: SettingViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.setting)
    }

    override fun initView() {
        setAutoRefreshOnVisible(true)
        binding.recyclerViewSetting.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = settingAdapter
            isNestedScrollingEnabled = false
        }
    }

    override fun setupListeners() {
        binding.btnExit.setOnClickListener {
            // A true result from AntiShake.check drops the click, so the view model is not called.
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onExitClick(spUtils.isLogin)
        }
        settingAdapter.setOnItemClickListener { adapter, _, position ->
            if (AntiShake.check(adapter)) return@setOnItemClickListener
            // A position with no item ends the handler without calling the view model.
            val item = settingAdapter.getItem(position) ?: return@setOnItemClickListener
            viewModel.onItemClick(item.action, spUtils.isLogin)
        }
    }

    override fun render(state: SettingUiState) {
        settingAdapter.submitList(state.items)
        var newText = state.exitButtonText
        // Only while a request runs and the button shows the logout label is the text swapped for
        // label_logout_3; any other label is shown unchanged. The match is on the resolved string,
        // so it works only if the view model sets exactly that text.
        if (state.isRequesting && state.exitButtonText == KUtils.getResString(R.string.label_logout_current_account)) {
            newText = KUtils.getResString(R.string.label_logout_3)
        }
        binding.btnExit.text = newText
        // While a request runs, the button is disabled and dimmed to 0.6 alpha, so a second tap
        // cannot start another request.
        binding.btnExit.isEnabled = !state.isRequesting
        binding.btnExit.alpha = if (state.isRequesting) 0.6f else 1f
    }

    override fun handleEvent(rawEvent: Any) {
        super.handleEvent(rawEvent)
        // With no main activity, every event below is dropped, toasts included.
        val activity = (getMainActivity()) ?: return
        when (val event = rawEvent) {
            is SettingEvent.ShowConfirm -> showConfirmDialog(event.type, event.message)
            SettingEvent.ShowSdkPopup -> PWCustomMiddleSDK(activity).shoPopWindow(binding.root)
            SettingEvent.TriggerVersionCheck -> activity.getVersion(true)
            SettingEvent.OpenPermissionSettings -> PermissionHelper.goPermissionSetting()
            SettingEvent.RequestEnablePush -> {
                // The view model learns about the granted permission only through this callback.
                activity.requestNotificationPermissionIfNeeded {
                    viewModel.onPushPermissionGranted()
                }
            }
            // Only Glide's memory cache is cleared here; the application context is used so the
            // call is not tied to this fragment's lifetime.
            SettingEvent.ClearGlideMemory -> Glide.get(requireContext().applicationContext).clearMemory()
            SettingEvent.PromptLogin -> getMainRouter()?.checkLoginPrompt()
            is SettingEvent.ShowPushDiagnostic -> {
                // Pressing OK passes the diagnostic text to KUtils.copyStr.
                WarnDialog(
                    activity = activity,
                    title = KUtils.getResString(R.string.label_push_diagnostics_debug),
                    message = event.message,
                    okCallback = { KUtils.copyStr(event.message) }
                ).show()
            }
            is SettingEvent.Toast -> ToastCustom.showToast(event.message)
            is SettingEvent.Navigate -> activity.handleSettingDestination(event.destination)
        }
    }

    override fun onDestroyView() {
        // The lazy adapter belongs to the fragment and outlives its view. Detaching it lets the
        // old RecyclerView be released while the same adapter is reused for the next view.
        binding.recyclerViewSetting.adapter = null
        super.onDestroyView()
    }

    /**
     * Each confirm type maps to exactly one action, which runs only when the user presses OK.
     */
    private fun showConfirmDialog(type: SettingConfirmType, message: String) {
        val activity = getMainActivity() ?: return
        WarnDialog(
            activity = activity,
            message = message,
            okCallback = {
                when (type) {
                    SettingConfirmType.LOGOUT -> viewModel.onLogoutConfirmed()
                    SettingConfirmType.CLEAR_CACHE -> viewModel.onClearCacheConfirmed()
                    SettingConfirmType.CANCELLATION -> viewModel.onCancellationConfirmed()
                    SettingConfirmType.WECHAT_SERVICE -> openWechatCustomerService()
                }
            }
        ).show()
    }

    private fun openWechatCustomerService() {
        val iwxapi = MyApplication.self.wxApi
        // When WeChat is not installed, no request is sent and a toast is shown instead.
        if (iwxapi.isWXAppInstalled) {
            val req = WXOpenCustomerServiceChat.Req().apply {
                corpId = "YOUR_CORP_ID"
                url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            }
            iwxapi.sendReq(req)
        } else {
            ToastCustom.showToast(KUtils.getResString(R.string.label_first_wechat))
        }
    }
}
