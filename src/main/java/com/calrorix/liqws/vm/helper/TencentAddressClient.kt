/*
 * Wraps the Tencent location search SDK's reverse-geocoding and place-suggestion requests behind
 * an interface, each passing its BaseObject result to the given listener.
 */
package com.calrorix.liqws.vm.helper

import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SuggestionParam

interface TencentAddressClient {
    fun reverseGeocode(param: Geo2AddressParam, listener: HttpResponseListener<BaseObject>)

    fun suggestion(param: SuggestionParam, listener: HttpResponseListener<BaseObject>)
}
