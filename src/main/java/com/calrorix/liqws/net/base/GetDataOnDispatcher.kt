/*
 * Forwards a data request to HttpRequest.getDataInternal with auto-login retry turned on, after
 * passing each parameter value through KUtils.emptyStringIfNull.
 */
package com.calrorix.liqws.net.base

import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject

/**
 * mapValues builds a new map, so the caller's mutable map itself is left unchanged.
 */
internal suspend fun getDataOnDispatcher(
    url: String,
    map: MutableMap<String, Any?>,
    parsingDispatcher: CoroutineDispatcher,
    parseErrorMessage: (JSONObject) -> String,
    parseJson: (JSONObject) -> Any?
): Any? = HttpRequest.getDataInternal(
    url = url,
    map = map.mapValues { KUtils.emptyStringIfNull(it.value) },
    allowAutoLoginRetry = true,
    parsingDispatcher = parsingDispatcher,
    parseErrorMessage = parseErrorMessage,
    parseJson = parseJson
)
