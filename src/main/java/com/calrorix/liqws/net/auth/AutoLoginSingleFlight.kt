/*
 * Collapses concurrent runs of a suspend block into one: the first caller becomes leader and
 * stores a shared deferred under the lock, later callers await it, and the leader completes it
 * with its Boolean, or with null if the block threw or cancellation was detected, which sends
 * waiters back around the loop.
 */
package com.calrorix.liqws.net.auth

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AutoLoginSingleFlight {
    private val lock = ReentrantLock()
    private var pending: CompletableDeferred<Boolean?>? = null

    // Only the first caller runs block; concurrent callers await its result and retry if it produced none.
    suspend fun run(block: suspend () -> Boolean): Boolean {
        while (true) {
            currentCoroutineContext().ensureActive()
            val deferred: CompletableDeferred<Boolean?>
            val leader: Boolean
            lock.withLock {
                val current = pending
                leader = current == null
                deferred = current
                    ?: CompletableDeferred<Boolean?>().also { pending = it }
            }

            if (!leader) {
                val outcome = deferred.await()
                if (outcome != null) return outcome
                continue
            }

            // Stays null on any exception, so waiters loop and one of them becomes the next leader
            // and runs block again.
            var outcome: Boolean? = null
            try {
                currentCoroutineContext().ensureActive()
                val result = block()
                currentCoroutineContext().ensureActive()
                outcome = result
                return result
            } finally {
                lock.withLock {
                    if (pending === deferred) pending = null
                    deferred.complete(outcome)
                }
            }
        }
    }
}
