package com.calrorix.liqws.model

import java.io.Serializable

/**
 * 发表评价返回数据信息
 */
data class CommentOrderDetailResponseModel(
    var DetailList: List<ProductModel> = emptyList(),//产品列表
    var OrderCountenType: List<PropertyInfoModel> = emptyList(),//评价类型列表
    var ReturnRemark: String = "",//备注信息
) :
    Serializable
