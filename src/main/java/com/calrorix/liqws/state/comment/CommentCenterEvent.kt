/*
 * Defines the comment center's only one-off event, which asks for the current page to be
 * refreshed.
 */
package com.calrorix.liqws.state.comment

sealed interface CommentCenterEvent {
    data object RefreshCurrentPage : CommentCenterEvent
}
