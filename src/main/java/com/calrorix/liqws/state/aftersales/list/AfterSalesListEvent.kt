/*
 * Closed set of one-off list events: open a detail page or show a message.
 */
package com.calrorix.liqws.state.aftersales.list

sealed interface AfterSalesListEvent {
    data class NavigateToDetail(val afterSalesId: String) : AfterSalesListEvent
    data class Toast(val message: String) : AfterSalesListEvent
}
