/*
 * Immutable search state with history, hot and everyone keyword lists, each empty by default, and
 * a hasLoaded flag that starts false.
 */
package com.calrorix.liqws.state.search

import com.calrorix.liqws.model.KeywordModel

data class SearchUiState(
    val historyKeywords: List<KeywordModel> = emptyList(),
    val hotKeywords: List<KeywordModel> = emptyList(),
    val everyoneKeywords: List<KeywordModel> = emptyList(),
    val hasLoaded: Boolean = false
)
