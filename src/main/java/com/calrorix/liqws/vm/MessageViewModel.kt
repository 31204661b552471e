/*
 * View model for the message screen. It starts from a default MessageUiState, and each of its
 * three open methods sends one navigation event through BaseViewModel's sendEvent.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.message.MessageEvent
import com.calrorix.liqws.state.message.MessageUiState

class MessageViewModel : BaseViewModel<MessageUiState, Any>() {

    override fun initUiState(): MessageUiState {
        return MessageUiState()
    }

    fun openLogisticsHelper() {
        sendEvent(MessageEvent.NavigateToLogisticsHelper)
    }

    fun openCapital() {
        sendEvent(MessageEvent.NavigateToCapital)
    }

    fun openNotification() {
        sendEvent(MessageEvent.NavigateToNotification)
    }
}
