/*
 * Models a screen's state as exactly one of four cases: Success carrying data, Error, Empty, or
 * Loading.
 */
package com.calrorix.liqws.base.mvvm

import com.calrorix.liqws.net.model.ErrorModel

sealed class UiState<out T> {
    data class Success<out T>(val data: T) : UiState<T>()

    data class Error(
        val errorModel: ErrorModel?,
        var showError: Boolean? = true,
        val cause: Throwable? = null
    ) : UiState<Nothing>() {
        /**
         * Sets showError to false, marking this error as already shown.
         */
        internal fun markDisplayed() {
            showError = false
        }
    }

    object Empty : UiState<Nothing>()

    object Loading : UiState<Nothing>()
}
