package com.calrorix.liqws.model

//商品的购买数量等信息
data class StockGoodsInfoBean(
    var tabID: Long = 0,
    var tabName: String = "",
    var tabValue: String = "",
    var selectCount: Int = 0//已选数量
)
