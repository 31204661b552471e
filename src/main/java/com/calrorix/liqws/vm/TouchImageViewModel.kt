/*
 * Starts from an empty state and treats request data as a String; any other type fails the cast.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.RequestStateViewModel
import com.calrorix.liqws.base.mvvm.UiState

class TouchImageViewModel : RequestStateViewModel<String, String>() {

    override fun initUiState(): UiState.Empty = UiState.Empty

    override fun mapRequestData(data: Any?): String = data as String
}
