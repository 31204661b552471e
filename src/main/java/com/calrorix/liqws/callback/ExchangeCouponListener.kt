/*
 * Single no-argument callback signalling that a coupon exchange succeeded.
 */
package com.calrorix.liqws.callback

interface ExchangeCouponListener {
    fun onSuccess()
}
