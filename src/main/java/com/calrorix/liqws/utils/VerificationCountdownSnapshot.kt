/*
 * Holds a countdown's remaining seconds and the wall-clock millis when it was saved.
 */
package com.calrorix.liqws.utils

data class VerificationCountdownSnapshot(val seconds: Long, val pausedAtMillis: Long)
