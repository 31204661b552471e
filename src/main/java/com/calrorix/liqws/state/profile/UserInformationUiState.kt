/*
 * User-information state with a head image URL and a masked phone, both empty by default.
 */
package com.calrorix.liqws.state.profile

data class UserInformationUiState(
    val headImageUrl: String = "",
    val maskedPhone: String = "",
)
