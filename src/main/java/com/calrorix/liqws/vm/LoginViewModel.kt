/*
 * Keeps the selected tab index in LoginUiState and turns a register tap into a one-off navigation
 * event, using BaseViewModel's setState and sendEvent.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.login.LoginEvent
import com.calrorix.liqws.state.login.LoginUiState
import kotlin.ranges.coerceIn

/**
 * 登录界面的 ViewModel。
 * 负责管理登录页事件、Tab 切换和导航跳转请求。
 */
class LoginViewModel : BaseViewModel<LoginUiState, Any>() {

    companion object {
        private const val TAB_COUNT = 2
    }

    override fun initUiState(): LoginUiState {
        return LoginUiState()
    }

    fun onTabSelected(position: Int) {
        // Positions outside the tabs are clamped; with TAB_COUNT of 2, a position of 5 becomes 1
        // and -1 becomes 0.
        val targetPosition = position.coerceIn(0, TAB_COUNT - 1)
        if (uiState.value.selectedTab == targetPosition) return
        setState(
            uiState.value.copy(
                selectedTab = targetPosition
            )
        )
    }

    fun onRegisterClicked() {
        sendEvent(LoginEvent.NavigateToRegister)
    }
}
