package com.calrorix.liqws.model

/**
 * Amounts are Float, so sums may round; checked always starts unselected.
 */
data class PayModelOther (
    var CreateTime: String = "",   //时间
    var checked: Boolean = false,   //是否选中
    var Amount: Float = 0F,   //积分
    var UseAmount: Float = 0F,   //剩余未使用数额
    var OtherSystemType: String = "",   //其他系统其他储值类型名称 ，比如：乐存会员卡积分
    var GiftCardType: String = "" // 礼品卡类型名称（储值名称）
)
