/*
 * Single callback that delivers a session string once it has been obtained.
 */
package com.calrorix.liqws.callback

interface GetSessionSuccess {
    fun sessionSuccess(session: String)
}
