/*
 * A closed set of targets that settings can navigate to, so a `when` over it can be exhaustive;
 * each target carries only the data it needs.
 */
package com.calrorix.liqws.state.setting

import com.calrorix.liqws.model.AgreementPage

sealed interface SettingDestination {
    data object ChangePassword : SettingDestination
    data class OpenAgreement(val page: AgreementPage) : SettingDestination
    /**
     * The title and url are carried along with an untyped Int `type`.
     */
    data class OpenWeb(
        val title: String,
        val url: String,
        val type: Int
    ) : SettingDestination

    data object Logout : SettingDestination
}
