/*
 * Hands the cart list unchanged to the callback's onSuccess method.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.CartModel

fun notifySearchCarSuccess(callback: DatabaseCallback<List<CartModel>>, data: List<CartModel>) {
    callback.onSuccess(data)
}
