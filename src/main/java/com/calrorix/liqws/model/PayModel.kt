package com.calrorix.liqws.model

import java.io.Serializable

data class PayModel(
    var ID: String = "",
    var OrderPayID: String = "",
    var OrderID: String = "",
    var OrderPrice: String = "",
    var IsOutStockAddPrice: String = "",
    var CreateTime: String = "",
    var PayID: String = "",
    var PayPrice:Double = 0.0,
    var PayTime: String = "",
    var PayFlag: String = "",
    var PayName: String = "",
    var PayImage: String = "",
    var PayLink: String = "",
    var PayNote: String = "",
    var IsLinkPay: String = "",
    var IsMobilePay: String = "",
    var DelFlag: String = "",
    var PayImageURL: String = "",
    var appid: String = "",
    var noncestr: String = "",
    var package1: String = "",
    var partnerid: String = "",
    var prepayid: String = "",
    var sign: String = "",
    var timestamp: String = "",
    var PromotionName: String = "",
    var NeedPayerInfo: Boolean = false


) : Serializable {
    /**
     * Declared outside the constructor, so these fields are left out of equals, hashCode, toString
     * and copy; a copied instance gets the defaults back.
     */
    var isChecked: Boolean = false
    var RemainingTime : Long = 0
    var LQGiftCardAmount: Double = 0.0
    var isLqGiftCard: Boolean = false

    /**
     * The ArrayList defaults keep nested lists Serializable along with the object.
     */
    var OrderPayDetailList: List<PayModel> = ArrayList()
    var PayTypeList:List<PayModel> = ArrayList()


}
