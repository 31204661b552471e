/*
 * Passes a cart lookup error unchanged to the callback's onFailure method.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.CartModel

fun notifySearchCarFailure(callback: DatabaseCallback<List<CartModel>>, error: Exception) {
    callback.onFailure(error)
}
