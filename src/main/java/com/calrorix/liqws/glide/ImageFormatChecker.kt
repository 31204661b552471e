/*
 * Decides whether a stream starts with a JPEG, PNG or GIF signature by reading its first ten bytes
 * after setting a mark and then resetting to that mark. Callers can then hand the same marked
 * stream to a decoder from its start.
 */
package com.calrorix.liqws.glide

import com.calrorix.liqws.utils.KLog

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream

object ImageFormatChecker {
    fun isSafeImageFormat(inputStream: InputStream): Boolean {
        try {
            // 确保输入流支持mark/reset
            val markStream = if (inputStream is BufferedInputStream) {
                inputStream
            } else {
                BufferedInputStream(inputStream)
            }

            // 标记当前位置
            markStream.mark(1024)

            // 读取前几个字节用于检测格式
            val buffer = ByteArray(10)
            try {
                // One read may fill fewer than ten bytes; the unfilled slots keep their initial
                // value, so an empty stream matches no signature and the result is false.
                markStream.read(buffer)
            } catch (e: IOException) {
                markStream.close()
                return false
            }

            // 重置流位置
            markStream.reset()

            // 检查JPEG格式 (FF D8 FF)
            if (buffer[0] == 0xFF.toByte() &&
                buffer[1] == 0xD8.toByte() &&
                buffer[2] == 0xFF.toByte()) {
                return true
            }

            // 检查PNG格式 (89 50 4E 47)
            if (buffer[0] == 0x89.toByte() &&
                buffer[1] == 0x50.toByte() &&
                buffer[2] == 0x4E.toByte() &&
                buffer[3] == 0x47.toByte()) {
                return true
            }

            // 检查GIF格式 (47 49 46)
            if (buffer[0] == 0x47.toByte() &&
                buffer[1] == 0x49.toByte() &&
                buffer[2] == 0x46.toByte()) {
                return true
            }

            return false
        } catch (e: Exception) {
            KLog.eLog(e)
            return false
        }
    }
}
