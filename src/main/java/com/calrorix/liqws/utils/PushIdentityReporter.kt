/*
 * Reports push identities: each non-blank value is saved to storage, optionally recorded for
 * diagnostics, and then uploaded on the application scope, off the calling thread. A one-shot flag
 * links the two entry points. When reportStoredIdentityOrAwaitNext finds nothing stored, it sets
 * the flag, and the next report call consumes it and uploads immediately instead of through the
 * normal upload path. Diagnostic state is kept only when diagnosticsEnabled is true, and snapshot
 * reads it back under its own lock.
 */
package com.calrorix.liqws.utils

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushIdentityReporter(
    private val applicationScope: CoroutineScope,
    private val identityStorage: PushIdentityStorage = SharedPreferencesPushIdentityStorage,
    internal val uploader: PushIdentityUploader = PendingPushIdentityUploader(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
    private val diagnosticsEnabled: Boolean = false
) {

    private val diagnosticLock = Any()
    // This is a separate lock, so diagnostic bookkeeping and the upload-mode flag do not contend
    // with each other.
    private val uploadModeLock = Any()
    // Holds at most one report per identity type, and a newer report of the same type replaces the
    // older one.
    private val latestReports = LinkedHashMap<PushIdentityType, PushIdentityReport>()
    private var latestVendor: PushVendor? = null
    // One-shot flag: it is set when no stored identity exists and is cleared by the first report
    // that reads it.
    private var uploadNextReportImmediately = false

    fun report(
        vendor: PushVendor,
        identityType: PushIdentityType,
        value: String?
    ) {
        val normalizedValue = KUtils.emptyStringIfNull(value)
        // Blank values return before anything is saved or uploaded, so they never consume the
        // immediate-upload flag.
        if (normalizedValue.isBlank()) {
            return
        }
        val report = PushIdentityReport(
            vendor = vendor,
            identityType = identityType,
            value = normalizedValue,
            reportedAtMillis = currentTimeMillis()
        )
        KLog.dLog(
            "push identity report full: " +
                "vendor=${report.vendor}, identityType=${report.identityType}, " +
                "value=${report.value}, reportedAtMillis=${report.reportedAtMillis}"
        )
        identityStorage.save(
            identityType = report.identityType,
            value = report.value
        )
        if (diagnosticsEnabled) {
            synchronized(diagnosticLock) {
                latestVendor = vendor
                latestReports[identityType] = report
            }
        }
        // The read and the clear happen under one lock, so only one of several concurrent reports
        // picks up a pending immediate upload.
        val shouldUploadImmediately = synchronized(uploadModeLock) {
            val shouldUpload = uploadNextReportImmediately
            if (shouldUpload) {
                uploadNextReportImmediately = false
            }
            shouldUpload
        }
        // The upload mode is decided before launching, so it is fixed for this report, and the
        // caller does not wait for the upload.
        applicationScope.launch {
            try {
                withContext(ioDispatcher) {
                    if (shouldUploadImmediately) {
                        uploader.uploadImmediately(report)
                    } else {
                        uploader.upload(report)
                    }
                }
            } catch (throwable: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels. Other exceptions are
                // only logged, and the value stays saved locally.
                throw throwable
            } catch (throwable: Exception) {
                KLog.eLog(throwable)
            }
        }
    }

    /**
     * 当 push identity 已经在本地缓存时，不再等待厂商 SDK 回调，直接使用缓存的标识立即上报并返回 true。
     *
     * 没有缓存时返回 false，下一次 report 会立即上传。
     */
    fun reportStoredIdentityOrAwaitNext(vendor: PushVendor): Boolean {
        // Uses the same TOKEN > REGISTER_ID > ALIAS order as getFinalReportDeviceId, but reads
        // through the injected storage.
        val storedIdentity =
            PushIdentityReport.resolveFinalReportIdentity { identityType ->
                identityStorage.read(identityType)
            } ?: run {
                synchronized(uploadModeLock) {
                    uploadNextReportImmediately = true
                }
                // This return exits the whole function from inside run, after arming the flag for
                // the next report.
                return false
            }
        // Storage keeps only the type and the value, so the stored identity is reported under the
        // vendor passed in here.
        val report = PushIdentityReport(
            vendor = vendor,
            identityType = storedIdentity.first,
            value = storedIdentity.second,
            reportedAtMillis = currentTimeMillis()
        )
        applicationScope.launch {
            try {
                withContext(ioDispatcher) {
                    uploader.uploadImmediately(report)
                }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                KLog.eLog(throwable)
            }
        }
        return true
    }

    fun snapshot(defaultVendor: PushVendor): PushIdentitySnapshot {
        synchronized(diagnosticLock) {
            // Reports from another vendor are dropped. For example, a TOKEN from VIVO is omitted
            // when latestVendor is OPPO. With diagnostics off, every value comes back null.
            val vendor = latestVendor ?: defaultVendor
            return PushIdentitySnapshot(
                vendor = vendor,
                token = latestReports[PushIdentityType.TOKEN]
                    ?.takeIf { it.vendor == vendor }
                    ?.value,
                registerId = latestReports[PushIdentityType.REGISTER_ID]
                    ?.takeIf { it.vendor == vendor }
                    ?.value,
                alias = latestReports[PushIdentityType.ALIAS]
                    ?.takeIf { it.vendor == vendor }
                    ?.value
            )
        }
    }
}

/**
 * Matches the manufacturer regardless of case and surrounding whitespace. For example, " realme "
 * maps to OPPO, and any unlisted manufacturer falls back to XIAOMI.
 */
fun resolvePushVendor(
    manufacturer: String,
    isHonorOldDevice: Boolean
): PushVendor = when (manufacturer.trim().uppercase()) {
    "OPPO", "REALME", "ONEPLUS" -> PushVendor.OPPO
    "VIVO" -> PushVendor.VIVO
    "HONOR" -> if (isHonorOldDevice) PushVendor.HUAWEI else PushVendor.HONOR
    "HUAWEI" -> PushVendor.HUAWEI
    else -> PushVendor.XIAOMI
}
