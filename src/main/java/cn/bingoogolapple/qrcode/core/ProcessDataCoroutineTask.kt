/*
 * Runs QR decoding for one input (a camera frame, a bitmap or an image file path) as work
 * submitted to the view's scanTasks. The view's result callback is chosen by source kind. The
 * companion factories fix the source and its data. perform() submits the work and keeps the
 * returned Job, so cancelTask() can cancel it. The view is held weakly, and perform() submits
 * nothing once it is gone.
 */
package cn.bingoogolapple.qrcode.core

import android.graphics.Bitmap
import com.calrorix.liqws.utils.KLog
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * 使用Kotlin协程实现的二维码识别任务
 */
class ProcessDataCoroutineTask private constructor(
    private val qrCodeViewRef: WeakReference<QRCodeView>,
    private val source: Source,
    private val data: ByteArray? = null,
    private val width: Int = 0,
    private val height: Int = 0,
    private val picturePath: String? = null,
    private val bitmap: Bitmap? = null
) {
    /**
     * Null before perform() submits anything and after cancelTask().
     */
    private var job: Job? = null

    fun perform(): ProcessDataCoroutineTask {
        // If the view has been collected, nothing is submitted and job stays null, so cancelTask()
        // does nothing.
        val qrCodeView = qrCodeViewRef.get() ?: return this
        job = qrCodeView.scanTasks.submit(
            source == Source.FRAME,
            {
                qrCodeView.withDecodeGeneration(it) {
                    try {
                        when (source) {
                            Source.FRAME -> processData(qrCodeView)
                            Source.BITMAP -> qrCodeView.processBitmapData(bitmap)
                            // The bitmap decoded from the path belongs to this task and is
                            // recycled even if decoding throws. A bitmap passed to fromBitmap is
                            // not recycled here.
                            Source.PICTURE_PATH -> {
                                val bitmap = BGAQRCodeUtil.getDecodeAbleBitmap(picturePath)
                                try {
                                    qrCodeView.processBitmapData(bitmap)
                                } finally {
                                    bitmap?.recycle()
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        KLog.eLog(e)
                        null
                    }
                }
            },
            {
                when (source) {
                    Source.FRAME -> qrCodeView.onPostParseData(it)
                    else -> qrCodeView.onPostParseBitmapOrPicture(it)
                }
            }
        )
        return this
    }

    fun cancelTask() {
        job?.cancel()
        job = null
    }

    private fun processData(qrCodeView: QRCodeView): ScanResult? {
        if (data == null) {
            return null
        }

        // The product is computed as Long so that large sizes cannot overflow Int. Passing this
        // check means width * height ≤ data.size, so the ByteArray size below fits in an Int.
        if (width <= 0 || height <= 0 || width.toLong() * height > data.size.toLong()) {
            return null
        }

        // 这里要处理宽高颠倒的问题
        var result: ScanResult?
        try {
            val rotatedData = ByteArray(width * height)
            for (y in 0..<height) {
                for (x in 0..<width) {
                    // Rotates the first width*height bytes 90° clockwise into a height-wide image.
                    // For example, with width 4 and height 3, the source pixel x=1, y=0 moves to
                    // index 1*3+3-0-1 = 5, which is row 1, column 2.
                    rotatedData[x * height + height - y - 1] = data[x + y * width]
                }
            }
            // 宽高对调
            result = qrCodeView.processData(rotatedData, height, width, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            KLog.eLog(e)
            // Fallback if rotating or decoding throws: decodes the original buffer with its own
            // dimensions and passes true instead of false.
            result = qrCodeView.processData(data, width, height, true)
        }
        return result
    }

    companion object {
        fun fromData(
            data: ByteArray?,
            width: Int,
            height: Int,
            view: QRCodeView
        ): ProcessDataCoroutineTask {
            return ProcessDataCoroutineTask(
                qrCodeViewRef = WeakReference(view),
                source = Source.FRAME,
                data = data,
                width = width,
                height = height
            )
        }

        fun fromPicturePath(picturePath: String?, view: QRCodeView): ProcessDataCoroutineTask {
            return ProcessDataCoroutineTask(
                qrCodeViewRef = WeakReference(view),
                source = Source.PICTURE_PATH,
                picturePath = picturePath
            )
        }

        fun fromBitmap(bitmap: Bitmap?, view: QRCodeView): ProcessDataCoroutineTask {
            return ProcessDataCoroutineTask(
                qrCodeViewRef = WeakReference(view),
                source = Source.BITMAP,
                bitmap = bitmap
            )
        }
    }

    private enum class Source {
        FRAME,
        PICTURE_PATH,
        BITMAP
    }
}
