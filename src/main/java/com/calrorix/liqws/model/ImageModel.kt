package com.calrorix.liqws.model

/**
 * Fields are immutable; without arguments, ImageIndex is 0 and ImageURL empty.
 */
data class ImageModel(
    val ImageURL: String ="",
    val ImageIndex:Int = 0
)
