/*
 * Holds the comment center's selected tab and pending-comment count in one UI state, and writes a
 * modified copy through setState only when a value actually changes. It also listens for login and
 * order-comment broadcasts and turns each into a RefreshCurrentPage event for the screen.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.comment.CommentCenterEvent
import com.calrorix.liqws.state.comment.CommentCenterUiState

/**
 * 功能：评价中心页面状态管理。
 * 作用：维护 Tab 选择与待评价数量。
 */
class CommentCenterViewModel : BaseViewModel<CommentCenterUiState, CommentCenterEvent>() {
    companion object {
        /**
         * Highest tab index, so the valid positions are 0 and 1.
         */
        private const val LAST_TAB_INDEX = 1
    }

    override fun initUiState(): CommentCenterUiState = CommentCenterUiState()

    fun onTabSelected(position: Int) {
        // Out-of-range positions are clamped; for example, 5 becomes 1 and -2 becomes 0.
        val validPosition = position.coerceIn(0, LAST_TAB_INDEX)
        if (validPosition != uiState.value.selectedTab) {
            setState(uiState.value.copy(selectedTab = validPosition))
        }
    }

    fun updateWaitCommentCount(count: Int) {
        // Negative counts are stored as 0.
        val normalized = count.coerceAtLeast(0)
        if (normalized != uiState.value.waitCommentCount) {
            setState(uiState.value.copy(waitCommentCount = normalized))
        }
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(
            IntentFilter("login_success"),
            IntentFilter("comment_order_success")
        )
    }

    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "login_success" -> {
                // Each branch refreshes only when the extra named after the action holds that same
                // string. Any other action goes to the base handler.
                if (intent.getStringExtra("login_success") == "login_success") {
                    sendEvent(CommentCenterEvent.RefreshCurrentPage)
                }
            }
            "comment_order_success" -> {
                if (intent.getStringExtra("comment_order_success") == "comment_order_success") {
                    sendEvent(CommentCenterEvent.RefreshCurrentPage)
                }
            }
            else -> super.onBroadcastReceived(intent)
        }
    }
}
