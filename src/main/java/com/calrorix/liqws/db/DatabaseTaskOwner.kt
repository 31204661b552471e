/*
 * Coordinates database work with shutdown. Background tasks run in a supervised scope that close
 * cancels; awaited operations are counted so that close can wait for them. The closing flag,
 * counter and close job are read and changed only under one lock. Close cancels the tasks, waits
 * for them and for counted operations to drain, then runs the release in its own scope.
 */
package com.calrorix.liqws.db

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DatabaseTaskOwner(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val applicationJob = SupervisorJob()
    private val applicationScope = CoroutineScope(applicationJob + ioDispatcher)
    private val releaseScope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private val lock = Any()
    private val operationsDrained = CompletableDeferred<Unit>()
    private var activeOperations = 0
    private var closing = false
    private var closeJob: Job? = null

    fun submit(
        errorHandler: suspend (Exception) -> Unit,
        block: suspend () -> Unit
    ): Job = synchronized(lock) {
        // After close, callers get an already-cancelled Job and block never runs.
        if (closing) {
            return Job().also { it.cancel() }
        }

        applicationScope.launch {
            try {
                block()
            } catch (exception: CancellationException) {
                // Rethrown so cancellation from close() is not reported to errorHandler.
                throw exception
            } catch (exception: Exception) {
                errorHandler(exception)
            }
        }
    }

    /**
     * The counter rises before block and falls in finally, so an operation already running delays
     * release until it ends, even if it throws.
     */
    suspend fun <T> runOperation(block: suspend () -> T): T = withContext(ioDispatcher) {
        synchronized(lock) {
            if (closing) {
                throw CancellationException("Database manager is closing")
            }
            activeOperations += 1
        }
        try {
            block()
        } finally {
            synchronized(lock) {
                activeOperations -= 1
                // The last operation to finish after close began signals the drain; close itself
                // covers the case where none were active.
                if (closing && activeOperations == 0) {
                    operationsDrained.complete(Unit)
                }
            }
        }
    }

    fun close(releaseResources: () -> Unit): Job = synchronized(lock) {
        // Repeated calls return the first job, so later releaseResources lambdas never run.
        closeJob?.let { return it }

        closing = true
        if (activeOperations == 0) {
            operationsDrained.complete(Unit)
        }
        applicationJob.cancel()

        // Lazy start lets closeJob and the completion handler be set before the body runs.
        val job = releaseScope.launch(start = CoroutineStart.LAZY) {
            applicationJob.join()
            operationsDrained.await()
            releaseResources()
        }
        closeJob = job
        job.invokeOnCompletion {
            // Runs whether the release succeeded or threw.
            releaseScope.cancel()
        }
        job.start()
        job
    }
}
