/*
 * Registers an output file with the view model's temp-file tracking.
 */
package com.calrorix.liqws.utils

import java.io.File

internal fun trackOutputFile(viewModel: ImagePicker.StateHolderViewModel, output: File) {
    viewModel.trackTempFile(output)
}
