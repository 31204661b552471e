package com.calrorix.liqws.model

/**
 * 礼品卡 指定产品信息
 */
data class GifttokenUseModel(
    var MainSupplierID : String = "",
    var PageType : String = "",
    var ProductID : String = "",
    var SecondClass : MutableList<ClassifyModel> = arrayListOf()
)
