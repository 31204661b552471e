/*
 * Holds one page content block, read by Gson or fastjson2 under capitalized JSON keys, plus lists
 * that other code fills after parsing. leftPictureRightThreeGoods turns detail entries into
 * ProductModel goods through toProductModel. It then overlays realtime fields from whichever
 * listProduct item shares the same dynamicProductKey. listProduct must therefore be filled before
 * the call for any overlay to happen.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * 页面内容配置的实体
 */
data class JsPageContentBean(
    @field:SerializedName("BackgroundColor") @field:JSONField(name = "BackgroundColor") var backgroundColor: String = "",
    @field:SerializedName("BackgroundImageURL") @field:JSONField(name = "BackgroundImageURL") var backgroundImageURL: String = "",
    @field:SerializedName("ContentTypeID") @field:JSONField(name = "ContentTypeID") var contentTypeID: String = "",
    @field:SerializedName("Detail") @field:JSONField(name = "Detail") var detail: MutableList<JsPageContentDetailBean> = mutableListOf(),
    var ID: Int = 0,
    @field:SerializedName("IsNewMemberSee") @field:JSONField(name = "IsNewMemberSee") var isNewMemberSee: String = "",
    @field:SerializedName("MarginLeft") @field:JSONField(name = "MarginLeft") var marginLeft: Float = 0f,
    @field:SerializedName("MarginRight") @field:JSONField(name = "MarginRight") var marginRight: Float = 0f,
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: Int = 0
) : Serializable {
    var dayTopHotItem: Int = 0
    var listImageString: List<String> = arrayListOf()
    var listImageData: MutableList<JsPageContentDetailBean> = mutableListOf()
    /**
     * Source of the realtime overlays in leftPictureRightThreeGoods; while empty, goods keep only
     * the values copied from detail.
     */
    var listProduct: List<ProductModel> = arrayListOf()

    /**
     * 左边图片, 右边3Goods
     */
    fun leftPictureRightThreeGoods(): List<ProductModel> {
        // Keyed by dynamicProductKey, so when two products share a key the later one replaces the
        // earlier and wins the overlay.
        val refreshedProducts = LinkedHashMap<String, ProductModel>()
        listProduct.forEach { model ->
            val key = model.dynamicProductKey()
            // Products with a null key or one rejected by KUtils.isNull are not indexed and never
            // overlay a good.
            if (key != null && !KUtils.isNull(key)) refreshedProducts[key] = model
        }
        // Entry 0 is the left picture; entries 1–3 become goods, so fewer come back if detail is
        // short or entries lack product identity.
        return detail.drop(1).take(3).map { bean ->
            bean.toProductModel().also { model ->
                refreshedProducts[model.dynamicProductKey()]
                    ?.takeIf { it.hasRealtimeFields() }
                    ?.let(model::applyRealtimeFieldsFrom)
            }
        }.filter { it.hasProductIdentity() }
    }

}
