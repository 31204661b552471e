/*
 * Scores the current process for signs of injection frameworks or an attached tracer by reading
 * Linux /proc files on the IO dispatcher. detectReport runs the memory-map scan, the memfd
 * descriptor scan and the TracerPid check in turn, then adds their points into a DetectionReport.
 * The two scans share one lowercase keyword list, while the tracer check matches process names
 * against its own list. Each check, and detectReport itself, catches exceptions and falls back to
 * a not-detected result.
 */
package com.calrorix.liqws.security

import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * 运行时注入检测器
 *
 * 通过三项独立检测手段识别本地注入框架（Frida、Xposed 等）：
 * - **检测 A**：扫描 `/proc/self/maps` 内存映射，命中可疑库路径
 * - **检测 B**：扫描 `/proc/self/fd` 中匿名 memfd，命中注入框架标识
 * - **检测 C**：检查 `/proc/self/status` 中 `TracerPid`，非零时计分，对应可疑进程时加重
 *
 *  score >= 2 时判定 risk=true
 */
internal object RuntimeInjectionDetector {

    /**
     * Written as a text prefix inside log messages, since the KLog calls here pass only a message
     * string.
     */
    private const val TAG = "SecurityModule"

    /** 可疑库关键词（转小写后匹配） */
    private val suspiciousKeywords = listOf("frida", "frida-agent", "gum-js", "xposed", "riru", "magisk", "substrate")

    /** TracerPid 对应进程名中的可疑关键词 */
    private val suspiciousTracerKeywords = listOf("frida", "gdb", "lldb", "ida")

    /** 风险判定阈值：累计 score 达到此值视为有注入风险 */
    private const val RISK_SCORE_THRESHOLD = 2

    /**
     * 执行三项检测并生成报告
     */
    suspend fun detectReport(): DetectionReport = withContext(Dispatchers.IO) {

        // Debug builds read no /proc file and get the same all-zero, risk=false report that the
        // failure path returns.
        if (KLog.DEBUG) {
            KLog.dLog("$TAG,Debug环境跳过运行时注入检测")
            return@withContext DetectionReport(false, 0, false, false, 0, false)
        }

        try {
            // All three checks run with no early exit after a hit, so every report field is
            // filled.
            val mapsHit = checkMaps()
            val memFdHit = checkMemFd()
            val tracer = checkTracerPid()

            // Maps and memfd hits count 2 each, and a tracer counts 1, or 2 if its process name
            // matches. Example: a non-suspicious tracer alone scores 1, below the threshold, so
            // risk=false; a maps hit alone scores 2 and risk=true; all three hits with a
            // suspicious tracer score 6.
            val score = (if (mapsHit) 2 else 0) +
                (if (memFdHit) 2 else 0) +
                when {
                    tracer.pid == 0 -> 0
                    tracer.suspicious -> 2
                    else -> 1
                }

            val report = DetectionReport(
                risk = score >= RISK_SCORE_THRESHOLD,
                score = score,
                mapsHit = mapsHit,
                memFdHit = memFdHit,
                tracerPid = tracer.pid,
                tracerSuspicious = tracer.suspicious,
            )
            KLog.dLog("tracerPid:${report.tracerPid},tracerSuspicious:${report.tracerSuspicious}")
            return@withContext report
        } catch (e: Exception) {
            KLog.eLog("$TAG,检测异常:${e.message}")
            return@withContext DetectionReport(false, 0, false, false, 0, false)
        }
    }

    /**
     * 检测 A：逐行读取 `/proc/self/maps`，检查映射路径是否包含可疑关键词
     */
    private fun checkMaps(): Boolean {
        try {
            val mapsFile = File("/proc/self/maps")
            if (!mapsFile.exists()) return false

            BufferedReader(FileReader(mapsFile)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    val content = line ?: continue
                    // JIT cache lines are skipped before keyword matching, so a keyword in such a
                    // line never counts.
                    if (content.contains("/jit-cache")) continue // 跳过 JIT 缓存映射
                    if (containsSuspiciousKeyword(content)) {
                        KLog.eLog("$TAG,检测到可疑maps命中关键词")
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog("$TAG,checkMaps异常:${e.message}")
        }
        return false
    }

    /**
     * 检测 B：遍历 `/proc/self/fd` 目录，检查匿名 memfd 映射是否命中注入标识
     */
    private fun checkMemFd(): Boolean {
        try {
            val fdDir = File("/proc/self/fd")
            if (!fdDir.exists()) return false

            // If listFiles returns null, the loop is skipped and the check reports false.
            fdDir.listFiles()?.forEach { fdLink ->
                val linkTarget = try {
                    // canonicalPath resolves the descriptor link to its target, and a descriptor
                    // whose path cannot be resolved is skipped.
                    fdLink.canonicalPath
                } catch (e: Exception) {
                    null
                } ?: return@forEach

                val normalizedTarget = linkTarget.lowercase()
                // Both must hold: a keyword in a non-memfd target, or a memfd with no keyword,
                // does not count.
                if (normalizedTarget.contains("memfd:") && containsSuspiciousKeyword(normalizedTarget)) {
                    KLog.eLog("$TAG,检测到可疑memfd命中关键词")
                    return true
                }
            }
        } catch (e: Exception) {
            KLog.eLog("$TAG,checkMemFd异常:${e.message}")
        }
        return false
    }

    /**
     * 判断文本内容是否包含任意可疑关键词
     */
    private fun containsSuspiciousKeyword(content: String): Boolean {
        val normalizedContent = content.lowercase()
        // This is a substring match, so a line containing "frida-agent" already matches on
        // "frida".
        return suspiciousKeywords.any { normalizedContent.contains(it) }
    }

    /**
     * 检测 C：检查 `/proc/self/status` 中的 TracerPid。
     * 非零说明有调试器/跟踪器附加到当前进程，进一步通过进程名判断是否为 Frida 等可疑工具
     */
    private fun checkTracerPid(): TracerInfo {
        try {
            val statusFile = File("/proc/self/status")
            if (!statusFile.exists()) return TracerInfo(0, false)

            BufferedReader(FileReader(statusFile)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    val content = line ?: continue
                    if (content.trimStart().startsWith("TracerPid:")) {
                        // The text after the first colon is trimmed and parsed. With no colon, the
                        // default "0" is parsed, and non-integer text gives null, which is handed
                        // to KUtils.orZero.
                        val tracerPid = KUtils.orZero(content.substringAfter(':', "0").trim().toIntOrNull())
                        // A zero TracerPid line is passed over and scanning continues; if no
                        // non-zero value turns up, the result is TracerInfo(0, false).
                        if (tracerPid != 0) {
                            val isSuspicious = isSuspiciousTracerProcess(tracerPid)
                            KLog.eLog("$TAG,检测到ptrace,TracerPid:$tracerPid,suspicious:$isSuspicious")
                            return TracerInfo(tracerPid, isSuspicious)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog("$TAG,checkTracerPid异常:${e.message}")
        }
        return TracerInfo(0, false)
    }

    /**
     * 查询指定 PID 的进程名，判断是否命中可疑关键词
     */
    private fun isSuspiciousTracerProcess(pid: Int): Boolean {
        try {
            val cmdlineFile = File("/proc/$pid/cmdline")
            if (!cmdlineFile.exists()) return false

            val processName = cmdlineFile.readText()
            if (processName.isBlank()) return false

            // cmdline separates arguments with NUL bytes, so turning them into spaces lets one
            // lowercase search cover the whole command line.
            val normalized = processName.replace('\u0000', ' ').lowercase()
            return suspiciousTracerKeywords.any { normalized.contains(it) }
        } catch (e: Exception) {
            KLog.eLog("$TAG,isSuspiciousTracerProcess异常:${e.message}")
            return false
        }
    }

    /**
     * 检测结果与评分统计
     */
    data class DetectionReport(
        val risk: Boolean,
        val score: Int,
        val mapsHit: Boolean,
        val memFdHit: Boolean,
        val tracerPid: Int,
        val tracerSuspicious: Boolean,
    )

    /**
     * A pid of 0 means no tracer was found or the read failed, and detectReport scores it as 0.
     */
    private data class TracerInfo(
        val pid: Int,
        val suspicious: Boolean,
    )
}
