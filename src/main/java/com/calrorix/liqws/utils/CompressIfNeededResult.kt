/*
 * Compresses a picked image only when the settings ask for it. The result goes to a managed output
 * file, which is then tracked as a temp file.
 */
package com.calrorix.liqws.utils

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

private suspend fun ImagePicker.Companion.compressIfNeededResult(
    config: ImagePicker.PickerConfig,
    inputFile: File,
    viewModel: ImagePicker.StateHolderViewModel,
    pendingOutput: Ref.ObjectRef<File?>,
): File {
    if (!config.enableCompression) return inputFile

    // With quality 100 and maxWidth and maxHeight both 0, no change is asked for, so the input is
    // returned.
    val shouldCompressBySettings =
        config.compressionQuality < 100 || config.maxWidth > 0 || config.maxHeight > 0
    if (!shouldCompressBySettings) return inputFile
    if (config.compressThreshold > 0 && inputFile.length() < config.compressThreshold) {
        return inputFile
    }

    // pendingOutput holds the new file from the moment it is created, before compression returns.
    val output =
        compressImageFile(
            inputFile = inputFile,
            quality = config.compressionQuality,
            maxWidth = config.maxWidth,
            maxHeight = config.maxHeight,
            createOutput = {
                viewModel.createManagedOutputFile("compress", "jpg", config).also { compressedFile ->
                    pendingOutput.element = compressedFile
                }
            },
            ioDispatcher = viewModel.ioDispatcher,
        )

    // When the input itself comes back, nothing new is tracked.
    if (output === inputFile) return inputFile

    // 在主线程登记压缩输出为临时文件
    withContext(viewModel.mainDispatcher) {
        trackOutputFile(viewModel, output)
    }
    return output
}
