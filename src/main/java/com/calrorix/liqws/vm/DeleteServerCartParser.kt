/*
 * Wraps the view model's parseResultString as a (JSONObject) -> String function.
 */
package com.calrorix.liqws.vm

import org.json.JSONObject

private class DeleteServerCartParser(
    private val viewModel: CarViewModel
) : (JSONObject) -> String {
    override fun invoke(json: JSONObject): String {
        return viewModel.parseResultString(json)
    }
}
