package com.calrorix.liqws.model

/**
 * All fields default, so a no-argument instance has an empty list and a balance of 0.0.
 */
data class MemberGiftCardListGetFromMemberIDResponse (
    val MemberGiftCardList: List<GiftCardModel> = listOf(),
    val MemberGiftCardBalance: Double = 0.0
)
