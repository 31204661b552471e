/*
 * Holds scanned String data with an empty initial state; mapRequestData casts directly, so null or
 * non-String data fails the cast.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.RequestStateViewModel
import com.calrorix.liqws.base.mvvm.UiState

class ScanCodeViewModel : RequestStateViewModel<String, String>() {
    override fun mapRequestData(data: Any?): String {
        return data as String
    }

    override fun initUiState(): UiState.Empty {
        return UiState.Empty
    }
}
