/*
 * Adapts a PayDetailViewModel into a JSON parser function by handing each call to its
 * parseStringResult.
 */
package com.calrorix.liqws.vm

import org.json.JSONObject

internal class WeChatStringResultParser(
    private val viewModel: PayDetailViewModel
) : (JSONObject) -> String {
    override fun invoke(jsonResult: JSONObject): String {
        return viewModel.parseStringResult(jsonResult)
    }
}
