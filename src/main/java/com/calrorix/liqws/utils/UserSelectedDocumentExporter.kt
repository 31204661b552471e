/*
 * Supports saving a file to a place the user picks. buildCreateDocumentIntent makes the
 * ACTION_CREATE_DOCUMENT intent, ensureExtension adjusts the suggested name, and copyFileToUri
 * writes the source file into the Uri that was chosen.
 */
package com.calrorix.liqws.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calrorix.liqws.R
import java.io.File
import java.io.IOException

object UserSelectedDocumentExporter {
    fun buildCreateDocumentIntent(mimeType: String, suggestedFileName: String): Intent =
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            putExtra(Intent.EXTRA_TITLE, suggestedFileName)
        }

    fun ensureExtension(fileName: String, extension: String): String {
        // A leading dot is dropped and the match ignores case, so ("a.PDF", ".pdf") returns
        // "a.PDF" while "a" becomes "a.pdf".
        val normalized = extension.removePrefix(".")
        return if (fileName.endsWith(".$normalized", ignoreCase = true)) {
            fileName
        } else {
            "$fileName.$normalized"
        }
    }

    @Throws(IOException::class)
    fun copyFileToUri(context: Context, sourceFile: File, targetUri: Uri) {
        // A missing or empty source fails before the target is opened, so nothing is written to
        // the target.
        if (!sourceFile.exists() || sourceFile.length() <= 0L) {
            throw IOException(KUtils.getResString(R.string.message_source_file_missing))
        }
        context.contentResolver.openOutputStream(targetUri, "w")?.use { output ->
            sourceFile.inputStream().use { input ->
                input.copyTo(output)
            }
        } ?: throw IOException(KUtils.getResString(R.string.message_open_target_file_failed))
    }
}
