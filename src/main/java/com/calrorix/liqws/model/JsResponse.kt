package com.calrorix.liqws.model

import java.io.Serializable

data class JsResponse(
    var BackgroundColor: String = "",
    var BackgroundImageURL: String = "",
    var MainSupplierID: String = "",
    var PageContent: List<JsPageContentBean>? = ArrayList(),
    var PageName: String = "",
    var ProductIDs: String = "",
    var PromotionIDs: String = "",
    var SupplierAddr: String = "",
    var SupplierName: String = "",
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
    var list: List<JsPageContentBean>? = ArrayList()
    var shareImageList: List<JsPageContentDetailBean>? = ArrayList()
    // endregion
}
