/*
 * When processing gives back a different file, deletes the original input on the I/O dispatcher
 * and removes it from tracking.
 */
package com.calrorix.liqws.utils

import java.io.File
import kotlinx.coroutines.withContext

private suspend fun ImagePicker.Companion.removeUnchangedTempFile(
    inputFile: File,
    result: File,
    viewModel: ImagePicker.StateHolderViewModel,
) {
    if (inputFile.absolutePath == result.absolutePath) return
    // Inputs that are not tracked are left in place.
    if (!viewModel.getTrackedTempFilePaths().contains(inputFile.absolutePath)) return

    withContext(viewModel.ioDispatcher) {
        deleteInputFile(inputFile)
    }
    viewModel.removeTrackedFile(inputFile.absolutePath)
}
