/*
 * Sealed event type for the feedback list, with a single text-message case.
 */
package com.calrorix.liqws.state.feedback

sealed class FeedbackListEvent {
    data class ShowMessage(
        val message: String
    ) : FeedbackListEvent()
}
