/*
 * Restores a logged-in member's session by sending the stored session ID to the auto-login
 * endpoint, and decides when a failed request qualifies for an auto-login retry or a logged-out
 * broadcast. shouldRetryWithAutoLogin and shouldSendLoginExpiredBroadcast filter failures by error
 * code and URL. tryAutoLogin lets one thread run executeAutoLogin while other callers wait on a
 * shared condition and reuse its result. On success, persistAutoLoginSuccess stores the member
 * fields and clears the dispatch flag. That flag lets notifyLoginExpired clear stored data and
 * broadcast only once until it is cleared again.
 */
package com.calrorix.liqws.net.base

import android.content.Intent

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.MemberAutoLoginResponse
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PushManager
import com.calrorix.liqws.utils.UtilsMD5
import com.calrorix.liqws.utils.UtilsSP

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object MemberAutoLoginCoordinator {
    private val requestBodyMediaType by lazy {
        "application/x-www-form-urlencoded; charset=utf-8".toMediaType()
    }

    /**
     * Guards the check-and-set of the flags below, and autoLoginFinished wakes threads waiting for
     * an auto-login that is already running.
     */
    private val lock = ReentrantLock()
    private val autoLoginFinished = lock.newCondition()

    @Volatile
    private var autoLoginRunning = false

    /**
     * Outcome of the most recent finished attempt, returned to threads that waited instead of
     * running their own.
     */
    @Volatile
    private var lastAutoLoginSuccess = false

    /**
     * Set after a logged-out broadcast so repeated failures don't clear data and broadcast again;
     * resetLoginExpiredDispatch clears it.
     */
    @Volatile
    private var loginExpiredDispatched = false

    @JvmStatic
    fun shouldRetryWithAutoLogin(
        requestUrl: String?,
        errorCode: Int,
        allowRetry: Boolean = true
    ): Boolean {
        // Only error code -999 qualifies here; code -9, for example, returns false even though it
        // still counts for the expiry broadcast.
        if (!allowRetry || errorCode != -999 || requestUrl.isNullOrBlank()) {
            return false
        }
        if (!UtilsSP.getInstance().isLogin) {
            return false
        }
        return !isAutoLoginRetryExcludedRequest(requestUrl)
    }

    @JvmStatic
    fun shouldSendLoginExpiredBroadcast(requestUrl: String?, errorCode: Int): Boolean {
        if (requestUrl.isNullOrBlank() || errorCode != -999 && errorCode != -9) {
            return false
        }
        return !isLoginExpiredBroadcastExcludedRequest(requestUrl)
    }

    @JvmStatic
    fun tryAutoLogin(): Boolean {
        if (!UtilsSP.getInstance().isLogin) {
            return false
        }

        lock.withLock {
            // Another thread is already logging in; wait for it and share its result.
            if (autoLoginRunning) {
                while (autoLoginRunning) {
                    try {
                        autoLoginFinished.await()
                    } catch (_: InterruptedException) {
                        Thread.currentThread().interrupt()
                        // Restores the interrupt flag and returns without a result, leaving the
                        // running attempt to finish on its own.
                        return false
                    }
                }
                return lastAutoLoginSuccess
            }
            autoLoginRunning = true
        }

        // Runs outside the lock, so other callers can still enter and wait during the network
        // call; any exception, including a non-JSON body, is logged and counted as failure.
        val success = runCatching { executeAutoLogin() }
            .onFailure { KLog.eLog(it) }
            .getOrDefault(false)

        // The result is stored before the running flag is cleared and waiters are signalled, so
        // every woken waiter reads this attempt's outcome.
        lock.withLock {
            lastAutoLoginSuccess = success
            autoLoginRunning = false
            autoLoginFinished.signalAll()
        }

        return success
    }

    private fun executeAutoLogin(): Boolean {
        val utilsSp = UtilsSP.getInstance()
        val sessionId = utilsSp.getStringData("SessionIDCurrency")
        if (sessionId.isNullOrBlank()) {
            return false
        }

        // Cleared before the request so that a failed or thrown attempt leaves it false; only
        // persistAutoLoginSuccess sets it true.
        utilsSp.setBooleanData("autoLoginSuccess", false)

        // Blocking call on the caller's thread with a form-encoded body; with version name 1.2.3
        // the platform field becomes A|1.2.3.
        val response = OkHttpManager.getInstance().client.newCall(
            Request.Builder()
                .url(MyApplication.myConfig.urlAPIFormat("api/member/MemberAutoLogin"))
                .addHeader("TokenID", sessionId)
                .addHeader("SourceType", "A")
                .post(
                    ("$AUTO_LOGIN_PARAM_SOURCE_KEY${KUtils.emptyStringIfNull(UtilsMD5.generateMD5(KUtils.did))}" +
                        "$AUTO_LOGIN_PARAM_SOURCE_TYPE${SOURCE_TYPE_VALUE}" +
                        "$AUTO_LOGIN_PARAM_PLATFORM$SOURCE_TYPE_VALUE$AUTO_LOGIN_PLATFORM_SEPARATOR${KUtils.versionName}")
                        .toRequestBody(requestBodyMediaType)
                )
                .tag("request_tag")
                .build()
        ).execute().use { it.body?.string() }

        if (response.isNullOrBlank()) {
            return false
        }

        val json = JSONObject(response)
        // A body that lacks the text Success skips this check and counts as a success if Result
        // parses.
        if (response.contains("Success") && json.optInt("Success", 0) != 1) {
            return false
        }

        val memberLoginBean = FastjsonUtil.jsonToBean(
            json.optString("Result"),
            MemberAutoLoginResponse::class.java
        ) ?: return false

        persistAutoLoginSuccess(memberLoginBean)
        return true
    }

    fun persistAutoLoginSuccess(response: MemberAutoLoginResponse) {
        // Each setter returns a nullable receiver, so a null return skips the rest of the chain;
        // login_name falls back to memberName when the real name is blank.
        UtilsSP.getInstance()
            .setStringData(
                "login_name",
                if (response.memberRealName.isNullOrBlank()) response.memberName else response.memberRealName
            )
            ?.setStringData("MemberRealName", response.memberRealName)
            ?.setStringData("MemberID", response.memberID)
            ?.setStringData("MemberKey", response.memberKey)
            ?.setStringData(
                "ExpiredQuicklyGiftTokenCount",
                response.expiredQuicklyGiftTokenCount.toString()
            )
            ?.setBooleanData("IsNewMember", "Y".equals(response.isNewMember, true))
            ?.setBooleanData("autoLoginSuccess", true)
            ?.setLong("SessionIDTime", System.currentTimeMillis())

        // Re-arms notifyLoginExpired so that a later expiry can broadcast again.
        resetLoginExpiredDispatch()

        try {
            // Push handling runs on the current activity's UI thread; an exception while getting
            // the activity or posting is logged, not thrown.
            val activity = ContextHolder.currentActivity
            activity.runOnUiThread {
                PushManager.onLoginCompleted(activity)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    @JvmStatic
    fun notifyLoginExpired(errorCode: Int): Boolean {
        if (errorCode != -999 && errorCode != -9) {
            return false
        }
        if (!KUtils.isActivityValid()) {
            return false
        }

        // Check-and-set under the lock so that concurrent failures dispatch only once.
        val shouldDispatch = lock.withLock {
            if (loginExpiredDispatched) {
                false
            } else {
                loginExpiredDispatched = true
                true
            }
        }
        if (!shouldDispatch) {
            return false
        }

        UtilsSP.getInstance().clearData()
        KUtils.sendBroadcast(Intent("no_login").putExtra("type", errorCode))
        return true
    }

    @JvmStatic
    fun resetLoginExpiredDispatch() {
        loginExpiredDispatched = false
    }

    /**
     * Case-insensitive substring matches: calls to the login and session-token endpoints never
     * trigger an auto-login retry, so auto-login never retries itself.
     */
    private fun isAutoLoginRetryExcludedRequest(requestUrl: String): Boolean {
        return requestUrl.contains("api/member/MemberAutoLogin", true) ||
            requestUrl.contains("api/Member/MemberLogin", true) ||
            requestUrl.contains("api/member/MemberMobileLogin", true) ||
            requestUrl.contains("api/Member/SessionTokenIDGet", true)
    }

    /**
     * Narrower than the retry list, so failures from MemberMobileLogin or SessionTokenIDGet can
     * still broadcast.
     */
    private fun isLoginExpiredBroadcastExcludedRequest(requestUrl: String): Boolean {
        return requestUrl.contains("api/member/MemberAutoLogin", true) ||
            requestUrl.contains("api/Member/MemberLogin", true)
    }

    private const val SOURCE_TYPE_HEADER = "SourceType"
    private const val TOKEN_ID_HEADER = "TokenID"
    private const val SOURCE_TYPE_VALUE = "A"
    private const val AUTO_LOGIN_PARAM_SOURCE_KEY = "SourceKey="
    private const val AUTO_LOGIN_PARAM_SOURCE_TYPE = "&SourceType="
    private const val AUTO_LOGIN_PARAM_PLATFORM = "&platform="
    private const val AUTO_LOGIN_PLATFORM_SEPARATOR = "|"
}
