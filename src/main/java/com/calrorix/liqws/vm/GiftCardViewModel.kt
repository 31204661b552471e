/*
 * Loads a paged list of gift cards for one card type and keeps the list, balance and paging flags
 * in the shared UI state. start, the login broadcast and the screen's own calls go through
 * requestRefresh, while scrolling goes through requestLoadMore. Both paths call requestPage, which
 * fetches one page and applies the result on the main dispatcher through onSuccess or onError. The
 * isRequesting flag is set before each request and cleared in those handlers, so a second refresh
 * or load-more is ignored while one is running.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.GiftCardModel
import com.calrorix.liqws.model.MemberGiftCardListGetFromMemberIDResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.giftcard.GiftCardEvent
import com.calrorix.liqws.state.giftcard.GiftCardUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GiftCardViewModel : BaseViewModel<GiftCardUiState, GiftCardEvent>() {

    companion object {
        /**
         * Key in the start map whose integer value selects the card type: type 0 is sent as
         * CreateCardType "1" and any other value as "2".
         */
        const val KEY_TYPE = "gift_card_type"
    }

    override fun initUiState(): GiftCardUiState = GiftCardUiState()

    override fun getIntentFilters(): List<IntentFilter> = listOf(
        IntentFilter("login_success"),
        IntentFilter("barcode_exchange_input")
    )

    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "login_success" -> sendEvent(GiftCardEvent.LoginRefresh)
            "barcode_exchange_input" -> {
                sendEvent(GiftCardEvent.FillExchangeCode(KUtils.emptyStringIfNull(intent.getStringExtra("barcode_exchange"))))
            }
            else -> super.onBroadcastReceived(intent)
        }
    }

    override fun start(map: Map<String, String>) {
        // A missing or non-numeric value, such as "abc", keeps the current type.
        val nextType = map[KEY_TYPE]?.toIntOrNull() ?: uiState.value.type
        requestRefresh(nextType)
    }

    fun requestRefresh(type: Int = uiState.value.type) {
        val state = uiState.value
        if (state.isRequesting) return
        // Resetting pageNo and hasMore here lets a refresh reload from page 1 even after the last
        // page was reached.
        setState(state.copy(pageNo = 1, hasMore = true, isRequesting = true, type = type))
        requestPage(1, isRefresh = true, type = type)
    }

    fun requestLoadMore() {
        val state = uiState.value
        // The page number is advanced only when the page loads, and the isRequesting flag blocks
        // overlapping loads.
        if (state.isRequesting || !state.hasMore) return
        // pageNo itself is only stored by onSuccess, so a failed load-more leaves it unchanged and
        // the next attempt asks for the same page again.
        val nextPageNo = state.pageNo + 1
        setState(state.copy(isRequesting = true))
        requestPage(nextPageNo, isRefresh = false, type = state.type)
    }

    private fun requestPage(pageNo: Int, isRefresh: Boolean, type: Int) {
        // pageSize is read once and passed to onSuccess, so hasMore is judged against the size
        // that was actually requested.
        val state = uiState.value
        val map = mutableMapOf(
            "pageNo" to KUtils.emptyStringIfNull(pageNo),
            "pageSize" to KUtils.emptyStringIfNull(state.pageSize),
            "CreateCardType" to if (type == 0) "1" else "2"
        )
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftCardListGetFromMemberID")
            withContext(mainDispatcher) {
                // If the Result field cannot be turned into a response, an empty response is used
                // instead of null.
                val result = HttpRequest.getData(
                    url, map,
                    parseErrorMessage = null,
                    parseJson = { json: JSONObject ->
                        FastjsonUtil.jsonToBean(
                            json.optString("Result"),
                            MemberGiftCardListGetFromMemberIDResponse::class.java
                        ) ?: MemberGiftCardListGetFromMemberIDResponse()
                    }
                )
                when (result) {
                    is RequestResult.Success -> onSuccess(result.data, pageNo, isRefresh, type, state.pageSize)
                    is RequestResult.Failure -> onError(result.error, isRefresh, type)
                }
                // Runs after onSuccess or onError has already written the new state.
                updateStateFromRequest(result, false)
            }
        })
    }

    private fun onSuccess(
        data: MemberGiftCardListGetFromMemberIDResponse?,
        pageNo: Int,
        isRefresh: Boolean,
        type: Int,
        pageSize: Int
    ) {
        // hasMore is true only for a full page: with pageSize 10, 10 items keep paging on and 7
        // items stop it.
        val list = data?.memberGiftCardList ?: emptyList()
        val currentState = uiState.value
        setState(
            currentState.copy(
                list = if (isRefresh) list else mergeUnique(currentState.list, list),
                balanceText = data?.let { KUtils.formatIntegerIfZeroDecimal(it.memberGiftCardBalance) }
                    ?: currentState.balanceText,
                pageNo = pageNo,
                hasMore = list.size >= pageSize,
                isRequesting = false,
                hasLoaded = true,
                type = type
            )
        )
    }

    private fun onError(error: ErrorModel, isRefresh: Boolean, type: Int) {
        // A blank message shows no toast.
        if (error.errorMessage.isNotBlank()) {
            sendEvent(GiftCardEvent.Toast(error.errorMessage))
        }
        val currentState = uiState.value
        // A failed refresh empties the list and shows a balance of "0", while a failed load-more
        // keeps what is already shown.
        setState(
            currentState.copy(
                list = if (isRefresh) emptyList() else currentState.list,
                balanceText = if (isRefresh) "0" else currentState.balanceText,
                isRequesting = false,
                hasLoaded = true,
                type = type
            )
        )
    }

    /**
     * Checks each incoming item against every kept item, so incoming items that repeat each other
     * are also dropped. When IDs match, the item already in the list is kept.
     */
    private fun mergeUnique(current: List<GiftCardModel>, incoming: List<GiftCardModel>): List<GiftCardModel> {
        if (incoming.isEmpty()) return current
        val result = current.toMutableList()
        for (item in incoming) {
            val exists = result.any {
                KUtils.emptyStringIfNull(it.ID) == KUtils.emptyStringIfNull(item.ID)
            }
            if (!exists) {
                result.add(item)
            }
        }
        return result
    }
}
