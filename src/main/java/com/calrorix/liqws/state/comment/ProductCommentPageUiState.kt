/*
 * Immutable state for a paged product comment list, grouping items, paging flags, string filters,
 * footer values and metadata.
 */
package com.calrorix.liqws.state.comment

import com.calrorix.liqws.model.CommentModel

/**
 * Defaults describe page 1, more expected, nothing loaded or requesting.
 */
data class ProductCommentPageUiState(
    val list: List<CommentModel>? = emptyList(),
    val pageIndex: Int = 1,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
    val hasImage: String = "",
    val tagId: String = "",
    val isWorthful: String = "Y",
    val footerType: Int = 0,
    val footerCount: Int = 0,
    val footerRefresh: Boolean = false,
    val meta: ProductCommentMeta? = ProductCommentMeta()
)
