package com.calrorix.liqws.state.discount

import com.calrorix.liqws.model.CouponModel

/**
 * 商品优惠页面的 UI 状态
 *
 * @param list 优惠列表
 * @param supplierName 供应商名称
 * @param pageNo 当前页码
 * @param pageSize 每页数量
 * @param hasMore 是否还有更多数据
 * @param isRequesting 是否正在请求
 * @param hasLoaded 是否已执行过第一次数据加载
 */
data class DiscountUiState(
    val list: List<CouponModel> = emptyList(),
    val supplierName: String = "",
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false
)
