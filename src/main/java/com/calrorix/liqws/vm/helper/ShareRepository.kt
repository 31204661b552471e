package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data-only boundary for the share pipeline: short link and QR code requests.
 */
class ShareRepository(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /** Encodes the parameters and requests a short URL for them. */
    suspend fun shortLink(
        parameters: String,
        onRequest: (String) -> Unit,
    ): RequestResult<String> {
        val url = MyApplication.myConfig.urlAPIFormat("api/Page/ShortURLGet")
        // Encoding runs on the IO dispatcher.
        val encoded = withContext(ioDispatcher) { ShareLinkBuilder.encode(parameters) }
        val params = mutableMapOf("URL" to encoded)
        // The caller receives the endpoint URL before the request is sent.
        onRequest(url)
        // The value returned is the response's Result field.
        return HttpRequest.getData(url, params) { it.optString("Result") }
    }

    /** Fetches the QR code image for the given page; the scene is `shorturl=` plus the link or the encoded link. */
    suspend fun qrCode(
        type: Int,
        shareUrl: String?,
        link: String,
        isShortLink: Boolean,
    ): RequestResult<String> {
        val url = MyApplication.myConfig.urlAPIFormat("api/WeiXin/WXAcodeunlimitGet")
        // A short link is passed through unencoded; only a full link goes through URL encoding.
        val encodedScene = if (isShortLink) {
            "shorturl=${link}"
        } else {
            withContext(ioDispatcher) { ShareLinkBuilder.encode(link) }
        }
        val params = mutableMapOf(
            "Page" to ShareLinkBuilder.page(type, shareUrl),
            "Scene" to encodedScene,
            "Width" to "500",
        )
        return HttpRequest.getData(url, params) { it.optString("Result") }
    }
}
