/*
 * Fetches a file-style response with OkHttp, pulls the JSON content out of the body, and parses it
 * on the given dispatcher into a RequestResult. The checks run in order: the URL test, then
 * connectivity, then the call. HttpRequest helpers turn every failure into a Failure result
 * instead of throwing it, except cancellation.
 */
package com.calrorix.liqws.net.base

import com.calrorix.liqws.R
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

internal suspend fun getFileDataOnDispatcher(
    url: String,
    parsingDispatcher: CoroutineDispatcher,
    parseJson: (JSONObject) -> Any?
): RequestResult<Any> {
    if (KUtils.isNull(url)) {
        return HttpRequest.failure(NetworkError.requestFailure(HttpRequest.dataErrorMsg))
    }
    if (KUtils.networkIsNotConnected()) {
        return HttpRequest.failure(NetworkError.networkFailure(false, HttpRequest.netWorkErrorMsg, 10086))
    }
    return try {
        val request = Request.Builder()
            .url(HttpRequest.buildFileRequestUrl(url))
            .tag("request_tag")
            .build()
        val resultMsg = OkHttpManager.getInstance().client.newCall(request).awaitBodyString()
        val jsonMsg = HttpRequest.extractFileJsonContent(resultMsg)
        // The JSON content is parsed on the parsing dispatcher only when it could be extracted
        val resultObj = if (jsonMsg != null) {
            withContext(parsingDispatcher) {
                parseJson(JSONObject(jsonMsg))
            }
        } else null
        // A body with no JSON section and a parser that returns null both end here as a parse
        // failure that carries the raw body.
        if (resultObj != null) {
            RequestResult.Success(resultObj)
        } else {
            HttpRequest.failure(NetworkError.parseFailure("", resultMsg))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        KLog.eLog(e)
        HttpRequest.networkFailure(e)
    } catch (e: Exception) {
        KLog.eLog(e)
        val msg = e.message ?: KUtils.getResString(R.string.unknown_error)
        HttpRequest.failure(NetworkError.unknownFailure(msg))
    }
}
