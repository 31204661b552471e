package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.discount.DiscountEvent
import com.calrorix.liqws.state.discount.DiscountUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * --------------------------------------
 *
 * @description：优惠页 ViewModel。
 * 负责优惠数据分页和登录广播刷新。
 *
 * --------------------------------------
 */
class DiscountViewModel : BaseViewModel<DiscountUiState, DiscountEvent>() {
    override fun initUiState(): DiscountUiState = DiscountUiState()

    override fun getIntentFilters(): List<IntentFilter> =
        listOf(
            IntentFilter("login_success")
        )

    override fun onBroadcastReceived(intent: Intent) {
        if (intent.action == "login_success") {
            // Login is passed on to the view as an event. Other actions go to the base handler.
            sendEvent(DiscountEvent.LoginRefresh)
        } else {
            super.onBroadcastReceived(intent)
        }
    }

    override fun start(map: Map<String, String>) {
        requestRefresh()
    }

    fun requestRefresh() {
        val current = uiState.value
        // Stops overlapping requests. isRequesting is cleared only in the success and failure
        // branches below.
        if (current.isRequesting) return
        setState(
            current.copy(
                supplierName = KUtils.emptyStringIfNull(MyApplication.store.supplierDisplayName),
                pageNo = 1,
                hasMore = true,
                isRequesting = true
            )
        )
        requestPage(1, isRefresh = true)
    }

    fun requestLoadMore() {
        val current = uiState.value
        if (current.isRequesting || !current.hasMore) return
        val nextPage = current.pageNo + 1
        // pageNo is advanced before the request is sent.
        setState(current.copy(pageNo = nextPage, isRequesting = true))
        requestPage(nextPage, isRefresh = false)
    }

    private fun requestPage(pageNo: Int, isRefresh: Boolean) {
        // Captured before the request, so the page size used in the request and in the hasMore
        // check is the same value.
        val current = uiState.value
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Promotion/PromotionPageDataGetFromMainSupplierID")
            val params = mutableMapOf<String, String>()
            params["MainSupplierID"] = KUtils.emptyStringIfNull(MyApplication.store.id)
            params["PageIndex"] = KUtils.emptyStringIfNull(pageNo)
            params["PageSize"] = KUtils.emptyStringIfNull(current.pageSize)
            withContext(getMainDispatcher()) {
                val result = HttpRequest.getData(url, params, parseErrorMessage = null) { response -> parsePromotionList(response) }
                when (result) {
                    is RequestResult.Success -> {
                        val data: List<CouponModel> = result.data ?: emptyList()
                        val mergedList = if (isRefresh) {
                            data
                        } else {
                            // Appends to the list as it is when the reply arrives, not to the
                            // snapshot taken before the request.
                            uiState.value.list + data
                        }
                        // hasMore stays true only when a full page came back. For example, with a
                        // page size of 10, a reply of 7 items ends paging.
                        setState(
                            uiState.value.copy(
                                list = mergedList,
                                supplierName = KUtils.emptyStringIfNull(MyApplication.store.supplierDisplayName),
                                pageNo = pageNo,
                                hasMore = data.size >= current.pageSize,
                                isRequesting = false,
                                hasLoaded = true
                            )
                        )
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        // A failed refresh clears the list. A failed load-more keeps the pages
                        // already shown.
                        setState(
                            uiState.value.copy(
                                list = if (isRefresh) emptyList() else uiState.value.list,
                                isRequesting = false,
                                hasLoaded = true
                            )
                        )
                        updateStateFromRequest(result, false)
                    }
                }
            }
        })
    }

    fun parsePromotionList(json: JSONObject): List<CouponModel> {
        try {
            // If "Result" is missing, optString gives "", JSONArray throws, and the catch returns
            // an empty list.
            val jsonArray = JSONArray(json.optString("Result"))
            val list = mutableListOf<CouponModel>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                // Entries that are not objects, or that fail to map to CouponModel, are skipped.
                val jsonObject = jsonArray.optJSONObject(i) ?: continue
                val bean = FastjsonUtil.jsonToBean(
                    KUtils.emptyStringIfNull(jsonObject),
                    CouponModel::class.java
                ) ?: continue
                val arr = jsonObject.optJSONArray("ProductList")
                if (arr != null) {
                    val firstLength = arr.length()
                    for (i2 in 0 until firstLength) {
                        val bean2 = FastjsonUtil.jsonToBean(
                            arr.optString(i2),
                            ProductModel::class.java
                        ) ?: continue
                        // A product with no promotionName of its own takes its parent's short
                        // name.
                        if (bean2.promotionName == null) {
                            bean2.promotionName = KUtils.emptyStringIfNull(bean.promotionShortName)
                        }
                        bean.listData.add(bean2)
                    }
                }
                list.add(bean)
            }
            return list
        } catch (e: Exception) {
            KLog.eLog(e)
            return emptyList()
        }
    }
}
