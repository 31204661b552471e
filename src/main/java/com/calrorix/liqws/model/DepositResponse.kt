package com.calrorix.liqws.model

/**
 * DepositList defaults to an empty mutable list, never null, so callers may iterate directly.
 */
data class DepositResponse(
    var DepositAmount: Double = 0.0,
    var DepositList: MutableList<Deposit> = mutableListOf(),
    var DepositQty: Double = 0.0
)
