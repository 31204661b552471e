/*
 * Holds the immutable screen state for a paged goods list: the loaded products, a left category
 * list, the filter options and the current query values. The derived flags read only this
 * instance's fields, so a copy with new values recomputes them without extra work.
 */
package com.calrorix.liqws.state.goodslist

import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.model.FilterModel
import com.calrorix.liqws.model.ProductModel

/**
 * The defaults describe an unloaded first page (pageIndex 1, pageSize 20), and hasMore starts true
 * so that the first load is allowed.
 */
data class GoodsListUiState(
    val pageMode: GoodsListPageMode = GoodsListPageMode.NORMAL,
    val products: List<ProductModel> = emptyList(),
    val leftCategories: List<ClassifyModel> = emptyList(),
    val brandFilters: List<FilterModel> = emptyList(),
    val classFilters: List<FilterModel> = emptyList(),
    val selectedFilters: List<FilterModel> = emptyList(),
    val pageIndex: Int = 1,
    val pageSize: Int = 20,
    val totalCount: Int = 0,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
    val leftPosition: Int = 0,
    val orderKey: String = "",
    val orderBy: String = "",
    val keyword: String = "",
    val from: Int = 0,
    val entryBrandId: String = "",
    val brandId: String = "",
    val minPrice: String = "",
    val maxPrice: String = "",
    val filterClassId: String = "",
    val classIdFilter: String = "",
    val categoryIdLeft: String = "",
    val promotionId: String = "",
    val type: Int = 0,
    val showCountDown: Boolean = false,
    val countDownEndTimeMillis: Long = 0L,
    val activityName: String = "",
    val giftTokenId: String = "",
    val giftMainSupplierId: String = "",
    val giftTitle: String = "",
    val giftPromotionType: String = "",
    val cartQty: String = "",
) {
    val hasLeftCategories: Boolean
        get() = leftCategories.isNotEmpty()

    /**
     * With three categories, positions 0 and 1 give true and position 2 gives false.
     */
    val hasNextCategory: Boolean
        get() = leftPosition + 1 < leftCategories.size

    /**
     * Loading can go on either by paging within the current category or by moving on to the next
     * one.
     */
    val canLoadMore: Boolean
        get() = hasMore || hasNextCategory

    /**
     * Requiring hasLoaded keeps the empty view hidden before the first response arrives, and it is
     * shown only in NORMAL mode.
     */
    val showEmpty: Boolean
        get() = pageMode == GoodsListPageMode.NORMAL && hasLoaded && products.isEmpty()

    /**
     * A brandId equal to entryBrandId does not count as a filter, so if both are "b1" and every
     * other field is empty, the result is false.
     */
    val isFilterActive: Boolean
        get() = selectedFilters.isNotEmpty() ||
            minPrice.isNotBlank() ||
            maxPrice.isNotBlank() ||
            filterClassId.isNotBlank() ||
            (brandId.isNotBlank() && brandId != entryBrandId)
}
