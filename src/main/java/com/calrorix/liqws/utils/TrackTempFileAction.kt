/*
 * Forwards one file to the view model's trackTempFile when invoked, as a suspendable action.
 */
package com.calrorix.liqws.utils

import com.calrorix.liqws.utils.ImagePicker.StateHolderViewModel
import java.io.File

internal class TrackTempFileAction(
    private val viewModel: StateHolderViewModel,
    private val targetFile: File
) {
    suspend operator fun invoke() {
        viewModel.trackTempFile(targetFile)
    }
}
