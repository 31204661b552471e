package com.calrorix.liqws.model

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists; ProductModel and
 * GoToBackTime must be Serializable too, or serialization fails.
 */
data class OrderCanBackListGetFromOrderIDResponse(
    var BackProductType: List<String> = mutableListOf(),
    var BackResultType: List<String> = mutableListOf(),
    var Detail: List<ProductModel> = mutableListOf(),
    var GoToBackTime: List<GoToBackTime> = mutableListOf(),
    var ID: String = "",
    var OrderMasterLinkTel: String = "",
    var OrderMasterSupplierAddr: String = "",
    var OrderMasterSupplierDisplayName: String = "",
    var ReceiveAddr: String = "",
    var ReceiveMan: String = "",
    var ReceiveMobile: String = ""
) : Serializable
