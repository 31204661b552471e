/*
 * Immutable state pairing one logistics record with a list of logistics records, a product list
 * and load and map flags.
 */
package com.calrorix.liqws.state.logistics

import com.calrorix.liqws.model.LogisticsModel
import com.calrorix.liqws.model.ProductModel

data class LogisticsUiState(
    val logistics: LogisticsModel = LogisticsModel(),
    val logisticsList: List<LogisticsModel> = emptyList(),
    val goodsList: List<ProductModel> = emptyList(),
    val hasMapLocation: Boolean = false,
    val hasLoaded: Boolean = false
)
