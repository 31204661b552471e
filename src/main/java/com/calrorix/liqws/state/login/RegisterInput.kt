/*
 * Holds the registration form's fields, including the privacy-acceptance flag, as one immutable
 * value.
 */
package com.calrorix.liqws.state.login

data class RegisterInput(
    val mobile: String,
    val mobileCode: String,
    val password: String,
    val confirmPassword: String,
    val privacyAccepted: Boolean
)
