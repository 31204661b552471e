/*
 * Holds one comment-list response, with each property bound to its capitalized JSON key so that
 * Gson (through the fields) and fastjson2 can both fill the same object.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any key
 * missing from the JSON keeps its empty list, empty string or zero.
 */
data class CommentListResponseModel(
    @field:SerializedName("ContentList") @field:JSONField(name = "ContentList") var contentList: List<CommentModel>? = emptyList(),
    @field:SerializedName("ContentTypeList") @field:JSONField(name = "ContentTypeList") var contentTypeList: List<PropertyInfoModel>? = emptyList(),
    @field:SerializedName("HaoPingRate") @field:JSONField(name = "HaoPingRate") var haoPingRate: String = "",
    @field:SerializedName("ImageCount") @field:JSONField(name = "ImageCount") var imageCount: Int = 0,
    // fastjson2 binds through setters, and Kotlin names this one setEnd: the wire name goes on the setter
    @field:SerializedName("IsEnd") @set:JSONField(name = "IsEnd") var isEnd: String = "",
    @field:SerializedName("NoWorthfulCount") @field:JSONField(name = "NoWorthfulCount") var noWorthfulCount: Int = 0
) : Serializable
