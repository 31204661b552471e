/*
 * Refresh requests for the current order list page, one of them sent after login.
 */
package com.calrorix.liqws.state.order.list

sealed interface OrderListEvent {
    data object RefreshCurrentPage : OrderListEvent

    data object RefreshCurrentPageAfterLogin : OrderListEvent
}
