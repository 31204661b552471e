/*
 * Phone-binding state holding a countdown in seconds, zero by default.
 */
package com.calrorix.liqws.state.profile

data class BindingPhoneUiState(
    val countdownSeconds: Long = 0L,
)
