/*
 * Merges the caller's cart items into the server cart over HTTP, reloads the server cart, and
 * updates the view model's request state from the merge result.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONArray

/** 合并/获取服务器购物车数据
 * 合并成功后删除本地购物车，无论成功与否都再获取服务器购物车。
 *
 * **/
internal suspend fun CarViewModel.mergeCarOrGetServerCart(jsonArray: JSONArray) {
    val url = MyApplication.myConfig.urlAPIFormat("api/order/MemberCartMerge")
    val params: MutableMap<String, String> = mutableMapOf("ProductInfo" to KUtils.emptyStringIfNull(jsonArray))
    val parseJson = ::parseCartResponse

    // Every step, including the HTTP call, runs on mainDispatcher, and stopRefreshing is called
    // before the request starts.
    withContext(mainDispatcher) {
        stopRefreshing()
        val rr = HttpRequest.getData(url, params, parseErrorMessage = null, parseJson = parseJson)
        when(rr) {
            is RequestResult.Success -> {
                // The local cart is deleted only after a successful merge, so a failed merge
                // leaves the local items in place.
                dbManager.deleteCar()
                getServerCart()
                updateStateFromRequest(rr, false)
            }
            is RequestResult.Failure -> {
                getServerCart()
                updateStateFromRequest(rr, false)
            }
        }
    }
}
