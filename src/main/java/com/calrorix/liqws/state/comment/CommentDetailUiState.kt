/*
 * Immutable state for rating one order: the order, its products and content types, three star
 * scores, remark and response text, plus load and request flags.
 */
package com.calrorix.liqws.state.comment

import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PropertyInfoModel

/**
 * Every star score starts at 5f, orderModel at null, and both flags at false.
 */
data class CommentDetailUiState(
    val orderModel: OrderModel? = null,
    val showDetail: Boolean = false,
    val products: List<ProductModel> = emptyList(),
    val orderContentTypes: List<PropertyInfoModel> = emptyList(),
    val packageStar: Float = 5f,
    val speedStar: Float = 5f,
    val serviceStar: Float = 5f,
    val orderRemark: String = "",
    val supplierId: String = "",
    val merchantResponse: String = "",
    val hasLoaded: Boolean = false,
    val isRequesting: Boolean = false,
)
