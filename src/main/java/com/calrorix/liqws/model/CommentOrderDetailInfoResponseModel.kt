package com.calrorix.liqws.model

import java.io.Serializable

/**
 * 查看评价中的商品信息返回数据
 */
data class CommentOrderDetailInfoResponseModel(
    var DetailList: List<ProductModel> = emptyList(),//产品信息
    var ContentDetail: List<PropertyInfoModel> = emptyList(),//评价标签信息
    var TxtContent: String = "",//评价内容
    var MainSupplierID: String = "",//主商家ID
    var ReturnRemark: String = "",//备注
) :
    Serializable
