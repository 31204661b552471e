/*
 * Password-login UI state, in which the verify code starts hidden.
 */
package com.calrorix.liqws.state.login

data class LoginPasswordUiState(
    val showVerifyCode: Boolean = false,
)
