/*
 * Bridges OkHttp's callback API to coroutines. The public helpers differ only in how they read the
 * response. Each passes its reader to awaitResponse, which enqueues the call and resumes with the
 * reader's result or an IOException. withCancellation covers blocking execute calls instead, tying
 * the call to the surrounding coroutine.
 */
package com.calrorix.liqws.net.base

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 异步执行请求并挂起等待响应体文本，不检查 HTTP 状态码。网络失败时抛出 IOException，
 * 协程取消时取消请求。
 */
suspend fun Call.awaitBodyString(): String = awaitResponse { response -> response.body?.string().orEmpty() }

/**
 * 同 awaitBodyString，但 HTTP 状态码不是 2xx 时返回 null。
 */
suspend fun Call.awaitSuccessfulBodyString(): String? =
    awaitResponse { response -> if (response.isSuccessful) response.body?.string().orEmpty() else null }

// 扩展函数的普通调用形式：awaitBodyString(call)
@JvmName("awaitBodyStringOf")
suspend fun awaitBodyString(call: Call): String = call.awaitBodyString()

/**
 * Cancelling the coroutine cancels the call, and OkHttp then reports onFailure. A resume on an
 * already cancelled continuation is ignored.
 */
private suspend fun <T> Call.awaitResponse(read: (Response) -> T): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val result = try {
                // use closes the response even when read throws, so the body is released on both
                // paths that follow.
                response.use(read)
            } catch (e: IOException) {
                continuation.resumeWithException(e)
                return
            }
            continuation.resume(result)
        }
    })
}

/**
 * 在 block 中同步执行 call（execute），协程被取消时取消该请求，使阻塞中的读写立即结束。
 */
internal suspend fun <T> withCancellation(call: Call, block: suspend (Call) -> T): T = coroutineScope {
    // UNDISPATCHED runs the child up to awaitCancellation immediately, so the finally that cancels
    // the call is in place before block starts.
    val canceller = launch(start = CoroutineStart.UNDISPATCHED) {
        try {
            awaitCancellation()
        } finally {
            call.cancel()
        }
    }
    try {
        block(call)
    } finally {
        // coroutineScope waits for its children, so without this the function would never return.
        // The watcher's finally then cancels a call that block has already finished with.
        canceller.cancel()
    }
}
