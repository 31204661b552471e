/*
 * Immutable screen state whose defaults mean nothing is loaded yet: empty strings, score "0" kept
 * as text, and both flags false.
 */
package com.calrorix.liqws.state.vip

data class VipUiState(
    val displayName: String = "",
    val cardNo: String = "",
    val score: String = "0",
    val qrCodeNo: String = "",
    val showRefresh: Boolean = false,
    val hasLoaded: Boolean = false
)
