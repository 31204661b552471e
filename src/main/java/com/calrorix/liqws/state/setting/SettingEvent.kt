/*
 * One-shot effects for the settings UI to perform. Variants with data supply message text or a
 * target, while the data objects are plain signals with no payload.
 */
package com.calrorix.liqws.state.setting

sealed interface SettingEvent {
    data class Toast(val message: String) : SettingEvent
    /**
     * Wraps a SettingDestination so navigation travels in the same event stream as toasts and
     * dialogs.
     */
    data class Navigate(val destination: SettingDestination) : SettingEvent
    /**
     * Pairs a confirmation kind with its prompt text, so one dialog handler can tell the prompts
     * apart.
     */
    data class ShowConfirm(val type: SettingConfirmType, val message: String) : SettingEvent
    data class ShowPushDiagnostic(val message: String) : SettingEvent
    data object TriggerVersionCheck : SettingEvent
    data object PromptLogin : SettingEvent
    data object RequestEnablePush : SettingEvent
    data object ClearGlideMemory : SettingEvent
    data object OpenPermissionSettings : SettingEvent
    data object ShowSdkPopup : SettingEvent
}
