/*
 * Shows the member-center screen: a profile header, three grids (counters, order shortcuts,
 * service entries) and a server-driven block. Taps on the grids and header forward the login flag
 * and header values to MineViewModel. The ViewModel answers with UI states, which render draws, or
 * with one-shot MineEvent values, which handleEvent turns into router calls or dialogs. The header
 * is first filled from values stored in spUtils on resume and after login, then overwritten when
 * user data arrives. The tag on tvCompany carries the member level from the header code to the
 * click handler.
 */
package com.calrorix.liqws.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.DynamicAdapter
import com.calrorix.liqws.adapter.MineModelListAdapter
import com.calrorix.liqws.adapter.MineNumAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentMineBinding
import com.calrorix.liqws.dialog.BottomSelectDialog
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.state.mine.MineEvent
import com.calrorix.liqws.state.mine.MineUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.MineViewModel
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat

class MineFragment : BaseMVVMFragment<FragmentMineBinding, MineUiState, MineViewModel>(),
    View.OnClickListener {

    /**
     * viewModels() scopes the ViewModel to this fragment, so it survives view recreation but not
     * the fragment itself.
     */
    override val viewModel: MineViewModel by viewModels()

    /**
     * Kept so a new number sheet can replace an open one and so onDestroyView can dismiss it.
     */
    private var callPhoneDialog: BottomSelectDialog? = null
    /**
     * Time in milliseconds of the last login prompt shown; starting at 0 lets the first
     * NeedLoginEvent through.
     */
    private var lastLoginPromptTime = 0L

    /**
     * Each grid starts from the ViewModel's builder list; the same builders later supply fresh
     * lists for filling and for reset.
     */
    private val mineNumAdapter by lazy { MineNumAdapter(viewModel.buildMineNumModelList()) }
    private val mineOrderAdapter by lazy { MineModelListAdapter(viewModel.buildMineOrderModelList()) }
    private val mineServiceAdapter by lazy { MineModelListAdapter(viewModel.buildMineServiceModelList()) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMineBinding.inflate(inflater, container, false)

    override fun setTitle() = null

    override fun initView() {
        setAutoRefreshOnVisible(true)
        binding.recyclerViewNum.apply {
            // Four columns fit the four counters that renderUserData fills by index 0 to 3.
            layoutManager = GridLayoutManager(mainActivity, 4)
            adapter = mineNumAdapter
        }
        binding.recyclerViewMineOrder.apply {
            // Five columns of order shortcuts, of which renderUserData fills counts only for the
            // first three.
            layoutManager = GridLayoutManager(mainActivity, 5)
            adapter = mineOrderAdapter
        }
        binding.recyclerViewMineService.apply {
            layoutManager = GridLayoutManager(mainActivity, 4)
            adapter = mineServiceAdapter
        }

        UtilsGlide.loadViewHeight(
            "https://images.shop.example/O2O/Static/Page/MemberCenter/index/240914/GoTel240923.png",
            binding.ivContactUs
        )
        // Default avatar shown until updateProfileFromSp or renderUserData loads a real image.
        binding.ivIcon.setImageResource(R.drawable.comment_head_img)
    }

    override fun setupListeners() {
        // A tap is dropped when AntiShake.check flags a recent tap on the same adapter. Exceptions
        // from the ViewModel are logged, so a failing position does not crash the screen.
        mineNumAdapter.setOnItemClickListener { _, _, position ->
            if (AntiShake.check(mineNumAdapter)) return@setOnItemClickListener
            try {
                viewModel.onMineNumItemClick(position, spUtils.isLogin())
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
        mineOrderAdapter.setOnItemClickListener { _, _, position ->
            if (AntiShake.check(mineOrderAdapter)) return@setOnItemClickListener
            try {
                // The header's visible name is passed along, with a null text turned into an empty
                // string.
                viewModel.onMineOrderItemClick(
                    position,
                    spUtils.isLogin(),
                    KUtils.emptyStringIfNull(binding.tvContact.text)
                )
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
        mineServiceAdapter.setOnItemClickListener { _, _, position ->
            if (AntiShake.check(mineServiceAdapter)) return@setOnItemClickListener
            try {
                viewModel.onMineServiceItemClick(position, spUtils.isLogin())
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
        // All six header views share onClick, which tells them apart by identity.
        binding.tvContact.setOnClickListener(this@MineFragment)
        binding.ivIcon.setOnClickListener(this@MineFragment)
        binding.ivContactUs.setOnClickListener(this@MineFragment)
        binding.ivSetting.setOnClickListener(this@MineFragment)
        binding.llOrder.setOnClickListener(this@MineFragment)
        binding.tvMyMessage.setOnClickListener(this@MineFragment)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads stored profile values on each resume, so changes made on other screens appear
        // when the user returns.
        updateProfileFromSp()
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        if (event !is MineEvent) return
        when (event) {
            MineEvent.LoginSuccessEvent -> {
                updateProfileFromSp()
                // The header is filled from stored values at once, then server data is requested
                // to replace them.
                viewModel.requestData()
            }
            MineEvent.NeedLoginEvent -> {
                // Throttle repeated login prompts
                val currentTime = System.currentTimeMillis()
                // Example: a prompt at 1000 ms is shown; one at 1500 ms is ignored because 500 is
                // not over 800, and the base stays 1000; one at 1900 ms passes because 900 exceeds
                // 800.
                if (currentTime - lastLoginPromptTime > 800L) {
                    lastLoginPromptTime = currentTime
                    // The time is recorded even when mainRouter is null, so the throttle still
                    // applies.
                    mainRouter?.checkLoginPrompt()
                }
            }
            MineEvent.NavigateToSettingEvent -> mainRouter?.openSetting()
            is MineEvent.NavigateToOrderListEvent -> mainRouter?.openOrderList(event.type)
            MineEvent.NavigateToMessageEvent -> mainRouter?.openMessage()
            MineEvent.NavigateToLoginEvent -> mainRouter?.openLogin()
            MineEvent.NavigateToUserInfoEvent -> mainRouter?.openUserInformation()
            MineEvent.NavigateToVipEvent -> mainRouter?.openVip()
            MineEvent.NavigateToCouponEvent -> mainRouter?.openCoupon()
            is MineEvent.NavigateToGiftCardEvent -> mainRouter?.openGiftCard(event.type)
            MineEvent.NavigateToAccountEvent -> mainRouter?.openAccount()
            is MineEvent.NavigateToCommentCenterEvent -> mainRouter?.openCommentCenter(event.name)
            MineEvent.NavigateToAfterSalesEvent -> mainRouter?.openAfterSalesList()
            MineEvent.NavigateToFavoriteEvent -> mainRouter?.openFavorite()
            MineEvent.NavigateToAddressListEvent -> mainRouter?.openAddressList()
            MineEvent.OpenWechatServiceEvent -> showWechatServiceDialog()
            MineEvent.NavigateToFeedbackEvent -> mainRouter?.openFeedback()
            // The help page opens as a web view titled with the label string, at a page path
            // formatted by the app config.
            MineEvent.NavigateToHelpCenterEvent -> mainRouter?.openWeb(
                KUtils.getResString(R.string.label_help_center),
                MyApplication.myConfig.urlH5Format("view/membercenter/JumpPage.html?PageType=Help&ContentType=A"),
                10010
            )
            MineEvent.NavigateToMyDepositEvent -> mainRouter?.openMyDeposit()
            MineEvent.NavigateToRedeemCardEvent -> mainRouter?.openRedeemCard()
            MineEvent.NavigateToInvoiceCenterEvent -> mainRouter?.openInvoiceCenter()
            MineEvent.ShowCallPhoneDialogEvent -> showCallPhoneDialog()
            MineEvent.RequestCallPhonePermissionEvent -> showCallPhonePermissionDialog()
        }
    }

    override fun render(state: MineUiState) {
        when (state) {
            MineUiState.Idle -> Unit
            is MineUiState.JsDataLoaded -> renderJsData(state)
            is MineUiState.UserDataLoaded -> renderUserData(state)
            // Both a failed load and a logout show the logged-out header with unfilled counters.
            MineUiState.UserDataFailed,
            MineUiState.LogoutReset -> resetMineData()
        }
    }

    override fun onDestroyView() {
        // The sheet and adapters are released before super runs, while binding can still be used.
        // Clearing each RecyclerView's adapter stops the fragment-held adapters from referencing
        // destroyed views.
        callPhoneDialog?.dismiss()
        binding.recyclerViewNum.adapter = null
        binding.recyclerViewMineOrder.adapter = null
        binding.recyclerViewMineService.adapter = null
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Returns early for a null view, an invalid activity, an uninitialized ViewModel, or a tap
        // that AntiShake rejects as repeated.
        if (v == null || KUtils.isActivityValid().not() || !viewModel.isInitialized() || AntiShake.check(v)) return
        // The tag is set by updateProfileFromSp, renderUserData and resetMineData; a null tag
        // becomes an empty string.
        val memberLevel = KUtils.emptyStringIfNull(binding.tvCompany.tag)
        val phone = spUtils.getLong("phone")
        val isLogin = spUtils.isLogin()
        when (v) {
            // Action codes passed to onTopActionClick: 0 setting, 1 order list, 2 messages, 3 name
            // or avatar.
            binding.ivSetting -> viewModel.onTopActionClick(isLogin, 0, memberLevel, phone)
            binding.llOrder -> viewModel.onTopActionClick(isLogin, 1, memberLevel, phone)
            binding.tvMyMessage -> viewModel.onTopActionClick(isLogin, 2, memberLevel, phone)
            binding.tvContact, binding.ivIcon -> viewModel.onTopActionClick(isLogin, 3, memberLevel, phone)
            binding.ivContactUs -> {
                // With no activity the click is dropped. Otherwise the ViewModel receives whether
                // the CALL_PHONE permission is currently granted.
                val granted = mainActivity?.let {
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                } ?: return
                viewModel.onContactUsPermissionResult(granted)
            }
        }
    }

    private fun updateProfileFromSp() {
        // Does nothing without a stored session id, or when mainActivity reports another fragment
        // as shown.
        if (KUtils.isNull(spUtils.getStringData("SessionIDCurrency", ""))) return
        if ("MineFragment" != mainActivity?.showFragment) return

        UtilsGlide.load(spUtils.getStringData("headimage"), binding.ivIcon, R.drawable.comment_head_img)
        var loginName = spUtils.getStringData("login_name")
        if (KUtils.isNull(loginName)) {
            binding.tvContact.text = KUtils.getResString(R.string.label_login_register)
            binding.tvCompany.tag = ""
        } else {
            // Mask the middle digits of an 11-digit phone number
            if (KUtils.isNumeric(loginName) && loginName.length == 11) {
                // Keeps characters 0 to 2 and 8 to 10 and masks the five between. Example:
                // 13812345678 becomes 138*****678.
                loginName = "${loginName.substring(0, 3)}*****${loginName.substring(8, 11)}"
            }
            binding.tvContact.text = loginName
            val memberLevel = spUtils.getStringData("member_level")
            // Falls back to the label_member_2 string when no level is stored.
            binding.tvCompany.tag = if (KUtils.isNull(memberLevel)) {
                KUtils.getResString(R.string.label_member_2)
            } else {
                memberLevel
            }
        }
        binding.tvCompany.visibility = View.VISIBLE
    }

    private fun renderUserData(state: MineUiState.UserDataLoaded) {
        binding.tvContact.text = state.displayName
        // Counts are written by index, so the builder's order must match: points, gift tokens,
        // gift card amount, balance. The builders must return at least four and three entries
        // here, or the indexing throws.
        mineNumAdapter.submitList(viewModel.buildMineNumModelList().apply {
            this[0].num = state.memberPoint
            this[1].num = state.giftTokenNumber
            this[2].num = state.giftCardAmount
            this[3].num = state.balance
        })
        mineOrderAdapter.submitList(viewModel.buildMineOrderModelList().apply {
            this[0].num = state.waitPayOrderNumber
            this[1].num = state.waitReceivedOrderNumber
            this[2].num = state.waitEvaluatedOrderNumber
        })
        binding.tvCompany.tag = state.memberLevel
        binding.tvCompany.visibility = View.VISIBLE
        // Unlike updateProfileFromSp, no fallback image is passed here.
        UtilsGlide.load(state.headImage, binding.ivIcon)
    }

    private fun renderJsData(state: MineUiState.JsDataLoaded) {
        val activity = mainActivity ?: return
        // A new adapter and ten-span grid are built for each state. The adapter's spanSizeLookup
        // lets each item span its own width; if setting it fails, the error is logged and the grid
        // keeps its default of one span per item.
        val adapter = DynamicAdapter(activity, state.listData)
        val layoutManager = GridLayoutManager(activity, 10)
        try {
            layoutManager.spanSizeLookup = adapter.spanSizeLookup
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        binding.recyclerViewJs.adapter = adapter
        binding.recyclerViewJs.layoutManager = layoutManager
        binding.recyclerViewJs.visibility = View.VISIBLE
    }

    private fun resetMineData() {
        // Fresh builder lists restore the default counters. The stored MemberID is cleared as
        // well.
        mineNumAdapter.submitList(viewModel.buildMineNumModelList())
        mineOrderAdapter.submitList(viewModel.buildMineOrderModelList())
        binding.tvContact.text = KUtils.getResString(R.string.label_login_register)
        binding.tvCompany.tag = ""
        spUtils.setStringData("MemberID", "")
        binding.tvCompany.visibility = View.VISIBLE
    }

    private fun showCallPhonePermissionDialog() {
        val activity = mainActivity ?: return
        // The passed action calls PermissionHelper.checkCallPhonePermission.
        WarnDialog(
            activity,
            null,
            KUtils.getResString(R.string.message_call_phone_feature_open_permission_confirm_agree),
            { PermissionHelper.checkCallPhonePermission() }
        ).show()
    }

    private fun showCallPhoneDialog() {
        val activity = mainActivity ?: return
        // Any earlier sheet is closed first, so only one sheet is held and shown.
        callPhoneDialog?.dismiss()
        callPhoneDialog = BottomSelectDialog(
            activity,
            true,
            viewModel.callPhoneList
        ) { position ->
            try {
                // The position indexes the same callPhoneList the sheet was built from; call
                // failures are logged.
                KUtils.callPhone(viewModel.callPhoneList[position])
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }.also(BottomSelectDialog::show)
    }

    private fun showWechatServiceDialog() {
        val activity = mainActivity ?: return
        WarnDialog(
            activity,
            null,
            KUtils.getResString(R.string.message_open_support_feature_wechat_confirm_agree),
            {
                val wxApi = MyApplication.self.wxApi
                // If WeChat is installed, a customer-service chat request is sent through the
                // shared API; otherwise a toast asks the user to install WeChat first.
                if (wxApi.isWXAppInstalled) {
                    WXOpenCustomerServiceChat.Req().apply {
                        corpId = "YOUR_CORP_ID"
                        url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    }.also(wxApi::sendReq)
                } else {
                    ToastCustom.showToast(KUtils.getResString(R.string.label_first_wechat))
                }
            }
        ).show()
    }
}
