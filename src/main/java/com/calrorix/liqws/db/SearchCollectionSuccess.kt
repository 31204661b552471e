/*
 * Hands the product list unchanged to the callback's onSuccess method.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.ProductModel

fun notifySearchCollectionSuccess(callback: DatabaseCallback<List<ProductModel>>, data: List<ProductModel>) {
    callback.onSuccess(data)
}
