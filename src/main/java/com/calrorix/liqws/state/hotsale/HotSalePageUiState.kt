package com.calrorix.liqws.state.hotsale

import com.calrorix.liqws.model.ProductModel

/**
 * 热销分页状态，保存分类对应的热销商品列表。
 */
data class HotSalePageUiState  constructor(
    val classId: String = "",
    val products: List<ProductModel> = emptyList(),
    val hasLoaded: Boolean = false,
    val isRequesting: Boolean = false,
)
