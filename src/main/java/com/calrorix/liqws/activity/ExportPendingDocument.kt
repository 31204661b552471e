/*
 * Copies a pending export's source file to the user-chosen Uri on the IO dispatcher and keeps any
 * failure as a Result. It then deletes the source if requested and reports the outcome through the
 * request's optional callbacks.
 */
package com.calrorix.liqws.activity

import android.net.Uri
import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UserSelectedDocumentExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.exportPendingDocument(
    pending: MainActivity.PendingDocumentExport,
    uri: Uri,
) {
    val exportResult = withContext(Dispatchers.IO) {
        runCatching {
            UserSelectedDocumentExporter.copyFileToUri(this@exportPendingDocument, pending.sourceFile, uri)
        }
    }
    // Deletion runs whether the copy succeeded or failed, and before either callback fires.
    if (pending.deleteSourceOnComplete && pending.sourceFile.exists()) {
        pending.sourceFile.delete()
    }

    exportResult.onSuccess {
        pending.onSuccess?.invoke(uri)
    }.onFailure { throwable ->
        KLog.eLog(throwable)
        pending.onError?.invoke(
            throwable.message ?: KUtils.getResString(R.string.message_save_file_failure)
        )
    }
}
