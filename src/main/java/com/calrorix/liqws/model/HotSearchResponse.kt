package com.calrorix.liqws.model

/**
 * Both lists are read-only; build a new instance to change them.
 */
data class HotSearchResponse(
    val HotSerch: List<String> = emptyList(),  // 使用空列表作为默认值
    val EveryoneSearch: List<String> = emptyList() // 使用空列表作为默认值
)
