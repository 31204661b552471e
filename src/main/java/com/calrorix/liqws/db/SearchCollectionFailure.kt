/*
 * Passes a product-list error unchanged to the callback's onFailure method.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.ProductModel

fun notifySearchCollectionFailure(callback: DatabaseCallback<List<ProductModel>>, error: Exception) {
    callback.onFailure(error)
}
