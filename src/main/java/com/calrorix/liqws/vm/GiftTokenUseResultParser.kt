/*
 * Turns a response's "Result" string into a GifttokenUseModel through FastjsonUtil, falling back
 * to a default-constructed model so the result is never null; requestPromotionUsePageRequest uses
 * it as its default parser.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.GifttokenUseModel
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

internal object GiftTokenUseResultParser : (JSONObject) -> GifttokenUseModel {
    override fun invoke(jsonObject: JSONObject): GifttokenUseModel {
        return FastjsonUtil.jsonToBean(jsonObject.optString("Result"), GifttokenUseModel::class.java) ?: GifttokenUseModel()
    }
}
