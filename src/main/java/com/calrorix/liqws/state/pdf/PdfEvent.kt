/*
 * Sealed set of PDF events: a preview download or a file download, each from a URL to a target
 * file path, and a toast message.
 */
package com.calrorix.liqws.state.pdf

sealed interface PdfEvent {
    
    data class StartPreviewDownload(
        val url: String, val targetFilePath: String
    ) : PdfEvent
    
    data class StartFileDownload(
        val url: String, val targetFilePath: String
    ) : PdfEvent
    
    data class Toast(val message: String) : PdfEvent
    
}
