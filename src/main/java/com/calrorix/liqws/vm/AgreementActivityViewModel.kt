/*
 * Agreement screen state that starts as UiState.Empty, wraps request data in UiState.Success and
 * passes errors through unchanged; its events are strings.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.base.mvvm.UiState

class AgreementActivityViewModel : BaseViewModel<UiState<*>, String>() {

    override fun initUiState(): UiState.Empty {
        return UiState.Empty
    }

    override fun requestSuccessState(data: Any?): UiState<*> {
        return UiState.Success(data)
    }

    override fun requestErrorState(error: UiState.Error): UiState<*> {
        return error
    }
}
