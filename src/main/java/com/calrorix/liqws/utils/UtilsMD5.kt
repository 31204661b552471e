/*
 * Hashes the UTF-8 bytes into 16 digest bytes and prints each as two lower-case hex digits, 32
 * characters in all.
 */
package com.calrorix.liqws.utils

import java.security.MessageDigest

object UtilsMD5 {
    /** 32 位小写十六进制 MD5；null 视为空串 */
    @JvmStatic
    fun generateMD5(text: String?): String =
        MessageDigest.getInstance("MD5").digest(text.orEmpty().toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
