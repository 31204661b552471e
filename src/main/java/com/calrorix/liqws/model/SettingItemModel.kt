/*
 * Describes one settings row; by default the divider is on and the top spacer is off.
 */
package com.calrorix.liqws.model

data class SettingItemModel(
    val title: String,
    val action: SettingAction,
    val showTopSpacer: Boolean = false,
    val showDivider: Boolean = true
)
