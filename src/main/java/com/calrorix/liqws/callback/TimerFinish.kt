/*
 * Single no-argument callback invoked to signal that a timer finished.
 */
package com.calrorix.liqws.callback

interface TimerFinish {
    fun finish()
}
