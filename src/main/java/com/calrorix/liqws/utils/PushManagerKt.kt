/*
 * Accepts an OPPO registration only for result code 0 with a non-blank ID.
 */
package com.calrorix.liqws.utils

fun shouldAcceptOppoRegistration(resultCode: Int, registerId: String?): Boolean {
    return resultCode == 0 && !registerId.isNullOrBlank()
}
