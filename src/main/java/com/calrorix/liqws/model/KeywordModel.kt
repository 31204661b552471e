/*
 * Mutable keyword entry with an id; both fields default to empty strings.
 */
package com.calrorix.liqws.model

data class KeywordModel(
    var id: String = "",
    var keyword: String = ""
)
