package com.calrorix.liqws.model

/**
 * Every field has a default, so the class gets a no-argument constructor and can be built empty.
 */
data class LiveModel(
    var ID: String = "",
    var MemberID: String = "",
    var OrderID: String = "",
    var OrderBackID: String = "",
    //直播创建时间
    var CreateTime: String = "",
    //标题
    var Name: String = "",
    //直播封面
    var ShareImage: String = "",
    //直播开始时间
    var BeginTime: String = "",
    //直播结束时间
    var EndTime: String = "",
    var State: Int = 0,
    //预约button
    var Appointment: Boolean = false,
    var OutStockAddPrice: Float = 0.0f,
    var PayFlag: Boolean = false,
)
