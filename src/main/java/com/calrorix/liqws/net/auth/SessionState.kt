/*
 * Keeps two counters under one shared lock: changed bumps revision, accountChanged bumps both, and
 * each returns the revision before its increment.
 */
package com.calrorix.liqws.net.auth

object SessionState {
    val lock = Any()
    private var revision = 0L
    private var accountGeneration = 0L

    fun snapshot(token: String, loggedIn: Boolean) = synchronized(lock) {
        SessionSnapshot(token, revision, accountGeneration, loggedIn)
    }

    fun changed(): Long = synchronized(lock) { revision++ }

    fun accountChanged(): Long = synchronized(lock) {
        accountGeneration++
        revision++
    }
}
