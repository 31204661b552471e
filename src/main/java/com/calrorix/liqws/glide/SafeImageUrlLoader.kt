package com.calrorix.liqws.glide

import android.net.Uri

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URI

import okhttp3.Call
import okhttp3.Request
import okhttp3.ResponseBody

class SafeImageUrlLoader : ModelLoader<String, InputStream> {
    /**
     * Only blank strings are refused; every other string is accepted, and the fetcher decides the
     * source.
     */
    override fun handles(model: String): Boolean = model.isNotBlank()

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> = ModelLoader.LoadData(
        ObjectKey(model),
        SafeImageFetcher(model)
    )

    /**
     * [SafeImageFetcher]
     * 安全的图片获取器实现 [DataFetcher]。
     * 负责从 URL、本地文件或 Content URI 获取图片数据 InputStream，并进行格式校验。
     *
     * @param rawUrl 原始 URL 路径。
     */
    private class SafeImageFetcher(private val rawUrl: String) : DataFetcher<InputStream> {

        /** 当前 OkHttp 调用对象 */
        @Volatile
        private var call: Call? = null
        /** 当前响应体对象 */
        private var responseBody: ResponseBody? = null
        /** 当前输入流 */
        private var stream: InputStream? = null

        // The checks run in order (local file, then content URI, then network), and each branch
        // ends by calling either onDataReady or onLoadFailed.
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // 判断是否为本地文件路径
                val isLocal = try {
                    isLocalFile(rawUrl)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                    return // 出错则中止
                }

                if (isLocal) {
                    try {
                        val validFile: File = if (rawUrl.startsWith("file://")) {
                            File(URI(rawUrl))
                        } else {
                            File(rawUrl)
                        }
                        
                        if (!validFile.exists()) {
                            callback.onLoadFailed(FileNotFoundException("本地文件不存在: $rawUrl"))
                            return
                        }
                        
                        val fileStream = FileInputStream(validFile)
                        val bufferedStream = BufferedInputStream(fileStream)
                        // The stream is stored before the check so that the catch below or cleanup
                        // can close it if a later step throws.
                        stream = bufferedStream
                        
                        // 校验格式
                        bufferedStream.mark(8192)
                        if (!ImageFormatChecker.isSafeImageFormat(bufferedStream)) {
                            try { bufferedStream.close() } catch (_: Exception) {}
                            callback.onLoadFailed(IllegalArgumentException("不支持的本地图片格式: $rawUrl"))
                            return
                        }
                        
                        // The checker sets its own mark on this same stream and rewinds to it.
                        // Resetting again returns to that mark, the first byte, so Glide decodes
                        // the whole image.
                        bufferedStream.reset()
                        callback.onDataReady(bufferedStream)
                        return
                    } catch (e: Exception) {
                        KLog.eLog(e)
                        try { stream?.close() } catch (_: Exception) {}
                        callback.onLoadFailed(e)
                        return
                    }
                }
                
                // 检查是否为 Content URI
                try {
                    if (isContentUri(rawUrl)) {
                        try {
                            val contentStream = ContextHolder.applicationContext.contentResolver.openInputStream(Uri.parse(rawUrl))
                            val bufferedStream = BufferedInputStream(contentStream)
                            stream = bufferedStream
                            
                            bufferedStream.mark(8192)
                            if (!ImageFormatChecker.isSafeImageFormat(bufferedStream)) {
                                try { bufferedStream.close() } catch (_: Exception) {}
                                callback.onLoadFailed(IllegalArgumentException("不支持的Content图片格式: $rawUrl"))
                                return
                            }
                            
                            bufferedStream.reset()
                            callback.onDataReady(bufferedStream)
                            return
                        } catch (e: Exception) {
                            KLog.eLog(e)
                            try { stream?.close() } catch (_: Exception) {}
                            callback.onLoadFailed(e)
                            return
                        }
                    }
                    
                    // 网络 URL 处理
                    // 标准化 URL
                    val safeUrl = normalizeUrl(rawUrl)

                    try {
                        // 发起 OkHttp 请求获取图片流
                        call = OkHttpManager.getInstance().client
                            .newCall(Request.Builder().url(safeUrl).build())
                        val response = call?.execute()
                        
                        // Any status outside the success range (for example 404) closes the body
                        // and reports the code and the message.
                        if (response == null || !KUtils.orFalse(response.isSuccessful)) {
                            response?.body?.close()
                            callback.onLoadFailed(IOException(
                                "HTTP error code: ${response?.code} ${response?.message}"
                            ))
                            return
                        }
                        
                        responseBody = response.body
                        
                        // 标记流以便重置用于格式检查
                        val markInputStream = if (responseBody!!.byteStream().markSupported()) {
                            responseBody!!.byteStream()
                        } else {
                            BufferedInputStream(responseBody!!.byteStream())
                        }
                        
                        markInputStream.mark(8192)
                        if (!ImageFormatChecker.isSafeImageFormat(markInputStream)) {
                            // 关闭无效格式的流
                            try { responseBody?.close() } catch(e: Exception) {}
                            callback.onLoadFailed(IllegalArgumentException("不支持的网络图片格式: $safeUrl"))
                            return
                        }
                        
                        markInputStream.reset()
                        // The stream is recorded only after validation, so cleanup closes the same
                        // stream Glide received, together with the body.
                        stream = markInputStream
                        callback.onDataReady(markInputStream)
                    } catch (e: Exception) {
                        KLog.eLog(e)
                        // 确保在异常时释放响应体
                        try { responseBody?.close() } catch(e: Exception) {}
                        try { call?.cancel() } catch(e: Exception) {}
                        callback.onLoadFailed(e)
                    }
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                }
            } catch (e: Exception) {
                // This outer catch keeps exceptions from escaping to Glide and reports them
                // through onLoadFailed instead.
                callback.onLoadFailed(e)
            }
        }

        /**
         * [cleanup]
         * 清理资源，关闭输入流和响应体。
         */
        override fun cleanup() {
            // The stream is closed first, and the body is closed in finally, so a failing stream
            // close still releases the body.
            try {
                stream?.close()
            } catch (_: IOException) {
            } finally {
                try { responseBody?.close() } catch(e: Exception) {}
            }
        }

        /**
         * [cancel]
         * 取消正在进行的请求。
         */
        override fun cancel() {
            // Only the network call can be aborted; a file or content read already in progress
            // runs to its end.
            try { call?.cancel() } catch(e: Exception) {}
        }

        /**
         * [getDataClass]
         * 返回加载的数据类型，这里是 InputStream。
         */
        override fun getDataClass(): Class<InputStream> = InputStream::class.java
        
        /**
         * [getDataSource]
         * 返回数据源类型：远程 (REMOTE)。
         */
        override fun getDataSource(): DataSource = DataSource.REMOTE

        /** 判断是否为本地文件路径 */
        private fun isLocalFile(url: String): Boolean =
            url.startsWith("/") || url.startsWith("file://")

        /** 判断是否为 Content URI */
        private fun isContentUri(url: String): Boolean =
            url.startsWith("content://")

        /** 标准化 URL，确保包含 Scheme */
        private fun normalizeUrl(url: String): String =
            if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
    }

    /**
     * [Factory]
     * SafeImageUrlLoader 的工厂类，用于 Glide 注册。
     */
    class Factory : ModelLoaderFactory<String, InputStream> {
        /**
         * Each build returns a new loader; the loader holds no state, because every request
         * creates its own fetcher.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): SafeImageUrlLoader =
            SafeImageUrlLoader()

        /**
         * Nothing is released here, because the factory holds no resources.
         */
        override fun teardown() {}
    }
}
