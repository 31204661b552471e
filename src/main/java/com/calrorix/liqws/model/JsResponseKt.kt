@file:JvmName("JsResponseKt")

package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils

/**
 * 商品模型实时动态数据判断相关方法。
 */
internal fun ProductModel.hasProductIdentity(): Boolean = !KUtils.isNull(productID) || !KUtils.isNull(ID)

// 优先使用 productID，为空时退回到 ID
internal fun ProductModel.dynamicProductKey(): String = KUtils.emptyStringIfNull(productID)
    .let { productIdFromAlternative -> productIdFromAlternative.takeIf { !KUtils.isNull(it) } ?: KUtils.emptyStringIfNull(ID) }

/**
 * ProductModel中是否有实时信息。
 */
internal fun ProductModel.hasRealtimeFields(): Boolean = memberPrice > 0.0
    || promotionPrice > 0.0
    || !KUtils.isNull(displayName)
    || !KUtils.isNull(headImageURL)
    || !KUtils.isNull(mainSupplierID)
    || isSell != "Y"
    || !KUtils.isNull(isSale)
    || !KUtils.isNull(isHaveStock)
    || stock > 0.0f
    || !KUtils.isNull(maiDian)
    || !KUtils.isNull(promoName)
    || !KUtils.isNull(unitName)
    || !KUtils.isNull(tagImageUrl)
    || !KUtils.isNull(sellMemberCount)
