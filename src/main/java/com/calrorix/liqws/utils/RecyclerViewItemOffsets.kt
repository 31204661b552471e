package com.calrorix.liqws.utils

/**
 * 列表项偏移（px），由 KeyedItemOffsetsDecoration 应用。
 * 默认不含左右外边缘：左侧不留间距，右侧最后一列不留；网格中左右间距之和平均分给每个格子。
 * extendFromContainerPadding / overrideCommonThreeGoods 记录适配器的布局选择。
 */
data class RecyclerViewItemOffsets(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val includeHorizontalEdge: Boolean = false,
    val includeVerticalEdge: Boolean = true,
    val distributeGridHorizontalSpacing: Boolean = true,
    val extendFromContainerPadding: Boolean = true,
    val overrideCommonThreeGoods: Boolean = false,
)
