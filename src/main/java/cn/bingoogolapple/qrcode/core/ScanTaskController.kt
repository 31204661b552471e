/*
 * Runs scan tasks on a worker dispatcher one at a time under a mutex, and delivers each result on
 * the main dispatcher only if no invalidation happened since it was submitted. A generation
 * counter guarded by stateLock is the token. invalidate bumps it and cancels running tasks; with
 * destroy it also cancels the owner job for good. At most one frame task may be pending, so frame
 * submits return null until that job completes.
 */
package cn.bingoogolapple.qrcode.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ScanTaskController(
    workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
) {
    /**
     * A SupervisorJob parent keeps one failing task from cancelling its siblings or the scope.
     */
    private val owner = SupervisorJob()
    private val scope = CoroutineScope(owner + workerDispatcher)
    /**
     * Serialises process calls, so at most one runs at a time even on a multi-threaded dispatcher.
     */
    private val readerMutex = Mutex()
    private val stateLock = Any()

    // Bumped on every invalidate; tasks compare their token against it to drop stale results.
    private var generation = 0L
    /**
     * Once set, destroyed is never cleared, so every later submit returns null and isCurrent is
     * always false.
     */
    private var destroyed = false
    private var frameInFlight = false

    fun generation(): Long = synchronized(stateLock) { generation }

    fun isCurrent(token: Long): Boolean = synchronized(stateLock) { !destroyed && token == generation }

    /**
     * Without destroy, only the children are cancelled and the scope stays usable for new submits.
     */
    fun invalidate(destroy: Boolean = false) {
        synchronized(stateLock) {
            generation++
            destroyed = destroyed || destroy
            if (destroyed) {
                owner.cancel()
            } else {
                owner.cancelChildren()
            }
        }
    }

    fun submit(
        isFrame: Boolean,
        process: (Long) -> ScanResult,
        deliver: (ScanResult) -> Unit,
    ): Job? = synchronized(stateLock) {
        // Only one frame task may be pending at a time.
        if (destroyed || (isFrame && frameInFlight)) {
            return@synchronized null
        }
        // The token is captured under the lock, so it matches exactly the generation seen when the
        // task was accepted.
        val token = generation
        if (isFrame) {
            frameInFlight = true
        }

        // The job is created lazily and started only after its completion handler is attached.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            readerMutex.withLock {
                // After waiting for the mutex, a task cancelled meanwhile stops here before doing
                // any work.
                ensureActive()
                if (!isCurrent(token)) {
                    return@withLock
                }
                val result = process(token)
                withContext(mainDispatcher) {
                    // The check is repeated because invalidate may run during process: submitted
                    // at generation 3 and bumped to 4 mid-process, the result is dropped.
                    if (isCurrent(token)) {
                        deliver(result)
                    }
                }
            }
        }
        if (isFrame) {
            // This runs on any completion, including cancellation or failure, so the next frame
            // can always be submitted.
            job.invokeOnCompletion {
                synchronized(stateLock) { frameInFlight = false }
            }
        }
        job.start()
        job
    }
}
