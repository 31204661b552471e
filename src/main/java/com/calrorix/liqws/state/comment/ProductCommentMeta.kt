/*
 * Summary data for a product's comments; tags may be null.
 */
package com.calrorix.liqws.state.comment

import com.calrorix.liqws.model.PropertyInfoModel

data class ProductCommentMeta(
    val haoPingRate: String = "",
    val imageCount: Int = 0,
    val tags: List<PropertyInfoModel>? = emptyList()
)
