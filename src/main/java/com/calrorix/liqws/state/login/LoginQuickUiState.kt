/*
 * Quick-login UI state, which starts out marked as initialized.
 */
package com.calrorix.liqws.state.login

data class LoginQuickUiState(
    val initialized: Boolean = true,
)
