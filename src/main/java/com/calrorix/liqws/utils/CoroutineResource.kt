/*
 * Creates a resource on the given dispatcher and releases it if it was built but never reached the
 * caller, for example when cancellation strikes as withContext resumes.
 */
package com.calrorix.liqws.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * 在指定调度器上创建资源；若资源创建后未能成功返回给调用方（如协程被取消），则调用 release 释放它。
 */
suspend inline fun <T> createOwnedResource(
    dispatcher: CoroutineDispatcher,
    release: (T) -> Unit,
    crossinline create: () -> T,
): T {
    val resource = AtomicReference<T?>()
    return try {
        withContext(dispatcher) {
            val created = create()
            resource.set(created)
            created
        }.also {
            // Clearing the reference hands ownership to the caller, so the finally block releases
            // nothing on success.
            resource.set(null)
        }
    } finally {
        // 协程取消、提前终止或显式调用方可能都会经过此处；统一保证创建的资源不被孤儿持有。
        resource.getAndSet(null)?.let(release)
    }
}
