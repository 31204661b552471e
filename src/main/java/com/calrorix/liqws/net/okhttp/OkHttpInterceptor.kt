/*
 * Logs each HTTP call in debug builds, after it has been sent. The request goes out first. Only
 * when checkWhetherToIntercept accepts the URL does the code format the request body, buffer the
 * full response body, and log the method, code, duration, URL and body text. The response text is
 * read from a clone of that buffer, so the caller still gets the unread body. Parse errors while
 * pretty-printing are ignored, and both return paths hand back the same response object.
 */
package com.calrorix.liqws.net.okhttp

import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class OkHttpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
        // The call is always made before the URL filter, so filtering only decides whether logging
        // happens.
        val response = chain.proceed(requestBuilder)

        // 获取到当前的地址
        val url = KUtils.emptyStringIfNull(response.request.url)

        // 如果当前地址不需要进行拦截那么就直接返回
        if (!checkWhetherToIntercept(url)) {
            return response
        }

        val requestBody = requestBuilder.body
        // Copying the body into a new Buffer lets it be read for logging. A null body leaves the
        // buffer empty, so the logged text is empty.
        val requestBuffer = Buffer().apply { requestBody?.writeTo(this) }
        val requestBodyText = OkHttpRequestBodyLogFormatter.format(
            requestBuffer.readUtf8(),
            KUtils.emptyStringIfNull(requestBody?.contentType())
        )
        // 复制一份数据出来
        val bufferTemp = response.body!!.source()
        // Asking for Long.MAX_VALUE bytes makes the source load the whole body into its buffer
        // before it is cloned below.
        bufferTemp.request(Long.MAX_VALUE)
        // 将当前请求地址写入到日志中
        KLog.vLog(
            KUtils.getResString(
                R.string.http_interceptor_print,
                response.request.method,    //请求的方式（get/post）
                response.code,              //响应code
                response.message,           //响应消息
                (response.receivedResponseAtMillis - response.sentRequestAtMillis),//请求时长
                response.request.url,       //请求url
                requestBodyText
            )
        )
        val responseText: String? = try {
            // Reading from a clone leaves the original buffer untouched for whoever consumes the
            // response next.
            bufferTemp.buffer.clone().readUtf8()
        } catch (e: Exception) {//读取流中字符发生异常
            KLog.eLog(e)
            null
        }
        responseText?.run {
            try {
                KLog.jsonLog(this)
                //获取真正的json
                if (url.endsWith(".js", true) && this.contains("pagedata=")) {
                    // Takes the text after the last "pagedata=". For example, "var
                    // a=1;pagedata={...}" gives "{...}".
                    KLog.toPrettyPrintedLogString(this.split("pagedata=").last())
                } else {
                    // Non-JSON text throws here and is silently skipped by the catch. A missing
                    // "Result" key gives an empty string.
                    KLog.toPrettyPrintedLogString(JSONObject(this).optString("Result"))
                }
            } catch (_: Exception) {
            }
        }
        return response
    }

    /**
     * 验证哪些地址需要进行拦截
     */
    private fun checkWhetherToIntercept(url: String): Boolean {
        // The DEBUG check comes first, so the URL is not examined in other builds. The matches are
        // case-insensitive substrings anywhere in the URL, so "/api/Download?id=1" is excluded.
        return KLog.DEBUG && url.isNotBlank() && url.isNotEmpty()
                && !url.contains(".css", true)
                && !url.contains(".jpg", true)
                && !url.contains(".jpeg", true)
                && !url.contains(".png", true)
                && !url.contains(".gif", true)
                && !url.contains(".mp4", true)
                && !url.contains(".mp3", true)
                && !url.contains(".wav", true)
                && !url.contains(".apk", true)
                && !url.contains(".pdf", true)
                && !url.contains(".doc", true)
                && !url.contains(".docx", true)
                && !url.contains(".xls", true)
                && !url.contains(".xlsx", true)
                && !url.contains(".html", true)
                && !url.contains(".svg", true)
                && !url.contains(".ttf", true)
                && !url.contains("download", true)
                && !url.contains("UploadImage", true)
                && !url.contains("WXAcodeunlimitGet", true)
                && !url.contains("GetValidateCode", true)
                && !url.contains("mmbiz.qpic.cn", true)
    }
}
