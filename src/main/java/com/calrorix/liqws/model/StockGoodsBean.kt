package com.calrorix.liqws.model

//商品的购买数量等信息
data class StockGoodsBean(
    var goodsID: String = "",
    var selectCount: Int = 0,//已选数量
    var goodsInfo: MutableList<StockGoodsInfoBean> = arrayListOf()
)
