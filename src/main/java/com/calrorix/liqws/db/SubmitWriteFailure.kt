/*
 * Passes the exception of a failed write to KLog.eLog.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.utils.KLog

fun logSubmitWriteFailure(e: Exception) {
    KLog.eLog(e)
}
