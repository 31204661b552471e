/*
 * Round-trips a YJListModel through an immutable snapshot of its name, member price, product ID
 * and quantity. A shared GoodsDetailSnapshotIdentity maps each source to its converted result, and
 * a lookup there returns that earlier result instead of building a new one.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.YJListModel

class GoodsDetailYJListSnapshot private constructor(
    source: YJListModel,
    identity: GoodsDetailSnapshotIdentity
) {
    init {
        identity.put(source, this)
    }

    val displayName: String = source.displayName
    val memberPrice: Int = source.memberPrice
    val productID: String = source.productID
    val qty: Int = source.qty

    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): YJListModel {
        (identity.get(this) as YJListModel?)?.let { return it }
        val model = YJListModel()
        // Recorded before the fields are set, so a later lookup with this identity gets this same
        // model.
        identity.put(this, model)
        model.displayName = displayName
        model.memberPrice = memberPrice
        model.productID = productID
        model.qty = qty
        return model
    }

    companion object {
        internal fun from(
            source: YJListModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailYJListSnapshot =
            identity.get(source) as GoodsDetailYJListSnapshot? ?: GoodsDetailYJListSnapshot(source, identity)
    }
}
