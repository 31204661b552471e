/*
 * Tracks which order list tab is selected and turns three broadcast actions into refresh events.
 * start reads an optional initial tab from its argument map, and onTabSelected clamps the tab and
 * writes state only when it changes. A broadcast emits RefreshCurrentPage, or
 * RefreshCurrentPageAfterLogin for login, only when its extra holds the expected marker.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.order.list.OrderListEvent
import com.calrorix.liqws.state.order.list.OrderListUiState

class OrderListViewModel : BaseViewModel<OrderListUiState, OrderListEvent>() {

    companion object {
        const val KEY_INITIAL_TAB = "order_list_initial_tab"
        private const val LAST_TAB_INDEX = 4
    }

    override fun initUiState(): OrderListUiState = OrderListUiState()

    override fun start(map: Map<String, String>) {
        // A missing or non-numeric value falls back to the current tab, which onTabSelected then
        // ignores as unchanged.
        val initialTab = map[KEY_INITIAL_TAB]?.toIntOrNull() ?: uiState.value.selectedTab
        onTabSelected(initialTab)
    }

    fun onTabSelected(position: Int) {
        // Valid tabs are 0 to 4, so 7 becomes 4 and -1 becomes 0 before the comparison.
        val targetTab = position.coerceIn(0, LAST_TAB_INDEX)
        if (uiState.value.selectedTab == targetTab) return
        setState(uiState.value.copy(targetTab))
    }

    override fun getIntentFilters(): List<IntentFilter> = listOf(
        IntentFilter("car_num_change"),
        IntentFilter("cancel_order_success"),
        IntentFilter("login_success")
    )

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        when (intent.action) {
            "car_num_change" -> {
                // The action alone is not enough: the extra stored under the action's name must
                // equal a specific marker string.
                if ("confirm_order_success" == intent.getStringExtra("car_num_change")) {
                    sendEvent(OrderListEvent.RefreshCurrentPage)
                }
            }

            "cancel_order_success" -> {
                if ("cancel_order_success" == intent.getStringExtra("cancel_order_success")) {
                    sendEvent(OrderListEvent.RefreshCurrentPage)
                }
            }

            "login_success" -> {
                if ("login_success" == intent.getStringExtra("login_success")) {
                    sendEvent(OrderListEvent.RefreshCurrentPageAfterLogin)
                }
            }
        }
    }
}
