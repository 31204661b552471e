/*
 * Integer constants naming order list actions, for comparing against an action type value.
 */
package com.calrorix.liqws.callback

object OrderListActionType {
    const val COMMENT = 0
    const val BUY_AGAIN = 1
    const val PAY_NOW = 2
    const val BUY_AND_PAY = 3 //购销单据
    const val CHECK_LOGISTICS = 4
    const val CONFIRM_RECEIPT = 5
    const val CANCEL_ORDER = 6
    /**
     * 7 is unused, so the codes are not contiguous.
     */
    const val TEMP_DELETE = 8
    const val PERMANENT_DELETE = 9
    const val RESTORE_ORDER = 10
    const val INVOICE = 11
}
