/*
 * Two named error kinds for submitting an order confirmation: RECIPIENT and IDENTITY.
 */
package com.calrorix.liqws.state.order.confirm

enum class OrderConfirmSubmitError {
    RECIPIENT,
    IDENTITY
}
