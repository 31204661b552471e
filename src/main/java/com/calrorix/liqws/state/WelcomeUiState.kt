package com.calrorix.liqws.state

/**
 * UI state for the welcome screen
 */
sealed class WelcomeUiState {
    /** Welcome UI is initializing */
    object Init : WelcomeUiState()

    /** Show the splash screen */
    object ShowSplash : WelcomeUiState()

    /** Show the user agreement screen */
    object AgreementNeeded : WelcomeUiState()

    /** Show the feature guide screen */
    object ShowGuide : WelcomeUiState()

    /** Navigate to the main screen */
    object NavigateToMain : WelcomeUiState()
}
