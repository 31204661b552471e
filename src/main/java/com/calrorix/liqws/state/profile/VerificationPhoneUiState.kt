/*
 * Phone-verification state holding a countdown in seconds, zero by default.
 */
package com.calrorix.liqws.state.profile

data class VerificationPhoneUiState(
    val countdownSeconds: Long = 0L,
)
