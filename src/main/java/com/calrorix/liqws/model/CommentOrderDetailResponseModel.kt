package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * 发表评价返回数据信息
 */
data class CommentOrderDetailResponseModel(
    @field:SerializedName("DetailList") @field:JSONField(name = "DetailList") var detailList: List<ProductModel> = emptyList(),//产品列表
    @field:SerializedName("OrderCountenType") @field:JSONField(name = "OrderCountenType") var orderCountenType: List<PropertyInfoModel> = emptyList(),//评价类型列表
    @field:SerializedName("ReturnRemark") @field:JSONField(name = "ReturnRemark") var returnRemark: String = "",//备注信息
) :
    Serializable
