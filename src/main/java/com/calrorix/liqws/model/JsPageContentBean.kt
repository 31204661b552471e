package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * 页面内容配置的实体
 */
data class JsPageContentBean(
    var BackgroundColor: String = "",
    var BackgroundImageURL: String = "",
    var ContentTypeID: String = "",
    var Detail: MutableList<JsPageContentDetailBean> = mutableListOf(),
    var ID: Int = 0,
    var IsNewMemberSee: String = "",
    var MarginLeft: Float = 0f,
    var MarginRight: Float = 0f,
    var OrderID: Int = 0
) : Serializable {
    var dayTopHotItem: Int = 0
    var listImageString: List<String> = arrayListOf()
    var listImageData: MutableList<JsPageContentDetailBean> = mutableListOf()
    var listProduct: List<ProductModel> = arrayListOf()

    /**
     * 左边图片, 右边3Goods
     */
    fun leftPictureRightThreeGoods(): List<ProductModel> {
        // When two products share a key, the later one wins. Null keys and keys that KUtils.isNull
        // rejects are skipped.
        val refreshedProducts = LinkedHashMap<String, ProductModel>()
        listProduct.forEach { model ->
            val key = dynamicProductKey(model)
            if (key != null && !KUtils.isNull(key)) refreshedProducts[key] = model
        }
        // Entry 0 is the left picture; entries 1–3 become goods, so fewer come back if Detail is
        // short or entries lack product identity.
        return Detail.drop(1).take(3).map { bean ->
            bean.toProductModel().also { model ->
                refreshedProducts[dynamicProductKey(model)]
                    ?.takeIf { it.hasRealtimeFields() }
                    ?.let(model::applyRealtimeFieldsFrom)
            }
        }.filter { it.hasProductIdentity() }
    }

}
