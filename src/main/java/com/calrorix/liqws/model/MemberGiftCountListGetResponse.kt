package com.calrorix.liqws.model

import java.io.Serializable

/**
 * Serializable only because MemberGiftModel is Serializable too, and the default ArrayList is
 * serializable.
 */
data class MemberGiftCountListGetResponse (
    var ModelList: MutableList<MemberGiftModel> = arrayListOf(),
    var TotalCount: Int = 0
) : Serializable
