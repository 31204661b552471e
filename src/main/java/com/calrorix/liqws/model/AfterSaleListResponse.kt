package com.calrorix.liqws.model

/**
 * The list is nullable despite its empty default, so readers must still handle null.
 */
data class AfterSaleListResponse(val OrderBankProductList: List<OrderModel>? = listOf())
