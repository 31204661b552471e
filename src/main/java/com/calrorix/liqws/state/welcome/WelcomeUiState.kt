/*
 * Sealed set of five singleton states for the welcome screen, from the initial default through
 * splash, guide and agreement to navigating to main.
 */
package com.calrorix.liqws.state.welcome

sealed class WelcomeUiState {
    // 初始化显示 ，默认状态
    object Init : WelcomeUiState()

    // 直接显示启动图片
    object ShowSplash : WelcomeUiState()

    // 显示引导页
    object ShowGuide : WelcomeUiState()

    // 用户需要协议授权
    object AgreementNeeded : WelcomeUiState()

    // 进入主界面
    object NavigateToMain : WelcomeUiState()
}
