package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Fields are immutable; without arguments, ImageIndex is 0 and imageURL empty.
 */
data class ImageModel(
    @field:SerializedName("ImageURL") @field:JSONField(name = "ImageURL") val imageURL: String ="",
    val ImageIndex:Int = 0
)
