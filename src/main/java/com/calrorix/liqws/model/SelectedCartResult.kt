/*
 * Holds the outcome of a cart selection; every field defaults to empty, zero or false.
 */
package com.calrorix.liqws.model

data class SelectedCartResult(
    val ids: String = "",
    val names: String = "",
    val selectTotals: Int = 0,
    val memberCartList: String = "",
    val hasInvalidSelected: Boolean = false
)
