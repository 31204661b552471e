/*
 * Builds WX share requests for a web page, an image or a mini program, to chat or to the timeline,
 * and sends them through the app's IWXAPI. Each public share method passes a suspend prepare
 * function to launchShare, which finds a live activity scope and hands off to launchPreparedShare.
 * That coroutine starts on the main thread, checks that the WX app is installed, runs prepare on a
 * worker dispatcher, and sends the request unless it is null or the job was cancelled. Thumbnails
 * are JPEG-compressed below MAX_THUMB_SIZE by lowering quality step by step. Bitmaps decoded here
 * are recycled in finally blocks, while caller bitmaps are recycled only when consumeBitmap is
 * true.
 */
package com.calrorix.liqws.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareUtils {

    /**
     * Shares a web page; thumbBmp is consumed, so the caller must not use it after this call,
     * because launchPreparedShare or launchShare recycles it.
     */
    fun shareContent2WX(title: String?, content: String?, thumbBmp: Bitmap?, url: String?, type: Int) {
        launchShare(bitmap = thumbBmp, consumeBitmap = true) {
            prepareShareContent2WX(title, content, thumbBmp, url, type)
        }
    }

    /**
     * The mainDispatcher-free variant: nothing here touches UI state, so the whole body runs on
     * whatever dispatcher launchPreparedShare chose for prepare.
     */
    internal suspend fun prepareShareContent2WX(
        title: String?,
        content: String?,
        thumbBmp: Bitmap?,
        url: String?,
        type: Int,
    ): SendMessageToWX.Req {
        var thumbBitmapToRecycle: Bitmap? = null
        try {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = url
            val msg = WXMediaMessage(webpage)
            msg.title = KUtils.emptyStringIfNull(title)
            msg.description = KUtils.emptyStringIfNull(content)
            // When no thumbnail is given, the app logo is decoded as a fallback; only that decoded
            // copy is ours to recycle.
            val thumb = thumbBmp ?: BitmapFactory.decodeResource(ContextHolder.getApplicationContext().getResources(), R.mipmap.ic_logo)
            if (null == thumbBmp) {
                thumbBitmapToRecycle = thumb
            }
            // thumbData holds JPEG bytes under MAX_THUMB_SIZE, or null if even quality 2 is too
            // large.
            msg.thumbData = bmpToByteArrayForWX(thumb!!)
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("webpage")
            req.message = msg
            // A type other than 0 or 1 leaves scene at the Req default.
            when(type) {
                0 -> req.scene = SendMessageToWX.Req.WXSceneSession
                1 -> req.scene = SendMessageToWX.Req.WXSceneTimeline
            }
            return req
        } finally {
            // Runs on success and on failure, so the fallback logo bitmap never outlives this
            // call.
            if (null != thumbBitmapToRecycle && !thumbBitmapToRecycle.isRecycled) {
                thumbBitmapToRecycle.recycle()
            }
        }
    }

    /**
     * JvmOverloads gives Java callers overloads without title and description; bmp is consumed as
     * in shareContent2WX.
     */
    @JvmStatic @JvmOverloads fun shareImg2Wx(bmp: Bitmap?, type: Int, title: String? = null, description: String? = null) {
        launchShare(bitmap = bmp, consumeBitmap = true) {
            prepareShareImg2Wx(bmp, type, title, description)
        }
    }

    internal suspend fun prepareShareImg2Wx(
        bmp: Bitmap?,
        type: Int,
        title: String?,
        description: String?,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    ): SendMessageToWX.Req {
        // The preference write is switched to mainDispatcher, while the rest of prepare stays on
        // the worker dispatcher.
        withContext(mainDispatcher) {
            UtilsSP.getInstance().setBooleanData("share_img", true)
        }

        val imgObj = WXImageObject(bmp)

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        var thumbBmp: Bitmap? = null
        if (null != bmp) {
            // The thumbnail is always 80 by 160 regardless of the source aspect ratio; the full
            // bitmap goes in WXImageObject.
            thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 160, true)
        }
        try {
            msg.thumbData = if (thumbBmp == null) null else bmpToByteArrayForWX(thumbBmp)
        } finally {
            // createScaledBitmap can return the source itself when sizes match, so only a distinct
            // copy is recycled; bmp is left for launchPreparedShare to recycle.
            thumbBmp?.let { if (it !== bmp) it.recycle() }
        }

        // A failure while setting title or description is logged and the request is still built
        // and sent.
        try {
            msg.title = KUtils.emptyStringIfNull(title)
            msg.description = KUtils.emptyStringIfNull(description)
        } catch (e: Exception) {
            KLog.eLog(e)
        }

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        when (type) {
            0 -> req.scene = SendMessageToWX.Req.WXSceneSession
            1 -> req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        return req
    }

    /**
     * Shares a mini program card to chat only; thumbBmp is consumed like the other consuming
     * shares.
     */
    @JvmStatic fun shareWxMiniProgram(title: String?, content: String?, thumbBmp: Bitmap?, url: String?) {
        launchShare(bitmap = thumbBmp, consumeBitmap = true) {
            prepareShareWxMiniProgram(title, content, thumbBmp, url)
        }
    }

    internal suspend fun prepareShareWxMiniProgram(
        title: String?,
        content: String?,
        thumbBmp: Bitmap?,
        url: String?,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    ): SendMessageToWX.Req {
        withContext(mainDispatcher) {
            UtilsSP.getInstance().setBooleanData("share_img", true)
        }

        var thumbBitmapToRecycle: Bitmap? = null
        try {
            // Falls back to the share image resource when no thumbnail is passed; that decoded
            // copy is recycled in the finally block.
            val thumb = thumbBmp ?: BitmapFactory.decodeResource(ContextHolder.getApplicationContext().getResources(), R.drawable.ic_share_img)
            if (null == thumbBmp) {
                thumbBitmapToRecycle = thumb
            }
            val webpage = WXMiniProgramObject()
            webpage.webpageUrl = "https://o2o.example/"
            webpage.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            webpage.userName = "<MINI_PROGRAM_USER_NAME>"
            // The caller's url becomes the mini program path, and a null url becomes an empty
            // path.
            webpage.path = KUtils.emptyStringIfNull(url)
            val msg = WXMediaMessage(webpage)
            msg.title = KUtils.emptyStringIfNull(title)
            msg.description = KUtils.emptyStringIfNull(content)
            msg.thumbData = bmpToByteArrayForWX(thumb!!)
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("miniProgram")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            return req
        } finally {
            if (null != thumbBitmapToRecycle && !thumbBitmapToRecycle.isRecycled) {
                thumbBitmapToRecycle.recycle()
            }
        }
    }

    /**
     * Unlike the other shares, coverBmp is not consumed: the caller keeps ownership and must
     * recycle it.
     */
    fun shareWxMiniProgramToTimeline(miniProgramPath: String, coverBmp: Bitmap?, title: String?, content: String?) {
        launchShare(bitmap = coverBmp, consumeBitmap = false) {
            prepareShareWxMiniProgramToTimeline(miniProgramPath, coverBmp, title, content)
        }
    }

    internal suspend fun prepareShareWxMiniProgramToTimeline(
        miniProgramPath: String,
        coverBmp: Bitmap?,
        title: String?,
        content: String?,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    ): SendMessageToWX.Req? {
        // A blank path stops the share with a toast; returning null makes launchPreparedShare skip
        // sendReq.
        if (miniProgramPath.isBlank()) {
            withContext(mainDispatcher) {
                ToastCustom.showToast(KUtils.getResString(R.string.message_content_text_3))
            }
            return null
        }

        var coverToRecycle: Bitmap? = null
        try {
            val cover = coverBmp ?: BitmapFactory.decodeResource(ContextHolder.getApplicationContext().getResources(), R.drawable.ic_share_img)
            if (null == coverBmp) {
                coverToRecycle = cover
            }
            // Unlike the other shares, this cover goes through size and quality reduction instead
            // of quality alone.
            val thumbData = createMiniProgramThumbData(cover!!)
            // Null means no size from 320 down to 80 fit under MAX_THUMB_SIZE even at quality 10.
            if (null == thumbData) {
                withContext(mainDispatcher) {
                    ToastCustom.showToast(KUtils.getResString(R.string.label_image_2))
                }
                return null
            }

            val webpage = WXMiniProgramObject()
            webpage.webpageUrl = "https://o2o.example/"
            webpage.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            webpage.userName = "<MINI_PROGRAM_USER_NAME>"
            webpage.path = miniProgramPath
            val msg = WXMediaMessage(webpage)
            msg.title = KUtils.emptyStringIfNull(title)
            msg.description = KUtils.emptyStringIfNull(content)
            msg.thumbData = thumbData
            // The share flag is written only after the thumbnail succeeded, so an aborted share
            // leaves it unset.
            withContext(mainDispatcher) {
                UtilsSP.getInstance().setBooleanData("share_img", true)
            }
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("miniProgramTimeline")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            return req
        } finally {
            // Recycles only the fallback cover decoded here, never the caller's coverBmp.
            if (null != coverToRecycle && !coverToRecycle.isRecycled) {
                coverToRecycle.recycle()
            }
        }
    }

    // Runs the share in the current activity's lifecycle scope; without a live activity the share is dropped.
    private fun launchShare(
        bitmap: Bitmap?,
        consumeBitmap: Boolean,
        prepare: suspend () -> SendMessageToWX.Req?,
    ): Job? {
        // A finishing or destroyed activity is treated like no activity, so no coroutine is
        // started on a dying scope.
        val owner = ContextHolder.currentActivityOrNull()
            ?.takeUnless { it.isFinishing || it.isDestroyed }
        val scope = owner?.lifecycleScope
        if (scope == null) {
            // launchPreparedShare's finally never runs on this path, so a consumed bitmap is
            // recycled here instead.
            if (consumeBitmap && null != bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            return null
        }
        return launchPreparedShare(
            scope = scope,
            bitmap = bitmap,
            consumeBitmap = consumeBitmap,
            api = MyApplication.getSelf().getWxApi(),
            prepare = prepare,
        )
    }

    /**
     * Separates scope, API and dispatchers from activity lookup so each can be passed in. The
     * returned Job runs prepare and sendReq; bitmap recycling happens in its finally block
     * whatever the outcome.
     */
    internal fun launchPreparedShare(
        scope: CoroutineScope,
        bitmap: Bitmap?,
        consumeBitmap: Boolean,
        api: IWXAPI,
        workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
        prepare: suspend () -> SendMessageToWX.Req?,
    ): Job = scope.launch(context = mainDispatcher, start = CoroutineStart.UNDISPATCHED) {
        try {
            // UNDISPATCHED starts the body at once in the caller's frame, so this throws before
            // any work if the scope is already cancelled.
            currentCoroutineContext().ensureActive()
            if (api.isWXAppInstalled) {
                // Compression and bitmap decoding happen off the main thread; the result comes
                // back on mainDispatcher.
                val req = withContext(workerDispatcher) {
                    prepare()
                }
                // The activity may have been destroyed while prepare ran; a cancelled job must not
                // send the request.
                currentCoroutineContext().ensureActive()
                if (null != req) {
                    api.sendReq(req)
                }
            } else {
                ToastCustom.showToast(KUtils.getResString(R.string.label_first_wechat))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            KLog.eLog(e)
        } finally {
            // Recycling waits until prepare has finished reading the bitmap, on success, failure
            // or cancellation alike.
            if (consumeBitmap && null != bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    /**
     * 131072 bytes, the ceiling both compressors test against.
     */
    private const val MAX_THUMB_SIZE = 128 * 1024

    // Tries progressively smaller sizes until the JPEG fits under MAX_THUMB_SIZE.
    private suspend fun createMiniProgramThumbData(bitmap: Bitmap): ByteArray? {
        // Worst case is 5 sizes times 9 qualities, that is 45 JPEG encodes, with a cancellation
        // check before each size.
        val maxSides = intArrayOf(320, 240, 180, 120, 80)
        for (maxSide in maxSides) {
            coroutineContext.ensureActive()
            val candidate = scaleToMaxSide(bitmap, maxSide)
            try {
                compressToByteArray(candidate, MAX_THUMB_SIZE)?.let { return it }
            } finally {
                // scaleToMaxSide returns the source unchanged when it already fits, and the source
                // must not be recycled here.
                if (candidate !== bitmap) {
                    candidate.recycle()
                }
            }
        }
        return null
    }

    /**
     * Keeps the aspect ratio. For 1080 by 1920 with maxSide 320, scale is 320/1920, about 0.1667,
     * giving 180 by 320; each side is at least 1.
     */
    private fun scaleToMaxSide(bitmap: Bitmap, maxSide: Int): Bitmap {
        val currentMaxSide = maxOf(bitmap.width, bitmap.height)
        if (currentMaxSide <= maxSide) return bitmap

        val scale = maxSide.toFloat() / currentMaxSide
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Tries qualities 90, 80 and down to 10, which is nine encodes; reset reuses one stream for
     * each attempt.
     */
    private suspend fun compressToByteArray(bitmap: Bitmap, maxSize: Int): ByteArray? {
        val output = ByteArrayOutputStream()
        var quality = 90
        while (quality >= 10) {
            coroutineContext.ensureActive()
            output.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
            val bytes = output.toByteArray()
            if (bytes.size <= maxSize) return bytes
            quality -= 10
        }
        return null
    }

    /**
     * Steps quality from 100 down to 2 by one, up to 99 encodes, and returns the first result
     * strictly below MAX_THUMB_SIZE.
     */
    private suspend fun bmpToByteArrayForWX(bitmap: Bitmap): ByteArray? {
        val output = ByteArrayOutputStream()
        var quality = 100
        while (quality >= 2) {
            coroutineContext.ensureActive()
            output.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
            val bytes = output.toByteArray()
            if (bytes.size < MAX_THUMB_SIZE) return bytes
            quality--
        }
        return null
    }

    /**
     * The type prefix plus the current epoch milliseconds, so two calls in the same millisecond
     * get the same transaction string.
     */
    private fun buildTransaction(type: String): String = KUtils.emptyStringIfNull(type) + System.currentTimeMillis()

}
