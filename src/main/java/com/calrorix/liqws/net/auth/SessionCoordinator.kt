/*
 * Returns the stored session token and fetches a new one from the server only when the store holds
 * a blank token. Concurrent callers share one fetch through a pending deferred guarded by a
 * monitor. The leader re-reads the store, requests the token, saves it under the auth snapshot it
 * started from, and completes the deferred with its result. If it threw, it completes the deferred
 * with null, so waiters retry.
 */
package com.calrorix.liqws.net.auth

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.NetworkError
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.base.toRequestFailure
import com.calrorix.liqws.utils.UtilsSP
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

object SessionCoordinator {
    private val lock = Any()
    private var pending: CompletableDeferred<RequestResult<String>?>? = null

    // Only one caller fetches a new session token; the others await its result and retry if it produced none.
    suspend fun ensureSession(): RequestResult<String> {
        val store = UtilsSP.getInstance()
        while (true) {
            currentCoroutineContext().ensureActive()
            val snapshot = store.authSnapshot()
            if (snapshot.token.isNotBlank()) return RequestResult.Success(snapshot.token)

            val deferred: CompletableDeferred<RequestResult<String>?>
            val leader: Boolean
            synchronized(lock) {
                val current = pending
                if (current != null) {
                    deferred = current
                    leader = false
                } else {
                    deferred = CompletableDeferred()
                    pending = deferred
                    leader = true
                }
            }

            if (!leader) {
                val outcome = deferred.await()
                if (outcome != null) return outcome
                continue
            }

            var outcome: RequestResult<String>? = null
            try {
                // Checked again after becoming leader, because an earlier leader may have stored a
                // token between the first snapshot and taking the lock.
                val current = store.authSnapshot()
                if (current.token.isNotBlank()) {
                    outcome = RequestResult.Success(current.token)
                    return outcome
                }
                val url = MyApplication.getMyConfig().urlAPIFormat("api/Member/SessionTokenIDGet")
                // A missing or blank Result field parses to null.
                val result = HttpRequest.getData(
                    url,
                    mutableMapOf(),
                    parseJson = { json ->
                        json.optString("Result").takeIf { it.isNotBlank() }
                    }
                )
                if (result is RequestResult.Success) {
                    store.withCurrentAuth(current) {
                        store.setStringData("SessionIDCurrency", result.data)
                        store.setBooleanData("autoLoginSuccess")
                        store.setLong("SessionIDTime")
                    }
                }
                // Reading the store again means any token now saved wins over the fetch result. A
                // failure is passed on only while the store is still blank, and anything else
                // becomes a generic failure.
                val latest = store.authSnapshot()
                outcome = when {
                    latest.token.isNotBlank() -> RequestResult.Success(latest.token)
                    result is RequestResult.Failure -> result
                    else -> NetworkError.requestFailure("").toRequestFailure()
                }
                return outcome
            } finally {
                // pending is cleared before completion under the same lock, so a caller arriving
                // afterwards starts a fresh fetch.
                synchronized(lock) {
                    if (pending === deferred) pending = null
                    deferred.complete(outcome)
                }
            }
        }
    }
}
