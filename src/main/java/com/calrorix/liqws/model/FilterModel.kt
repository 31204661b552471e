package com.calrorix.liqws.model

/**
 * copy() shares the same DetailList, so changing the copy's list contents also changes the
 * original's.
 */
data class FilterModel(
    var BrandName: String = "",
    var ClassName: String = "",
    var ID: String = "",
    var SupplierCode: String = "",
    var PropertyName: String = "",
    var ValueName: String = "",
    var PropertyID: String = "",
    var type: Int = 0,
    var isSelect: Boolean = false,
    var filteType : Int = 0,
    val DetailList: MutableList<FilterChildModel> = mutableListOf(),
)
