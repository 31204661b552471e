package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

//订单列表
data class YJListModel(
        @field:SerializedName("DisplayName") @field:JSONField(name = "DisplayName") var displayName: String = "",
        @field:SerializedName("MemberPrice") @field:JSONField(name = "MemberPrice") var memberPrice: Int = 0,
        @field:SerializedName("ProductID") @field:JSONField(name = "ProductID") var productID: String = "",
        @field:SerializedName("Qty") @field:JSONField(name = "Qty") var qty: Int = 0)
