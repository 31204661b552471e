/*
 * Opens a local file read-only, rasterizes page 0 into an ARGB_8888 bitmap scaled to the given
 * dpi, and returns it. The descriptor, renderer and page are each closed by their use blocks, and
 * a bitmap created before any failure is recycled before the error is rethrown.
 */
@file:JvmName("PdfPreviewRendererKt")

package com.calrorix.liqws.fragment.helper

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import java.io.File

/** 用 Android 的 PdfRenderer 栅格化本地 PDF 文件的首页。 */
internal fun renderFirstPdfPage(filePath: String, densityDpi: Int): Bitmap {
    var bitmap: Bitmap? = null
    try {
        ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                check(renderer.pageCount > 0) { "PDF contains no pages" }
                renderer.openPage(0).use { page ->
                    // PDF 页面尺寸以 72 dpi 的点为单位
                    val density = densityDpi / 72f
                    // For example, a 612-point-wide page at 480 dpi gives 612 × 6.67 = 4080
                    // pixels; coerceAtLeast(1) keeps each side at least one pixel.
                    bitmap = Bitmap.createBitmap(
                        (page.width * density).toInt().coerceAtLeast(1),
                        (page.height * density).toInt().coerceAtLeast(1),
                        Bitmap.Config.ARGB_8888
                    )
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
        }
        // bitmap is assigned inside the lambdas, so it is a nullable var checked here.
        return checkNotNull(bitmap)
    } catch (throwable: Throwable) {
        bitmap?.recycle()
        throw throwable
    }
}
