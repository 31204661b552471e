package com.calrorix.liqws.model

/**
 * Every field defaults to an empty string, so a no-argument constructor exists.
 */
data class FeedBackTypeModel(
    var ID: String = "",
    var TypeName: String = "",
    var CreateManID: String = "",
    var CreateTime: String = "",
    var FeedbackState: String = "",
    var Remark: String = "",
    var FeedbackContent: String = "",
)
