/*
 * Immutable state holding one initialized flag, which starts true when built with defaults.
 */
package com.calrorix.liqws.state.message

data class MessageUiState(
    val initialized: Boolean = true,
)
