/*
 * Mutable date item holding a tag, a checked flag and a numeric type.
 */
package com.calrorix.liqws.model

data class DateModel(
    var date: String = "",
    var tag: String = "",
    var isCheck: Boolean = false,
    var type: Int = 0
)
