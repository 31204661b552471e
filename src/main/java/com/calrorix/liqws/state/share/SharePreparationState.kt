/*
 * Holds a one-way flag that only markReady can set, and nothing clears.
 */
package com.calrorix.liqws.state.share

class SharePreparationState {
    var isReady = false
        private set

    fun markReady() {
        isReady = true
    }
}
