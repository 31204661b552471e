package com.calrorix.liqws.model

import java.io.Serializable

/**
 * Java serialization needs CommentModel and PropertyInfoModel to be Serializable too.
 */
data class CommentListResponseModel(
    var ContentList: List<CommentModel>? = emptyList(),
    var ContentTypeList: List<PropertyInfoModel>? = emptyList(),
    var HaoPingRate: String = "",
    var ImageCount: Int = 0,
    var IsEnd: String = "",
    var NoWorthfulCount: Int = 0
) : Serializable
