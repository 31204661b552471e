/*
 * Downloads a URL into a file with OkHttp, reporting progress, success or failure through a
 * DownloadCallback. downloadFile validates the host and records the calling coroutine's Job so
 * that a later download or cancelDownload can cancel it; startDownload then runs the blocking
 * request and copy on ioDispatcher. Each callback is switched onto callbackDispatcher, and any
 * failure or cancellation deletes the partially written file. Cancellation propagates to the
 * caller as a CancellationException instead of reaching onFailure.
 */
package com.calrorix.liqws.net.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calrorix.liqws.R
import com.calrorix.liqws.callback.DownloadCallback
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 文件下载工具类（协程版本）
 * 
 * 核心特性：
 * 1. 支持 Activity 和 Fragment 两种宿主上下文
 * 2. 提供进度回调
 * 3. 提供详细的错误回调
 * 4. 支持取消下载
 * 5. 支持协程调度器注入（方便单元测试）
 */
class FileDownloadUtil(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val callbackDispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    companion object {
        /**
         * A lazily created, shared instance using the default IO and Main dispatchers; tests can
         * build their own instance with other dispatchers.
         */
        val instance: FileDownloadUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileDownloadUtil()
        }
    }

    /**
     * Job of the download in progress; one instance tracks only one download at a time.
     */
    private var downloadJob: Job? = null

    /**
     * 下载文件的挂起方法
     * 会取消上一个未完成的下载任务
     * @param context 宿主上下文（AppCompatActivity 或 Fragment）
     */
    suspend fun downloadFile(
        context: Any,
        url: String,
        destFile: File,
        callback: DownloadCallback
    ) {
        // Throws IllegalArgumentException before any earlier download is cancelled; the host
        // itself is not used further.
        require(context is AppCompatActivity || context is Fragment) {
            "Context must be AppCompatActivity or Fragment"
        }
        // Starting a new download cancels the previous one, so two calls on the same instance
        // never keep running side by side.
        downloadJob?.cancel()
        // Null when the caller's context has no Job, in which case cancelDownload has nothing to
        // cancel.
        val job = coroutineContext[Job]
        downloadJob = job
        try {
            startDownload(url, destFile, callback)
        } finally {
            // The identity check keeps an older download that finishes late from clearing the Job
            // of a newer one that replaced it.
            if (downloadJob === job) {
                downloadJob = null
            }
        }
    }

    /**
     * 取消下载
     */
    fun cancelDownload() = downloadJob?.cancel()

    /**
     * 真正的下载逻辑（协程版本）
     */
    private suspend fun startDownload(
        url: String,
        destFile: File,
        callback: DownloadCallback
    ) {
        // A blank URL is reported through onFailure and returns normally, without making a
        // request.
        if (url.isBlank()) {
            val errorMsg = KUtils.getResString(R.string.message_download_parameter_incomplete)
            KLog.eLog(errorMsg)
            notifyFailure(callback, errorMsg)
            return
        }

        try {
            withContext(ioDispatcher) {
                // Checks for cancellation after the switch to the IO dispatcher, before any
                // directory is created or request is sent.
                currentCoroutineContext().ensureActive()
                val parentDir = destFile.parentFile
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs()
                }

                val request = Request.Builder()
                    .url(url)
                    .build()

                val call = OkHttpManager.instance.getClient().newCall(request)
                withCancellation(call) { c ->
                    c.execute().use { response ->
                        if (!response.isSuccessful) {
                            throw IOException(
                                KUtils.getResString(R.string.format_download_failed_with_code, response.code)
                            )
                        }

                        val body = response.body
                            ?: throw IOException(KUtils.getResString(R.string.message_download_failed))
                        // OkHttp gives -1 when the length is unknown, and then no progress is
                        // reported.
                        val totalSize = body.contentLength()
                        var downloaded = 0L

                        try {
                            FileOutputStream(destFile).use { output ->
                                body.byteStream().use { input ->
                                    val buffer = ByteArray(8192)
                                    var bytesRead: Int
                                    while (true) {
                                        // Checked on every 8 KB chunk, so a cancelled download
                                        // stops between reads.
                                        currentCoroutineContext().ensureActive()
                                        bytesRead = input.read(buffer)
                                        if (bytesRead == -1) break
                                        output.write(buffer, 0, bytesRead)
                                        downloaded += bytesRead
                                        if (totalSize > 0) {
                                            // Multiplying before dividing keeps the percentage
                                            // exact, e.g. 4096 of 10000 bytes gives 409600 / 10000
                                            // = 40.
                                            val progress = (downloaded * 100 / totalSize).toInt()
                                            notifyProgress(callback, progress)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Rethrowing keeps a cancellation from being wrapped as a write
                            // failure.
                            if (e is CancellationException) throw e
                            throw IOException(KUtils.getResString(R.string.format_file_write_failed, e.message), e)
                        }
                    }
                }
            }

            KLog.dLog("文件下载成功: ${destFile.absolutePath}")
            notifySuccess(callback, destFile)

        } catch (e: CancellationException) {
            // A cancelled download removes its partial file and still ends the caller's coroutine
            // with the exception.
            cleanupPartialFile(destFile)
            throw e
        } catch (e: IOException) {
            // An IOException raised once the coroutine is inactive, or whose message mentions
            // "cancel", is treated as cancellation: no onFailure, file removed.
            if (!coroutineContext.isActive || e.message?.contains("cancel", ignoreCase = true) == true) {
                cleanupPartialFile(destFile); throw CancellationException("下载已取消")
            }
            KLog.eLog(KUtils.emptyStringIfNull(e.message))
            // Falls back to the generic failure text when the exception carries no message.
            val errorMsg = e.message.takeIf { it != null } ?: KUtils.getResString(R.string.message_download_failed)
            notifyFailure(callback, errorMsg)
            cleanupPartialFile(destFile)
        } catch (e: Exception) {
            // The same cancellation test as for IOException, applied to any other exception.
            if (!coroutineContext.isActive || e.message?.contains("cancel", ignoreCase = true) == true) {
                cleanupPartialFile(destFile); throw CancellationException("下载已取消")
            }
            val errorMsg = KUtils.getResString(R.string.message_content_text_5, e.message)
            KLog.eLog(errorMsg)
            notifyFailure(callback, errorMsg)
            cleanupPartialFile(destFile)
        }
    }

    // ====================== 回调通知 ======================
    /**
     * 通知进度回调
     * 通过 callbackDispatcher 调度到回调线程
     */
    internal suspend fun notifyProgress(callback: DownloadCallback, progress: Int) {
        // onProgress may run once per chunk, each time with a dispatcher switch.
        withContext(callbackDispatcher) {
            callback.onProgress(progress)
        }
    }

    private suspend fun notifySuccess(callback: DownloadCallback, file: File) {
        withContext(callbackDispatcher) {
            callback.onSuccess(file)
        }
    }

    private suspend fun notifyFailure(callback: DownloadCallback, message: String) {
        withContext(callbackDispatcher) {
            callback.onFailure(message)
        }
    }

    /**
     * 清理下载失败或取消的部分文件
     */
    private fun cleanupPartialFile(destFile: File) {
        // Only deletes when the file exists.
        if (destFile.exists()) {
            destFile.delete()
        }
    }
}
