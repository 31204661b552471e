package com.calrorix.liqws.model

//开票记录
data class OrderInvoiceModel(
    var CompanyName: String = "",
    var CreateTime: String = "",
    var EInvoiceURL: String = "",
    var ID: String = "",
    var InvoiceState: String = "",
    var NaShuiRenCode: String = "",
    var OrderID: String = "",
    var InvoiceAmount:Double = 0.0,
    var InvoiceType:String = ""
)
