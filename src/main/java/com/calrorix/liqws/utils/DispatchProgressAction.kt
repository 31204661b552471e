/*
 * Wraps one progress percentage and forwards it to the view model's dispatchProgress when invoked.
 */
package com.calrorix.liqws.utils

import com.calrorix.liqws.utils.ImagePicker.StateHolderViewModel

internal class DispatchProgressAction(
    private val viewModel: StateHolderViewModel,
    private val progress: Int
) {
    suspend operator fun invoke() {
        viewModel.dispatchProgress(progress)
    }
}
