package com.calrorix.liqws.model

/** 发票详情键值对行 */
data class InvoiceCenterInvoicingHistoryDetailItem(
    val label: String,
    val value: String,
    val clickable: Boolean = false,
    val showLabel: Boolean = true,
    /** 明细行对应的源订单 OrderID */
    val orderId: String? = null,
    /** 为 true 时点击区域覆盖整行 */
    val expandedClickArea: Boolean = false
)
