/*
 * Immutable comment list state: selected tab, haoPingRate text, image count, available tags, the
 * chosen tag id and whether the tag area is expanded.
 */
package com.calrorix.liqws.state.comment

import com.calrorix.liqws.model.PropertyInfoModel

data class CommentListUiState(
    val selectedTab: Int = 0,
    val haoPingRate: String = "",
    val imageCount: Int = 0,
    val tags: List<PropertyInfoModel> = emptyList(),
    val selectedTagId: String = "",
    val isTagExpanded: Boolean = false,
)
