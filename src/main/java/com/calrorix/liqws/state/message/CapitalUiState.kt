/*
 * Immutable screen state with one hasLoaded flag, which is true unless a caller passes false.
 */
package com.calrorix.liqws.state.message

data class CapitalUiState(
    val hasLoaded: Boolean = true,
)
