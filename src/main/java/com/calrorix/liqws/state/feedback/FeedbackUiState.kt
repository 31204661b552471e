/*
 * Immutable feedback form state: available types, the chosen type id (empty by default), the typed
 * content and a submitted flag.
 */
package com.calrorix.liqws.state.feedback

import com.calrorix.liqws.model.FeedBackTypeModel

data class FeedbackUiState(
    val feedbackTypes: List<FeedBackTypeModel> = emptyList(),
    val selectedTypeId: String = "",
    val content: String = "",
    val submitted: Boolean = false
)
