/*
 * Holds the invoice center's selected tab index in state and clamps any position into the two
 * valid tabs.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.invoice.center.InvoiceCenterUiState
import kotlin.ranges.coerceIn

class InvoiceCenterViewModel : BaseViewModel<InvoiceCenterUiState, Any>() {
    companion object {
        private const val TAB_COUNT = 2
    }

    override fun initUiState(): InvoiceCenterUiState = InvoiceCenterUiState()

    fun onTabSelected(position: Int) {
        // For example, position 5 becomes 1 and -1 becomes 0; when the clamped index is unchanged,
        // setState is skipped.
        val nextIndex = position.coerceIn(0, TAB_COUNT - 1)
        val current = uiState.value
        if (current.selectedTab == nextIndex) return
        setState(current.copy(selectedTab = nextIndex))
    }
}
