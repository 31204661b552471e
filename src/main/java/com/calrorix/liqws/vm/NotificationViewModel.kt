/*
 * Holds notification screen state, starting from a default NotificationUiState, with no behaviour
 * added beyond BaseViewModel.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.message.NotificationUiState

class NotificationViewModel : BaseViewModel<NotificationUiState, Any>() {

    override fun initUiState(): NotificationUiState {
        return NotificationUiState()
    }
}
