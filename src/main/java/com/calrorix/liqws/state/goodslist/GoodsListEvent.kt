/*
 * Two argument-free goods-list signals, each a singleton data object.
 */
package com.calrorix.liqws.state.goodslist

sealed interface GoodsListEvent {
    data object StopRefresh : GoodsListEvent
    data object RetryPendingAddCar : GoodsListEvent
}
