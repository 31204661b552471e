/*
 * Goods-list page modes; a `when` over this enum can cover both cases exhaustively.
 */
package com.calrorix.liqws.state.goodslist

enum class GoodsListPageMode {
    NORMAL,
    GIFT_TOKEN,
}
