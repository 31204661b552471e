/*
 * Resolves the app's storage folders and provides file helpers: text read and write, recursive
 * size totals converted to a chosen unit, and recursive deletion. getFilePath prefers the
 * app-specific external files folder and falls back to a folder under the internal cache, so
 * callers always get a path; it needs ContextHolder's application context to be ready. Size
 * lookups and deletion log their errors instead of throwing, and a failed size lookup reports 0.
 */
package com.calrorix.liqws.utils

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object UtilsFile {
    /**
     * 获取当前app对应的文件存放路径
     *
     * @return String
     */
    @JvmStatic
    public fun getFilePath(type: String?): String {
        var sdPath: String?
        sdPath = ContextHolder.getApplicationContext().getExternalFilesDir(type)?.absolutePath

        // getExternalFilesDir gives null when shared storage is unavailable; the fallback keeps
        // the same type subfolder under cacheDir but does not create it.
        if (sdPath == null) {
            val cacheDir = ContextHolder.getApplicationContext().cacheDir
            sdPath = if (type != null) File(cacheDir, type).absolutePath else cacheDir.absolutePath
        }
        // Both branches assign a path, so the value is non-null here.
        return sdPath!!
    }


/**
 * 读取文本文件
 * @param file
 * @return
 * @throws IOException
 */
    @Throws(IOException::class)
    fun readTextFile(file: File?): String {
        val inputStream: FileInputStream = FileInputStream(file)
        // use closes the stream even when reading throws.
        return inputStream.use { readTextInputStream(it) }
    }

    /**
     * 读取文本输入流
     * @param inputStream
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readTextInputStream(inputStream: InputStream?): String {
        val strBuffer = StringBuilder()
        var line: String?
        val reader = BufferedReader(InputStreamReader(inputStream))
        // Reads with the platform default charset. Every line, the last one included, ends with
        // "\r\n", so "a\nb" comes back as "a\r\nb\r\n".
        reader.use { r ->
            while (r.readLine().also { line = it } != null) {
                strBuffer.append(line).append("\r\n")
            }
        }

        return strBuffer.toString()
    }

    /**
     * 写入文本文件
     * @param file
     * @param str
     */
    @Throws(IOException::class)
    fun writeTextFile(file: File?, str: String) {
        val dataOutputStream = DataOutputStream(FileOutputStream(file))
        dataOutputStream.use {
            // FileOutputStream truncates the file, so the text replaces the old content instead of
            // being appended; toByteArray encodes it as UTF-8.
            it.write(str.toByteArray())
        }
    }

    /**
     * 获得指定文件的大小
     *
     * @return
     */
    @JvmStatic
    fun getFileOrFilesSize(filePath: String, sizeType: Int): Double {
        val file = File(filePath)
        var blockSize: Long = 0
        try {
            // Folders are summed recursively; any other path, even a missing one, goes to
            // getFileSize.
            blockSize = if (file.isDirectory) {
                getFileSizes(file)
            } else {
                getFileSize(file)
            }
        } catch (e: java.lang.Exception) {
            KLog.eLog(e)
        }
        // If sizing threw, blockSize is still 0, so the result is 0 in any unit.
        return formatFileSize(blockSize, sizeType)
    }

    /**
     * 获得指定文件的大小
     *
     * @return
     */
    @Throws(Exception::class)
    private fun getFileSize(file: File): Long {
        var size: Long = 0
        // A missing file is created empty as a side effect and counts as 0. The size is taken from
        // the file length.
        if (file.exists()) {
            val fis = FileInputStream(file)
            size = file.length()
            fis.close()
        } else {
            file.createNewFile()
        }
        return size
    }

    /**
     * 获取指定文件夹的大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    @Throws(Exception::class)
    private fun getFileSizes(f: File): Long {
        var size: Long = 0
        val flist = f.listFiles()
        if (flist != null) {
            for (i in flist.indices) {
                // Only the entries inside are counted, nested folders included. An unreadable
                // folder, where listFiles gives null, counts as 0.
                size = if (flist[i].isDirectory) {
                    size + getFileSizes(flist[i])
                } else {
                    size + getFileSize(flist[i])
                }
            }
        }
        return size
    }

    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    private fun formatFileSize(fileS: Long, sizeType: Int): Double {
        val df = DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US))
        var fileSizeLong = 0.0
        // A sizeType outside the four constants returns 0.0 straight away.
        fileSizeLong = when (sizeType) {
            SIZETYPE_B -> df.format(fileS.toDouble()).toDouble()
            SIZETYPE_KB -> df.format(fileS.toDouble() / 1024).toDouble()
            SIZETYPE_MB -> df.format(fileS.toDouble() / 1048576).toDouble()
            SIZETYPE_GB -> df.format(fileS.toDouble() / 1073741824).toDouble()
            else -> return 0.0
        }
        return fileSizeLong
    }

    /**
     * 转换文件大小数据类型
     */
    const val SIZETYPE_B: Int = 1 //获取文件大小单位为B的double值
    const val SIZETYPE_KB: Int = 2 //获取文件大小单位为KB的double值
    const val SIZETYPE_MB: Int = 3 //获取文件大小单位为MB的double值
    const val SIZETYPE_GB: Int = 4 //获取文件大小单位为GB的double值


    /**
     * Deletes a file, or a folder with everything under it, children first, because a folder can
     * only be removed once it is empty.
     */
    @JvmStatic
    fun deleteFile(file:File) {
        try {
            // 判断目录或文件
            if (file.isDirectory) {
                // 采用递归的办法删除目录和文件
                val files: Array<File>? = file.listFiles()
                if (files != null) {
                    for (file2 in files) {
                        deleteFile(file2)
                    }
                }
                // Runs after the children are handled; if any child could not be deleted, this
                // delete fails and the folder stays.
                file.delete()
            } else if (file.exists()) {
                //获取删除时间
                var tag_del_time = System.currentTimeMillis()
                // 将文件重命名，在原路径后追加删除时间
                val mfile = File(file.absolutePath + tag_del_time)
                // The delete that follows acts on the renamed path, so the file is removed only
                // when renameTo succeeds.
                file.renameTo(mfile)
                //删除文件
                mfile.delete()
            }
        } catch (e: Exception) {
            // Errors are logged, not thrown, so the caller is not told about a partial deletion.
            KLog.eLog(e)
        }
    }
}
