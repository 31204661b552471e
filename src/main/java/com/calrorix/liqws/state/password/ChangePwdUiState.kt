/*
 * Immutable state: two phone strings and a countdown, defaulting to empty and zero.
 */
package com.calrorix.liqws.state.password

data class ChangePwdUiState(
    val maskedPhone: String = "",
    val phone: String = "",
    val countdownSeconds: Long = 0,
)
