/*
 * Login UI state holding the selected tab index, starting at zero.
 */
package com.calrorix.liqws.state.login

data class LoginUiState(
    val selectedTab: Int = 0,
)
