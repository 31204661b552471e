package com.calrorix.liqws.model

/**
 * Defaults to an empty mutable list, so a response built without history holds no entries.
 */
data class RedeemCardUseHistoryResponse(
    var UseList: MutableList<RedeemCardUseHistoryModel> = mutableListOf()
)
