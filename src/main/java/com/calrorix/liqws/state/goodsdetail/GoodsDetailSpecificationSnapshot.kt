/*
 * Converts a SpecificationModel into a read-only snapshot and back, copying the ID, the two names
 * and the state. Both directions record each source-to-result pair in a shared
 * GoodsDetailSnapshotIdentity, so passing one identity through a batch of conversions yields one
 * result per source object.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.SpecificationModel

class GoodsDetailSpecificationSnapshot private constructor(
    source: SpecificationModel,
    identity: GoodsDetailSnapshotIdentity
) {
    init {
        // Runs before the fields are copied, so the pairing is recorded as soon as the instance
        // exists.
        identity.put(source, this)
    }

    val ID: Long = source.ID
    val propertyTypeDetailName: String = source.propertyTypeDetailName
    val orderContentTypeTagName: String = source.orderContentTypeTagName
    val state: Int = source.state

    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): SpecificationModel {
        (identity.get(this) as SpecificationModel?)?.let { return it }
        val model = SpecificationModel()
        identity.put(this, model)
        model.ID = ID
        model.propertyTypeDetailName = propertyTypeDetailName
        model.orderContentTypeTagName = orderContentTypeTagName
        model.state = state
        return model
    }

    companion object {
        internal fun from(
            source: SpecificationModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailSpecificationSnapshot =
            identity.get(source) as GoodsDetailSpecificationSnapshot? ?: GoodsDetailSpecificationSnapshot(source, identity)
    }
}
