package com.calrorix.liqws.state.hotsale

import com.calrorix.liqws.model.ClassifyModel

/**
 * 热销首页状态，保存分类列表、当前选中项以及加载状态。
 */
data class HotSaleUiState  constructor(
    val categories: List<ClassifyModel> = emptyList(),
    val selectedFirstIndex: Int = 0,
    val selectedSecondIndex: Int = 0,
    val hasLoaded: Boolean = false,
    val isRequesting: Boolean = false,
) {
    /**
     * 当前二级分类列表。
     */
    val secondCategories: List<ClassifyModel>
        get() = categories.getOrNull(selectedFirstIndex)?.lowLevers ?: emptyList()
}
