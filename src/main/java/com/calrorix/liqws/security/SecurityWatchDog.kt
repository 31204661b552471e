/*
 * Polls RuntimeInjectionDetector for a report once a minute on a background coroutine and passes
 * each risky report to a throttled handler. Calling start launches the loop only if none is
 * active, and stop cancels it. Risk handling runs at most once per ten-minute cooldown unless
 * force-exit is on, in which case it stops polling and ends the process.
 */
package com.calrorix.liqws.security

import android.os.Process
import com.calrorix.liqws.utils.KLog
import java.util.concurrent.atomic.AtomicLong
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * [注入检测轮询 + 风险处置]
 */
object SecurityWatchDog {
    private const val TAG = "SecurityModule"
    private const val CHECK_INTERVAL = 60_000L
    private const val RISK_HANDLE_COOLDOWN_MS = 10 * 60_000L

    /**
     * The SupervisorJob keeps this scope usable after a loop is cancelled, so start can launch
     * again after stop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null
    /**
     * A value of zero means nothing has been handled yet, so the first risk passes the cooldown
     * check.
     */
    private val lastRiskHandleAt = AtomicLong(0L)

    /**
     * Volatile because setForceExitOnRisk may write it from any thread while the polling loop
     * reads it on the Default dispatcher.
     */
    @Volatile
    private var forceExitOnRisk: Boolean = false

    fun start() {
        if (job?.isActive == true) {
            KLog.dLog("$TAG,SecurityWatchDog 已启动")
            return
        }
        KLog.dLog("$TAG,启动安全轮询检测")
        job = scope.launch {
            while (isActive) {
                // Exceptions are caught so that one failed check does not end polling; the delay
                // still runs afterwards.
                try {
                    val report = RuntimeInjectionDetector.detectReport()
                    if (report.risk) {
                        onRiskDetected(source = "polling", report = report)
                    }
                } catch (e: Exception) {
                    KLog.eLog("$TAG,轮询异常:${e.message}")
                }
                delay(CHECK_INTERVAL.milliseconds)
            }
        }
    }

    fun stop() {
        KLog.dLog("$TAG,停止安全轮询检测")
        job?.cancel()
        job = null
    }

    internal fun onRiskDetected(source: String, report: RuntimeInjectionDetector.DetectionReport) {
        val nowMs = System.currentTimeMillis()
        val prev = lastRiskHandleAt.get()
        // 冷却期内不重复处置,强退模式下始终处置
        if (!forceExitOnRisk && nowMs - prev < RISK_HANDLE_COOLDOWN_MS) {
            KLog.dLog("$TAG,风险冷却中,忽略重复处置,source:$source,score:${report.score}")
            return
        }
        lastRiskHandleAt.set(nowMs)

        KLog.eLog("tracerPid:${report.tracerPid},tracerSuspicious:${report.tracerSuspicious}")
        handleRisk(report)
    }

    fun setForceExitOnRisk(enabled: Boolean) {
        forceExitOnRisk = enabled
        KLog.dLog("$TAG,更新强退开关:$enabled")
    }

    private fun handleRisk(report: RuntimeInjectionDetector.DetectionReport) {
        KLog.eLog("$TAG,执行风险处理策略:上报+降级,score:${report.score}")
        // Without force-exit, handling only writes the log line above.
        if (forceExitOnRisk) {
            stop()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

}
