/*
 * Sends form-encoded POST requests that carry a session token header, parses their JSON replies,
 * and can retry once after an automatic login. It also fetches a JSON file whose URL carries a
 * minute-based "t" parameter, and it decodes bitmaps for the captcha and for web images. The
 * getData overloads run getDataInternal, which reads the session snapshot and token under
 * SessionState.lock, posts the form, and passes the body to parseResponse. On a failed reply,
 * parseResponse may log in again and call getDataInternal with retryAuth set and
 * allowAutoLoginRetry false. Errors become NetworkError values wrapped as RequestResult.Failure.
 */
package com.calrorix.liqws.net.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.auth.MemberAutoLoginCoordinator
import com.calrorix.liqws.net.auth.SessionSnapshot
import com.calrorix.liqws.net.auth.SessionState
import com.calrorix.liqws.net.base.callback.IResponseCB
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.CaptchaImageLoader
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.utils.UtilsSP
import java.io.IOException
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object HttpRequest {
    /**
     * Content type of every form body built in getDataInternal.
     */
    private val contentType by lazy { "application/x-www-form-urlencoded; charset=utf-8".toMediaType() }

    /**
     * Empty JSON body for the captcha POST, built once on first use and then reused.
     */
    private val jsonRequestBody by lazy { "".toRequestBody("application/json; charset=utf-8".toMediaType()) }

    /**
     * These messages are resolved from resources on first access, not when the object loads.
     */
    internal val netWorkErrorMsg by lazy { KUtils.getResString(R.string.network_error) }

    internal val dataErrorMsg by lazy { KUtils.getResString(R.string.data_error) }

    internal val validateCodeErrorMessage by lazy { KUtils.getResString(R.string.message_captcha_load_failed) }

    /**
     * Fetches url with a fresh "t" parameter, without the token header or auto-login. It drops any
     * text before the first "{" and parses the rest on parsingDispatcher. A body with no brace, or
     * a parser exception, gives dataErrorMsg. An IOException goes through networkFailure.
     */
    suspend fun <T> getFileData(
        url: String,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        parsingDispatcher: CoroutineDispatcher = Dispatchers.Default,
        parseJson: (JSONObject) -> T
    ): RequestResult<out T> = withContext(ioDispatcher) {
        try {
            val call = OkHttpManager.instance.client.newCall(
                Request.Builder().url(buildFileRequestUrl(url)).build()
            )
            val content = extractFileJsonContent(call.awaitBodyString())
                ?: return@withContext failure(NetworkError.requestFailure(dataErrorMsg))
            // A JSONException from a malformed body reaches the generic Exception branch below and
            // becomes a data failure.
            val data = withContext(parsingDispatcher) {
                parseJson(JSONObject(content))
            }
            RequestResult.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            KLog.eLog(e)
            networkFailure(e)
        } catch (e: Exception) {
            KLog.eLog(e)
            failure(NetworkError.requestFailure(dataErrorMsg))
        }
    }

    /**
     * Removes every "t" query parameter and appends one formatted with PATTERN, so fetches within
     * the same minute share a URL. For example, "f.json?t=old&a=1" becomes "f.json?a=1&t="
     * followed by ten digits. Removal reads indexes from the immutable baseUrl, so edits to the
     * builder do not shift them.
     */
    internal fun buildFileRequestUrl(
        url: String,
        nowMillis: Long = System.currentTimeMillis()
    ): HttpUrl {
        val baseUrl = Request.Builder().url(url).build().url
        return baseUrl.newBuilder().apply {
            baseUrl.encodedQuery
                ?.split(DELIMITERS)
                ?.forEachIndexed { index, query ->
                    if (baseUrl.queryParameterName(index) == T_PARAM) {
                        removeAllEncodedQueryParameters(query.substringBefore(DELIMITER))
                    }
                }
            addQueryParameter(T_PARAM, UtilsDate.formatDate(Date(nowMillis), PATTERN))
        }.build()
    }

    /**
     * Returns the text from the first "{" to the end, for example "var x = {\"a\":1}" gives
     * "{\"a\":1}". The result is null when there is no brace, including for an empty string.
     */
    internal fun extractFileJsonContent(result: String): String? {
        val startIndex = result.indexOf(JSON_OPEN_BRACE)
        return if (startIndex >= 0) result.substring(startIndex) else null
    }

    /**
     * Runs getDataInternal on ioDispatcher with auto-login retry allowed. When parseErrorMessage
     * is given, its result replaces the message that parseResponseFailure would otherwise extract.
     */
    suspend fun <T> getData(
        url: String,
        params: Map<String, String>,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        parsingDispatcher: CoroutineDispatcher = Dispatchers.Default,
        parseErrorMessage: ((JSONObject) -> String)? = null,
        parseJson: (JSONObject) -> T
    ): RequestResult<out T> = withContext(ioDispatcher) {
        getDataInternal(url, params, true, parsingDispatcher, parseErrorMessage, parseJson)
    }

    /**
     * 回调形式：先调 onStart，再按结果调 onSuccess 或 onFailure；值为 null 的参数按空字符串发送。
     */
    suspend fun <T> getData(
        url: String,
        params: Map<String, Any?>,
        callback: IResponseCB<T>,
        parseJson: (JSONObject) -> T
    ) {
        callback.onStart()
        // Uses default dispatchers and no parseErrorMessage, so failure messages come from
        // parseResponseFailure's own lookup.
        when (val result = getData(url, params.mapValues { KUtils.emptyStringIfNull(it.value) }, parseJson = parseJson)) {
            is RequestResult.Success -> callback.onSuccess(result.data)
            is RequestResult.Failure -> callback.onFailure(result.error)
        }
    }

    /**
     * Posts map plus the platform value and parses the reply. retryAuth is set only on the
     * auto-login retry. If the stored session no longer equals it, nothing is sent and
     * staleRetryFailure's result (the first reply's failure) is returned instead.
     */
    internal suspend fun <T> getDataInternal(
        url: String,
        map: Map<String, String>,
        allowAutoLoginRetry: Boolean,
        parsingDispatcher: CoroutineDispatcher,
        parseErrorMessage: ((JSONObject) -> String)?,
        parseJson: (JSONObject) -> T,
        retryAuth: SessionSnapshot? = null,
        staleRetryFailure: (() -> RequestResult.Failure)? = null
    ): RequestResult<out T> {
        // Snapshot and token are read together under the lock, so a writer holding that lock
        // cannot change either between the two reads.
        val preparedRequest = synchronized(SessionState.lock) {
            if (retryAuth != null && snapshot() != retryAuth) {
                // This return leaves getDataInternal itself, because synchronized is inline.
                return staleRetryFailure?.invoke()
                    ?: failure(NetworkError.requestFailure(dataErrorMsg))
            }
            Pair(
                retryAuth ?: snapshot(),
                retryAuth?.token ?: sessionId
            )
        }
        val requestAuth = preparedRequest.first
        val sessionId = preparedRequest.second

        // The url check comes after the lock, and an empty url fails without any network call.
        if (KUtils.isNull(url))
            return failure(NetworkError.requestFailure(dataErrorMsg))
        if (KUtils.networkIsNotConnected())
            // Offline requests fail at once with isTimeout false and MSG_NETWORK_FAIL.
            return failure(NetworkError.networkFailure(false, netWorkErrorMsg, MSG_NETWORK_FAIL))
        return try {
            val request = Request.Builder().url(url)
                .addHeader(TOKEN_ID, sessionId)
                .addHeader(SOURCE_TYPE, SOURCE_TYPE_VALUE)
            val requestBody = try {
                // The copy leaves the caller's map untouched. A caller's own "platform" entry is
                // overwritten, and retries receive the map without it.
                val params = map.toMutableMap()
                params[PLATFORM] = MyApplication.self.platformValue
                FormParamEncoder.encode(params).toRequestBody(contentType)
            } catch (e: CancellationException) {
                // Preserve structured concurrency.
                throw e
            } catch (e: Exception) {
                KLog.eLog(e)
                // Encoding errors return a data failure directly from inside the outer try.
                return failure(NetworkError.requestFailure(dataErrorMsg))
            }

            // Every POST from here carries the same tag, so OkHttp can find these calls by tag.
            val call = OkHttpManager.instance.client.newCall(
                request.post(requestBody).tag("request_tag").build()
            )

            val result = call.awaitBodyString()
            parseResponse(
                result = result,
                url = url,
                requestParams = map,
                requestAuth = requestAuth,
                allowAutoLoginRetry = allowAutoLoginRetry,
                parsingDispatcher = parsingDispatcher,
                parseErrorMessage = parseErrorMessage,
                parseJson = parseJson
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            KLog.eLog(e)
            networkFailure(e)
        } catch (e: Exception) {
            KLog.eLog("url=$url\n发起异步请求异常: ${e.message}")
            KLog.eLog(e)
            failure(NetworkError.requestFailure(dataErrorMsg))
        }
    }

    /**
     * Parses the body and returns success when the parser gives a value. Otherwise it decides
     * whether to auto-login and retry, broadcast login expiry, or return the server's failure.
     */
    private suspend fun <T> parseResponse(
        result: String,
        url: String,
        requestParams: Map<String, String>,
        requestAuth: SessionSnapshot,
        allowAutoLoginRetry: Boolean,
        parsingDispatcher: CoroutineDispatcher,
        parseErrorMessage: ((JSONObject) -> String)?,
        parseJson: (JSONObject) -> T
    ): RequestResult<out T> {
        // A blank body fails before any JSON parsing.
        if (KUtils.isNull(result))
            return failure(NetworkError.requestFailure(dataErrorMsg))
        return try {
            // parseResponse runs parseJson only when "Success" is absent or 1, so a failed reply
            // gives null here, as does a parseJson that throws or returns null.
            val parsed = withContext(parsingDispatcher) {
                parseResponse(result) { parseJson(it) as Any }
            }
            val jsonResult = parsed.first
            @Suppress("UNCHECKED_CAST")
            parsed.second?.let { return RequestResult.Success(it as T) }
            // The 10086 default applies only when "Success" is missing, and that case gets here
            // only if parseJson threw or gave null.
            val success = jsonResult.optInt("Success", 10086)
            // Read after the reply, so it reflects any login another request finished in the
            // meantime.
            val failureAuth = snapshot()
            // A change of account generation since the request was sent blocks auto-login.
            val shouldAttemptAutoLogin = MemberAutoLoginCoordinator.shouldRetryWithAutoLogin(
                requestUrl = url,
                errorCode = success,
                allowRetry = allowAutoLoginRetry
            ) && failureAuth.accountGeneration == requestAuth.accountGeneration

            // If the session already changed and the stored autoLoginSuccess flag is set, that
            // login is reused. Only otherwise does tryAutoLogin run, with the snapshot just read
            // as expected.
            val didAutoLogin = shouldAttemptAutoLogin && (
                (failureAuth != requestAuth && autoLoginSuccess()) ||
                    MemberAutoLoginCoordinator.tryAutoLogin(expected = failureAuth)
                )
            val currentAuth = snapshot()
            if (didAutoLogin &&
                currentAuth.loggedIn &&
                currentAuth.accountGeneration == requestAuth.accountGeneration
            ) {
                // The retry sends the original params with the current snapshot's token. If the
                // session changes again before sending, it reports this reply's failure.
                return getDataInternal(
                    url = url,
                    map = requestParams.toMutableMap(),
                    allowAutoLoginRetry = false,
                    parsingDispatcher = parsingDispatcher,
                    parseErrorMessage = parseErrorMessage,
                    parseJson = parseJson,
                    retryAuth = currentAuth,
                    staleRetryFailure = {
                        parseResponseFailure(
                            jsonResult,
                            parseErrorMessage,
                            result,
                            success
                        )
                    }
                )
            }
            // No expiry broadcast is sent when an auto-login was attempted, even if it failed.
            if (MemberAutoLoginCoordinator.shouldSendLoginExpiredBroadcast(url, success) &&
                !shouldAttemptAutoLogin
            ) {
                // Re-check cancellation before notifying login expiry.
                currentCoroutineContext().ensureActive()
                MemberAutoLoginCoordinator.notifyLoginExpired(success, requestAuth)
            }
            parseResponseFailure(
                jsonResult = jsonResult,
                parseErrorMessage = parseErrorMessage,
                result = result,
                errorCode = success
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            KLog.eLog(e)
            failure(
                NetworkError.unknownFailure(
                    e.message ?: KUtils.getResString(R.string.unknown_error)
                )
            )
        }
    }

    /**
     * Takes the message from "ErrorMessage", then "Message", then "Message" inside "Result" parsed
     * as JSON, else "". A given parseErrorMessage overrides all of these. The detail is "Result",
     * or the raw body when that is blank. For example, {"ErrorMessage":"bad","Result":"abc"} with
     * errorCode 3 gives message "bad", detail "abc" and code 3.
     */
    internal fun parseResponseFailure(
        jsonResult: JSONObject,
        parseErrorMessage: ((JSONObject) -> String)?,
        result: String,
        errorCode: Int
    ): RequestResult.Failure {
        val errorResult = jsonResult.optString("Result")
        var error = jsonResult.optString(ERROR_MESSAGE)
        if (KUtils.isNull(error))
            error = jsonResult.optString(MESSAGE)
        if (KUtils.isNull(error))
            error = runCatching { JSONObject(errorResult).optString(MESSAGE) }.getOrDefault("")
        parseErrorMessage?.let { error = it(jsonResult) }
        return failure(
            NetworkError.parseFailure(error, if (KUtils.isNull(errorResult)) result else errorResult),
            errorCode
        )
    }

    private val utilsSP by lazy { UtilsSP.instance }

    /**
     * Read on every access; didMd5 is the default when no token is stored.
     */
    private val sessionId get() = utilsSP.getStringData("SessionIDCurrency", MyApplication.self.didMd5)

    private fun autoLoginSuccess() = utilsSP.getBooleanData("autoLoginSuccess")

    private fun snapshot(): SessionSnapshot = utilsSP.authSnapshot()

    /**
     * Treats an exception as a timeout only when its message contains "timeout", so a null message
     * counts as a plain network failure. A timeout gives netWorkErrorMsg and MSG_TIMEOUT; anything
     * else gives dataErrorMsg and MSG_NETWORK_FAIL.
     */
    internal fun networkFailure(exception: IOException): RequestResult.Failure {
        val timeoutFailure = exception.message?.contains("timeout") == true
        return failure(
            NetworkError.networkFailure(
                isTimeout = timeoutFailure,
                errorMsg = if (timeoutFailure) netWorkErrorMsg else dataErrorMsg,
                errorCode = if (timeoutFailure) MSG_TIMEOUT else MSG_NETWORK_FAIL
            )
        )
    }

    /**
     * errorCode is passed through unchanged and is null unless a server code is known.
     */
    internal fun failure(
        error: NetworkError,
        errorCode: Int? = null
    ): RequestResult.Failure = error.toRequestFailure(errorCode)

    /**
     * Hands the view and scope to CaptchaImageLoader with getValidateCodeBitmap as the loader, and
     * returns its Job.
     */
    fun ShapeableImageView?.getValidateCodeImg(
        lifecycleScope: LifecycleCoroutineScope
    ): Job = CaptchaImageLoader.load(this, lifecycleScope) {
        getValidateCodeBitmap()
    }

    // 扩展函数的普通调用形式：HttpRequest.getValidateCodeImg(imageView, lifecycleScope)
    @JvmName("getValidateCodeImgOf") fun getValidateCodeImg(imageView: ShapeableImageView?, lifecycleScope: LifecycleCoroutineScope): Job =
        imageView.getValidateCodeImg(lifecycleScope)

    /**
     * POSTs the empty JSON body with the token header. requireSuccess is false, so an error
     * response body is still decoded, and exceptions are not caught here.
     */
    suspend fun getValidateCodeBitmap(
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Bitmap? {
        return requestBitmap(ioDispatcher, false) {
            Request.Builder().url(
                MyApplication.myConfig.urlAPIFormat("api/member/GetValidateCode")
            ).addHeader(TOKEN_ID, sessionId)
                .post(jsonRequestBody).build()
        }
    }

    suspend fun httpImageUrlToBitmap(
        imageUrl: String?,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Bitmap? {
        // Null becomes "", which fails the scheme check. Only http and https, in any letter case,
        // are fetched.
        val safeImageUrl = KUtils.emptyStringIfNull(imageUrl)
        if (!safeImageUrl.startsWith("http://", true) &&
            !safeImageUrl.startsWith("https://", true)
        ) return null
        try {
            return requestBitmap(ioDispatcher, requireSuccess = true) {
                Request.Builder().url(safeImageUrl).build()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            KLog.eLog(e)
            return null
        }
    }

    /**
     * Runs the request on ioDispatcher and decodes the body as a bitmap. With requireSuccess set,
     * a non-2xx reply gives null. The decoded bitmap is held in the AtomicReference until
     * withContext returns. If withContext throws after decoding, the catch recycles it; after a
     * normal return it is cleared so the caller's bitmap is left alone.
     */
    private suspend fun requestBitmap(
        ioDispatcher: CoroutineDispatcher,
        requireSuccess: Boolean,
        createRequest: () -> Request
    ): Bitmap? {
        val response = AtomicReference<Bitmap?>()
        try {
            val result = withContext(ioDispatcher) {
                OkHttpManager.instance.client.newCall(createRequest()).execute().use { httpResponse ->
                    if (requireSuccess && !httpResponse.isSuccessful) {
                        null
                    } else {
                        val bitmap: Bitmap? = BitmapFactory.decodeStream(httpResponse.body?.byteStream())
                        response.set(bitmap)
                        bitmap
                    }
                }
            }
            response.set(null)
            return result
        } catch (e: Exception) {
            // Recycle only if the decoded bitmap has not yet been handed off to the caller.
            response.getAndSet(null)?.recycle()
            // Rethrows everything, including cancellation; httpImageUrlToBitmap turns
            // non-cancellation errors into null, while getValidateCodeBitmap passes them on.
            throw e
        }
    }

    /**
     * Header names and value added to requests in this object.
     */
    private const val SOURCE_TYPE = "SourceType"
    private const val SOURCE_TYPE_VALUE = "A"
    private const val TOKEN_ID = "TokenID"

    private const val PLATFORM = "platform"
    private const val MESSAGE = "Message"
    private const val ERROR_MESSAGE = "ErrorMessage"
    private const val T_PARAM = "t"
    /**
     * Minute resolution, so the "t" value changes at most once a minute.
     */
    private const val PATTERN = "yyMMddHHmm"
    private const val JSON_OPEN_BRACE = "{"
    private const val DELIMITER = '='
    private const val DELIMITERS = '&'

    /**
     * Error codes used by networkFailure and by the offline check.
     */
    private const val MSG_NETWORK_FAIL = 10086
    private const val MSG_TIMEOUT = 10088
}
