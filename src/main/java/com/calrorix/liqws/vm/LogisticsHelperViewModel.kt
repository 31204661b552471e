/*
 * Marks the logistics helper list as loaded and empty whenever a refresh is requested; load-more
 * does nothing.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.logistics.LogisticsHelperUiState
import kotlin.collections.emptyList

class LogisticsHelperViewModel: BaseViewModel<LogisticsHelperUiState, Any>() {
    override fun initUiState(): LogisticsHelperUiState = LogisticsHelperUiState()

    fun requestRefresh() {
        start(mutableMapOf())
    }
    fun requestLoadMore() {}
    /**
     * The map is ignored, and the state becomes an empty list with no request running and no
     * further pages.
     */
    override fun start(map: Map<String, String>) {
        setState(
            uiState.value.copy(
                list = emptyList(),
                hasLoaded = true,
                isRequesting = false,
                hasMore = false
            )
        )
    }
}
