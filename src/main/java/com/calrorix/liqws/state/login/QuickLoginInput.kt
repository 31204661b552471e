/*
 * Quick-login input: mobile number, image and mobile codes, and privacy acceptance.
 */
package com.calrorix.liqws.state.login

data class QuickLoginInput(
    val mobile: String,
    val imageCode: String,
    val mobileCode: String,
    val privacyAccepted: Boolean,
)
