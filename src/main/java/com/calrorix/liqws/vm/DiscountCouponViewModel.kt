/*
 * Loads a paged list of coupon give-outs for the current store and lets the member claim one,
 * keeping paging and loading flags in the UI state. A refresh or load-more first marks the state
 * as requesting and sets the page number, and then requestPage fetches that page and either
 * replaces or appends the parsed list. The isRequesting flag keeps page requests from overlapping.
 * Claiming posts the give-out ID, shows a success or failure toast, and then refreshes.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.state.discount.DiscountCouponEvent
import com.calrorix.liqws.state.discount.DiscountCouponUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DiscountCouponViewModel : BaseViewModel<DiscountCouponUiState, DiscountCouponEvent>() {
    override fun initUiState(): DiscountCouponUiState = DiscountCouponUiState()

    override fun start(map: Map<String, String>) {
        requestRefresh()
    }

    fun requestRefresh() {
        val state = uiState.value
        // A refresh asked for while any page request is pending is dropped rather than queued.
        if (state.isRequesting) return
        // Setting hasMore back to true lets load-more work again after an earlier short page had
        // stopped it.
        setState(state.copy(pageNo = 1, hasMore = true, isRequesting = true))
        requestPage(1, true)
    }

    fun requestLoadMore() {
        val state = uiState.value
        // Load-more does nothing while a request is pending, or after a page came back shorter
        // than pageSize.
        if (state.isRequesting || !state.hasMore) return
        val nextPage = state.pageNo + 1
        // The page number moves ahead before the request is sent, and a successful response writes
        // the same number again.
        setState(state.copy(pageNo = nextPage, isRequesting = true))
        requestPage(nextPage, false)
    }

    fun receiveCoupon(id: String?) {
        val receivedId = KUtils.emptyStringIfNull(id)
        // A null or blank ID returns here without sending any request.
        if (receivedId.isBlank()) return
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut")
            val params: MutableMap<String, String> = mutableMapOf("GiftTokenGiveOutID" to receivedId)

            // The callbacks set state and send events, so they are run on the main dispatcher.
            withContext(mainDispatcher) {
                simpleRequest<String>(
                    url = url,
                    params = params,
                    onSuccess = {
                        sendEvent(DiscountCouponEvent.Toast(KUtils.getResString(com.calrorix.liqws.R.string.message_claim_success)))
                        requestRefresh()
                    },
                    onError = {
                        sendEvent(DiscountCouponEvent.Toast(KUtils.getResString(com.calrorix.liqws.R.string.message_claim_failed)))
                        requestRefresh()
                    },
                )
            }
        }
    }

    private fun requestPage(pageNo: Int, isRefresh: Boolean) {
        // This snapshot's pageSize is used both as the requested size and as the bar for hasMore.
        val state = uiState.value
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftTokenGiveOutListGet")
            val params: MutableMap<String, String> = mutableMapOf(
                "MainSupplierID" to KUtils.emptyStringIfNull(MyApplication.store.ID),
                "PageIndex" to KUtils.emptyStringIfNull(pageNo),
                "PageSize" to KUtils.emptyStringIfNull(state.pageSize),
            )

            withContext(mainDispatcher) {
                simpleRequest(
                    url = url,
                    params = params,
                    parseJson = { json -> parseGiveOutList(json, "MemberGIftGiveOutList") },
                    onSuccess = { result ->
                        val pageList = result.orEmpty()
                        val newList = if (isRefresh) pageList else uiState.value.list + pageList
                        setState(
                            uiState.value.copy(
                                list = newList,
                                pageNo = pageNo,
                                hasMore = pageList.size >= state.pageSize,
                                isRequesting = false,
                                hasLoaded = true,
                            )
                        )
                    },
                    onError = {
                        setState(
                            uiState.value.copy(
                                list = if (isRefresh) emptyList() else uiState.value.list,
                                isRequesting = false,
                                hasLoaded = true,
                            )
                        )
                    },
                )
            }
        }
    }

    companion object {
        fun parseGiveOutList(json: JSONObject, arrayKey: String): List<DiscountCouponModel> {
            return try {
                // The Result field holds JSON as a string, so it is parsed a second time here; a
                // missing or malformed Result goes to the catch.
                val result = JSONObject(json.optString("Result"))
                val currencyList = mutableListOf<DiscountCouponModel>()
                val gIftGiveArray = result.optJSONArray(arrayKey)
                // When the array key is absent, the result is an empty list and no error is
                // raised.
                if (gIftGiveArray != null) {
                    for (i in 0 until gIftGiveArray.length()) {
                        // Non-object entries and entries that fail to bind to the bean are
                        // skipped, and the rest of the list is kept.
                        val gIftObj = gIftGiveArray.optJSONObject(i) ?: continue
                        val discountCouponModel = FastjsonUtil.jsonToBean(
                            KUtils.emptyStringIfNull(gIftObj),
                            DiscountCouponModel::class.java,
                        ) ?: continue
                        val giftCouponArray = gIftObj.optJSONArray("DetailList")
                        // the bean binding already filled detailList; it is filled here coupon by coupon
                        discountCouponModel.detailList.clear()
                        if (giftCouponArray != null) {
                            for (j in 0 until giftCouponArray.length()) {
                                val couponModel = FastjsonUtil.jsonToBean(
                                    giftCouponArray.optString(j),
                                    CouponModel::class.java,
                                )
                                // A coupon that fails to bind is dropped on its own, and its
                                // give-out is still kept.
                                if (couponModel != null) {
                                    discountCouponModel.detailList.add(couponModel)
                                }
                            }
                        }
                        currencyList.add(discountCouponModel)
                    }
                }
                currencyList
            } catch (e: Exception) {
                // Any parse failure is logged and gives an empty list, which the caller treats as
                // an empty page.
                KLog.eLog(e)
                emptyList()
            }
        }
    }
}
