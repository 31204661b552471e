/*
 * Pairs an input field that failed authentication checks with an integer message resource,
 * optionally shown as a toast.
 */
package com.calrorix.liqws.state.login

data class AuthenticationInputError(
    val field: Field,
    val messageResource: Int,
    val showToast: Boolean = false,
) {
    enum class Field {
        NAME,
        IMAGE_CODE,
        MOBILE_CODE,
        PASSWORD,
        CONFIRM_PASSWORD,
        PRIVACY,
    }
}
