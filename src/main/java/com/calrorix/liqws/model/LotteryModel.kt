package com.calrorix.liqws.model

/**
 * Every field defaults to an empty string; ImageUrl and ImageURL are separate fields.
 */
data class LotteryModel(
    var ID: String = "",

    var ImageUrl: String = "",

    var ImageURL: String = "",

    var MemberName: String = "",

    var Record: String = "",

    var CreateTime: String = "",

    var PrizeName: String = ""
)
