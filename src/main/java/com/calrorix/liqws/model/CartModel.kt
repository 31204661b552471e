package com.calrorix.liqws.model

/**
 * 购物车信息
 */
data class CartModel(
    var ID: String = "",
    // 【title】店铺名称、供应商名字
    var SupplierName: String = "",
    var IsThreeToOne: String = "",
    var isCheck: Boolean = false,
    var isCalroRix: Boolean = true,
    var totalPrice: Double = 0.0,
    // 全部数量
    var total: Float = 0.0f,
    var prompt: String = "",
    var IsSell: String = "",
    var SupplierType: String = "", // 【直营】
    var DeliveryInfo: String = "", // 【满足商家1元起送标准】
    var MainSupplierID: String = "", // 【供应商id】
    var CartIDs: String = "",
    // 满足条件提示
    var PromotionMsgList: List<PromotionModel> = arrayListOf(),
    // 【商品数组】
    var Detail: List<ProductModel> = arrayListOf(),
)
