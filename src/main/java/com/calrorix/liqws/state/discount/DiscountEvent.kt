/*
 * Sealed discount screen events; LoginRefresh is a singleton that carries no data.
 */
package com.calrorix.liqws.state.discount

sealed interface DiscountEvent {
    data object LoginRefresh : DiscountEvent
}
