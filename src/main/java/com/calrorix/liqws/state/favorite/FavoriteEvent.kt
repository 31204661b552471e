/*
 * Favorites events: Toast carries message text, and LoginRefresh carries no data.
 */
package com.calrorix.liqws.state.favorite

sealed interface FavoriteEvent {
    data class Toast(val message: String) : FavoriteEvent

    /** 登录成功后刷新收藏列表 */
    data object LoginRefresh : FavoriteEvent
}
