/*
 * Persists and restores a countdown through injected read and write functions. It uses
 * VerificationCountdownRules for the arithmetic and takes an injectable clock. register binds it
 * to the UtilsSP registration fields, and keyed binds it to any two caller-chosen Long keys.
 */
package com.calrorix.liqws.utils

class VerificationCountdownStorage(
    private val read: () -> VerificationCountdownSnapshot,
    private val write: (VerificationCountdownSnapshot) -> Unit,
    private val nowMillis: () -> Long = System::currentTimeMillis,
) {
    fun restoreMillis(): Long {
        val millisLeft = VerificationCountdownRules.remainingMillis(read(), nowMillis())
        // An expired or empty countdown is reset to (0, 0), so the next restore starts from a
        // clean state.
        if (millisLeft <= 0L) clear()
        return millisLeft
    }

    fun persist(seconds: Long) {
        // Values under three seconds are stored as (0, 0) rather than with a timestamp.
        write(VerificationCountdownRules.pausedSnapshot(seconds, nowMillis()))
    }

    fun clear() {
        write(VerificationCountdownSnapshot(0L, 0L))
    }

    companion object {
        fun register(preferences: UtilsSP) = VerificationCountdownStorage(
            read = {
                VerificationCountdownSnapshot(
                    preferences.registerLeftTiming,
                    preferences.registerTime,
                )
            },
            write = {
                preferences.registerLeftTiming = it.seconds
                preferences.registerTime = it.pausedAtMillis
            },
        )

        fun keyed(preferences: UtilsSP, secondsKey: String, timeKey: String) = VerificationCountdownStorage(
            read = {
                VerificationCountdownSnapshot(
                    preferences.getLong(secondsKey),
                    preferences.getLong(timeKey),
                )
            },
            write = {
                preferences.setLong(secondsKey, it.seconds)
                preferences.setLong(timeKey, it.pausedAtMillis)
            },
        )
    }
}
