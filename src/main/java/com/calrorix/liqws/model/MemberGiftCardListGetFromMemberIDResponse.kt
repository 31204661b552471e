/*
 * Carries a member's gift cards and their total balance as JSON, mapped by Gson or fastjson2 under
 * PascalCase keys.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Built without arguments, this has an empty list and a balance of 0.0.
 */
data class MemberGiftCardListGetFromMemberIDResponse (
    @field:SerializedName("MemberGiftCardList") @field:JSONField(name = "MemberGiftCardList") val memberGiftCardList: List<GiftCardModel> = listOf(),
    @field:SerializedName("MemberGiftCardBalance") @field:JSONField(name = "MemberGiftCardBalance") val memberGiftCardBalance: Double = 0.0
)
