/*
 * Counts overlapping requests that asked for loading, so isLoading stays true until the last one
 * ends. For example, A starts (1, true), B starts (2), A ends (1, still true), then B ends (0,
 * false).
 */
package com.calrorix.liqws.base.mvvm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RequestLoadingCounter {
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val lock = Any()
    private var activeRequests = 0

    suspend fun <T> run(
        showLoading: Boolean,
        block: suspend () -> T
    ): T {
        if (!showLoading) {
            return block()
        }
        synchronized(lock) {
            activeRequests++
            _isLoading.value = true
        }
        // The finally block decrements even on failure or cancellation, and the lock keeps the
        // count and the flag consistent across threads.
        return try {
            block()
        } finally {
            synchronized(lock) {
                activeRequests--
                _isLoading.value = activeRequests > 0
            }
        }
    }
}
