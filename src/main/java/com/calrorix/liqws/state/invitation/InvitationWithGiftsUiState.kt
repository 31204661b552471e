/*
 * Immutable state holding the invited accounts, plus in-flight request and first-load flags.
 */
package com.calrorix.liqws.state.invitation

import com.calrorix.liqws.model.AccountModel

data class InvitationWithGiftsUiState  constructor(
    val list: List<AccountModel> = emptyList(),
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
)
