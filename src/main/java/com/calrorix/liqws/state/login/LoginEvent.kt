/*
 * Login events; the only one requests navigation to registration.
 */
package com.calrorix.liqws.state.login

sealed class LoginEvent {
    object NavigateToRegister : LoginEvent()
}
