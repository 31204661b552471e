package com.calrorix.liqws.model

/**
 * Quantities are strings defaulting to "0", so parsing an unset one yields zero.
 */
data class MemberCartUpdateResponse(

    var AllCartQty: String = "0",

    var ThisProductQty: String = "0",

    var PageID: String = "",

    var PromotionMsgList: MutableList<PromotionMsg> = ArrayList<PromotionMsg>()
)
