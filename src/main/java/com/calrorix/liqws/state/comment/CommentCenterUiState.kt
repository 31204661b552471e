/*
 * Immutable comment center state; both fields default to zero, so a fresh instance needs no
 * arguments.
 */
package com.calrorix.liqws.state.comment

data class CommentCenterUiState(
    val selectedTab: Int = 0,
    val waitCommentCount: Int = 0,
)
