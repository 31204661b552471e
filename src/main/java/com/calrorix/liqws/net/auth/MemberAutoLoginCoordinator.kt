/*
 * Handles members whose session has expired. From a request URL and error code it decides whether
 * to retry through auto-login or announce the expiry, runs the auto-login exchange, and stores the
 * result. tryAutoLogin runs executeAutoLogin inside autoLoginSingleFlight. executeAutoLogin gets a
 * public key and random key, encrypts them into SourceKey, posts MemberAutoLogin and saves the
 * member fields through persistAutoLoginSuccess. Session writes go through UtilsSP.withCurrentAuth
 * with an earlier SessionSnapshot, and a false result from it makes the caller stop.
 * loginExpiredDispatched, guarded by lock, lets the two notify methods clear data and broadcast
 * "no_login" once until resetLoginExpiredDispatch runs.
 */
package com.calrorix.liqws.net.auth

import android.content.Intent

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.MemberAutoLoginResponse
import com.calrorix.liqws.model.MemberPemKeyResponse
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.base.awaitSuccessfulBodyString
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PushManager
import com.calrorix.liqws.utils.RsaCrypto
import com.calrorix.liqws.utils.UtilsSP

import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import okhttp3.FormBody
import okhttp3.Request

import org.json.JSONObject

/**
 * 统一管理业务接口遇到登录失效时的自动补登录。
 *
 * 业务请求只负责上报失败；补登录、单飞合并、状态落盘和跳登录页广播都收口在这里。
 */
object MemberAutoLoginCoordinator {

    /**
     * SOURCE_TYPE_HEADER serves both as an HTTP header name and as a form field name in the
     * MemberAutoLogin request.
     */
    private const val SOURCE_KEY_PARAM = "SourceKey"
    private const val SOURCE_TYPE_HEADER = "SourceType"
    private const val SOURCE_TYPE_VALUE = "A"
    private const val PLATFORM_PARAM = "platform"
    private const val RANDOM_KEY_PARAM = "RandomKey"
    private const val APP_ID_PARAM = "APPID"
    private const val TOKEN_ID_HEADER = "TokenID"

    /**
     * Guards the check-and-set of loginExpiredDispatched in notifyLoginExpired and
     * notifyAutoLoginFailed, so concurrent callers cannot both clear data and broadcast.
     */
    private val lock = ReentrantLock()
    private val autoLoginSingleFlight = AutoLoginSingleFlight()

    /**
     * 只在登录态、明确未登录错误且非登录链路请求上触发自动补登录。
     */
    fun shouldRetryWithAutoLogin(
        requestUrl: String?,
        errorCode: Int,
        allowRetry: Boolean = true
    ): Boolean {
        // A null or blank URL never triggers a retry. The exclusion list keeps the login endpoints
        // themselves from recursing into auto-login; for example, a -999 on a URL containing
        // "api/member/MemberLogin" returns false.
        val currentRequestUrl = requestUrl ?: return false
        return allowRetry &&
                errorCode == -999 &&
                currentRequestUrl.isNotBlank() &&
                UtilsSP.getInstance().isLogin() &&
                !isAutoLoginRetryExcludedRequest(currentRequestUrl)
    }

    /**
     * 判断该请求的登录失效错误是否需要广播跳登录页，登录链路请求除外。
     */
    fun shouldSendLoginExpiredBroadcast(requestUrl: String?, errorCode: Int): Boolean {
        // This exclusion list is shorter than the retry one: a -9 on
        // "api/member/MemberMobileLogin" still broadcasts, although it is never retried.
        val currentRequestUrl = requestUrl ?: return false
        return currentRequestUrl.isNotBlank() &&
                (errorCode == -999 ||
                        errorCode == -9) &&
                !isLoginExpiredBroadcastExcludedRequest(currentRequestUrl)
    }

    /**
     * 使用登录专用 token 执行会员自动登录，并同步会员信息。
     */
    suspend fun tryAutoLogin(
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        expected: SessionSnapshot = UtilsSP.getInstance().authSnapshot()
    ): Boolean {
        val sp = UtilsSP.getInstance()
        // The snapshot is re-read inside the single-flight block because another caller may have
        // changed the session while this one waited.
        if (!expected.loggedIn) return false
        return autoLoginSingleFlight.run {
            val currentSnapshot = sp.authSnapshot()
            // A logout or a change in account generation since the caller's snapshot means the
            // result no longer applies, so no login is attempted.
            if (!currentSnapshot.loggedIn || currentSnapshot.accountGeneration != expected.accountGeneration) {
                false
            } else if (currentSnapshot != expected && !currentSnapshot.token.isNullOrBlank() &&
                sp.getBooleanData("autoLoginSuccess")
            ) {
                true
            } else {
                try {
                    val result = withContext(ioDispatcher) { executeAutoLogin(currentSnapshot) }
                    // Rethrows if the caller was cancelled while the request ran, so a finished
                    // result is not returned to a cancelled coroutine.
                    coroutineContext.ensureActive()
                    result
                } catch (e: CancellationException) {
                    // Caught before Exception so that cancellation propagates instead of being
                    // logged as a failure.
                    throw e
                } catch (e: LoginRejected) {
                    coroutineContext.ensureActive()
                    // 只有 token 仍属于本 generation 时才允许失败清状态和广播。
                    notifyAutoLoginFailed(e.expected, e.code)
                    false
                } catch (e: Exception) {
                    coroutineContext.ensureActive()
                    KLog.eLog(e)
                    // 只有显式接口失败码才认定为登录态被踢；
                    // 网络、解析等异常不清会话，避免临时故障误登出。
                    false
                }
            }
        }
    }

    /**
     * 自动登录成功后持久化返回的会员信息。
     */
    fun persistAutoLoginSuccess(
        response: MemberAutoLoginResponse,
        expected: SessionSnapshot = UtilsSP.getInstance().authSnapshot()
    ): Boolean {
        val sp = UtilsSP.getInstance()
        // A false return from withCurrentAuth makes this method return false and skips the push
        // callback. For login_name, a blank real name falls back to memberName, so memberRealName
        // "" and memberName "abc" store "abc".
        if (!sp.withCurrentAuth(expected) {
                sp.setStringData(
                    "login_name",
                    if (response.memberRealName.isNullOrBlank()) response.memberName
                    else response.memberRealName
                )
                sp.setStringData("MemberRealName", response.memberRealName)
                sp.setStringData("MemberID", response.memberID)
                sp.setStringData("MemberKey", response.memberKey)
                sp.setStringData(
                    "ExpiredQuicklyGiftTokenCount",
                    KUtils.emptyStringIfNull(response.expiredQuicklyGiftTokenCount)
                )
                // The comparison ignores case, so "y" and "Y" both mark a new member, and any
                // other value, null included, stores false.
                sp.setBooleanData("IsNewMember", "Y".equals(response.isNewMember, true))
                // 标记本次自动登录成功。
                sp.setBooleanData("autoLoginSuccess", true)
                // 记录会话建立时间。
                sp.setLong("SessionIDTime", System.currentTimeMillis())
                // Reopens the one-time expiry broadcast so that a later real expiry can reach the
                // UI again.
                resetLoginExpiredDispatch()
            }
        ) {
            return false
        }
        try {
            // A failing push callback is only logged and does not change the true result, because
            // the member data is already stored.
            PushManager.onAutoLoginCompleted()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        return true
    }

    /**
     * 第一次检测到登录失效时广播跳登录页，后续并发请求只返回错误不再重复广播。
     */
    fun notifyLoginExpired(
        errorCode: Int,
        expected: SessionSnapshot = UtilsSP.getInstance().authSnapshot()
    ): Boolean {
        val shouldNotify =
            errorCode == -999 ||
                    errorCode == -9
        if (!shouldNotify) return false

        // Without a live activity the method returns before touching the flag, so the next expiry
        // can still clear data and broadcast.
        val activity = ContextHolder.currentActivityOrNull() ?: return false
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
        var shouldBroadcast = false
        val updated = UtilsSP.getInstance().withCurrentAuth(expected) {
            lock.withLock {
                // Only the first caller after a reset clears data and broadcasts. Later callers
                // find the flag set and return false until resetLoginExpiredDispatch runs.
                if (!loginExpiredDispatched) {
                    loginExpiredDispatched = true
                    // 清理旧账号本地状态，避免后续请求继续携带失效 token。
                    UtilsSP.getInstance().clearData()
                    shouldBroadcast = true
                }
            }
        }
        if (!updated || !shouldBroadcast) {
            return false
        }

        // The broadcast is sent after the lock and the withCurrentAuth block have been released.
        KUtils.sendBroadcast(Intent("no_login").putExtra("type", errorCode))
        return true
    }

    /**
     * 自动登录接口本身返回 -999/-9 时，也必须清理 token 并只广播一次登录页。
     */
    fun notifyAutoLoginFailed(
        expected: SessionSnapshot = UtilsSP.getInstance().authSnapshot(),
        errorCode: Int = -999
    ): Boolean {
        var shouldBroadcast = false
        val cleared = UtilsSP.getInstance().withCurrentAuth(expected) {
            lock.withLock {
                if (!loginExpiredDispatched) {
                    loginExpiredDispatched = true
                    // generation 已重新校验；失败响应只能撤销对应旧登录态。
                    UtilsSP.getInstance().setBooleanData("autoLoginSuccess")?.clearData()
                    shouldBroadcast = true
                }
            }
        }
        if (!cleared || !shouldBroadcast) {
            return false
        }
        KUtils.sendBroadcast(
            Intent("no_login")
                .putExtra("type", if (errorCode == -9) {
                    errorCode
                } else {
                    -999
                })
                .putExtra("autoLoginFailed", true)
        )
        return true
    }

    /**
     * 重新登录或自动登录成功后复位，后续真正的会话过期还能再次通知页面。
     */
    fun resetLoginExpiredDispatch() {
        // Written without taking lock; @Volatile makes the write visible to the locked readers in
        // the notify methods.
        loginExpiredDispatched = false
    }

    @Volatile
    private var loginExpiredDispatched = false

    private suspend fun executeAutoLogin(expected: SessionSnapshot): Boolean {
        val sp = UtilsSP.getInstance()
        // A blank token first needs a session. After ensureSession succeeds, the method calls
        // itself with the fresh snapshot, provided the account is unchanged.
        if (expected.token.isBlank()) {
            if (SessionCoordinator.ensureSession() !is RequestResult.Success) {
                return false
            }
            // 新建 token 后重新读取快照；若期间已登出或切换账号则放弃补登录。
            val currentSnapshot = sp.authSnapshot()
            if (!currentSnapshot.loggedIn || currentSnapshot.accountGeneration != expected.accountGeneration) {
                return false
            }
            return executeAutoLogin(currentSnapshot)
        }
        val sessionId = expected.token
        // 发起补登录前先撤销上次的自动登录成功标记。
        if (!sp.withCurrentAuth(expected) { sp.setBooleanData("autoLoginSuccess") }) {
            return false
        }
        // SourceKey 为服务端公钥加密后的 APPID 与 RandomKey。
        val encryptedPassword =
            requestEncryptedSourceKey(sessionId) ?: return false
        val body = OkHttpManager.getInstance().client.newCall(
            Request.Builder()
                .url(MyApplication.myConfig.urlAPIFormat("api/member/MemberAutoLogin"))
                .addHeader(TOKEN_ID_HEADER, sessionId)
                .addHeader(SOURCE_TYPE_HEADER, SOURCE_TYPE_VALUE)
                .post(
                    FormBody.Builder()
                        .add(SOURCE_KEY_PARAM, encryptedPassword)
                        .add(SOURCE_TYPE_HEADER, SOURCE_TYPE_VALUE)
                        .add(PLATFORM_PARAM, MyApplication.self.platformValue)
                        .build()
                )
                .tag("request_tag")
                .build()
        ).awaitSuccessfulBodyString() ?: return false

        // JSONObject throws on malformed text. tryAutoLogin catches that as a generic Exception,
        // which returns false and keeps the session.
        if (body.isBlank()) return false

        val json = JSONObject(body)
        // The rejection requires the text "Success" somewhere in the body. A reply such as
        // {"Success":-999} throws LoginRejected(-999); a body mentioning "Success" without a
        // numeric field throws with code 0.
        if (body.contains("Success") && json.optInt("Success", 0) != 1) {
            throw LoginRejected(json.optInt("Success"), expected)
        }
        val response = FastjsonUtil.jsonToBean(
            json.optString("Result"),
            MemberAutoLoginResponse::class.java
        ) ?: return false

        // Checked before persisting so that a cancelled caller writes no member data.
        coroutineContext.ensureActive()
        // A reply with neither name is treated as unusable, and nothing is stored.
        if (response.memberName.isNullOrBlank() && response.memberRealName.isNullOrBlank()) {
            return false
        }
        // 旧账号补登录响应不得覆盖注销令牌或新登录账号写入的会员字段。
        if (!persistAutoLoginSuccess(response, expected)) {
            return false
        }
        return true
    }

    private suspend fun requestEncryptedSourceKey(
        sessionId: String
    ): String? {
        try {
            // Unlike the login call, this request sends platform as a header, and its form body is
            // empty.
            val response = OkHttpManager.getInstance().client.newCall(
                Request.Builder()
                    .url(MyApplication.myConfig.urlAPIFormat("api/member/MemberPemKeyGet"))
                    .addHeader(TOKEN_ID_HEADER, sessionId)
                    .addHeader(PLATFORM_PARAM, MyApplication.self.platformValue)
                    .post(FormBody.Builder().build())
                    .tag("request_tag")
                    .build()
            ).awaitSuccessfulBodyString() ?: return null
            if (response.isBlank()) return null
            val json = JSONObject(response)
            // A non-1 Success here only yields null, so key-fetch failures make auto-login return
            // false without clearing the session.
            if (json.optInt("Success", 0) != 1) return null
            val key = FastjsonUtil.jsonToBean(
                json.optString("Result"),
                MemberPemKeyResponse::class.java
            ) ?: return null
            val publicKey = key.publicKey
            val randomKey = key.randomKey
            if (publicKey.isNullOrBlank() || randomKey.isNullOrBlank()) return null
            coroutineContext.ensureActive()
            // The plaintext is a JSON object holding didMd5 under APPID and the server's randomKey
            // under RandomKey. It is encrypted with the fetched public key to form SourceKey.
            val plainText = JSONObject()
                .put(APP_ID_PARAM, MyApplication.self.didMd5)
                .put(RANDOM_KEY_PARAM, randomKey)
                .toString()
            return RsaCrypto.encryptOaepSha256(publicKey, plainText)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Every non-cancellation error, including JSON parsing and encryption errors, is
            // logged and turned into null.
            KLog.eLog(e)
            return null
        }
    }

    private fun isAutoLoginRetryExcludedRequest(requestUrl: String): Boolean {
        return requestUrl.contains("api/member/MemberAutoLogin", ignoreCase = true) ||
                requestUrl.contains("api/Member/MemberLogin", ignoreCase = true) ||
                requestUrl.contains("api/member/MemberMobileLogin", ignoreCase = true) ||
                requestUrl.contains("api/Member/SessionTokenIDGet", ignoreCase = true)
    }

    private fun isLoginExpiredBroadcastExcludedRequest(requestUrl: String): Boolean {
        return requestUrl.contains("api/member/MemberAutoLogin", ignoreCase = true) ||
                requestUrl.contains("api/Member/MemberLogin", ignoreCase = true) ||
                requestUrl.contains("api/Member/SessionTokenIDGet", ignoreCase = true)
    }

    /** 自动登录接口显式返回失败码时抛出，携带失败码和发起时的会话快照。 */
    private class LoginRejected(
        val code: Int,
        val expected: SessionSnapshot
    ) : Exception()
}
