/*
 * Writes bytes into a named sub-folder of Pictures or Download and reports where they landed. Each
 * public method passes a write lambda to save, which opens the destination and hands that lambda
 * the stream. Below Android 10 the file goes to the app's external directory, or to internal files
 * when that is unavailable, and is labelled by its absolute path. From Android 10 on it becomes a
 * MediaStore item labelled by its relative path.
 */
package com.calrorix.liqws.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * 无需存储权限的公共目录写入：Android 10 起经 MediaStore 写入 Pictures / Download 下的应用文件夹，
 * 更早的系统写入应用专属外部目录中的同名文件夹。
 */
object PermissionlessMediaStore {

    /** 保存结果；locationLabel 为展示给用户的位置，如 "Download/应用名/a.pdf" */
    data class SavedFile(val uri: Uri, val locationLabel: String)

    fun saveJpegToPictures(context: Context, imageData: ByteArray, fileName: String, folderName: String): Uri =
        save(context, Environment.DIRECTORY_PICTURES, folderName, fileName, "image/jpeg") { it.write(imageData) }.uri

    fun copyImageToPictures(context: Context, file: File, folderName: String): Uri =
        save(context, Environment.DIRECTORY_PICTURES, folderName, file.name, mimeTypeOf(file, "image/jpeg")) { output ->
            file.inputStream().use { it.copyTo(output) }
        }.uri

    fun copyPdfToDownloads(context: Context, sourceFile: File, appFolderName: String): SavedFile =
        save(context, Environment.DIRECTORY_DOWNLOADS, appFolderName, sourceFile.name, "application/pdf") { output ->
            sourceFile.inputStream().use { it.copyTo(output) }
        }

    private fun mimeTypeOf(file: File, fallback: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: fallback

    private fun save(
        context: Context,
        directory: String,
        folderName: String,
        fileName: String,
        mimeType: String,
        write: (OutputStream) -> Unit
    ): SavedFile {
        // For example "Download/MyApp" or "Pictures/MyApp"; this is both the MediaStore relative
        // path and the start of the label.
        val relativePath = "$directory/$folderName"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // FileOutputStream replaces any existing file of the same name here.
            val dir = File(context.getExternalFilesDir(directory) ?: context.filesDir, folderName).apply { mkdirs() }
            val target = File(dir, fileName)
            FileOutputStream(target).use(write)
            return SavedFile(Uri.fromFile(target), target.absolutePath)
        }
        // Only these two collections are used, so any directory other than Downloads goes to the
        // images collection.
        val collection = if (directory == Environment.DIRECTORY_DOWNLOADS) {
            MediaStore.Downloads.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // A null insert result becomes an IOException, so callers get an exception rather than a
        // null Uri.
        val uri = resolver.insert(collection, values) ?: throw IOException("MediaStore insert failed: $relativePath/$fileName")
        try {
            val output = resolver.openOutputStream(uri) ?: throw IOException("MediaStore open failed: $uri")
            output.use(write)
            // 写完后才对其他应用可见
            resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        } catch (e: Exception) {
            // The unfinished item is removed when opening, writing or publishing fails, and the
            // original error is rethrown to the caller.
            resolver.delete(uri, null, null)
            throw e
        }
        return SavedFile(uri, "$relativePath/$fileName")
    }
}
