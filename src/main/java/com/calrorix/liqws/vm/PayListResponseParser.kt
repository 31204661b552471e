/*
 * Wraps PayDetailViewModel.parsePayListResponse as a Function1 whose PayModel result is nullable,
 * with no empty-model fallback.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.PayModel

import kotlin.jvm.functions.Function1

import org.json.JSONObject

internal class PayListResponseParser(
    private val receiver: PayDetailViewModel,
) : Function1<JSONObject, PayModel?> {
    override fun invoke(p1: JSONObject): PayModel? = receiver.parsePayListResponse(p1)
}
