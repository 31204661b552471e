package com.calrorix.liqws.model

/**
 * Every field has a default, so absent values read as empty text or zero.
 */
data class Deposit(
    var ImageURL: String = "",
    var OrderDetailID: String = "",
    var OrderID: String = "",
    var Price: Double = 0.0,
    var ProductID: String = "",
    var ProductName: String = "",
    var Qty: Double = 0.0,
    var ReceiveAddr: String = ""
)
