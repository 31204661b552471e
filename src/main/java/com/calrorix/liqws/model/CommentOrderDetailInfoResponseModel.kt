package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * 查看评价中的商品信息返回数据
 */
data class CommentOrderDetailInfoResponseModel(
    @field:SerializedName("DetailList") @field:JSONField(name = "DetailList") var detailList: List<ProductModel> = emptyList(),//产品信息
    @field:SerializedName("ContentDetail") @field:JSONField(name = "ContentDetail") var contentDetail: List<PropertyInfoModel> = emptyList(),//评价标签信息
    @field:SerializedName("TxtContent") @field:JSONField(name = "TxtContent") var txtContent: String = "",//评价内容
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID: String = "",//主商家ID
    @field:SerializedName("ReturnRemark") @field:JSONField(name = "ReturnRemark") var returnRemark: String = "",//备注
) :
    Serializable
