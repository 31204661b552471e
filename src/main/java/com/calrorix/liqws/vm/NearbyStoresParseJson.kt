/*
 * Default parser for the nearby-stores request: turns the response's "Result" string into a
 * StoreModel list.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.FastjsonUtil

import org.json.JSONObject

val NearbyStoresParseJson: ((jsonObject: JSONObject) -> List<StoreModel>?) = {
    FastjsonUtil.jsonToList(it.optString("Result"), StoreModel::class.java)
}
