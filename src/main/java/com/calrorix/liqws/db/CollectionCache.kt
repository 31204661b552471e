/*
 * Caches product lists by key; size counts list entries, so maxSize limits total products.
 */
package com.calrorix.liqws.db

import android.util.LruCache

import com.calrorix.liqws.model.ProductModel

class CollectionCache(maxSize: Int) : LruCache<String, List<ProductModel>>(maxSize) {
    override fun sizeOf(key: String, value: List<ProductModel>): Int {
        return value.size
    }
}
