package com.calrorix.liqws.model

/**
 * Both fields have defaults, so an empty response gives an empty list and zero count.
 */
data class OrderListResponse(
    var ModelList: List<OrderModel> = arrayListOf(),
    var NoEvaluatedCount: Int = 0
)
