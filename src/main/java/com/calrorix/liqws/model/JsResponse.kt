package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

data class JsResponse(
    @field:SerializedName("BackgroundColor") @field:JSONField(name = "BackgroundColor") var backgroundColor: String = "",
    @field:SerializedName("BackgroundImageURL") @field:JSONField(name = "BackgroundImageURL") var backgroundImageURL: String = "",
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID: String = "",
    @field:SerializedName("PageContent") @field:JSONField(name = "PageContent") var pageContent: List<JsPageContentBean>? = ArrayList(),
    @field:SerializedName("PageName") @field:JSONField(name = "PageName") var pageName: String = "",
    var ProductIDs: String = "",
    var PromotionIDs: String = "",
    @field:SerializedName("SupplierAddr") @field:JSONField(name = "SupplierAddr") var supplierAddr: String = "",
    @field:SerializedName("SupplierName") @field:JSONField(name = "SupplierName") var supplierName: String = "",
    var list: List<JsPageContentBean>? = ArrayList(),
) : Serializable {
    // region 自定义属性
    var hasBack: Boolean = false
    /**
     * Body properties sit outside the constructor, so equals, hashCode, toString and copy ignore
     * them, and copy() resets them to defaults.
     */
    var hasFooterWaterfall: Boolean = false
    var hasDayTopHot: Boolean = false // 是否有每日爆款
    var payShareModel: JsPageContentDetailBean? = null
    var shareImageList: List<JsPageContentDetailBean>? = ArrayList()
    // endregion
}
