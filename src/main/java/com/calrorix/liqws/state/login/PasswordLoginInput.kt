/*
 * Password-login input, including whether the privacy terms were accepted.
 */
package com.calrorix.liqws.state.login

data class PasswordLoginInput(
    val memberName: String,
    val password: String,
    val imageCode: String,
    val privacyAccepted: Boolean,
)
