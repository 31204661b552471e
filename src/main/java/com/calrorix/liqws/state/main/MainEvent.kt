/*
 * Defines the closed set of one-off events that this state layer can emit. The events cover
 * navigation targets, outcomes of a share-product lookup, add-to-cart and coupon exchange, and UI
 * actions such as dialogs, phone calls and opening links. Because every subclass is nested in this
 * sealed class, a when expression over a MainEvent can cover all cases without an else branch.
 */
package com.calrorix.liqws.state.main

import com.calrorix.liqws.model.GetShareProductResponse
import com.calrorix.liqws.model.MemberCartUpdateResponse
import com.calrorix.liqws.net.model.ErrorModel

sealed class MainEvent {
    data class NavigateToTab(val index: Int) : MainEvent()
    data class NavigateToJsFragment(val request: JsRouteRequest) : MainEvent()
    data class NavigateToWeb(val request: WebRouteRequest) : MainEvent()
    /**
     * Events with no payload are objects, so each is one shared instance and equality between them
     * is identity.
     */
    object NavigateToLogin : MainEvent()
    object NavigateToRegister : MainEvent()
    data class NavigateToPayResult(val payMasterId: String?) : MainEvent()
    object NavigateToCoupon : MainEvent()
    data class NavigateToOrderConfirm(val isYiYao: Boolean) : MainEvent()
    data class NavigateToHotSale(val classId1: String?, val classId2: String?) : MainEvent()
    data class NavigateToClassify(val id: String?, val classId2: String?, val classId3: String?) : MainEvent()
    data class NavigateToGoodsDetail(val goodsId: String?, val storeId: String?, val openSpecPW: Boolean) : MainEvent()
    /**
     * initialTab defaults to 0, so NavigateToOrderList() with no argument asks for the first tab.
     */
    data class NavigateToOrderList(val initialTab: Int = 0) : MainEvent()
    /**
     * Every parameter has a default of null, 0 or 0L, so a sender sets only the filters it needs
     * with named arguments.
     */
    data class NavigateToGoodsList(
        val keyword: String? = null, val categoryId: String? = null, val brandId: String? = null,
        val from: Int = 0, val activityName: String? = null, val endTime: Long = 0L, val type: Int = 0
    ) : MainEvent()
    object NavigateToLiveList : MainEvent()
    object NavigateToStoreList : MainEvent()
    data class GetShareProductSuccessEvent(val response: GetShareProductResponse) : MainEvent()
    data class AddCarSuccessEvent(val response: MemberCartUpdateResponse, val toastQty: String) : MainEvent()
    data class AddCarErrorEvent(val errorModel: ErrorModel) : MainEvent()
    object NavigateToRedeemCard : MainEvent()
    data class ShowExchangeDialog(val code: String) : MainEvent()
    object ExchangeCouponSuccessEvent : MainEvent()
    object NavigateToDiscount : MainEvent()
    object LogoutEvent : MainEvent()
    object GoToHomeEvent : MainEvent()
    object NavigateToInvitation : MainEvent()
    object LoginNullFromIntent : MainEvent()
    data class CallPhone(val phone: String) : MainEvent()
    data class OpenLinkFromIntent(val linkUrl: String?, val type: Int) : MainEvent()
    object GoToLoginEvent : MainEvent()
    /**
     * needShowDialog defaults to true, so only a sender that passes false skips the dialog;
     * userName is required while path may be null.
     */
    data class ShowWeChatMiniProgramDialog(
        val userName: String,
        val path: String?,
        val needShowDialog: Boolean = true
    ) : MainEvent()
}
