/*
 * Wraps the companion's remote-product parsing in a plain JSON-to-product-list function type, so
 * it can be passed wherever such a function is expected.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.vm.helper.GoodsGridViewLikeHelper

import org.json.JSONObject

internal class GuessLikeProductParser(
    private val helper: GoodsGridViewLikeHelper.Companion,
) : (JSONObject) -> List<ProductModel> {
    override fun invoke(json: JSONObject): List<ProductModel> {
        return helper.parseRemoteProducts(json)
    }
}
