package com.calrorix.liqws.utils

import java.io.File

object UtilsCache {
    @JvmStatic
    public fun deleteAllCache() {
        try {
            val file =
                File(UtilsFile.getFilePath("/dataCache/"))
            // True only for an existing directory.
            if (!(!file.exists() || !file.isDirectory)) {
                try {
                    val l = file.listFiles()
                    if (l != null) {
                        // Only direct entries are removed. File.delete fails on a non-empty
                        // subdirectory, so those stay, and failures are ignored.
                        for (f in l) {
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
}
