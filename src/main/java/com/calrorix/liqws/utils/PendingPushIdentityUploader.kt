/*
 * Collects push identity reports and sends one to the server, preferring a TOKEN report. upload
 * records each report under lock: a TOKEN is sent at once, while the first report of another type
 * starts a single delayed fallback. After the delay, the fallback sends whatever identity storage
 * resolves. uploadImmediately skips this and marks the instance as submitted. Through upload, at
 * most one report is sent per instance.
 */
package com.calrorix.liqws.utils

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.base.HttpRequest
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class PendingPushIdentityUploader(
    private val fallbackDelayMillis: Long = DEFAULT_FALLBACK_DELAY_MILLIS,
    private val identityStorage: PushIdentityStorage =
        SharedPreferencesPushIdentityStorage,
    private val delayBeforeSubmit: suspend (Long) -> Unit = { delay(it.milliseconds) },
    private val submitReport: suspend (PushIdentityReport) -> Unit = { report ->
        if (UtilsSP.getInstance().isLogin()) {
            // The default sender does nothing when logged out and discards the response text.
            HttpRequest.getData(
                MyApplication.myConfig.urlAPIFormat("api/Member/MemberPushIDSave"),
                mutableMapOf(
                    "PushID" to report.value
                )
            ) { KUtils.emptyStringIfNull(it) }
        }
    }
) : PushIdentityUploader {
    private companion object {
        const val DEFAULT_FALLBACK_DELAY_MILLIS = 2_000L
    }

    // Keeps only the latest report for each type, in first-insertion order, which decides
    // firstOrNull in the fallback.
    private val pendingReports = linkedMapOf<PushIdentityType, PushIdentityReport>()
    private var fallbackScheduled = false
    private var submitted = false
    private val lock = Any()

    override suspend fun upload(report: PushIdentityReport) {
        // Values are trimmed, and blank ones return before any state changes.
        val normalizedReport = report.copy(value = report.value.trim())
        if (normalizedReport.value.isBlank()) return

        when (val action = rememberReport(normalizedReport)) {
            UploadAction.None -> Unit
            UploadAction.ScheduleFallback -> submitFallbackAfterDelay()
            is UploadAction.Submit -> submitReport(action.report)
        }
    }

    override suspend fun uploadImmediately(report: PushIdentityReport) {
        val normalizedReport = report.copy(value = report.value.trim())
        if (normalizedReport.value.isBlank()) return

        // Setting submitted stops a pending fallback and later upload calls from sending; the
        // suspending submit runs outside the lock.
        synchronized(lock) {
            submitted = true
            pendingReports.clear()
        }
        submitReport(normalizedReport)
    }

    private fun rememberReport(
        report: PushIdentityReport
    ): UploadAction = synchronized(lock) {
        if (submitted) {
            return UploadAction.None
        }

        pendingReports[report.identityType] = report
        // A TOKEN wins right away, even if a fallback is already waiting.
        if (report.identityType == PushIdentityType.TOKEN) {
            submitted = true
            return UploadAction.Submit(report)
        }

        // Later non-token reports only update the map, which the fallback reads after its delay.
        if (fallbackScheduled) {
            return UploadAction.None
        }

        fallbackScheduled = true
        UploadAction.ScheduleFallback
    }

    private suspend fun submitFallbackAfterDelay() {
        // A TOKEN that arrives during this wait sets submitted, so this fallback then sends
        // nothing.
        delayBeforeSubmit(fallbackDelayMillis)

        val reportToSubmit = synchronized(lock) {
            if (submitted) {
                null
            } else {
                selectPendingReport()?.also { submitted = true }
            }
        }
        reportToSubmit?.let { submitReport(it) }
    }

    private fun selectPendingReport(): PushIdentityReport? {
        val (identityType, value) =
            PushIdentityReport.resolveFinalReportIdentity(
                identityStorage::read
            ) ?: return null
        // Storage decides the final type and value. If storage resolves TOKEN "abc" and only
        // another type is pending, that report is sent relabelled as TOKEN "abc". Nothing is sent
        // when storage resolves nothing.
        return pendingReports[identityType]?.copy(value = value)
            ?: pendingReports.values.firstOrNull()?.copy(
                identityType = identityType,
                value = value
            )
    }

    private sealed class UploadAction {
        data object None : UploadAction()
        data object ScheduleFallback : UploadAction()
        data class Submit(val report: PushIdentityReport) : UploadAction()
    }
}
