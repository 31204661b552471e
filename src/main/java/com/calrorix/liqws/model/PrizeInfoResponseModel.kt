package com.calrorix.liqws.model

import java.io.Serializable

/**
 * Lists default to empty yet may be null; LotteryModel must also be Serializable.
 */
data class PrizeInfoResponseModel(
    var Prizes: List<LotteryModel>? = listOf(),
    var Records: List<LotteryModel>? = listOf(),
    var PrizeImageList: List<String>? = listOf(),
    var IsMemberLogin: String = "",
    var CanLottery: String = "",
    var PrizeID: String = "",
    var ErrorMessage: String = ""
) : Serializable
