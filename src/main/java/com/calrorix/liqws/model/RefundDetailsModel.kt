/*
 * Mutable holder of a name and two content strings, all nullable with no defaults.
 */
package com.calrorix.liqws.model

data class RefundDetailsModel(
    var name: String?,
    var content: String?,
    var content2: String?) {
}
