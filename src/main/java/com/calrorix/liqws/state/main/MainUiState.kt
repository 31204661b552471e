/*
 * Sealed state type whose Content variant wraps a MainState snapshot.
 */
package com.calrorix.liqws.state.main

sealed class MainUiState {
    data class Content(val state: MainState) : MainUiState()
}
