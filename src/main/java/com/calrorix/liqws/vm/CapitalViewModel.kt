/*
 * Provides a view model whose initial state is a newly constructed CapitalUiState, with nothing
 * else added.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.message.CapitalUiState

class CapitalViewModel : BaseViewModel<CapitalUiState, Any>() {
    override fun initUiState(): CapitalUiState {
        return CapitalUiState()
    }
}
