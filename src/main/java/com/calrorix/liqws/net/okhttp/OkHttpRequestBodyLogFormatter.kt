/*
 * Rewrites a form-urlencoded body as one decoded key=value pair per line for logs. Other content
 * types, a null type and blank bodies are returned as they are.
 */
package com.calrorix.liqws.net.okhttp

import java.net.URLDecoder

object OkHttpRequestBodyLogFormatter {
    private const val FORM_URL_ENCODED = "application/x-www-form-urlencoded"
    private const val CHARSET_NAME = "UTF-8"

    fun format(body: String, contentType: String?): String {
        if (contentType == null || !contentType.contains(FORM_URL_ENCODED, true) || body.isBlank()) {
            return body
        }

        // Only the first '=' splits a pair. For example, "a=1&b=x%20y=z" becomes "a=1" and "b=x
        // y=z".
        return body.split("&").joinToString("\n") { item ->
            val separatorIndex = item.indexOf('=')
            if (separatorIndex < 0) {
                decodeSafely(item)
            } else {
                val key = decodeSafely(item.substring(0, separatorIndex))
                val value = decodeSafely(item.substring(separatorIndex + 1))
                "$key=$value"
            }
        }
    }

    /**
     * If decoding fails, for example on "%zz", the raw text is kept.
     */
    private fun decodeSafely(value: String): String {
        return runCatching {
            URLDecoder.decode(value, CHARSET_NAME)
        }.getOrElse { value }
    }
}
