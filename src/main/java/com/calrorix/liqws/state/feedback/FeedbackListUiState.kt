/*
 * Immutable paging state for the feedback list: loaded items, a page index starting at 1, a page
 * size of 100, and request flags.
 */
package com.calrorix.liqws.state.feedback

import com.calrorix.liqws.model.FeedBackTypeModel

data class FeedbackListUiState(
    val list: List<FeedBackTypeModel> = emptyList(),
    val pageIndex: Int = 1,
    val pageSize: Int = 100,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false
)
