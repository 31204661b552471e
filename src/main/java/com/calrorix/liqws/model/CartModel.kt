package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * 购物车信息
 */
data class CartModel(
    var ID: String = "",
    // 【title】店铺名称、供应商名字
    @field:SerializedName("SupplierName") @field:JSONField(name = "SupplierName") var supplierName: String = "",
    var IsThreeToOne: String = "",
    var isCheck: Boolean = false,
    var isCalroRix: Boolean = true,
    var totalPrice: Double = 0.0,
    // 全部数量
    var total: Float = 0.0f,
    var prompt: String = "",
    @field:SerializedName("IsSell") @field:JSONField(name = "IsSell") var isSell: String = "",
    @field:SerializedName("SupplierType") @field:JSONField(name = "SupplierType") var supplierType: String = "", // 【直营】
    @field:SerializedName("DeliveryInfo") @field:JSONField(name = "DeliveryInfo") var deliveryInfo: String = "", // 【满足商家1元起送标准】
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID: String = "", // 【供应商id】
    @field:SerializedName("CartIDs") @field:JSONField(name = "CartIDs") var cartIDs: String = "",
    // 满足条件提示
    @field:SerializedName("PromotionMsgList") @field:JSONField(name = "PromotionMsgList") var promotionMsgList: List<PromotionModel> = arrayListOf(),
    // 【商品数组】
    @field:SerializedName("Detail") @field:JSONField(name = "Detail") var detail: List<ProductModel> = arrayListOf(),
)
