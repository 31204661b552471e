/*
 * Computes the time left on a saved countdown, and treats any saved count under three seconds as
 * finished.
 */
package com.calrorix.liqws.utils

object VerificationCountdownRules {
    const val DURATION_MILLIS = 60_000L
    const val INTERVAL_MILLIS = 1_000L

    fun remainingMillis(snapshot: VerificationCountdownSnapshot, nowMillis: Long): Long {
        if (snapshot.seconds < 3L) return 0L
        val elapsedMillis = when (snapshot.pausedAtMillis) {
            0L -> 0L
            else -> nowMillis - snapshot.pausedAtMillis
        }
        // For example, 45 s saved at 10_000 ms and read at 25_000 ms gives 45_000 - 15_000 =
        // 30_000 ms. A zero timestamp means no time has elapsed.
        return (snapshot.seconds * 1_000L - elapsedMillis).coerceAtLeast(0L)
    }

    fun pausedSnapshot(seconds: Long, nowMillis: Long): VerificationCountdownSnapshot =
        if (seconds < 3L) VerificationCountdownSnapshot(0L, 0L)
        else VerificationCountdownSnapshot(seconds, nowMillis)

    fun tickSeconds(millis: Long): Long = millis / 1_000L
}
