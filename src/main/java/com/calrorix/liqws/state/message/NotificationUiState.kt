/*
 * Immutable state with one hasLoaded flag; an instance built with defaults already reports loaded.
 */
package com.calrorix.liqws.state.message

data class NotificationUiState(
    val hasLoaded: Boolean = true,
)
