/*
 * Writes one product into the cart table for a supplier inside a database transaction. It either
 * inserts a new row or updates the existing row. Each column takes the first of several product
 * fields that KUtils.isNull does not reject. After the commit, it drops the cached cart lists for
 * that supplier and for the "all" key, so later reads go back to the table.
 */
package com.calrorix.liqws.db

import android.content.ContentValues

import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

internal suspend fun DBManager.addCarBlock(pm: ProductModel?, add: Boolean, supplierId: String) {
    // A null product is logged and skipped, with no database or cache change.
    pm ?: run {
        KLog.eLog("addCar: 尝试添加一个 null 的商品到购物车")
        return
    }
    getDatabase().beginTransaction()
    try {
        var targetQty: Float = pm.qty
        var shouldInsert = false
        // productID is preferred, with ID as the fallback. This value is both the row's id and the
        // key used to find an existing entry.
        val productId = if (!KUtils.isNull(pm.productID)) pm.productID else pm.ID
        // When adding, merge with the quantity already in the cart; insert only if the product isn't there yet
        if (add) {
            val existing = searchCar(supplierId, false).firstOrNull()?.detail?.firstOrNull { it.productID == productId }
            if (existing != null) {
                // For example, a cart holding 2 plus an added 3 stores 5.
                targetQty = targetQty + existing.qty
            } else {
                shouldInsert = true
            }
        } else {
            // With add false, nothing is looked up and the row's num is replaced by pm.qty as
            // given.
            shouldInsert = false
        }
        val v = ContentValues().apply {
            put("id", productId)
            put("name", if (!KUtils.isNull(pm.productName)) pm.productName else pm.displayName)
            put("price", pm.memberPrice)
            put("img", when {
                !KUtils.isNull(pm.productImageURL) -> pm.productImageURL
                !KUtils.isNull(pm.headImageURL) -> pm.headImageURL
                !KUtils.isNull(pm.imageURL) -> pm.imageURL
                else -> pm.backgroundImageURL
            })
            put("unit", if (!KUtils.isNull(pm.unit)) pm.unit else pm.unitName)
            put("minqty", pm.minQty)
            put("num", targetQty)
            put(
                "suppliername",
                when {
                    !KUtils.isNull(pm.supplierName) -> pm.supplierName
                    !KUtils.isNull(pm.supplierDisplayName) -> pm.supplierDisplayName
                    else -> pm.mainSupplierName
                },
            )
            put("promotionprice", pm.promotionPrice)
            put("promotionname", KUtils.emptyStringIfNull(pm.promotionName))
            put("supplierid", supplierId)
            put("promotionid", pm.promotionID)
        }
        if (shouldInsert) {
            getDatabase().insertOrThrow("carTable", null, v)
        } else {
            // The match uses both id and supplier, so the same product under another supplier is
            // left unchanged.
            getDatabase().update("carTable", v, "id=? AND supplierid=?", arrayOf(productId, supplierId))
        }
        getDatabase().setTransactionSuccessful()
    } finally {
        // If anything throws before setTransactionSuccessful, ending the transaction rolls it back
        // and the cache removal below is never reached.
        getDatabase().endTransaction()
    }
    carCache.remove(supplierId)
    carCache.remove("all")
}
