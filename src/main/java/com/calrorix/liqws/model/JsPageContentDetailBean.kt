package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * 页面内容配置详情的实体
 */
data class JsPageContentDetailBean(
    var BackgroundColor: String = "",
    var BackgroundImageURL: String = "",
    var ClientType: String = "",
    var Height: Double = 0.0,
    var LinkURL: String = "",
    var OrderID: Int = 0,
    var ProductID: String = "",
    var ProductImageURL: String = "",
    var ProductName: String = "",
    var PromotionID: String = "",
    var Title: String = "",
    var ClassName: String = ""
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isChecked: Boolean = false

    /**
     * Only these eight fields are copied; every other ProductModel field keeps its default.
     */
    fun toProductModel(): ProductModel = ProductModel().apply {
        // OrderID is an Int here but goes through the same helper as the string fields.
        OrderID = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.OrderID)
        ProductID = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.ProductID)
        ProductName = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.ProductName)
        ProductImageURL = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.ProductImageURL)
        PromotionID = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.PromotionID)
        ClassName = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.ClassName)
        BackgroundImageURL = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.BackgroundImageURL)
        LinkURL = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.LinkURL)
    }
}
