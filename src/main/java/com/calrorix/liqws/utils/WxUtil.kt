/*
 * Compresses bitmaps into size-limited JPEG thumbnails and builds time-stamped transaction
 * strings.
 */
package com.calrorix.liqws.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object WxUtil {

    const val mTargetScene =  0//聊天界面
    const val mTargetScene1 =  1//朋友圈
    //  bitmap转换成字节数组，限制大小小于MAX_THUMB_SIZE
    //  压缩方案：  压缩质量从100开始，每次递减5，直到结果足够小；压缩到10仍不够小时返回null
    @JvmStatic
    fun Bitmap.bmpToByteArrayForWX():ByteArray? {
        var quality = 100
        val mBaos = ByteArrayOutputStream()
        while (quality > 5) {
            // Cleared on each pass so that the size check sees only the output at the current
            // quality.
            mBaos.reset()
            this.compress(Bitmap.CompressFormat.JPEG, quality, mBaos)
            val toByteArray = mBaos.toByteArray()
            if (toByteArray.size < MAX_THUMB_SIZE) {
                // The bitmap is recycled on success and on failure alike, so callers cannot reuse
                // it afterwards.
                this.recycle()
                return toByteArray
            }
            //  每次递减5
            quality -= 5
        }
        this.recycle()
        return null
    }

    //小于128Kb
    const val MAX_THUMB_SIZE = 128 * 1024
    @JvmStatic
    fun buildTransaction(type: String?): String {
        // A null type yields just the millisecond count; otherwise the type is prefixed, for
        // example "img" followed by the millis.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
