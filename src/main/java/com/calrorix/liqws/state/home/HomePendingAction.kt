/*
 * Pairs a HomeEvent with two Long tags; data-class equality compares all three fields.
 */
package com.calrorix.liqws.state.home

data class HomePendingAction(
    val id: Long,
    val generation: Long,
    val event: HomeEvent,
)
