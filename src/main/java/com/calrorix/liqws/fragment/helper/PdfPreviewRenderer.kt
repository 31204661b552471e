/*
 * Shows a first-page thumbnail of a document: show launches a render in scope and hands the bitmap
 * to display, while release cancels the job, calls clear and recycles the shown bitmap. Because
 * show calls release before starting, this class holds at most one displayed bitmap. A generation
 * counter, bumped by every release, lets a finishing job tell whether it is still the current
 * request and, if not, drop its result.
 */
package com.calrorix.liqws.fragment.helper

import android.graphics.Bitmap

import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.createOwnedResource

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 展示文档首页缩略图，并用 generation 丢弃已经过期的异步渲染结果。
 */
internal class PdfPreviewRenderer(
    private val scope: CoroutineScope,
    private val densityDpi: Int,
    private val display: (Bitmap) -> Unit,
    private val clear: () -> Unit,
    private val onError: () -> Unit,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val renderPage: (String, Int) -> Bitmap = ::renderFirstPdfPage
) {
    private var displayedBitmap: Bitmap? = null
    private var generation = 0L
    private var renderingJob: Job? = null
    private var requestedPath = ""

    fun show(filePath: String) {
        // A path equal to the current request is ignored, including an empty path when nothing is
        // requested.
        if (filePath == requestedPath) return
        release()
        if (filePath.isBlank()) return
        requestedPath = filePath
        // Captured so a later release, which increments generation, makes this job's result stale.
        val requestGeneration = generation
        renderingJob = scope.launch {
            var bitmap: Bitmap? = null
            try {
                bitmap = createOwnedResource(workerDispatcher, Bitmap::recycle) { renderPage(filePath, densityDpi) }
                ensureActive()
                // A stale bitmap is not displayed; since bitmap is still non-null, the finally
                // block recycles it.
                if (generation != requestGeneration) return@launch
                bitmap?.let(display)
                displayedBitmap = bitmap
                // 位图已交给 displayedBitmap 持有，不在此处回收
                bitmap = null
            } catch (exception: CancellationException) {
                // Rethrown so cancellation ends the coroutine instead of being logged as a render
                // error; finally still recycles any bitmap.
                throw exception
            } catch (exception: Exception) {
                KLog.eLog(exception)
                // Only the current request reports the error; clearing requestedPath lets a later
                // show with the same path try again.
                if (generation == requestGeneration) {
                    requestedPath = ""
                    onError()
                }
            } finally {
                bitmap?.recycle()
            }
        }
    }

    fun release() {
        // For example, a job that captured generation 3 sees 4 after this and discards its result.
        generation += 1
        renderingJob?.cancel()
        renderingJob = null
        requestedPath = ""
        clear()
        displayedBitmap?.recycle()
        displayedBitmap = null
    }

}
