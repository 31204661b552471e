/*
 * Immutable screen state: the selected tab and a follower count, null by default, with its request
 * flags.
 */
package com.calrorix.liqws.state.live

data class LiveListUiState(
    val selectedTab: Int = 0,
    val followersCount: String? = null,
    val isFollowersCountRequesting: Boolean = false,
    val hasRequestedFollowersCount: Boolean = false
)
