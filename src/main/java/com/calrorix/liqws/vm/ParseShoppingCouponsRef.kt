/*
 * Wraps a HomeViewModel so its parseShoppingCoupons can be passed wherever a (JSONObject) ->
 * ShoppingCouponResponse parser is expected, such as couponsRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ShoppingCouponResponse
import org.json.JSONObject

/** 绑定到 HomeViewModel 的 parseShoppingCoupons 引用 */
internal class ParseShoppingCouponsRef(private val receiver: HomeViewModel) : (JSONObject) -> ShoppingCouponResponse {
    override fun invoke(json: JSONObject): ShoppingCouponResponse {
        return receiver.parseShoppingCoupons(json)
    }

}
