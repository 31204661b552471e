/*
 * Caches keyword lists by key; size counts list entries, so maxSize limits total keywords.
 */
package com.calrorix.liqws.db

import android.util.LruCache

import com.calrorix.liqws.model.KeywordModel

class KeywordCache(maxSize: Int) : LruCache<String, List<KeywordModel>>(maxSize) {
    override fun sizeOf(key: String, value: List<KeywordModel>): Int {
        return value.size
    }
}
