/*
 * Holds a comment order list screen's loaded orders, paging position and request flags.
 */
package com.calrorix.liqws.state.comment

import com.calrorix.liqws.model.OrderModel

data class CommentOrderPageUiState(
    val list: List<OrderModel> = emptyList(),
    val pageIndex: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
    val viewType: Int = VIEW_TYPE_WAIT_COMMENT,
    val noEvaluatedCount: Int = 0
) {
    companion object {
        /**
         * viewType selects waiting-for-comment orders (1, the default) or already-commented orders
         * (2).
         */
        const val VIEW_TYPE_WAIT_COMMENT = 1
        const val VIEW_TYPE_COMMENTED = 2
    }
}
