/*
 * Loads the usage records of one coupon from the backend and publishes them as UI state. start
 * takes the ID from the argument map and passes it to requestRefresh. requestRefresh marks the
 * state as requesting, posts the ID and stores the list that parseRecordDetailList extracts from
 * the nested JSON string in the response.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.coupon.CouponRecordDetailEvent
import com.calrorix.liqws.state.coupon.CouponRecordDetailUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * ViewModel for the coupon usage record detail page.
 */
class CouponRecordDetailViewModel : BaseViewModel<CouponRecordDetailUiState, CouponRecordDetailEvent>() {

    override fun initUiState(): CouponRecordDetailUiState = CouponRecordDetailUiState()

    override fun start(map: Map<String, String>) {
        // If the map has no ID entry, this becomes an empty string, so requestRefresh returns
        // without sending anything.
        val id = KUtils.emptyStringIfNull(map[KEY_ID])
        requestRefresh(id)
    }

    /** Refreshes the record detail list for the given coupon identifier. */
    fun requestRefresh(id: String = uiState.value.id) {
        // Skips the call while a request is in flight or when there is no usable ID, so requests
        // never overlap.
        if (uiState.value.isRequesting || id.isBlank()) return
        // The flag is set before the request is launched, so a repeated call returns early until
        // either result branch clears it.
        setState(uiState.value.copy(id = id, isRequesting = true))
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftTokenUseInfoGet")
            val params = mutableMapOf(KEY_ID to id)
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(url, params, parseErrorMessage = null) { json ->
                    parseRecordDetailList(json)
                }
                when (result) {
                    is RequestResult.Success -> setState(
                        uiState.value.copy(id, result.data.orEmpty(), false, true)
                    )
                    is RequestResult.Failure -> setState(
                        uiState.value.copy(id = id, isRequesting = false, hasLoaded = true)
                    )
                }
                updateStateFromRequest(result, false)
            }
        }
    }

    /** Parses the coupon usage record list from the nested backend response. */
    private fun parseRecordDetailList(json: JSONObject): List<CouponModel> {
        return try {
            var result: String = json.getString("Result")
            // Collapses doubled brackets, turning "[[{...}]]" into "[{...}]", so that the result
            // parses as an object. Every occurrence is replaced, including any inside string
            // values.
            result = result.replace("[[", "[").replace("]]", "]")
            val jsonResult = JSONObject(result)
            // A missing UseList gives an empty string here, which makes JSONArray throw; the catch
            // below then returns an empty list.
            val array = JSONArray(jsonResult.optString("UseList"))
            val list = mutableListOf<CouponModel>()
            for (index in 0 until array.length()) {
                val data = FastjsonUtil.jsonToBean(array.optString(index), CouponModel::class.java)
                // Items that fail to map to a bean are skipped rather than stored as nulls.
                data?.let { list.add(it) }
            }
            return list
        } catch (e: Exception) {
            KLog.eLog(e)
            // Any parse error yields an empty list instead of propagating.
            return emptyList()
        }
    }

    companion object {
        const val KEY_ID = "ID"
    }
}
