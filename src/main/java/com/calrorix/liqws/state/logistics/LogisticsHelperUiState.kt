/*
 * Immutable screen state for a list of accounts; every field defaults to empty or false, so the
 * no-argument instance has nothing loaded.
 */
package com.calrorix.liqws.state.logistics

import com.calrorix.liqws.model.AccountModel

data class LogisticsHelperUiState(
    val list: List<AccountModel> = emptyList(),
    val hasLoaded: Boolean = false,
    val isRequesting: Boolean = false,
    val hasMore: Boolean = false
)
