/*
 * Drives a PDF screen that fetches a remote file into a cache directory for preview and, on
 * request, into a download directory for saving. start stores the URL from its map and triggers a
 * preview download whenever no local path is held. Downloads are started by emitting events, and
 * the matching success and failure methods clear pendingAction and then update state or show a
 * toast. pendingAction stops a save from stacking on a running download.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.pdf.PdfEvent
import com.calrorix.liqws.state.pdf.PdfUiState
import com.calrorix.liqws.utils.KUtils
import java.io.File
import kotlin.annotation.AnnotationRetention

class PDFViewModel : BaseViewModel<PdfUiState, PdfEvent>() {

    /**
     * Records the download in flight; each success or failure method resets it to
     * PENDING_ACTION_NONE.
     */
    @PendingAction
    private var pendingAction: Int = PENDING_ACTION_NONE

    companion object {
        const val KEY_FILE_URL = "pdf_file_url"
        const val PENDING_ACTION_NONE = 0
        const val PENDING_ACTION_PREVIEW = 1
        const val PENDING_ACTION_DOWNLOAD = 2

        private const val PREVIEW_DIR = "pdf_cache"
        private const val DOWNLOAD_DIR = "download"
        private const val PDF_SUFFIX = ".pdf"
    }

    /**
     * Source-only marker on the pending-action field; it performs no runtime check.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PendingAction


    override fun initUiState(): PdfUiState = PdfUiState()

    override fun start(map: Map<String, String>) {
        val fileUrl = KUtils.emptyStringIfNull(map[KEY_FILE_URL])
        if (fileUrl.isBlank()) {
            // A blank argument keeps any URL already in state, and the toast appears only when
            // none is held.
            if (uiState.value.fileUrl.isBlank()) {
                sendEvent(PdfEvent.Toast(KUtils.getResString(R.string.label_invoice_file_address)))
            }
            return
        }

        val value = uiState.value
        if (value.fileUrl != fileUrl) {
            setState(value.copy(fileUrl, ""))
        }
        // Runs even when the URL is unchanged, so a restart without a local file retries the
        // preview; force skips the in-flight guard.
        if (uiState.value.localFilePath.isBlank()) {
            requestPreviewDownload(force = true)
        }
    }

    fun requestFileDownload() {
        // A running preview blocks a save with a "load later" toast, while a running save silently
        // ignores repeated taps.
        when (pendingAction) {
            PENDING_ACTION_PREVIEW -> {
                sendEvent(PdfEvent.Toast(KUtils.getResString(R.string.message_file_load_later)))
                return
            }

            PENDING_ACTION_DOWNLOAD -> return
        }

        val fileUrl = uiState.value.fileUrl
        if (fileUrl.isBlank()) {
            sendEvent(PdfEvent.Toast(KUtils.getResString(R.string.label_invoice_file_address)))
            return
        }

        // Set before the event is sent, so a second tap hits the check above.
        pendingAction = PENDING_ACTION_DOWNLOAD
        sendEvent(PdfEvent.StartFileDownload(fileUrl, buildDownloadFile(fileUrl).absolutePath))
    }

    fun onPreviewDownloadSuccess(filePath: String) {
        pendingAction = PENDING_ACTION_NONE
        val value = uiState.value
        // Delivering the same path again leaves state untouched.
        if (value.localFilePath == filePath) return
        setState(value.copy(localFilePath = filePath))
    }

    fun onPreviewDownloadFailure(error: String) {
        pendingAction = PENDING_ACTION_NONE
        // A blank message still clears the pending action but shows no toast.
        if (error.isNotBlank()) {
            sendEvent(PdfEvent.Toast(error))
        }
    }

    fun onFileDownloadSuccess(locationLabel: String = KUtils.getResString(R.string.label_system_download_business_platform)) {
        pendingAction = PENDING_ACTION_NONE
        sendEvent(PdfEvent.Toast(KUtils.getResString(R.string.format_invoice_done_save, locationLabel)))
    }

    fun onFileDownloadFailure(error: String) {
        pendingAction = PENDING_ACTION_NONE
        if (error.isNotBlank()) {
            sendEvent(PdfEvent.Toast(error))
        }
    }

    private fun requestPreviewDownload(force: Boolean = false) {
        val fileUrl = uiState.value.fileUrl
        if (fileUrl.isBlank()) {
            sendEvent(PdfEvent.Toast(KUtils.getResString(R.string.label_invoice_file_address)))
            return
        }
        if (!force && pendingAction == PENDING_ACTION_PREVIEW) return

        pendingAction = PENDING_ACTION_PREVIEW
        sendEvent(PdfEvent.StartPreviewDownload(fileUrl, buildPreviewFile(fileUrl).absolutePath))
    }

    private fun buildPreviewFile(fileUrl: String): File {
        // The name depends only on the URL hash, so one URL always maps to the same cache file; a
        // hash of -123 gives downsampleshop__123.pdf.
        val fileName = "downsampleshop_${KUtils.emptyStringIfNull(fileUrl.hashCode()).replace("-", "_")}$PDF_SUFFIX"
        return File(KUtils.getFilePath(PREVIEW_DIR), fileName)
    }

    private fun buildDownloadFile(fileUrl: String): File {
        // Unlike the preview name, a millisecond timestamp is appended, so repeated saves of one
        // URL produce separate files.
        val fileName = buildString {
            append("downsampleshop_")
            append(KUtils.emptyStringIfNull(fileUrl.hashCode()).replace("-", "_"))
            append("_")
            append(System.currentTimeMillis())
            append(PDF_SUFFIX)
        }
        return File(KUtils.getFilePath(DOWNLOAD_DIR), fileName)
    }
}
