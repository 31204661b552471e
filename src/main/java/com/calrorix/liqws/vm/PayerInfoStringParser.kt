/*
 * Passes each JSONObject to PayDetailViewModel.parseStringResult, so that method can be supplied
 * as a Function1 parser.
 */
package com.calrorix.liqws.vm

import kotlin.jvm.functions.Function1

import org.json.JSONObject

internal class PayerInfoStringParser(
    private val receiver: PayDetailViewModel,
) : Function1<JSONObject, String> {
    override fun invoke(p1: JSONObject): String = receiver.parseStringResult(p1)
}
