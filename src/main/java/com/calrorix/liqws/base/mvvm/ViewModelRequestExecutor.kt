/*
 * Runs a suspending request inside loadingCounter.run with the showLoading flag, exposes that
 * counter's loading state, and passes failures other than cancellation to onException.
 */
package com.calrorix.liqws.base.mvvm

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.StateFlow

class ViewModelRequestExecutor {
    private val loadingCounter = RequestLoadingCounter()

    val isLoading: StateFlow<Boolean> = loadingCounter.isLoading

    suspend fun execute(
        showLoading: Boolean,
        onException: (Exception) -> Unit,
        request: suspend () -> Unit,
    ) {
        loadingCounter.run(showLoading) {
            try {
                request()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onException(e)
            }
        }
    }
}
