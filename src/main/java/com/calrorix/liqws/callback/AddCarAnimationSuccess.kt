/*
 * Declares one no-argument callback, animSuccess, for reporting that an animation succeeded.
 */
package com.calrorix.liqws.callback

interface AddCarAnimationSuccess {
    fun animSuccess()
}
