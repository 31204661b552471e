/*
 * Backs a paged coupon list, a per-coupon detail lookup and a step that fetches data before using
 * a coupon. Paging runs from start, requestRefresh or requestLoadMore: each first marks the UI
 * state as requesting and sets the page, then requestPage fetches, parses and writes the result
 * back. Detail and use requests leave the list alone and report through one-shot events instead.
 * The isRequesting flag in the state gates paging, while the private isUsePageBusy flag gates use
 * requests on its own.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.GifttokenUseModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.coupon.CouponPageEvent
import com.calrorix.liqws.state.coupon.CouponPageUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CouponPageViewModel : BaseViewModel<CouponPageUiState, CouponPageEvent>() {
    /**
     * Set before a use request starts and cleared on both Success and Failure, so repeated taps
     * while one is pending are dropped.
     */
    private var isUsePageBusy = false

    override fun initUiState(): CouponPageUiState = CouponPageUiState()

    override fun start(map: Map<String, String>) {
        // A missing or non-numeric value falls back to the current type; for example "5" selects
        // type 5 and "abc" keeps the existing type.
        requestRefresh(map[KEY_TYPE]?.toIntOrNull() ?: uiState.value.type)
    }

    fun requestRefresh(type: Int = uiState.value.type) {
        // Any request in flight blocks a refresh, a pending load-more included; pageNo and hasMore
        // are reset before the fetch so requestPage works from page 1.
        if (uiState.value.isRequesting) return
        setState(uiState.value.copy(type = type, pageNo = 1, hasMore = true, isRequesting = true))
        requestPage(pageNo = 1, isRefresh = true, type = type)
    }

    fun requestLoadMore() {
        val c = uiState.value
        // The page number is advanced before the fetch; if it fails, requestPage steps it back, so
        // a move from 2 to 3 returns to 2.
        if (c.isRequesting || !c.hasMore) return
        val nextPage = c.pageNo + 1
        setState(c.copy(pageNo = nextPage, isRequesting = true))
        requestPage(pageNo = nextPage, isRefresh = false, type = c.type)
    }

    fun requestCouponInfo(id: String, position: Int) {
        val couponId = KUtils.emptyStringIfNull(id)
        // A blank id sends no request and no event.
        if (couponId.isBlank()) return
        executeNetworkRequest({
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftTokenInfoGetFromID"),
                    params = mutableMapOf("ID" to couponId),
                    parseErrorMessage = null,
                    parseJson = { it.optString("Result") },
                )
                when (result) {
                    is RequestResult.Success -> try {
                        // The Result field is itself a JSON string and is parsed again; if
                        // MemberGiftToken is missing, getJSONObject throws, the error is logged
                        // and no event is sent. The position is passed through unchanged for the
                        // receiver.
                        val token = JSONObject(KUtils.emptyStringIfNull(result.data)).getJSONObject("MemberGiftToken")
                        sendEvent(
                            CouponPageEvent.CouponInfoLoaded(
                                position = position,
                                couponId = couponId,
                                receiveTime = token.optString("CreateTime"),
                                supplierName = token.optString("SupplierName"),
                                useTokenTypeInfo = token.optString("UseTokenType"),
                                displayRemarkInfo = token.optString("DisplayRemark"),
                            )
                        )
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                    is RequestResult.Failure -> Unit
                }
                // Runs after the event for both outcomes, so a parse failure inside Success still
                // counts as a successful request here.
                updateStateFromRequest(result, false)
                result
            }
        }, false)
    }

    fun requestCouponUse(model: CouponModel?) {
        if (model == null || isUsePageBusy) return
        val giftTokenId = KUtils.emptyStringIfNull(model.ID)
        val giftName = KUtils.emptyStringIfNull(model.giftTokenName)
        isUsePageBusy = true
        executeNetworkRequest({
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url = MyApplication.myConfig.urlAPIFormat("api/Product/GifttokenUsePageGet"),
                    params = mutableMapOf(
                        "MainSupplierID" to KUtils.emptyStringIfNull(model.mainSupplierID),
                        "GifttokenID" to giftTokenId,
                    ),
                    parseErrorMessage = null,
                    parseJson = { json ->
                        FastjsonUtil.jsonToBean(json.optString("Result"), GifttokenUseModel::class.java)
                            ?: GifttokenUseModel()
                    },
                )
                when (result) {
                    is RequestResult.Success -> {
                        isUsePageBusy = false
                        // parseJson substitutes an empty GifttokenUseModel when bean conversion
                        // returns null, so a successful response with an unreadable body still
                        // navigates.
                        result.data?.let {
                            sendEvent(CouponPageEvent.NavigateCouponUse(it, giftTokenId, giftName))
                        }
                    }
                    is RequestResult.Failure -> {
                        isUsePageBusy = false
                        // A failed fetch opens the home screen rather than reporting an error on
                        // this page.
                        sendEvent(CouponPageEvent.OpenHome)
                    }
                }
                updateStateFromRequest(result, false)
                result
            }
        })
    }

    private fun requestPage(pageNo: Int, isRefresh: Boolean, type: Int) {
        // Snapshot taken when the request is issued; pageSize comes from it rather than from state
        // at response time.
        val current = uiState.value
        executeNetworkRequest({
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftTokenListGetFromMemberID"),
                    params = buildCouponListParams(pageNo, current.pageSize, type),
                    parseErrorMessage = null,
                    parseJson = { json -> parseCouponList(json) },
                )
                // On failure a refresh clears the list, and a load-more keeps the list and moves
                // pageNo back by one.
                when (result) {
                    is RequestResult.Success -> {
                        val incoming = result.data.orEmpty()
                        // A refresh replaces the list, while a load-more appends only coupons
                        // whose IDs are not already present.
                        val nextList = if (isRefresh) incoming else mergeUnique(uiState.value.list, incoming)
                        // hasMore stays true only when a full page arrives: with pageSize 10, ten
                        // items keep it true and seven end paging. A last page that is exactly
                        // full costs one more request that comes back short.
                        setState(
                            uiState.value.copy(
                                type = type,
                                list = nextList,
                                pageNo = pageNo,
                                hasMore = incoming.size >= current.pageSize,
                                isRequesting = false,
                                hasLoaded = true,
                            )
                        )
                    }
                    is RequestResult.Failure -> setState(
                        uiState.value.copy(
                            type = type,
                            list = if (isRefresh) emptyList() else uiState.value.list,
                            pageNo = if (isRefresh) pageNo else pageNo - 1,
                            isRequesting = false,
                            hasLoaded = true,
                        )
                    )
                }
                updateStateFromRequest(result, false)
                result
            }
        })
    }

    /**
     * Defaults ask for unused coupons that have not timed out, with no note filter; types outside
     * 2 to 6 send these defaults unchanged.
     */
    private fun buildCouponListParams(pageNo: Int, pageSize: Int, type: Int): Map<String, String> {
        val params = mutableMapOf(
            "PageNo" to KUtils.emptyStringIfNull(pageNo),
            "pageSize" to KUtils.emptyStringIfNull(pageSize),
            "timeout" to "N",
            "IsUse" to "N",
            "GiftTokenNote" to "",
        )
        // Page type narrows the default filter; other types keep it unchanged
        when (type) {
            2 -> {
                params["GiftTokenNote"] = "C"
            }
            3 -> {
                params["GiftTokenNote"] = "B"
            }
            4 -> {
                params["GiftTokenNote"] = "S"
            }
            // Type 5 changes only IsUse, so timeout stays "N".
            5 -> {
                params["IsUse"] = "Y"
            }
            6 -> {
                // Type 6 sets IsUse to "N", the same as the default, and turns timeout on.
                params["IsUse"] = "N"
                params["timeout"] = "Y"
            }
        }
        return params
    }

    /**
     * Result holds nested JSON as a string, so it is parsed twice. Entries that fail bean
     * conversion are dropped, and any exception yields an empty list, which requestPage treats as
     * a successful short page that ends paging.
     */
    private fun parseCouponList(json: JSONObject): List<CouponModel> = try {
        val resultJson = JSONObject(json.optString("Result"))
        val modelArray = JSONArray(resultJson.optString("MemberGiftTokenList"))
        (0 until modelArray.length()).mapNotNull { index ->
            FastjsonUtil.jsonToBean(modelArray.optString(index), CouponModel::class.java)
        }
    } catch (e: Exception) {
        KLog.eLog(e)
        emptyList()
    }

    /**
     * Order is preserved, with existing items first. Because next grows during the loop, a
     * duplicate inside incoming is also dropped. IDs are compared after normalization, so two
     * models whose IDs normalize to the same string count as one.
     */
    private fun mergeUnique(current: List<CouponModel>, incoming: List<CouponModel>): List<CouponModel> {
        if (incoming.isEmpty()) return current
        val next = current.toMutableList()
        incoming.forEach { model ->
            val id = KUtils.emptyStringIfNull(model.ID)
            if (next.none { KUtils.emptyStringIfNull(it.ID) == id }) {
                next.add(model)
            }
        }
        return next
    }

    companion object {
        /**
         * Key in the map given to start that chooses the initial page type.
         */
        const val KEY_TYPE = "coupon_page_type"
    }
}
