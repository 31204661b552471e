/*
 * Holds the cart quantity as text, starting at "0", written only through updateQuantity.
 */
package com.calrorix.liqws.application

class CartSummaryStore {
    var quantity: String = "0"
        private set

    fun updateQuantity(value: String) {
        quantity = value
    }
}
