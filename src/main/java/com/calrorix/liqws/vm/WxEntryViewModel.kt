/*
 * Closes the callback screen by sending WxEntryEvent.Finish, either unconditionally or only when
 * the saved share_img flag is true.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.pay.result.WxEntryEvent
import com.calrorix.liqws.state.pay.result.WxEntryUiState

class WxEntryViewModel : BaseViewModel<WxEntryUiState, Any>() {

    override fun initUiState(): WxEntryUiState {
        return WxEntryUiState()
    }

    fun finishAfterWxCallback() {
        sendEvent(WxEntryEvent.Finish)
    }

    fun finishIfShareImageCallback() {
        if (!spUtils.getBooleanData("share_img")) {
            return
        }
        // Runs only when share_img was true, calling setBooleanData with just the key before the
        // finish event.
        spUtils.setBooleanData("share_img")
        sendEvent(WxEntryEvent.Finish)
    }
}
