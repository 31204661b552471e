/*
 * Events from the product comment page; the single case, Toast, carries message text.
 */
package com.calrorix.liqws.state.comment

sealed interface ProductCommentPageEvent {
    data class Toast(val message: String) : ProductCommentPageEvent
}
