/*
 * Invoice center state holding only the selected tab index, starting at 0.
 */
package com.calrorix.liqws.state.invoice.center

data class InvoiceCenterUiState  constructor(
    val selectedTab: Int = 0,
)
