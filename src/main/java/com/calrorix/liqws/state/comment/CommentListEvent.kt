/*
 * Sealed marker type for the comment list's one-off events; it declares no members.
 */
package com.calrorix.liqws.state.comment

sealed interface CommentListEvent
