/*
 * Holds the state of the classify screen as one immutable value built from lists, a sort field and
 * flags.
 */
package com.calrorix.liqws.state.classify

import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.model.ClassifyRightItem

/**
 * Every field has a default, so ClassifyUiState() yields empty lists, a blank sortType and all
 * three flags false; updates go through the data class copy().
 */
data class ClassifyUiState(
    /** 顶部分类列表 */
    val topList: List<ClassifyModel> = emptyList(),
    /** 左侧分类列表 */
    val leftList: List<ClassifyModel> = emptyList(),
    /** Tab 分类列表 */
    val tabList: List<ClassifyModel> = emptyList(),
    /** 右侧扁平化列表 */
    val rightFlattenedList: List<ClassifyRightItem> = emptyList(),
    /** 当前排序字段 */
    val sortType: String = "",
    /** 是否允许加载更多 */
    val isLoadMoreEnabled: Boolean = false,
    /** 是否允许刷新 */
    val isRefreshEnabled: Boolean = false,
    /** 是否已完成一次加载 */
    val hasLoaded: Boolean = false,
)
