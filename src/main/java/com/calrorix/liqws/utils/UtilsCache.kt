/*
 * Keeps response text as files in the dataCache folder, one file per URL named by the URL's MD5,
 * and can empty that folder. Failures are logged and swallowed: a failed write leaves no cache,
 * and a failed read returns null.
 */
package com.calrorix.liqws.utils

import android.content.Context
import java.io.File

object UtilsCache {
    @JvmStatic
    public fun deleteAllCache() {
        try {
            val file =
                File(UtilsFile.getFilePath("/dataCache/"))
            // Goes ahead only when the path exists and is a directory; the double negation means
            // just that.
            if (!(!file.exists() || !file.isDirectory)) {
                try {
                    val l = file.listFiles()
                    if (l != null) {
                        for (f in l) {
                            // Removes only direct children; a subfolder that still holds files
                            // fails to delete and remains.
                            f.delete();
                        }
                    }
                } catch (e: Exception) {
                    KLog.eLog(e);
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e);
        }
    }

    /** 接口地址（含参数）对应的缓存文件名：它的 MD5 */
    @JvmStatic
    fun getCacheDecodeString(url: String?): String = UtilsMD5.generateMD5(url)

    /** 读出 getCacheDecodeString 给的文件名下缓存的返回文字；没有缓存时为 null */
    @JvmStatic
    fun getUrlCache(context: Context?, name: String): String? = try {
        // takeIf turns a missing file or a directory into null instead of an exception.
        File(UtilsFile.getFilePath("/dataCache/"), name).takeIf { it.isFile }?.readText()
    } catch (e: Exception) {
        KLog.eLog(e)
        null
    }

    /** 把接口地址（含参数）的返回文字存入数据缓存（deleteAllCache 清除的目录） */
    @JvmStatic
    fun setUrlCache(context: Context?, data: String, url: String?) {
        try {
            val dir = File(UtilsFile.getFilePath("/dataCache/"))
            // Creates the folder before the first write; when it already exists this does nothing.
            dir.mkdirs()
            File(dir, getCacheDecodeString(url)).writeText(data)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
