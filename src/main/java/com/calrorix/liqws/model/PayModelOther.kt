/*
 * Holds one stored-value or gift-card balance entry; OrderPromotionModel keeps a list of these as
 * giftCardTypeAmount, and both amounts are read as Float.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * checked carries no key annotation, so Gson and fastjson2 both map it by its own lowercase name
 * rather than a capitalized key.
 */
data class PayModelOther (
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",   //时间
    var checked: Boolean = false,   //是否选中
    @field:SerializedName("Amount") @field:JSONField(name = "Amount") var amount: Float = 0F,   //积分
    @field:SerializedName("UseAmount") @field:JSONField(name = "UseAmount") var useAmount: Float = 0F,   //剩余未使用数额
    @field:SerializedName("OtherSystemType") @field:JSONField(name = "OtherSystemType") var otherSystemType: String = "",   //其他系统其他储值类型名称 ，比如：乐存会员卡积分
    @field:SerializedName("GiftCardType") @field:JSONField(name = "GiftCardType") var giftCardType: String = "" // 礼品卡类型名称（储值名称）
)
