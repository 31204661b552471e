/*
 * Fetches a member's deposit products: start builds the endpoint URL from the app config and sends
 * the given map as parameters. The response's "Result" field is parsed into a DepositResponse, and
 * an empty one is used when parsing yields null. The screen starts in the Empty state.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.RequestStateViewModel
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.model.DepositResponse
import com.calrorix.liqws.utils.FastjsonUtil

class MyDepositViewModel : RequestStateViewModel<DepositResponse, String>() {
    override fun mapRequestData(data: Any?): DepositResponse {
        // Assumes the request result is always a DepositResponse, which is what start's parser
        // produces.
        return data as DepositResponse
    }

    override fun initUiState(): UiState.Empty {
        return UiState.Empty
    }

    override fun start(map: Map<String, String>) {
        executeNetworkRequest {
            val apiUrl = MyApplication.myConfig.urlAPIFormat("api/Member/MemberDepositProductGet")
            simpleRequest<DepositResponse>(url = apiUrl, params = map, parseJson = {
                FastjsonUtil.jsonToBean(it.optString("Result"), DepositResponse::class.java) ?: DepositResponse()
            })
        }
    }
}
