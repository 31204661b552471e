/*
 * Holds the paged account list state, with loading flags and paging that starts at page 1 with 15
 * items.
 */
package com.calrorix.liqws.state.account

import com.calrorix.liqws.model.AccountModel

data class AccountUiState(
    val accounts: List<AccountModel> = emptyList(),
    val isRefreshing: Boolean = false,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
    val pageIndex: Int = 1,
    val pageSize: Int = 15,
    val hasMore: Boolean = true,
)
