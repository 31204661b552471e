/*
 * Two singleton events asking to refresh the current page, one after login.
 */
package com.calrorix.liqws.state.order

sealed interface OrderListEvent {
    data object RefreshCurrentPageAfterLogin : OrderListEvent
    data object RefreshCurrentPage : OrderListEvent
}
