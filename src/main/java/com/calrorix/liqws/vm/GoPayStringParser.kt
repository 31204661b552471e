package com.calrorix.liqws.vm

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import org.json.JSONObject

/**
 * Bound reference to PayDetailViewModel.parseStringResult, usable wherever a (JSONObject) ->
 * String parser is expected.
 */
internal class GoPayStringParser(
    viewModel: PayDetailViewModel,
) : FunctionReferenceImpl(1, viewModel, PayDetailViewModel::class.java, "parseStringResult", "parseStringResult(Lorg/json/JSONObject;)Ljava/lang/String;", 0), Function1<JSONObject, String> {
    override fun invoke(p1: JSONObject): String = (receiver as PayDetailViewModel).parseStringResult(p1)
}
