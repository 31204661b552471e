/*
 * Shrinks images to a byte budget by downsampling or scaling a bitmap, then lowering JPEG quality
 * step by step until the encoded size fits or a floor quality is reached. The result goes to a
 * timestamped cache file, is decoded back into a bitmap, or is passed to PermissionlessMediaStore.
 * For views, createBitmapFromView draws the view on a white canvas at a scale from
 * calculateViewCaptureScale. buildCompressedViewData runs that capture through createOwnedResource
 * on the main dispatcher, compresses the pixels and recycles the captured bitmap.
 * compressViewAndSave and compressViewToTempFile then publish the bytes, and the temp-file path
 * deletes its file on any failure.
 */
package com.calrorix.liqws.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import androidx.exifinterface.media.ExifInterface
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

object ImageCompressor{

    /**
     * 压缩图片到指定大小
     * @param sourceFile 原始图片文件
     * @param targetSizeKB 目标大小(KB)
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @return 压缩后的图片文件
     */
    suspend fun compress(
        sourceFile: File,
        targetSizeKB: Int = 500,
        maxWidth: Int = 1080,
        maxHeight: Int = 1920
    ): File = withContext(Dispatchers.IO) {
        // 1. 读取原始图片尺寸
        val options = BitmapFactory.Options().apply {
            // With only bounds decoded, outWidth and outHeight are filled without allocating
            // pixels, so the sample size can be chosen before the real decode.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(sourceFile.absolutePath, options)

        // 2. 计算采样率
        val sampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
        // The same options object is reused; inJustDecodeBounds must be cleared next or the second
        // decode would again return no pixels.
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false

        // 3. 加载缩放后的Bitmap
        var bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, options)
        // If the file cannot be decoded, decodeFile returns null and the non-null assertion throws
        // out of compress.
        bitmap = rotateBitmapIfRequired(bitmap!!, sourceFile.absolutePath)

        // 4. 循环压缩直到达到目标大小
        val outputStream = ByteArrayOutputStream()
        var quality = 100

        // Quality starts at 100 and drops by 5 while the bytes exceed targetSizeKB * 1024. With a
        // 500 KB target, the limit is 512000 bytes: if quality 100 gives 900000 bytes, 95, 90 and
        // so on are tried. The loop stops at the first fit or at quality 5, so the output can
        // still exceed the target.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        while (outputStream.toByteArray().size > targetSizeKB * 1024 && quality > 5) {
            // Reset keeps only the latest encoding in the buffer instead of appending passes.
            outputStream.reset()
            quality -= 5
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }

        // 5. 保存压缩后的文件
        val compressedFile = File(
            ContextHolder.applicationContext.externalCacheDir ?: ContextHolder.applicationContext.cacheDir,
            "compressed_${System.currentTimeMillis()}.jpg"
        )

        // use closes the file stream even if the write throws.
        FileOutputStream(compressedFile).use { fileStream ->
            fileStream.write(outputStream.toByteArray())
            fileStream.flush()
        }

        outputStream.close()
        // Only the bitmap decoded or rotated here is recycled; nothing the caller owns is touched.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }

        return@withContext compressedFile
    }

    /**
     * 压缩Bitmap到指定大小
     */
    suspend fun compress(
        sourceBitmap: Bitmap,
        targetSizeKB: Int = 500
    ): File = withContext(Dispatchers.IO) {
        // The caller's bitmap is encoded as is: it is neither scaled nor recycled, so ownership
        // stays with the caller.
        val outputStream = ByteArrayOutputStream()
        var quality = 100

        // 循环压缩
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        while (outputStream.toByteArray().size > targetSizeKB * 1024 && quality > 5) {
            outputStream.reset()
            quality -= 5
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }

        // 保存到文件
        val compressedFile = File(
            ContextHolder.applicationContext.externalCacheDir ?: ContextHolder.applicationContext.cacheDir,
            "bitmap_compressed_${System.currentTimeMillis()}.jpg"
        )

        FileOutputStream(compressedFile).use { fileStream ->
            fileStream.write(outputStream.toByteArray())
            fileStream.flush()
        }

        return@withContext compressedFile
    }

    /**
     * 压缩到Bitmap（不保存到文件）
     */
    suspend fun compressToBitmap(
        sourceBitmap: Bitmap,
        targetSizeKB: Int = 500,
        maxWidth: Int = 1080,
        maxHeight: Int = 1920
    ): Bitmap = withContext(Dispatchers.IO) {
        // 缩放
        var bitmap = scaleBitmap(sourceBitmap, maxWidth, maxHeight)

        // 压缩质量
        val outputStream = ByteArrayOutputStream()
        var quality = 100

        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        while (outputStream.toByteArray().size > targetSizeKB * 1024 && quality > 5) {
            outputStream.reset()
            quality -= 5
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }

        // 从字节数组恢复Bitmap
        val compressedBitmap = BitmapFactory.decodeByteArray(
            outputStream.toByteArray(),
            0,
            outputStream.toByteArray().size
        )

        outputStream.close()
        // scaleBitmap returns the source itself when it already fits. Only a distinct intermediate
        // is recycled, so neither the caller's bitmap nor the returned one is freed.
        if (bitmap != sourceBitmap && bitmap != compressedBitmap) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        return@withContext compressedBitmap
    }

    /**
     * 计算采样率
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // Doubles the sample while both halved dimensions divided by it still reach the request,
        // so the result is a power of two. Example: 4320x7680 with 1080x1920 gives halves 2160 and
        // 3840. Sample 1 passes, giving 2; sample 2 gives 1080 and 1920, which still pass, giving
        // 4; at 4 the height check 960 fails. Returns 4, decoding 1080x1920.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while ((halfHeight / inSampleSize) >= reqHeight &&
                (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * 缩放Bitmap
     */
    private fun scaleBitmap(
        bitmap: Bitmap,
        maxWidth: Int,
        maxHeight: Int
    ): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // The same instance is returned when no scaling is needed, which compressToBitmap's
        // recycle check relies on.
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap
        }

        // The smaller ratio keeps the aspect ratio and fits both bounds. Example: 2160x1920 into
        // 1080x1920 gives ratios 0.5 and 1.0, so 0.5 yields 1080x960.
        val widthRatio = maxWidth.toFloat() / width
        val heightRatio = maxHeight.toFloat() / height
        val ratio = minOf(widthRatio, heightRatio)

        val matrix = Matrix().apply {
            postScale(ratio, ratio)
        }

        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            width,
            height,
            matrix,
            true
        )
    }

    /**
     * 根据EXIF信息旋转图片
     */
    private fun rotateBitmapIfRequired(bitmap: Bitmap, imagePath: String): Bitmap {
        // A missing orientation tag defaults to NORMAL and leaves the bitmap unchanged. Flipped or
        // transposed orientations also fall to the else branch.
        val exif = ExifInterface(imagePath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270)
            else -> bitmap
        }
    }

    /**
     * 旋转图片
     */
    private fun rotateImage(source: Bitmap, angle: Int): Bitmap {
        // createBitmap sizes its output to the transformed bounds, so 90 and 270 degree turns swap
        // width and height.
        val matrix = Matrix().apply {
            postRotate(angle.toFloat())
        }
        return Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
    }

    /**
     *基于现有 View 创建一个独立的位图
     * @param scale 1.0 表示按原尺寸绘制；>1.0 表示按倍率放大绘制。
     */
    fun createBitmapFromView(view: View, scale: Float = 1f): Bitmap {
        // Views not yet laid out report 0; falling back to 1 keeps createBitmap from rejecting a
        // zero size.
        val width = view.width.takeIf { it > 0 } ?: 1
        val height = view.height.takeIf { it > 0 } ?: 1
        // Scales below 1 are raised to 1, so the capture never shrinks the view. Example: 540x960
        // at scale 2 becomes 1080x1920.
        val outputScale = scale.coerceAtLeast(1f)
        val outputWidth = (width * outputScale).roundToInt().coerceAtLeast(1)
        val outputHeight = (height * outputScale).roundToInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A white background gives transparent regions a solid colour before JPEG encoding, which
        // has no alpha.
        canvas.drawColor(MyApplication.self.whiteColor)
        try {
            // save and restoreToCount confine the scale to this draw, even if draw throws.
            val checkpoint = canvas.save()
            canvas.scale(outputScale, outputScale, 0f, 0f)
            try {
                view.draw(canvas)
            } finally {
                canvas.restoreToCount(checkpoint)
            }
            return bitmap
        } catch (throwable: Throwable) {
            // 绘制失败时回收已创建的位图
            bitmap.recycle()
            throw throwable
        }
    }

    /**
     * Capture and compression run on ioDispatcher, with the view drawn via mainDispatcher.
     * Failures are logged and turned into null, except CancellationException, which on the JVM is
     * the same type kotlinx uses and is rethrown so cancellation propagates.
     */
    suspend fun compressViewAndSave(
        context: Context,
        view: View,
        fileName: String,
        folderName: String = KUtils.getResString(R.string.app_name),
        targetSizeKB: Int = 1024,
        maxWidth: Int = 1080,
        maxHeight: Int = 1920,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    ): Uri? = withContext(ioDispatcher) {
        try {
            val imageData = buildCompressedViewData(
                view = view,
                targetSizeKB = targetSizeKB,
                maxWidth = maxWidth,
                maxHeight = maxHeight,
                mainDispatcher = mainDispatcher
            )
            saveToGallery(context, imageData, fileName, folderName)
        } catch (e:Exception){
            if (e is CancellationException) {
                throw e
            }
            KLog.eLog(e)
            null
        }
    }

    /**
     * 将 View 压缩后写入缓存目录的临时文件，失败时删除该文件。
     */
    suspend fun compressViewToTempFile(
        context: Context,
        view: View,
        fileName: String,
        targetSizeKB: Int = 1024,
        maxWidth: Int = 1080,
        maxHeight: Int = 1920,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        writeData: (File, ByteArray) -> Unit = ::writeCompressedViewData,
    ): File? {
        // Declared outside withContext so the catch blocks, which run after it exits, can still
        // delete a file that was created.
        var pendingFile: File? = null
        return try {
            withContext(ioDispatcher) {
                val tempFile = File(
                    context.cacheDir,
                    UserSelectedDocumentExporter.ensureExtension(
                        "${fileName}_${System.currentTimeMillis()}",
                        "jpg",
                    )
                )
                pendingFile = tempFile

                val imageData = buildCompressedViewData(
                    view = view,
                    targetSizeKB = targetSizeKB,
                    maxWidth = maxWidth,
                    maxHeight = maxHeight,
                    mainDispatcher = mainDispatcher
                )
                // These checks stop work between capture and write. If cancellation lands after
                // the write, the catch still deletes the finished file.
                currentCoroutineContext().ensureActive()

                writeData(tempFile, imageData)
                currentCoroutineContext().ensureActive()
                tempFile
            }
        } catch (e: CancellationException) {
            // NonCancellable lets the delete run even though the coroutine is already cancelled.
            pendingFile?.also { file ->
                withContext(NonCancellable + ioDispatcher) {
                    file.delete()
                }
            }
            throw e
        } catch (e: Exception) {
            // Ordinary exceptions are logged and give null. Other throwables take the next branch,
            // which cleans up and rethrows.
            KLog.eLog(e)
            pendingFile?.also { file ->
                withContext(NonCancellable + ioDispatcher) {
                    file.delete()
                }
            }
            null
        } catch (throwable: Throwable) {
            pendingFile?.also { file ->
                withContext(NonCancellable + ioDispatcher) {
                    file.delete()
                }
            }
            throw throwable
        }
    }

    private fun writeCompressedViewData(file: File, bytes: ByteArray) {
        FileOutputStream(file).use { outputStream ->
            outputStream.write(bytes)
        }
    }

    private fun calculateViewCaptureScale(
        view: View,
        maxWidth: Int,
        maxHeight: Int,
    ): Float {
        // A minimum of 1 avoids division by zero for unmeasured views.
        val width = view.width.coerceAtLeast(1)
        val height = view.height.coerceAtLeast(1)
        // Max sizes act as upscaling targets; views wider than maxWidth keep scale 1. Example:
        // with 1080x1920, a 540x960 view gets 2. A 540x1200 view would reach 2400 in height, so it
        // is capped at 1920/1200 = 1.6. A maxHeight of 0 or less disables that cap.
        var scale = if (maxWidth > width) {
            maxWidth.toFloat() / width
        } else {
            1f
        }
        if (maxHeight > 0 && height * scale > maxHeight) {
            scale = (maxHeight.toFloat() / height).coerceAtLeast(1f)
        }
        return scale.coerceAtLeast(1f)
    }

    internal suspend fun buildCompressedViewData(
        view: View,
        targetSizeKB: Int,
        maxWidth: Int,
        maxHeight: Int,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        capture: (View, Float) -> Bitmap = ::createBitmapFromView,
    ): ByteArray {
        // Capture is passed to createOwnedResource with mainDispatcher and Bitmap::recycle. A null
        // result fails checkNotNull below.
        val scaledBitmap = createOwnedResource(mainDispatcher, Bitmap::recycle) {
            capture(view, calculateViewCaptureScale(view, maxWidth, maxHeight))
        }
        val bitmap: Bitmap = checkNotNull(scaledBitmap)
        val outputStream = ByteArrayOutputStream()
        var quality = 100

        return try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            // Quality falls by 1 down to 1, so up to 99 re-encodes may run; ensureActive lets
            // cancellation interrupt them.
            while (outputStream.toByteArray().size > targetSizeKB * 1024 && quality > 1) {
                currentCoroutineContext().ensureActive()
                outputStream.reset()
                quality -= 1
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            }

            outputStream.toByteArray()
        } finally {
            // The returned array was copied out before this runs, so recycling the bitmap here is
            // independent of the result.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            outputStream.close()
        }
    }

    private fun saveToGallery(
        context: Context,
        imageData: ByteArray,
        fileName: String,
        folderName: String
    ): Uri? {
        // Exceptions from the MediaStore helper become null here, so compressViewAndSave returns
        // null without its own catch firing.
        return try {
            PermissionlessMediaStore.saveJpegToPictures(
                context = context,
                imageData = imageData,
                fileName = fileName,
                folderName = folderName,
            )
        } catch (e: Exception) {
            KLog.eLog(e)
            null
        }
    }

    // 扩展函数：View 转 Bitmap
    fun View.toBitmap(width: Int = 0,
        height: Int = 0): Bitmap? {
        return try {
            val rawWidth = this.width
            val rawHeight = this.height
            // An explicit positive size wins over the view's own size; 0 means not requested.
            val re_width = if (width > 0) { // 如果外界请求为准：以外界请求为准
                width
            } else if (rawWidth > 0) { // 如果视图尺寸为准：以视图尺寸为准
                rawWidth
            } else {
                0
            }
            val re_height = if (height > 0) { // 如果外界请求为准：以外界请求为准
                height
            } else if (rawHeight > 0) {// 如果视图尺寸为准：以视图尺寸为准
                rawHeight
            } else {
                0
            } // 非法参数

            if(re_width>0 && re_height>0){// 合法参数：绘制位图
                val targetBitmap = Bitmap.createBitmap(re_width,re_height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(targetBitmap)
                canvas.drawColor(MyApplication.self.whiteColor)
                // X and Y scale separately, so the aspect ratio may change. Example: a 200x100
                // view into 400x400 uses 2 and 4. With an unmeasured view but a requested size,
                // the view is drawn unscaled.
                if (rawWidth > 0 && rawHeight > 0 && (rawWidth != re_width || rawHeight !=re_height )) {
                    val scaleX = re_width.toFloat() / rawWidth
                    val scaleY = re_height.toFloat() / rawHeight
                    val checkpoint = canvas.save()
                    canvas.scale(scaleX, scaleY, 0f, 0f)
                    try {
                        this.draw(canvas)
                    } finally {
                        canvas.restoreToCount(checkpoint)
                    }
                } else {
                    this.draw(canvas)
                }

                targetBitmap // 返回位图
            } else { //非法参数：该视图还没有画出来
                null
            }
        } catch (e: Exception) {
            KLog.eLog(e)
            null
        }
    }

    @JvmStatic fun View.getCacheBitmapFromView(): Bitmap? {
        return try {
            val width = this.width
            val height = this.height
            if(width <= 0 || height <= 0){
                return null
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(MyApplication.self.whiteColor)
            this.draw(canvas)

            // 跳过顶部 80dp，按宽度的 80% 截取高度
            val py = UtilsDensity.dip2px(80f).coerceIn(0, height)
            val pheight = (width * 8 / 10).coerceAtMost(height - py)
            // This happens when py equals the height; the full bitmap is returned uncropped.
            if (pheight <= 0) {
                return bitmap
            }
            val cropped = Bitmap.createBitmap(bitmap, 0, py, width, pheight)
            // createBitmap can return the same instance for a full-size crop, and recycling it
            // would free the result.
            if (cropped !== bitmap) {
                bitmap.recycle()
            }
            cropped
        } catch (e: Exception) {
            KLog.eLog(e)
            null
        }
    }

    // 扩展函数的普通调用形式：ImageCompressor.xxx(view)
    @JvmStatic @JvmOverloads @JvmName("toBitmapOf") fun toBitmap(view: View, width: Int = 0, height: Int = 0): Bitmap? = view.toBitmap(width, height)
    @JvmName("getCacheBitmapFromViewOf") fun getCacheBitmapFromView(view: View): Bitmap? = view.getCacheBitmapFromView()
}
