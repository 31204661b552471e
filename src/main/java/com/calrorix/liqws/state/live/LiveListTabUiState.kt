/*
 * Immutable state of one live list tab, changed by copying.
 */
package com.calrorix.liqws.state.live

import com.calrorix.liqws.model.LiveModel

/**
 * Paging starts at pageIndex 1 with 20 items per page, and the two room id sets track reserve and
 * unreserve requests per room.
 */
data class LiveListTabUiState(
    val tabIndex: Int = 0,
    val allList: List<LiveModel> = emptyList(),
    val visibleList: List<LiveModel> = emptyList(),
    val pageIndex: Int = 1,
    val pageSize: Int = 20,
    val hasMore: Boolean = false,
    val hasLoaded: Boolean = false,
    val isRequesting: Boolean = false,
    val hasRequested: Boolean = false,
    val reservingRoomIds: Set<String> = emptySet(),
    val unreservingRoomIds: Set<String> = emptySet()
)
