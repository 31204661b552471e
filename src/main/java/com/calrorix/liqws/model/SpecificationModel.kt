package com.calrorix.liqws.model

/**
 * Every field defaults to zero or an empty string, so a no-argument instance is still valid.
 */
data class SpecificationModel(
    var ID: Long = 0,
    var PropertyTypeDetailName: String = "",
    var OrderContentTypeTagName: String = "",
    var state: Int = 0
)
