package com.calrorix.liqws.model

/**
 * isSelect is part of equals and hashCode, so toggling it changes equality.
 */
data class FilterChildModel(
    var ClassName: String = "",
    var ID: String = "",
    var isSelect: Boolean = false,
)
