/*
 * Runs a captcha load only once a session exists. launch starts a coroutine that, when hasSession
 * is false, suspends in awaitSession until requestSession delivers a session through its callback.
 * It then checks for cancellation and isCurrent before calling loadCaptcha and joining the job it
 * returns. With no session and no requestSession, the coroutine ends without loading anything.
 */
package com.calrorix.liqws.utils

import com.calrorix.liqws.callback.GetSessionSuccess
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object SessionCaptchaCoordinator {

    /**
     * CoroutineStart.UNDISPATCHED runs the hasSession check and the requestSession call at once on
     * the caller's thread, up to the first suspension.
     */
    fun launch(
        scope: CoroutineScope,
        hasSession: () -> Boolean,
        requestSession: ((GetSessionSuccess) -> Unit)?,
        loadCaptcha: () -> Job,
        isCurrent: () -> Boolean = { true }
    ): Job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        if (!hasSession()) {
            val request = requestSession ?: return@launch
            awaitSession(request)
        }
        // A cancellation that arrives during the session wait stops here, so loadCaptcha is never
        // called for a cancelled launch.
        coroutineContext.ensureActive()
        if (isCurrent()) {
            val job = loadCaptcha()
            try {
                job.join()
            } finally {
                // Stop the captcha load when the surrounding coroutine was cancelled.
                if (!isActive) job.cancel()
            }
        }
    }

    // Suspends until the session callback fires; a callback arriving after cancellation is ignored.
    internal suspend fun awaitSession(request: (GetSessionSuccess) -> Unit) = suspendCancellableCoroutine<String> { continuation ->
        val pending = AtomicReference<CancellableContinuation<String>?>(continuation)
        continuation.invokeOnCancellation { pending.set(null) }
        request(object : GetSessionSuccess {
            override fun sessionSuccess(session: String) {
                // getAndSet(null) makes any second sessionSuccess call resume nothing, so the
                // continuation is resumed at most once.
                pending.getAndSet(null)?.resume(session)
            }
        })
    }
}
