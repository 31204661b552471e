/*
 * Deletes every listed path that still exists; if one path fails, the error is logged and the loop
 * moves on to the next.
 */
package com.calrorix.liqws.utils

import java.io.File

private fun clearTempFiles(tracked: List<String>) {
    tracked.forEach { path ->
        runCatching {
            val trackedFile = File(path)
            if (trackedFile.exists()) {
                trackedFile.delete()
            }
        }.onFailure { error ->
            KLog.eLog("[ImagePickerLog] 清理临时文件失败: $path ${error.message}")
        }
    }
}
