package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.MineListModel
import com.calrorix.liqws.model.MineNumModel
import com.calrorix.liqws.model.UserInformationResponse
import com.calrorix.liqws.model.UserModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.mine.MineEvent
import com.calrorix.liqws.state.mine.MineUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.ServicePageDataSource
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MineViewModel : BaseViewModel<MineUiState, MineEvent>() {

    /**
     * Index 0 is a label string. Only the later entries are numbers.
     */
    val callPhoneList: MutableList<String> = mutableListOf(
        KUtils.getResString(R.string.label_call_phone),
        "0000-00000000",
        "10000000000",
        "4000000000"
    )
    private val servicePageDataSource = ServicePageDataSource(true)
    /**
     * Empty means the page data has not loaded yet. See requestData.
     */
    private var listData: List<JsPageContentBean> = ArrayList()
    private var isBusy = false
    private var isInit = false

    override fun initUiState() = MineUiState.Idle

    override fun start(map: Map<String, String>) {
        // This is set before the launch so that the guard in requestData passes once the delayed
        // request runs.
        isInit = true
        safeLaunch {
            delay(50.milliseconds)
            requestData()
        }
    }

    fun isInitialized(): Boolean = isInit

    fun buildMineNumModelList(): MutableList<MineNumModel> = mutableListOf(
        MineNumModel(KUtils.getResString(R.string.label_account_text_2)),
        MineNumModel(KUtils.getResString(R.string.label_coupon)),
        MineNumModel(KUtils.getResString(R.string.label_account_text)),
        MineNumModel(KUtils.getResString(R.string.label_amount_4))
    )

    fun buildMineOrderModelList(): MutableList<MineListModel> = mutableListOf(
        MineListModel(R.drawable.module_obligation, null, KUtils.getResString(R.string.label_pending_payment)),
        MineListModel(R.drawable.module_wait_for_receiving, null, KUtils.getResString(R.string.label_pending_shipping)),
        MineListModel(R.drawable.module_wait_for_comment, null, KUtils.getResString(R.string.label_pending_review)),
        MineListModel(R.drawable.module_after_sale, null, KUtils.getResString(R.string.label_after_sales_return)),
        MineListModel(R.drawable.module_order_all, null, KUtils.getResString(R.string.label_order_5))
    )

    fun buildMineServiceModelList(): MutableList<MineListModel> = mutableListOf(
        MineListModel(R.drawable.module_user_vip, null, KUtils.getResString(R.string.label_member_card_2)),
        MineListModel(R.drawable.ic_electronic_gold_card, null, KUtils.getResString(R.string.label_gold_card)),
        MineListModel(R.drawable.module_my_favorite, null, KUtils.getResString(R.string.label_my_favorite)),
        MineListModel(R.drawable.module_shipping_address, null, KUtils.getResString(R.string.label_shipping_address)),
        MineListModel(R.drawable.ic_my_customer_service, null, KUtils.getResString(R.string.label_online_support)),
        MineListModel(R.drawable.module_feed_back, null, KUtils.getResString(R.string.label_opinion_feedback)),
        MineListModel(R.drawable.module_support_center, null, KUtils.getResString(R.string.label_help_center)),
        MineListModel(0, "https://images.shop.example/O2O/Static/Page/memberCenter/index/240914/Deposit.png", KUtils.getResString(R.string.label_my_deposit)),
        MineListModel(0, "https://images.shop.example/O2O/Static/Page/memberCenter/index/240914/GiftCount.png", KUtils.getResString(R.string.label_redeem_card_2)),
        MineListModel(0, "https://images.shop.example/O2O/Static/Page/memberCenter/index/240914/Invoice.png", KUtils.getResString(R.string.label_invoice_7))
    )

    fun requestData() {
        // Calls made before start, including ones from broadcasts, do nothing.
        if (!isInit) return
        // The page data is fetched once. After it loads, further calls skip it and only refresh
        // the user information.
        if (listData.isEmpty()) {
            safeLaunch {
                when (val requestResult = servicePageDataSource.getData(MyApplication.myConfig.urlJsFormat("pagejs/1908050007") + ".js")) {
                    is RequestResult.Success -> {
                        val list = requestResult.data.list ?: emptyList()
                        // An empty list leaves listData empty and the state unchanged, so the next
                        // requestData call fetches the page again.
                        if (list.isEmpty()) return@safeLaunch
                        try {
                            listData = list.toMutableList()
                            setState(MineUiState.JsDataLoaded(listData))
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    is RequestResult.Failure -> Unit
                }
            }
        }
        getUserInformation()
    }

    fun getUserInformation() {
        // Logged-out users get no request, so the previous user state stays as it is.
        if (!getSpUtils().isLogin) {
            return
        }
        executeNetworkRequest(
            request = {
                val urlString: String = MyApplication.myConfig.urlAPIFormat("api/member/MemberInformationGetFromMemberID")
                val parameterMap: HashMap<String, String> = HashMap()
                withContext(mainDispatcher) {
                    isBusy = true
                    val result: RequestResult<UserModel?> = HttpRequest.getData<UserModel?>(urlString, parameterMap, parseErrorMessage = null) { responseObj ->
                        var memberModel: UserModel? = null
                        // A missing or unparsable "Result", or an empty member list, returns null
                        // from this block.
                        val userInformationResponse: UserInformationResponse? = FastjsonUtil.jsonToBean(responseObj.optString("Result"), UserInformationResponse::class.java)
                        if (userInformationResponse != null && userInformationResponse.memberList.isNotEmpty()) {
                            memberModel = userInformationResponse.memberList.first()
                            try {
                                // The session id comes from local preferences, not from the
                                // response.
                                memberModel!!.sessionId = getSpUtils().getStringData("SessionIDCurrency", "")
                                val mobile = memberModel!!.mobile
                                // Only an all-digit value of at least 8 characters is stored. One
                                // longer than 19 digits overflows toLong and throws, and the catch
                                // below then skips the member_level and headimage writes.
                                if (!KUtils.isNull(mobile) && KUtils.isNumeric(mobile) && mobile.length >= 8) {
                                    getSpUtils().setLong("phone", mobile.toLong())
                                }
                                // A blank level is stored as an empty string. The UI state below
                                // shows a default label instead.
                                getSpUtils().setStringData("member_level", if (!KUtils.isNull(memberModel!!.memberLevel)) memberModel!!.memberLevel else "")
                                getSpUtils().setStringData("headimage", memberModel!!.headImage)
                            } catch (e: Exception) {
                                KLog.eLog(e)
                            }
                        }
                        memberModel
                    }
                    when (result) {
                        is RequestResult.Success -> {
                            val data: UserModel? = result.data
                            // With no member parsed, no user state is set, but
                            // updateStateFromRequest below still runs with the result.
                            if (data != null) {
                                val maskedName = getMaskedName(data)
                                // The preference stores the masked form, never the raw name or
                                // number.
                                getSpUtils().setStringData("MemberRealName", maskedName)
                                val memberLevel = if (!KUtils.isNull(data.memberLevel)) data.memberLevel else KUtils.getResString(R.string.label_member_2)
                                setState(
                                    MineUiState.UserDataLoaded(
                                        displayName = maskedName,
                                        memberLevel = memberLevel,
                                        headImage = data.headImage,
                                        memberPoint = data.memberPoint,
                                        giftTokenNumber = data.giftTokenNumber,
                                        giftCardAmount = data.giftCardAmount,
                                        balance = data.balance,
                                        waitPayOrderNumber = data.waitPayOrderNumber,
                                        waitReceivedOrderNumber = data.waitReceivedOrderNumber,
                                        waitEvaluatedOrderNumber = data.waitEvaluatedOrderNumber
                                    )
                                )
                            }
                            isBusy = false
                        }

                        is RequestResult.Failure -> {
                            isBusy = false
                        }
                    }
                    updateStateFromRequest(result, false)
                }
            },
            showLoading = false
        )
    }

    /**
     * Positions follow the order of buildMineNumModelList, so reordering one list means updating
     * these branches too.
     */
    fun onMineNumItemClick(position: Int, isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            sendEvent(MineEvent.NeedLoginEvent)
            return
        }
        when (position) {
            0 -> sendEvent(MineEvent.NavigateToVipEvent)
            1 -> sendEvent(MineEvent.NavigateToCouponEvent)
            // Position 1 of the service list passes 1 instead.
            2 -> sendEvent(MineEvent.NavigateToGiftCardEvent(0))
            3 -> sendEvent(MineEvent.NavigateToAccountEvent)
        }
    }

    fun onMineOrderItemClick(position: Int, isLoggedIn: Boolean, displayName: String) {
        if (!isLoggedIn) {
            sendEvent(MineEvent.NeedLoginEvent)
            return
        }
        // Positions follow buildMineOrderModelList. The order-list argument is 1 for pending
        // payment, 2 for pending shipping and 0 for all orders, which matches CLICK_ORDER.
        when (position) {
            0 -> sendEvent(MineEvent.NavigateToOrderListEvent(1))
            1 -> sendEvent(MineEvent.NavigateToOrderListEvent(2))
            2 -> sendEvent(MineEvent.NavigateToCommentCenterEvent(displayName))
            3 -> sendEvent(MineEvent.NavigateToAfterSalesEvent)
            4 -> sendEvent(MineEvent.NavigateToOrderListEvent(0))
        }
    }

    fun onMineServiceItemClick(position: Int, isLoggedIn: Boolean) {
        // Positions follow buildMineServiceModelList. Only 4 (online support) and 6 (help center)
        // open without a login.
        when (position) {
            0 -> if (isLoggedIn) sendEvent(MineEvent.NavigateToVipEvent) else sendEvent(MineEvent.NeedLoginEvent)
            1 -> if (isLoggedIn) sendEvent(MineEvent.NavigateToGiftCardEvent(1)) else sendEvent(MineEvent.NeedLoginEvent)
            2 -> if (isLoggedIn) sendEvent(MineEvent.NavigateToFavoriteEvent) else sendEvent(MineEvent.NeedLoginEvent)
            3 -> if (isLoggedIn) sendEvent(MineEvent.NavigateToAddressListEvent) else sendEvent(MineEvent.NeedLoginEvent)
            4 -> sendEvent(MineEvent.OpenWechatServiceEvent)
            5 -> if (isLoggedIn) sendEvent(MineEvent.NavigateToFeedbackEvent) else sendEvent(MineEvent.NeedLoginEvent)
            6 -> sendEvent(MineEvent.NavigateToHelpCenterEvent)
            7 -> if (isLoggedIn) sendEvent(MineEvent.NavigateToMyDepositEvent) else sendEvent(MineEvent.NeedLoginEvent)
            8 -> if (isLoggedIn) sendEvent(MineEvent.NavigateToRedeemCardEvent) else sendEvent(MineEvent.NeedLoginEvent)
            9 -> if (isLoggedIn) sendEvent(MineEvent.NavigateToInvoiceCenterEvent) else sendEvent(MineEvent.NeedLoginEvent)
        }
    }

    /**
     * clickType is expected to be one of the CLICK_ constants below. Any other value does nothing.
     */
    fun onTopActionClick(isLoggedIn: Boolean, @TopClickType clickType: Int, memberTag: String, phone: Long) {
        when (clickType) {
            CLICK_SETTING -> sendEvent(MineEvent.NavigateToSettingEvent)
            CLICK_ORDER -> sendEvent(if (!isLoggedIn) MineEvent.NeedLoginEvent else MineEvent.NavigateToOrderListEvent(0))
            CLICK_MESSAGE -> sendEvent(if (!isLoggedIn) MineEvent.NeedLoginEvent else MineEvent.NavigateToMessageEvent)
            // A blank member tag goes to login, not to the login-required event the other actions
            // use.
            CLICK_CONTACT_OR_AVATAR -> {
                if (KUtils.isNull(memberTag)) {
                    sendEvent(MineEvent.NavigateToLoginEvent)
                    return
                }
                // A logged-in tap still does nothing when the phone is under seven digits, which
                // includes 0.
                if (phone < 1000000L) return
                sendEvent(MineEvent.NavigateToUserInfoEvent)
            }
            CLICK_CONTACT_US -> sendEvent(MineEvent.ShowCallPhoneDialogEvent)
        }
    }

    /**
     * A denied permission asks for it again instead of showing the dialog.
     */
    fun onContactUsPermissionResult(hasPermission: Boolean) {
        if (hasPermission) {
            sendEvent(MineEvent.ShowCallPhoneDialogEvent)
        } else {
            sendEvent(MineEvent.RequestCallPhonePermissionEvent)
        }
    }

    /**
     * Each action here must match a branch in onBroadcastReceived, or it is received but ignored.
     */
    override fun getIntentFilters(): List<IntentFilter> = listOf(
        IntentFilter("login_out"),
        IntentFilter("car_num_change"),
        IntentFilter("cancel_order_success"),
        IntentFilter("login_success")
    )

    override fun onBroadcastReceived(intent: Intent) {
        try {
            // Each action is only handled when its extra of the same key carries the expected value
            when (intent.action) {
                "login_out" -> {
                    if ("login_out" == intent.action && "login_out" == intent.getStringExtra("login_out")) {
                        // The member id is cleared before the UI is reset to its logged-out state.
                        getSpUtils().setStringData("MemberID", "")
                        setState(MineUiState.LogoutReset)
                    }
                }
                "login_success" -> {
                    if ("login_success" == intent.action && "login_success" == intent.getStringExtra("login_success")) {
                        sendEvent(MineEvent.LoginSuccessEvent)
                    }
                }
                "cancel_order_success" -> {
                    if ("cancel_order_success" == intent.action && "cancel_order_success" == intent.getStringExtra("cancel_order_success")) {
                        requestData()
                    }
                }
                "car_num_change" -> {
                    // Unlike the other actions, this one expects the extra under "car_num_change"
                    // to hold "confirm_order_success", not its own action name.
                    if ("car_num_change" == intent.action && "confirm_order_success" == intent.getStringExtra("car_num_change")) {
                        requestData()
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    // Falls back to the mobile number and masks the middle five digits of an 11-digit number
    private fun getMaskedName(userModel: UserModel): String {
        // A blank real name falls back to the mobile number. If both are blank, the blank value is
        // returned unmasked.
        var memberRealName = userModel.memberRealName
        if (KUtils.isNull(memberRealName)) {
            memberRealName = userModel.mobile
        }
        if (!KUtils.isNull(memberRealName) && KUtils.isNumeric(memberRealName) && memberRealName.length == 11) {
            val first3Digits = memberRealName.substring(0, 3)
            // With an 11-digit number such as "12345678901", this keeps indices 0..2 and 8..10,
            // giving "123*****901".
            val last3Digits = memberRealName.substring(8, 11)
            return "$first3Digits*****$last3Digits"
        }
        return memberRealName
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class TopClickType

    companion object {
        const val CLICK_SETTING = 0
        const val CLICK_ORDER = 1
        const val CLICK_MESSAGE = 2
        const val CLICK_CONTACT_OR_AVATAR = 3
        const val CLICK_CONTACT_US = 4
    }
}
