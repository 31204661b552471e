/*
 * Sends suggestion and reverse geocode requests to the application's shared search instance. When
 * that instance is null, it reports success with a null result straight away, so the waiting
 * coroutine resumes and the caller gets empty results.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.application.MyApplication
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SuggestionParam

class TencentSdkAddressClient : TencentAddressClient {
    override fun suggestion(param: SuggestionParam, listener: HttpResponseListener<BaseObject>) {
        val tencentSearch = MyApplication.self.tencentSearch
        if (tencentSearch != null) {
            tencentSearch.suggestion(param, listener)
            return
        }
        // Called before this method returns, so awaitTencentResult resumes at once with null.
        listener.onSuccess(0, null)
    }

    override fun reverseGeocode(
        param: Geo2AddressParam,
        listener: HttpResponseListener<BaseObject>
    ) {
        val tencentSearch = MyApplication.self.tencentSearch
        if (tencentSearch != null) {
            tencentSearch.geo2address(param, listener)
            return
        }
        listener.onSuccess(0, null)
    }
}
