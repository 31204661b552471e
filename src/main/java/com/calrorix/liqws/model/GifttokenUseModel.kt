package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * 礼品卡 指定产品信息
 */
data class GifttokenUseModel(
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID : String = "",
    @field:SerializedName("PageType") @field:JSONField(name = "PageType") var pageType : String = "",
    @field:SerializedName("ProductID") @field:JSONField(name = "ProductID") var productID : String = "",
    @field:SerializedName("SecondClass") @field:JSONField(name = "SecondClass") var secondClass : MutableList<ClassifyModel> = arrayListOf()
)
