/*
 * Each record call fetches the DBManager from the supplied function, then calls its addCode.
 */
package com.calrorix.liqws.base.mvvm

import com.calrorix.liqws.db.DBManager

class VerificationCodeRecorder(
    private val database: () -> DBManager,
) {
    fun record() {
        database().addCode()
    }
}
