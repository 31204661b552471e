package com.calrorix.liqws.state.favorite

import com.calrorix.liqws.model.ProductModel

/**
 * 我的收藏 / 常购 页面的 UI 状态
 *
 * @param favoriteList 收藏商品列表
 * @param oftenList 常购商品列表
 * @param selectedTab 当前选中 Tab
 * @param pageNo 当前页码
 * @param pageSize 每页数量
 * @param hasMore 是否还有更多数据
 * @param isRequesting 是否正在请求
 * @param hasFavoriteLoaded 是否已执行过收藏列表第一次加载
 * @param hasOftenLoaded 是否已执行过常购列表第一次加载
 * @param editMode 是否处于编辑（多选）模式
 * @param selectedCount 已选商品数量
 * @param selectedIdsJson 已选商品 ID 的 JSON 字符串
 */
data class FavoriteUiState(
    val favoriteList: List<ProductModel> = emptyList(),
    val oftenList: List<ProductModel> = emptyList(),
    val selectedTab: Int = 0,
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasFavoriteLoaded: Boolean = false,
    val hasOftenLoaded: Boolean = false,
    val editMode: Boolean = false,
    val selectedCount: Int = 0,
    val selectedIdsJson: String = "[]"
)
