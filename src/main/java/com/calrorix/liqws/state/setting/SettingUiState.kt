/*
 * Immutable display state for the settings screen. Its defaults describe the screen before
 * anything loads, and each text default is read from string resources whenever it is left out at
 * construction.
 */
package com.calrorix.liqws.state.setting

import com.calrorix.liqws.R
import com.calrorix.liqws.model.SettingItemModel
import com.calrorix.liqws.utils.KUtils

data class SettingUiState(
    val items: List<SettingItemModel> = emptyList(),
    val exitButtonText: String = KUtils.getResString(R.string.label_go_to_login),
    val cacheSizeText: String = KUtils.getResString(R.string.value_zero),
    val isPushEnabled: Boolean = true,
    val isCacheLoading: Boolean = false,
    val isCacheClearing: Boolean = false,
    val isRequesting: Boolean = false,
)
