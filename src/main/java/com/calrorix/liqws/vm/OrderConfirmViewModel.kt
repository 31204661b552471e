/*
 * Drives an order-confirmation screen. It loads the order from the OrderGet endpoint using the
 * cart ids given to start, and keeps the user's choices (receive mode, per-mode address, coupons,
 * payment flags, other payments, invoice, ID number) in the selection part of the UI state. It
 * turns those choices into parameters for the amount-calculation, coupon-calculation and save
 * endpoints. Each user action copies the current selection and passes it to setState, so the next
 * request reads the latest choices. Loaded data is stored in the state with a version counter
 * bumped each time; outcomes the screen must act on are queued in pendingResults and removed one
 * at a time by consumePendingResult. requestType remembers whether an order load or a save was
 * last started, so a login broadcast can ask the screen to repeat that call.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.DateModel
import com.calrorix.liqws.model.MemberGiftTokenCanUseCalcResponse
import com.calrorix.liqws.model.OrderConfirmModel
import com.calrorix.liqws.model.OrderPromotionModel
import com.calrorix.liqws.model.PayModelOther
import com.calrorix.liqws.state.order.confirm.OrderConfirmCompletion
import com.calrorix.liqws.state.order.confirm.OrderConfirmDraft
import com.calrorix.liqws.state.order.confirm.OrderConfirmEvent
import com.calrorix.liqws.state.order.confirm.OrderConfirmOtherPayment
import com.calrorix.liqws.state.order.confirm.OrderConfirmSelection
import com.calrorix.liqws.state.order.confirm.OrderConfirmSubmitInput
import com.calrorix.liqws.state.order.confirm.OrderConfirmUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.vm.helper.OrderConfirmSelectionRules
import com.calrorix.liqws.vm.helper.OrderResponseErrorMessage
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * Holds the loaded order, the calculation results and the user's selection in OrderConfirmUiState.
 * It uses OrderConfirmEvent both for one-shot messages through sendEvent and for queued results
 * kept in pendingResults.
 */
class OrderConfirmViewModel :
    BaseViewModel<OrderConfirmUiState, OrderConfirmEvent>() {

    companion object {
        /**
         * Keys read by start: KEY_IDS supplies the cart ids sent as CartIDS, and
         * KEY_MEMBER_CART_LIST supplies the member cart JSON array that bindSupplierCart filters.
         */
        const val KEY_IDS = "order_confirm_ids"
        const val KEY_MEMBER_CART_LIST = "order_confirm_member_cart_list"
        /**
         * requestType values. NO_REQUEST makes login broadcasts do nothing. REQUEST_ORDER and
         * REQUEST_SAVE are passed in LoginRefresh so the screen knows which call to repeat.
         */
        private const val NO_REQUEST = -1
        private const val REQUEST_ORDER = 0
        private const val REQUEST_SAVE = 1
    }

    // Number of coupon calculations still running; the coupon loading flag stays on until all finish.
    private var activeCouponCalculations = 0
    /**
     * Cart ids from start, sent unchanged with every order, promotion and save request.
     */
    private var ids: String = ""
    /**
     * The member cart JSON exactly as given to start. bindSupplierCart always parses this copy, so
     * each order load filters the full list rather than a list already reduced by an earlier load.
     */
    private var originalMemberCartList: String = ""
    /**
     * Sent as MemberCartList in coupon calculations. It starts equal to the original list and is
     * replaced by the gift-token-tagged list after any order load that produced a non-empty one.
     */
    private var memberCartList: String = ""
    /**
     * Set when an order load or save starts, and reset only by clearLoginRetry.
     */
    private var requestType: Int = NO_REQUEST
    /**
     * Private guard checked by requestOrderWithParams to drop overlapping order loads. It is
     * separate from the isRequesting field of the UI state, which this class only ever sets to
     * false.
     */
    private var isRequesting = false

    override fun initUiState(): OrderConfirmUiState = OrderConfirmUiState()

    /**
     * Reads uiState each time rather than caching, so a read right after select already sees the
     * new selection.
     */
    private val selection get() = uiState.value.selection

    /**
     * Every selection change goes through here. It copies the whole UI state and replaces only
     * selection, leaving order, results and versions as they were.
     */
    private fun select(value: OrderConfirmSelection) {
        setState(uiState.value.copy(selection = value))
    }

    fun onCardNumberConfirmed(number: String) = select(selection.copy(cardNumber = number))

    fun onDeliveryTimeConfirmed(date: String, time: String) =
        select(selection.copy(receiveDate = date, receiveTime = time))

    fun onInvoiceSelected(id: String, name: String) =
        select(selection.copy(invoiceId = id, invoiceName = name))

    /**
     * Stores the id under the current mode: addressIdZ for self pickup and addressIdS for
     * delivery. Switching modes back and forth therefore keeps each mode's own earlier choice.
     */
    fun onAddressSelected(address: com.calrorix.liqws.model.AddressModel) {
        select(
            if (selection.selfMention) selection.copy(addressIdZ = address.ID)
            else selection.copy(addressIdS = address.ID)
        )
    }

    /**
     * Switching to pickup is refused, with a message and a false return, when the order's
     * isSupportPickedUp is not "Y". This includes the case where no order is loaded yet. Switching
     * to delivery always succeeds.
     */
    fun selectReceiveMode(selfMention: Boolean): Boolean {
        if (selfMention && uiState.value.order?.isSupportPickedUp != "Y") {
            sendEvent(
                OrderConfirmEvent.ShowMessage(
                    KUtils.getResString(com.calrorix.liqws.R.string.label_self_pickup_2)
                )
            )
            return false
        }
        select(selection.copy(selfMention = selfMention))
        return true
    }

    /**
     * Any address returned by the rules is immediately recorded for the current mode through
     * onAddressSelected. A null result leaves the selection unchanged.
     */
    fun addressForModeSwitch(): com.calrorix.liqws.model.AddressModel? =
        OrderConfirmSelectionRules.addressForModeSwitch(
            KUtils.orEmpty(uiState.value.order?.listAddress),
            selection.selfMention
        )?.also(::onAddressSelected)

    /**
     * Passes the id stored for the current mode to the rules, which look it up in the order's
     * address list. A found address is recorded again through onAddressSelected.
     */
    fun addressForCurrentOrder(): com.calrorix.liqws.model.AddressModel? =
        OrderConfirmSelectionRules.addressForOrder(
            KUtils.orEmpty(uiState.value.order?.listAddress),
            selection.selfMention,
            if (selection.selfMention) selection.addressIdZ else selection.addressIdS
        )?.also(::onAddressSelected)

    /**
     * Prompts only when all three conditions hold: no draft is being restored, the order has at
     * least one address, and KUtils.isNull reports contactText as empty. The message shown depends
     * on the receive mode.
     */
    fun showMissingAddressPrompt(contactText: String, restoring: Boolean) {
        if (restoring || uiState.value.order?.listAddress.isNullOrEmpty() || !KUtils.isNull(contactText)) {
            return
        }
        sendEvent(
            OrderConfirmEvent.ShowMessage(
                KUtils.getResString(
                    if (selection.selfMention) com.calrorix.liqws.R.string.message_contact_information
                    else com.calrorix.liqws.R.string.message_address_store_delivery
                )
            )
        )
    }

    /**
     * Replaces all five payment flags in one state update. Coupons, addresses and other payments
     * keep their values.
     */
    fun updatePaymentSelection(
        giftCard: Boolean,
        electronicCard: Boolean,
        point: Boolean,
        online: Boolean,
        cash: Boolean
    ) = select(
        selection.copy(
            useGiftCard = giftCard,
            useElectronicCard = electronicCard,
            usePoint = point,
            onlinePay = online,
            cashOnDelivery = cash
        )
    )

    /**
     * Online pay and cash on delivery are kept opposite. Checking one unchecks the other, and
     * unchecking one checks the other, so the two flags never end up equal through these methods.
     */
    fun onOnlinePayChanged(checked: Boolean) =
        select(selection.copy(onlinePay = checked, cashOnDelivery = !checked))

    fun onCashOnDeliveryChanged(checked: Boolean) =
        select(selection.copy(onlinePay = !checked, cashOnDelivery = checked))

    /**
     * Rebuilds otherPayments from the server list, replacing any earlier entries, so previous
     * choices are not carried over. A blank createTime is filled with the current time in
     * yyyy-MM-dd HH:mm:ss format. restoreOtherPaymentChoices can reapply saved choices afterwards.
     */
    fun resetOtherPayments(payments: List<PayModelOther>) {
        val others = payments.map {
            OrderConfirmOtherPayment(
                type = it.otherSystemType,
                amount = it.amount,
                createTime = if (KUtils.isNull(it.createTime)) {
                    UtilsDate.formatDate(Date(), "yyyy-MM-dd HH:mm:ss")
                } else {
                    it.createTime
                }
            )
        }
        select(selection.copy(otherPayments = others))
    }

    fun onOtherPaymentChanged(index: Int, checked: Boolean) {
        val others = selection.otherPayments.toMutableList()
        // An index outside the list is ignored without any state change.
        val current = others.getOrNull(index) ?: return
        // Toggling also stamps createTime with the current time, so the stored time is that of the
        // user's last change to this entry.
        others[index] = current.copy(
            checked = checked,
            createTime = UtilsDate.formatDate(Date(), "yyyy-MM-dd HH:mm:ss")
        )
        select(selection.copy(otherPayments = others))
    }

    /**
     * The sorted list drives both couponIds and giftBalance. The label is resource text, then the
     * count, then more resource text; for example, three coupons put "3" between label_done_use
     * and label_coupon_5.
     */
    fun confirmCoupons(coupons: List<com.calrorix.liqws.model.CouponModel>) {
        val sorted = OrderConfirmSelectionRules.sortedCoupons(coupons)
        select(
            selection.copy(
                selectedCoupons = sorted,
                couponIds = sorted.map { it.ID },
                giftBalance = OrderConfirmSelectionRules.couponAmount(sorted),
                giftTokenName = KUtils.getResString(com.calrorix.liqws.R.string.label_done_use) +
                    sorted.size.toString() +
                    KUtils.getResString(com.calrorix.liqws.R.string.label_coupon_5)
            )
        )
    }

    /**
     * With clearCalculationIds false, couponIds survive. Later order and coupon calculations still
     * send them even though the displayed coupons, balance and label are reset.
     */
    fun clearConfirmedCoupons(clearCalculationIds: Boolean) {
        select(
            selection.copy(
                selectedCoupons = emptyList(),
                couponIds = if (clearCalculationIds) emptyList() else selection.couponIds,
                giftBalance = 0f,
                giftTokenName = ""
            )
        )
    }

    /**
     * Changes only the ids sent in calculations. selectedCoupons, giftBalance and giftTokenName
     * stay as they were until confirmCoupons runs.
     */
    fun updateCalculationCoupons(coupons: List<com.calrorix.liqws.model.CouponModel>) {
        select(
            selection.copy(couponIds = OrderConfirmSelectionRules.sortedCoupons(coupons).map { it.ID })
        )
    }

    /**
     * Returns the order's coupon list only when it holds exactly one coupon and no restore is in
     * progress; otherwise it returns null.
     */
    fun autoSelectSingleCoupon(restoring: Boolean): List<com.calrorix.liqws.model.CouponModel>? {
        val coupons = KUtils.orEmpty(uiState.value.order?.listGiftToken)
        if (restoring || coupons.size != 1) {
            return null
        }
        // Marks the coupon checked directly on the loaded order's model object, with no setState
        // call, so the change is visible only through that shared object.
        coupons.first().isChecked = true
        return coupons
    }

    fun restoreDraftSelection(draft: OrderConfirmDraft) {
        // Each coupon is copied with its own listData list, so later edits to the selection's
        // lists leave the stored draft untouched.
        val selectedCoupons = draft.selectedCoupons.map { it.copy(listData = it.listData.toMutableList()) }
        // draft.couponIds is read through JSONArray, and optString turns each element into text,
        // so couponIds ends up as a list of strings.
        val couponIds = JSONArray(draft.couponIds)
        select(
            selection.copy(
                selfMention = draft.selfMention,
                addressIdZ = draft.addressIdZ,
                addressIdS = draft.addressIdS,
                receiveDate = draft.receiveDate,
                receiveTime = draft.receiveTime,
                cardNumber = draft.cardNumber,
                invoiceId = draft.invoiceId,
                invoiceName = draft.invoiceName,
                selectedCoupons = selectedCoupons,
                couponIds = List(couponIds.length()) { couponIds.optString(it) },
                giftBalance = draft.giftBalance,
                giftTokenName = draft.giftTokenName,
                useGiftCard = draft.useGiftCard,
                useElectronicCard = draft.useElectronicCard,
                usePoint = draft.usePoint,
                onlinePay = draft.onlinePay,
                cashOnDelivery = draft.cashOnDelivery
            )
        )
    }

    /**
     * Matches draft choices by position first and falls back to the first draft entry of the same
     * type. For example, with current types [A, B] and draft [B, A], index 0 holds B, so A takes
     * its choice from draft index 1. Entries with no match are kept as they are, and the current
     * list's order and length never change.
     */
    fun restoreOtherPaymentChoices(draft: OrderConfirmDraft) {
        val restored = selection.otherPayments.mapIndexed { index, other ->
            val choice = draft.otherPayments.getOrNull(index)
                ?.takeIf { it.otherSystemType == other.type }
                ?: draft.otherPayments.firstOrNull { it.otherSystemType == other.type }
            choice?.let { other.copy(checked = it.checked, createTime = it.createTime) } ?: other
        }
        select(selection.copy(otherPayments = restored))
    }

    /**
     * Serializes the ids as JSON array text, for example ["7","9"], or "[]" when there are none.
     * This is the same empty form start sends.
     */
    fun couponIds(): String = JSONArray(selection.couponIds).toString()

    /**
     * Returns "" when there are no other payments, which makes both calculation requests omit
     * OtherSystemPay. Otherwise it returns a JSON array with one object per map from
     * otherPaymentEntries, each key/value pair copied into that object.
     */
    private fun otherSystemPay(): String {
        if (selection.otherPayments.isEmpty()) {
            return ""
        }
        val otherPays = JSONArray()
        OrderConfirmSelectionRules.otherPaymentEntries(selection.otherPayments).forEach { other ->
            val otherPay = JSONObject()
            for ((key, value) in other) {
                otherPay.put(key, value)
            }
            otherPays.put(otherPay)
        }
        return otherPays.toString()
    }

    /**
     * A non-empty addressId overrides the id stored for the current mode; null or "" keeps it.
     */
    fun requestOrderForSelection(addressId: String? = null) {
        // For example, addressId "" or null falls back to addressIdZ in pickup mode or addressIdS
        // in delivery mode, while "42" is used as given.
        val selectedAddressId = addressId?.ifEmpty { null }
            ?: if (selection.selfMention) selection.addressIdZ else selection.addressIdS
        requestOrder(
            addressId = selectedAddressId,
            useGiftCard = selection.useGiftCard || selection.useElectronicCard,
            useMemberPoint = selection.usePoint,
            giftTokenId = couponIds(),
            giftCardType = OrderConfirmSelectionRules.giftCardType(selection)
        )
    }

    fun requestPromotionForSelection() {
        // With no order loaded yet, a blank OrderConfirmModel supplies its default amounts.
        val order = uiState.value.order ?: OrderConfirmModel()
        requestPromotion(
            PromotionRequest(
                productPrice = KUtils.emptyStringIfNull(order.productAmount),
                discountPrice = KUtils.emptyStringIfNull(order.discountMoney),
                giftTokenAmount = KUtils.emptyStringIfNull(selection.giftBalance),
                useGiftCard = selection.useGiftCard || selection.useElectronicCard,
                memberCardAmount = KUtils.emptyStringIfNull(order.memberCardAmount),
                useMemberPoint = KUtils.orFalse(selection.usePoint),
                memberPoint = KUtils.emptyStringIfNull(order.memberPoint),
                sendFee = KUtils.emptyStringIfNull(order.sendFee),
                giftCardType = OrderConfirmSelectionRules.giftCardType(selection),
                giftTokenIds = OrderConfirmSelectionRules.promotionCouponIds(selection.selectedCoupons),
                otherSystemPay = otherSystemPay()
            )
        )
    }

    fun requestAvailableCouponsForSelection() {
        val order = uiState.value.order ?: OrderConfirmModel()
        requestAvailableCoupons(
            AvailableCouponsRequest(
                giftTokenIds = couponIds(),
                sendFee = KUtils.emptyStringIfNull(order.sendFee),
                useGiftCard = selection.useGiftCard || selection.useElectronicCard,
                memberCardAmount = KUtils.emptyStringIfNull(order.memberCardAmount),
                useMemberPoint = KUtils.orFalse(selection.usePoint),
                memberPoint = KUtils.emptyStringIfNull(order.memberPoint),
                giftCardType = OrderConfirmSelectionRules.giftCardType(selection),
                otherSystemPay = otherSystemPay()
            )
        )
    }

    fun submitOrder(input: OrderConfirmSubmitInput) {
        // Validation runs first. Any non-null result is sent as InvalidSubmit and the save request
        // is never built.
        OrderConfirmSelectionRules.validate(
            input,
            selection,
            uiState.value.order?.isMustIDCard
        )?.let {
            sendEvent(OrderConfirmEvent.InvalidSubmit(it))
            return
        }

        saveOrder(
            OrderSaveRequest(
                orderRemark = input.remark,
                invoiceId = KUtils.emptyStringIfNull(selection.invoiceId),
                planReceiveTime = OrderConfirmSelectionRules.planReceiveTime(selection),
                memberReceiveAddressId = if (selection.selfMention) {
                    selection.addressIdZ
                } else {
                    selection.addressIdS
                },
                useGiftCard = selection.useGiftCard || selection.useElectronicCard,
                useMemberPoint = selection.usePoint,
                isOnlinePay = selection.onlinePay,
                idNumber = selection.cardNumber,
                giftTokenIds = couponIds(),
                otherSystemType = JSONArray(
                    OrderConfirmSelectionRules.otherPaymentOrder(selection.otherPayments)
                ).toString(),
                giftCardType = OrderConfirmSelectionRules.giftCardType(selection)
            )
        )
    }

    /**
     * Combines the saved order's ids with the current selection, which is why the selection must
     * still hold the submitted choices when the success result is handled.
     */
    fun savedOrderCompletion(event: OrderConfirmEvent.SaveOrderSuccess): OrderConfirmCompletion =
        OrderConfirmSelectionRules.completion(selection, event.orderId, event.orderPayId)

    /**
     * The pay id is stored under PAY_MASTER_ID only for a Payment completion. setBooleanData for
     * IsNewMember is called for every completion.
     */
    fun recordSavedOrderCompletion(completion: OrderConfirmCompletion) {
        if (completion is OrderConfirmCompletion.Payment) {
            spUtils.setStringData("PAY_MASTER_ID", completion.orderPayId)
        }
        spUtils.setBooleanData("IsNewMember")
    }

    /**
     * Missing keys become "". The first load sends no address, no gift card, no points, an empty
     * coupon array "[]" and an empty gift card type.
     */
    override fun start(map: Map<String, String>) {
        ids = map[KEY_IDS].orEmpty()
        originalMemberCartList = map[KEY_MEMBER_CART_LIST].orEmpty()
        memberCartList = originalMemberCartList
        requestOrder("", false, false, "[]", "")
    }

    /**
     * Once any order has loaded, the state counts as restorable after recreation.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean =
        uiState.value.order != null

    override fun getIntentFilters(): List<IntentFilter> =
        listOf(IntentFilter("login_success"))

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        // Three conditions must all hold: the action is login_success, the extra of the same name
        // has the value login_success, and an order load or save has been started. Only then is
        // LoginRefresh sent with the kind of request to repeat.
        if (intent.action == "login_success" &&
            intent.getStringExtra("login_success") == "login_success" &&
            requestType != NO_REQUEST
        ) {
            sendEvent(OrderConfirmEvent.LoginRefresh(requestType))
        }
    }

    /**
     * Resets requestType, so later login broadcasts stop asking for a retry until another load or
     * save starts.
     */
    fun clearLoginRetry() {
        requestType = NO_REQUEST
    }

    /**
     * The draft lives in the UI state, so it lasts as long as the state does and the restore
     * methods can read it back.
     */
    fun saveDraft(draft: OrderConfirmDraft) {
        setState(uiState.value.copy(draft = draft))
    }

    /**
     * Removes the head of the queue only when it equals result. Results are therefore consumed
     * strictly in order, and a repeated or mismatched call leaves the queue unchanged.
     */
    fun consumePendingResult(result: OrderConfirmEvent) {
        val pending = uiState.value.pendingResults
        if (pending.firstOrNull() == result) {
            setState(uiState.value.copy(pendingResults = pending.drop(1)))
        }
    }

    /**
     * Appends to the queue instead of sending an event, so the result stays in the state until the
     * screen consumes it.
     */
    internal fun retainResult(result: OrderConfirmEvent) {
        setState(uiState.value.copy(pendingResults = uiState.value.pendingResults + result))
    }

    /**
     * Both fields are "" when the save response cannot be parsed.
     */
    internal data class SaveOrderResult(
        val orderId: String,
        val orderPayId: String
    )

    /**
     * Amounts are carried as strings and sent as given. The two use flags decide whether the card
     * and point amounts are sent or replaced by "0".
     */
    data class PromotionRequest(
        val productPrice: String,
        val discountPrice: String,
        val giftTokenAmount: String,
        val useGiftCard: Boolean,
        val memberCardAmount: String,
        val useMemberPoint: Boolean,
        val memberPoint: String,
        val sendFee: String,
        val giftCardType: String,
        val giftTokenIds: String,
        val otherSystemPay: String
    )

    data class AvailableCouponsRequest(
        val giftTokenIds: String,
        val sendFee: String,
        val useGiftCard: Boolean,
        val memberCardAmount: String,
        val useMemberPoint: Boolean,
        val memberPoint: String,
        val giftCardType: String,
        val otherSystemPay: String
    )

    data class OrderSaveRequest(
        val orderRemark: String,
        val invoiceId: String,
        val planReceiveTime: String,
        val memberReceiveAddressId: String,
        val useGiftCard: Boolean,
        val useMemberPoint: Boolean,
        val isOnlinePay: Boolean,
        val idNumber: String,
        val giftTokenIds: String,
        val otherSystemType: String,
        val giftCardType: String
    )

    /**
     * Turns the flags into "Y"/"N". GiveOutProductSaveOrder is always "Y". The whole call is
     * dropped while another order load is running.
     */
    fun requestOrder(
        addressId: String,
        useGiftCard: Boolean,
        useMemberPoint: Boolean,
        giftTokenId: String,
        giftCardType: String
    ) {
        requestOrderWithParams(
            mutableMapOf<String, String>().apply {
                put("MemberReceiveAddrID", KUtils.emptyStringIfNull(addressId))
                put("CartIDS", KUtils.emptyStringIfNull(ids))
                put("IsUsedGiftCard", if (useGiftCard) "Y" else "N")
                put("IsUsedPoint", if (useMemberPoint) "Y" else "N")
                put("GiftTokenID", giftTokenId)
                put("GiftCardType", giftCardType)
                put("GiveOutProductSaveOrder", "Y")
            }
        )
    }

    fun requestPromotion(request: PromotionRequest) {
        val params = mutableMapOf<String, String>()
        params["ProductPrice"] = request.productPrice
        params["DiscountPrice"] = request.discountPrice
        params["GiftTokenAmount"] = request.giftTokenAmount
        // Member amounts are sent only when used. For example, useMemberPoint false with
        // memberPoint "120" sends Point=0.
        params["GiftCard"] = if (request.useGiftCard) request.memberCardAmount else "0"
        params["Point"] = if (request.useMemberPoint) request.memberPoint else "0"
        params["SendFee"] = request.sendFee
        params["GiftCardType"] = request.giftCardType
        params["CartIDs"] = KUtils.emptyStringIfNull(ids)
        params["GiftTokenID"] = request.giftTokenIds
        // An empty string from otherSystemPay leaves the key out entirely rather than sending "".
        if (request.otherSystemPay.isNotEmpty()) {
            params["OtherSystemPay"] = request.otherSystemPay
        }
        // Promotion calls do not touch requestType, so a later login broadcast never asks to
        // repeat them.
        executeNetworkRequest({
            simpleRequest(
                url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderUseAmountCalc"),
                params = params,
                parseErrorMessage = OrderResponseErrorMessage::parse,
                parseJson = {
                    FastjsonUtil.jsonToBean(it.optString("Result"), OrderPromotionModel::class.java)
                },
                onSuccess = ::applyPromotion,
                onError = {
                    setState(uiState.value.copy(isRequesting = false))
                }
            )
        }, false)
    }

    fun requestAvailableCoupons(request: AvailableCouponsRequest) {
        val params = mutableMapOf<String, String>()
        params["GiftTokenIds"] = request.giftTokenIds
        // After an order load this may be the gift-token-tagged cart list rather than the one
        // passed to start.
        params["MemberCartList"] = memberCartList
        params["SendFee"] = request.sendFee
        params["GiftCard"] = if (request.useGiftCard) request.memberCardAmount else "0"
        params["Point"] = if (request.useMemberPoint) request.memberPoint else "0"
        params["GiftCardType"] = request.giftCardType
        if (request.otherSystemPay.isNotEmpty()) {
            params["OtherSystemPay"] = request.otherSystemPay
        }
        executeNetworkRequest({
            // Calculations can overlap. The count goes up inside the request block, and the
            // finally block brings it down even on error, so isCalculatingCoupons clears only when the
            // last one ends.
            activeCouponCalculations++
            setState(uiState.value.copy(isCalculatingCoupons = true))
            try {
                simpleRequest(
                    url = MyApplication.myConfig.urlAPIFormat("api/order/MemberGiftTokenCanUseCalc"),
                    params = params,
                    parseErrorMessage = OrderResponseErrorMessage::parse,
                    parseJson = {
                        FastjsonUtil.jsonToBean(
                            it.optString("Result"),
                            MemberGiftTokenCanUseCalcResponse::class.java
                        )
                    },
                    onSuccess = ::applyAvailableCoupons,
                    onError = {
                        setState(uiState.value.copy(isRequesting = false))
                    }
                )
            } finally {
                activeCouponCalculations--
                setState(uiState.value.copy(isCalculatingCoupons = activeCouponCalculations > 0))
            }
        }, false)
    }

    /**
     * A null model is ignored. Bumping promotionVersion makes each applied result a distinct
     * state, even when the model equals the previous one.
     */
    internal fun applyPromotion(model: OrderPromotionModel?) {
        if (model == null) return
        setState(
            uiState.value.copy(
                promotion = model,
                promotionVersion = uiState.value.promotionVersion + 1
            )
        )
    }

    /**
     * Same pattern as applyPromotion: a null response is ignored, and availableCouponsVersion
     * increases by one for each result applied.
     */
    internal fun applyAvailableCoupons(response: MemberGiftTokenCanUseCalcResponse?) {
        if (response == null) return
        setState(
            uiState.value.copy(
                availableCoupons = response,
                availableCouponsVersion = uiState.value.availableCouponsVersion + 1
            )
        )
    }

    fun saveOrder(request: OrderSaveRequest) {
        // Marking a save lets a login broadcast that arrives during or after the save offer to
        // repeat the save rather than the order load.
        requestType = REQUEST_SAVE
        val params = mutableMapOf<String, String>()
        params["OrderRemark"] = request.orderRemark
        // Unlike the other requests, the ids are sent here without emptyStringIfNull.
        params["CartIDS"] = ids
        params["InvoiceID"] = request.invoiceId
        params["MemberReceiveAddrID"] = KUtils.emptyStringIfNull(request.memberReceiveAddressId)
        params["UseGiftCard"] = if (request.useGiftCard) "Y" else "N"
        params["UseMemberPoint"] = if (request.useMemberPoint) "Y" else "N"
        params["IsOnlinePay"] = if (request.isOnlinePay) "Y" else "N"
        params["IDNumber"] = KUtils.emptyStringIfNull(request.idNumber)
        params["OrderSource"] = "A"
        params["VerSion"] = "2020.10.23"
        params["GiftTokenIDs"] = request.giftTokenIds
        params["OtherSystemType"] = request.otherSystemType
        params["GiftcardType"] = request.giftCardType
        // PlanReceiveTime is omitted when blank, so the server never gets an empty or whitespace
        // time.
        if (request.planReceiveTime.isNotBlank()) {
            params["PlanReceiveTime"] = request.planReceiveTime
        }
        // The private flag is raised here as well, so an order load is dropped while a save is
        // running.
        isRequesting = true
        executeNetworkRequest({
            simpleRequest(
                url = MyApplication.myConfig.urlAPIFormat("api/order/OrderSave"),
                params = params,
                parseErrorMessage = OrderResponseErrorMessage::parse,
                parseJson = {
                    parseSaveOrderResult(KUtils.emptyStringIfNull(it.optString("Result")))
                },
                onSuccess = { result: SaveOrderResult? ->
                    isRequesting = false
                    setState(uiState.value.copy(isRequesting = false))
                    result?.let { retainResult(OrderConfirmEvent.SaveOrderSuccess(it.orderId, it.orderPayId)) }
                },
                onError = {
                    isRequesting = false
                    setState(uiState.value.copy(isRequesting = false))
                    retainResult(OrderConfirmEvent.SaveOrderFailure(it.errorMessage))
                }
            )
        }, false)
    }

    /**
     * The private flag, not the UI state, decides whether a load is already running. requestType
     * is set before the call so a login retry can repeat it.
     */
    private fun requestOrderWithParams(params: Map<String, String>) {
        if (isRequesting) {
            return
        }
        requestType = REQUEST_ORDER
        isRequesting = true
        executeNetworkRequest({
            simpleRequest(
                url = MyApplication.myConfig.urlAPIFormat("api/order/OrderGet"),
                params = params,
                parseErrorMessage = OrderResponseErrorMessage::parse,
                parseJson = ::parseOrderConfirm,
                onSuccess = { model: OrderConfirmModel? ->
                    isRequesting = false
                    val loadedOrder = model ?: OrderConfirmModel()
                    val cartListWithGiftToken = KUtils.emptyStringIfNull(loadedOrder.memberCartListWithGiftToken)
                    if (cartListWithGiftToken.isNotEmpty()) {
                        memberCartList = cartListWithGiftToken
                    }
                    setState(
                        uiState.value.copy(
                            order = loadedOrder,
                            orderVersion = uiState.value.orderVersion + 1,
                            isRequesting = false
                        )
                    )
                    if (!KUtils.isNull(loadedOrder.orderPayID)) {
                        retainResult(OrderConfirmEvent.OpenPayDetail(loadedOrder.orderPayID))
                    }
                },
                onError = { error ->
                    isRequesting = false
                    setState(uiState.value.copy(isRequesting = false))
                    retainResult(OrderConfirmEvent.LoadFailure(error.errorMessage))
                }
            )
        }, false)
    }

    /**
     * OrderPayID is read with optString, and orderId is the first entry of OrderIDs or "". For
     * example, {"OrderPayID":"P1","OrderIDs":["A","B"]} gives ("A","P1"). Input that is not a JSON
     * object gives ("", "").
     */
    private fun parseSaveOrderResult(result: String): SaveOrderResult {
        return try {
            val json = JSONObject(result)
            val orderPayId = json.optString("OrderPayID")
            var orderId = ""
            try {
                val array = json.optJSONArray("OrderIDs")
                if (array != null && array.length() > 0) {
                    orderId = array.optString(0)
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
            SaveOrderResult(orderId, orderPayId)
        } catch (e: Exception) {
            KLog.eLog(e)
            SaveOrderResult("", "")
        }
    }

    /**
     * A null or unparsable Result becomes an empty model. Both bind steps still run, so derived
     * fields such as storeAddress and listTime are always set.
     */
    internal fun parseOrderConfirm(json: JSONObject): OrderConfirmModel {
        val model = try {
            FastjsonUtil.jsonToBean(json.optString("Result"), OrderConfirmModel::class.java)
                ?: OrderConfirmModel()
        } catch (e: Exception) {
            KLog.eLog(e)
            OrderConfirmModel()
        }
        bindSupplierCart(model)
        bindPlanDeliverTime(model)
        return model
    }

    /**
     * For each supplier, the code uses cartList if it is non-empty and productList otherwise, then
     * writes that list into both fields and sums the quantities; for example, quantities 2 and 1.5
     * give 3.5. Every member cart entry whose ProductID matches one of these products is tagged
     * and collected.
     */
    private fun bindSupplierCart(order: OrderConfirmModel) {
        val memberCartArray = parseMemberCartArray()
        val selectedMemberCartArray = JSONArray()
        var supplierAddress = ""
        for (supplierModel in KUtils.orEmpty(order.supplierCart)) {
            try {
                if (!KUtils.isNull(supplierModel.supplierAddr)) {
                    // A later supplier with an address overwrites an earlier one, so storeAddress
                    // ends up as the last non-empty supplier address.
                    supplierAddress = supplierModel.supplierAddr
                }
                var products = KUtils.orEmpty(supplierModel.cartList)
                if (products.isEmpty()) {
                    products = KUtils.orEmpty(supplierModel.productList)
                }
                supplierModel.cartList = products.toMutableList()
                supplierModel.productList = products.toMutableList()
                var totalQty = 0.0
                for (product in products) {
                    totalQty += product.qty.toDouble()
                    appendSelectedMemberCart(
                        memberCartArray,
                        selectedMemberCartArray,
                        product.isUseGiftToken,
                        product.productID
                    )
                }
                supplierModel.qty = totalQty
            } catch (e: Exception) {
                KLog.eLog(e)
                supplierModel.qty = 0.0
                supplierModel.productList = mutableListOf()
            }
        }
        order.storeAddress = supplierAddress
        // The collected entries become memberCartListWithGiftToken, which the OrderGet success
        // handler then adopts as memberCartList.
        order.memberCartListWithGiftToken = KUtils.emptyStringIfNull(selectedMemberCartArray)
    }

    /**
     * Turns each plan's timeStr into DateModel entries that carry the same text twice, with the
     * third argument true only for the first entry. For example, ["09:00","14:00"] gives true then
     * false. If this fails, that plan gets an empty list.
     */
    private fun bindPlanDeliverTime(order: OrderConfirmModel) {
        for (planDeliverTimeModel in KUtils.orEmpty(order.planDeliverTime)) {
            try {
                planDeliverTimeModel.listTime = planDeliverTimeModel.timeStr.mapIndexed { index, time ->
                    val timeStr = KUtils.emptyStringIfNull(time)
                    DateModel(timeStr, timeStr, index == 0)
                }.toMutableList()
            } catch (e: Exception) {
                KLog.eLog(e)
                planDeliverTimeModel.listTime = mutableListOf()
            }
        }
    }

    /**
     * Returns an empty array when the stored list is null by KUtils.isNull or is not a valid JSON
     * array, so the caller never has to check for null.
     */
    private fun parseMemberCartArray(): JSONArray {
        if (KUtils.isNull(originalMemberCartList)) {
            return JSONArray()
        }
        return try {
            JSONArray(originalMemberCartList)
        } catch (e: Exception) {
            KLog.eLog(e)
            JSONArray()
        }
    }

    /**
     * Every entry with a matching ProductID is tagged and added, so one product can add several
     * entries. put modifies the shared JSONObject, which means a product seen twice adds the same
     * object twice, carrying the last tag.
     */
    private fun appendSelectedMemberCart(
        memberCartArray: JSONArray,
        selectedMemberCartArray: JSONArray,
        isUseGiftToken: String,
        productId: String
    ) {
        for (i in 0 until memberCartArray.length()) {
            val cartModel = memberCartArray.optJSONObject(i) ?: continue
            if (KUtils.emptyStringIfNull(cartModel.optString("ProductID")) == productId) {
                try {
                    cartModel.put("IsUseGiftToken", isUseGiftToken)
                    selectedMemberCartArray.put(cartModel)
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
        }
    }

}
