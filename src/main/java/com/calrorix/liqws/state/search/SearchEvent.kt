/*
 * Navigation events from search: to a fixed test store, or to the goods list for a keyword.
 */
package com.calrorix.liqws.state.search

sealed class SearchEvent {
    data object NavigateToTestStore : SearchEvent()
    data class NavigateToGoodsList(val keyword: String) : SearchEvent()
}
