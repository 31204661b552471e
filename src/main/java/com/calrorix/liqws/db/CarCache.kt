/*
 * Caches cart lists by key; size counts list entries, so maxSize limits total items.
 */
package com.calrorix.liqws.db

import android.util.LruCache

import com.calrorix.liqws.model.CartModel

class CarCache(maxSize: Int) : LruCache<String, List<CartModel>>(maxSize) {
    override fun sizeOf(key: String, value: List<CartModel>): Int {
        return value.size
    }
}
