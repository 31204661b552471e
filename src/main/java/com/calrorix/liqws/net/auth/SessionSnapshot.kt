/*
 * Token and login flag paired with SessionState counters when captured.
 */
package com.calrorix.liqws.net.auth

data class SessionSnapshot(
    val token: String,
    val revision: Long,
    val accountGeneration: Long,
    val loggedIn: Boolean
)
