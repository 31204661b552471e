/*
 * Maps each source object, by reference identity, to its converted counterpart, so equal but
 * distinct objects stay separate.
 */
package com.calrorix.liqws.state.goodsdetail

import java.util.IdentityHashMap

class GoodsDetailSnapshotIdentity {
    private val values = IdentityHashMap<Any, Any>()

    fun <T : Any> get(source: Any): T? {
        @Suppress("UNCHECKED_CAST")
        return values[source] as? T
    }

    fun put(source: Any, value: Any) {
        values[source] = value
    }
}
