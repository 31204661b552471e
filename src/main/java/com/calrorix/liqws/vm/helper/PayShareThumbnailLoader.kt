/*
 * Produces a 100 by 100 share thumbnail. A value containing "http" is downloaded, and any other
 * value falls back to a bundled drawable. The source is then scaled on the given dispatcher. The
 * source bitmap is recycled whenever it is not the returned bitmap, whether the load succeeds, is
 * cancelled or fails.
 */
package com.calrorix.liqws.vm.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.calrorix.liqws.R
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.createOwnedResource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class PayShareThumbnailLoader(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun load(logoUrl: String): Bitmap? {
        // Captured before any dispatcher switch, so the later ensureActive calls test the caller's
        // job.
        val sourceHolder = coroutineContext
        var sourceBitmap: Bitmap? = null
        return try {
            sourceHolder.ensureActive()
            // This is a plain substring test, so "https" or any text mentioning http takes the
            // network path; otherwise logoUrl is unused.
            sourceBitmap = if (logoUrl.contains("http")) {
                HttpRequest.httpImageUrlToBitmap(logoUrl, ioDispatcher)
            } else {
                createOwnedResource(
                    dispatcher = ioDispatcher,
                    release = { if (!it.isRecycled) it.recycle() },
                    create = {
                        BitmapFactory.decodeResource(
                            ContextHolder.applicationContext.resources,
                            R.drawable.pay_result_share
                        )
                    }
                )
            }

            // A failed download or decode yields null here, and no bitmap is left to recycle.
            val source = sourceBitmap ?: return null
            val scaled = createOwnedResource(
                dispatcher = ioDispatcher,
                release = { if (!it.isRecycled) it.recycle() },
                create = {
                    sourceHolder.ensureActive()
                    Bitmap.createScaledBitmap(source, 100, 100, true)
                }
            )

            // createScaledBitmap may hand back the source itself; only a separate source is released
            if (scaled !== source && !source.isRecycled) {
                source.recycle()
            }
            scaled
        } catch (cancellationException: CancellationException) {
            // Frees the source and rethrows, so cancellation still reaches the caller.
            if (sourceBitmap?.isRecycled == false) sourceBitmap.recycle()
            throw cancellationException
        } catch (throwable: Exception) {
            // Ordinary exceptions are logged and reported as a null thumbnail instead of being
            // thrown.
            KLog.eLog(throwable)
            if (sourceBitmap?.isRecycled == false) sourceBitmap.recycle()
            null
        } catch (error: Throwable) {
            // Errors such as OutOfMemoryError propagate after the source is freed.
            if (sourceBitmap?.isRecycled == false) sourceBitmap.recycle()
            throw error
        }
    }
}
