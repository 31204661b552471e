/*
 * Groups a mobile number and an image code as message-code input.
 */
package com.calrorix.liqws.state.login

data class MessageCodeInput(
    val mobile: String,
    val imageCode: String,
)
