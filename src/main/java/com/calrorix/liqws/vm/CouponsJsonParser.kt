package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ShoppingCouponResponse
import org.json.JSONObject

/** HomeViewModel 优惠券请求的默认 JSON 解析器：直接将 Result 字段强转为目标类型 */
internal val CouponsJsonParser = { jsonObject: JSONObject ->
    jsonObject.optString("Result") as ShoppingCouponResponse
}
