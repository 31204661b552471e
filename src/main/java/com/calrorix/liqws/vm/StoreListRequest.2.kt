package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.state.main.MainEvent
import com.calrorix.liqws.utils.FastjsonUtil

/**
 * Success and failure both send GoToHomeEvent, so home opens either way. With showError false, a
 * failed lookup shows nothing. Stored stores are replaced while parsing.
 */
internal suspend fun MainViewModel.requestStoreList(longitude: String,latitude: String){
    simpleRequest(
        url = MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierGetFromCoOrdinate"),
        params = mutableMapOf(
            "Longitude" to longitude,
            "Latitude" to latitude,
            "Count" to "-1"
        ),
        parseJson = { jsonObject ->
            val storeList = FastjsonUtil.jsonToList(jsonObject.optString("Result"), StoreModel::class.java)
            MyApplication.storeSession.replaceAvailableStores(storeList)
            storeList
        },
        onSuccess = { sendEvent(MainEvent.GoToHomeEvent) },
        showError = false,
        onError = { sendEvent(MainEvent.GoToHomeEvent) }
    )
}
