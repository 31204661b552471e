package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.PromotionModel

/**
 * Snapshot of a PromotionModel whose vals are read once from the source when the snapshot is
 * built.
 */
class GoodsDetailPromotionSnapshot private constructor(
    source: PromotionModel,
    identity: GoodsDetailSnapshotIdentity
) {
    // Registered before the nested conversions so references back to this source reuse this snapshot.
    init {
        identity.put(source, this)
    }

    val ID: String = source.ID
    val PromotionShortName: String = source.PromotionShortName
    val MainSupplierID: String = source.MainSupplierID
    val EndTime: String = source.EndTime
    val PromotionType: String = source.PromotionType
    val PromotionInfo: String = source.PromotionInfo
    val PromotionID: String = source.PromotionID
    val ProductList: List<GoodsDetailAdapterProductSnapshot> = source.ProductList.map {
        GoodsDetailAdapterProductSnapshot.from(it, identity)
    }.goodsDetailReadOnlyList()

    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): PromotionModel {
        // A model already built for this snapshot is returned, so shared references stay shared
        // and cycles end here.
        identity.get<PromotionModel>(this)?.let { return it }
        val model = PromotionModel()
        // Registered before ProductList is converted, so nested conversions that reach this
        // snapshot get this model instead of recursing.
        identity.put(this, model)
        model.apply {
            ID = this@GoodsDetailPromotionSnapshot.ID
            PromotionShortName = this@GoodsDetailPromotionSnapshot.PromotionShortName
            MainSupplierID = this@GoodsDetailPromotionSnapshot.MainSupplierID
            EndTime = this@GoodsDetailPromotionSnapshot.EndTime
            PromotionType = this@GoodsDetailPromotionSnapshot.PromotionType
            PromotionInfo = this@GoodsDetailPromotionSnapshot.PromotionInfo
            PromotionID = this@GoodsDetailPromotionSnapshot.PromotionID
            ProductList = this@GoodsDetailPromotionSnapshot.ProductList.map { it.toModel(identity) }.toMutableList()
        }
        return model
    }

    companion object {
        internal fun from(
            source: PromotionModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailPromotionSnapshot {
            // Within one identity, the same source instance maps to the same snapshot; the default
            // identity tracks only this call.
            return identity.get(source) ?: GoodsDetailPromotionSnapshot(source, identity)
        }
    }
}
