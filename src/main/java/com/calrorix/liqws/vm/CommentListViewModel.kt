/*
 * Keeps the comment list's tab, review metadata, selected tag and tag-panel expansion in one UI
 * state, and each change writes a modified copy through setState. Metadata updates merge into the
 * existing values instead of overwriting them, and tag selection works as a toggle.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.PropertyInfoModel
import com.calrorix.liqws.state.comment.CommentListEvent
import com.calrorix.liqws.state.comment.CommentListUiState
import com.calrorix.liqws.utils.KUtils

/**
 * 功能：评论列表页面状态管理。
 * 作用：维护 Tab 选择与筛选状态。
 */
class CommentListViewModel : BaseViewModel<CommentListUiState, CommentListEvent>() {
    companion object {
        /**
         * Highest tab index, so positions are clamped to 0..1.
         */
        private const val LAST_TAB_INDEX = 1
    }

    override fun initUiState(): CommentListUiState = CommentListUiState()

    fun onTabSelected(position: Int) {
        val validPosition = position.coerceIn(0, LAST_TAB_INDEX)
        if (validPosition != uiState.value.selectedTab) {
            setState(uiState.value.copy(selectedTab = validPosition))
        }
    }

    /**
     * A blank rate, a count of zero or less, or an empty tag list keeps the old value. Tags are
     * also kept once they are set, so only the first non-empty list is ever stored.
     */
    fun updateMeta(haoPingRate: String, imageCount: Int, tags: List<PropertyInfoModel>) {
        val oldState = uiState.value
        setState(
            oldState.copy(
                haoPingRate = if (haoPingRate.isBlank()) oldState.haoPingRate else haoPingRate,
                imageCount = if (imageCount <= 0) oldState.imageCount else imageCount,
                tags = if (tags.isEmpty()) oldState.tags else if (oldState.tags.isNotEmpty()) oldState.tags else tags
            )
        )
    }

    fun toggleTag(tagId: String) {
        // Selecting the current tag again clears it to an empty string, while any other id
        // replaces it.
        val normalizedTagId = KUtils.emptyStringIfNull(tagId)
        val oldState = uiState.value
        setState(
            oldState.copy(
                selectedTagId = if (oldState.selectedTagId == normalizedTagId) "" else normalizedTagId
            )
        )
    }

    fun toggleTagExpanded() {
        setState(uiState.value.copy(isTagExpanded = !uiState.value.isTagExpanded))
    }
}
