/*
 * Reports a download's outcome as the resulting File or an error message, plus integer progress.
 */
package com.calrorix.liqws.callback

import java.io.File

interface DownloadCallback {
    fun onSuccess(file: File)
    fun onFailure(error: String)
    fun onProgress(progress: Int)
}
