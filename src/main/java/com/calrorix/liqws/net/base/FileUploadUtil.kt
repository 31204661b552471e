/*
 * Uploads a batch of image files in one multipart POST and returns the URL string that the server
 * reports. uploadFiles switches to the injected dispatcher and builds a form with the use-type
 * field plus one Media part per file. It adds the device token header, awaits the body through the
 * shared OkHttp client and parses the reply as JSON. Any Success value other than 1 becomes a
 * FileUploadException. Cancellation passes through unchanged.
 */
package com.calrorix.liqws.net.base

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

class FileUploadUtil(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    class FileUploadException(message: String) : Exception(message)

    companion object {
        /**
         * Created once under a lock on first access, using the default IO dispatcher.
         */
        val instance: FileUploadUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FileUploadUtil()
        }

        private const val TOKEN_ID = "TokenID"
        private const val IMAGE_USE_TYPE = "ImageUseType"
        private const val MEDIA_STR = "Media"
    }

    // 上传文件使用的 content-type

    val mediaType: MediaType = "image/jpeg".toMediaType()

    // 上传多个文件（单次请求批量上传）
    suspend fun uploadFiles(
        url: String,
        fileList: List<File>,
        imageUseType: String
    ): String = withContext(ioDispatcher) {
        try {
            // Each file goes under the same Media field name with the image/jpeg type, and an
            // empty list sends only the use-type field.
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(IMAGE_USE_TYPE, imageUseType)

            // 为每个文件添加part
            fileList.forEach { file ->
                requestBody.addFormDataPart(
                    MEDIA_STR,
                    file.name,
                    file.asRequestBody(mediaType)
                )
            }

            val request = Request.Builder()
                .url(url)
                .addHeader(TOKEN_ID, MyApplication.self.didMd5)
                .post(requestBody.build())
                .build()

            // 挂起等待响应体字符串
            val bodyString: String = awaitBodyString(OkHttpManager.instance.client.newCall(request))
            // A body that is not a JSON object throws here and is reported below as a generic
            // upload exception.
            val json = JSONObject(bodyString)

            // A missing or non-numeric Success field reads as 0 and so counts as a failure.
            val success = json.optInt("Success", 0)

            if (success != 1) {
                val errorMessage =
                    json.optString("ErrorMessage", KUtils.getResString(R.string.message_upload_failed))
                KLog.eLog("文件上传失败: $errorMessage")
                throw FileUploadException(errorMessage)
            } else {
                // 成功时返回 Result
                val fileUrl = json.optString("Result", "")
                KLog.dLog("文件上传成功: $fileUrl")
                // An absent Result yields an empty string rather than an error.
                return@withContext fileUrl
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller stops the coroutine instead of surfacing as
            // an upload failure.
            throw e
        } catch (e: Exception) {
            // Rethrown as is so the server's error message is not wrapped in the generic exception
            // message.
            if (e is FileUploadException) throw e
            KLog.eLog("文件上传异常: ${e.message}")
            throw FileUploadException(
                KUtils.getResString(R.string.message_file_upload_exception, e.message)
            )
        }
    }
}
