/*
 * Describes one entry inside a page content block's detail list, read under capitalized JSON keys,
 * and converts it into a ProductModel. toProductModel copies eight fields into a fresh model, each
 * passed through KUtils.emptyStringIfNull. Title, height, clientType and backgroundColor are not
 * carried over. JsPageContentBean.leftPictureRightThreeGoods uses this conversion and then drops
 * models without product identity.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * 页面内容配置详情的实体
 */
data class JsPageContentDetailBean(
    @field:SerializedName("BackgroundColor") @field:JSONField(name = "BackgroundColor") var backgroundColor: String = "",
    @field:SerializedName("BackgroundImageURL") @field:JSONField(name = "BackgroundImageURL") var backgroundImageURL: String = "",
    @field:SerializedName("ClientType") @field:JSONField(name = "ClientType") var clientType: String = "",
    @field:SerializedName("Height") @field:JSONField(name = "Height") var height: Double = 0.0,
    @field:SerializedName("LinkURL") @field:JSONField(name = "LinkURL") var linkURL: String = "",
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: Int = 0,
    @field:SerializedName("ProductID") @field:JSONField(name = "ProductID") var productID: String = "",
    @field:SerializedName("ProductImageURL") @field:JSONField(name = "ProductImageURL") var productImageURL: String = "",
    @field:SerializedName("ProductName") @field:JSONField(name = "ProductName") var productName: String = "",
    @field:SerializedName("PromotionID") @field:JSONField(name = "PromotionID") var promotionID: String = "",
    @field:SerializedName("Title") @field:JSONField(name = "Title") var title: String = "",
    @field:SerializedName("ClassName") @field:JSONField(name = "ClassName") var className: String = ""
) : Serializable {
    /**
     * Declared in the body, not the constructor, so the data class's equals, hashCode, toString
     * and copy ignore it, and copy() resets it to false.
     */
    var isChecked: Boolean = false

    /** A category entry's ID and image (the older category pages' top row, HomeCategoryAdapter). */
    var ID: String = ""
    /**
     * Like ID and isChecked, this sits outside the constructor, so two entries differing only here
     * compare equal and copy() drops its value.
     */
    @field:SerializedName("ClassImageURL") @field:JSONField(name = "ClassImageURL") var classImageURL: String = ""

    /**
     * The this@JsPageContentDetailBean qualifier is required because inside apply the receiver is
     * the ProductModel with same-named properties; unqualified names would copy the model's fields
     * onto themselves.
     */
    fun toProductModel(): ProductModel = ProductModel().apply {
        // orderID is an Int here but goes through the same helper as the string fields.
        orderID = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.orderID)
        productID = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.productID)
        productName = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.productName)
        productImageURL = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.productImageURL)
        promotionID = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.promotionID)
        className = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.className)
        // This is the entry's own background image, not the enclosing block's.
        backgroundImageURL = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.backgroundImageURL)
        linkURL = KUtils.emptyStringIfNull(this@JsPageContentDetailBean.linkURL)
    }
}
