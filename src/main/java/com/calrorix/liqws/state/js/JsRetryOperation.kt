/*
 * Lists the retryable operations; NONE stands for no pending operation.
 */
package com.calrorix.liqws.state.js

enum class JsRetryOperation {
    NONE,
    DAY_HOT,
    RAFFLE,
    USER_RECORD,
    PRIZE_INFO,
    PRODUCT_REALTIME,
}
