/*
 * Immutable state with a single initialized flag that defaults to true.
 */
package com.calrorix.liqws.state.password

data class ChangePwdNextUiState(
    val initialized: Boolean = true
)
