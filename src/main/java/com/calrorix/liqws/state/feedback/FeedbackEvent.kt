/*
 * Sealed set of one-off feedback-screen events: a text message, an error model, submit success or
 * navigation to the feedback list.
 */
package com.calrorix.liqws.state.feedback

import com.calrorix.liqws.net.model.ErrorModel

sealed class FeedbackEvent {
    data class ShowMessage(
        val message: String
    ) : FeedbackEvent()

    data class ShowError(
        val errorModel: ErrorModel
    ) : FeedbackEvent()

    data object SubmitSuccess : FeedbackEvent()

    data object NavigateToFeedbackList : FeedbackEvent()
}
