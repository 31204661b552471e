package com.calrorix.liqws.model

//订单列表
data class YJListModel(
        var DisplayName: String = "",
        var MemberPrice: Int = 0,
        var ProductID: String = "",
        var Qty: Int = 0)
