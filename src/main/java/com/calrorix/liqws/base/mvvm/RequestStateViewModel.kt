/*
 * Fixes BaseViewModel's state type to UiState<DATA>. Successful results go through mapRequestData
 * into UiState.Success, and errors pass through unchanged.
 */
package com.calrorix.liqws.base.mvvm

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 通用 ViewModel 基类，封装请求状态变更逻辑。
 */
abstract class RequestStateViewModel<DATA, EVENT>(
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
) : BaseViewModel<UiState<DATA>, EVENT>(
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher
) {
    final override fun requestSuccessState(data: Any?): UiState<DATA> {
        return UiState.Success(mapRequestData(data))
    }

    final override fun requestErrorState(error: UiState.Error): UiState<DATA> {
        return error
    }

    /**
     * This is the only hook subclasses supply, since both state builders are final. It converts
     * the raw response into DATA.
     */
    protected abstract fun mapRequestData(data: Any?): DATA
}
