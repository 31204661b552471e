/*
 * Sends the given longitude and latitude to the member receive-address last-use check endpoint and
 * may replace the pending address list in MainViewModel state. The coordinates go out as a string
 * map, the reply's Result field is parsed into MemberRecieveAddrLastUseCheckResponse, and the
 * success callback decides whether the state changes.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.MemberRecieveAddrLastUseCheckResponse
import com.calrorix.liqws.state.main.MainState
import com.calrorix.liqws.utils.FastjsonUtil
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun MainViewModel.memberRecieveAddrLastUseCheck(
    longitude: String,
    latitude: String
) {
    // The endpoint path becomes a full URL through the app config's urlAPIFormat.
    val url =
        MyApplication.myConfig.urlAPIFormat("api/Member/MemberRecieveAddrLastUseCheck")

    // Both coordinates are sent unchanged, as the caller's strings, under the keys Longitude and
    // Latitude.
    val myParam = mutableMapOf<String, String>()
    myParam["Longitude"] = longitude
    myParam["Latitude"] = latitude

    // The request is made inside mainDispatcher, and this suspend function returns only after that
    // block finishes.
    withContext(mainDispatcher) {
        simpleRequest(
            url = url,
            params = myParam,
            parseJson = { jsonObject: JSONObject ->
                FastjsonUtil.jsonToBean(
                    jsonObject.optString("Result"),
                    MemberRecieveAddrLastUseCheckResponse::class.java
                )
            },
            onSuccess = {
                it?.let { response ->
                    //AddrType 为 2 且有可选地址时，更新收货地址列表
                    if (response.addrType == 2 && response.addrList.isNotEmpty()) {
                        // The list is replaced only when addrType is 2 and non-empty. A null
                        // response or any other type keeps the current pendingAddressList.
                        updateState { copy(pendingAddressList = response.addrList) }
                    }
                }
            }
        )
    }
}
