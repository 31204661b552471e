/*
 * Receives a download's saved file, an error message, or progress values.
 */
package com.calrorix.liqws.net.base.callback

import java.io.File

interface DownloadCallback {
    fun onSuccess(file: File)
    fun onFailure(error: String)
    fun onProgress(progress: Int) // 下载进度
}
