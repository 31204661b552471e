/*
 * Remark, contact and address text plus address visibility, all required since none has a default.
 */
package com.calrorix.liqws.state.order.confirm

data class OrderConfirmSubmitInput(
    val remark: String,
    val contactText: String,
    val addressText: String,
    val addressVisible: Boolean
)
