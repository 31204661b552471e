/*
 * Turns a PromotionModel into a snapshot whose fields are read-only vals, and turns a snapshot
 * back into a new PromotionModel. Both directions pass one GoodsDetailSnapshotIdentity down
 * through the nested product conversions. That identity is keyed by object reference, so an object
 * reached twice in one conversion yields a single result, and back-references end instead of
 * recursing.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.PromotionModel

class GoodsDetailPromotionSnapshot private constructor(
    source: PromotionModel,
    identity: GoodsDetailSnapshotIdentity
) {
    // Registered before the nested conversions so references back to this source reuse this snapshot.
    init {
        identity.put(source, this)
    }

    val ID: String = source.ID
    val promotionShortName: String = source.promotionShortName
    val mainSupplierID: String = source.mainSupplierID
    val endTime: String = source.endTime
    val promotionType: String = source.promotionType
    val promotionInfo: String = source.promotionInfo
    val promotionID: String = source.promotionID
    /**
     * Products are converted with the same identity, so a product that points back at this
     * promotion gets this snapshot rather than a new one.
     */
    val productList: List<GoodsDetailAdapterProductSnapshot> = source.productList.map {
        GoodsDetailAdapterProductSnapshot.from(it, identity)
    }.goodsDetailReadOnlyList()

    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): PromotionModel {
        // If this snapshot was already converted within the same identity, that earlier model is
        // returned, so shared references stay shared in the model graph.
        identity.get<PromotionModel>(this)?.let { return it }
        val model = PromotionModel()
        // The model is registered while still empty, so a nested product toModel that reaches this
        // snapshot again gets this model rather than looping.
        identity.put(this, model)
        model.apply {
            ID = this@GoodsDetailPromotionSnapshot.ID
            promotionShortName = this@GoodsDetailPromotionSnapshot.promotionShortName
            mainSupplierID = this@GoodsDetailPromotionSnapshot.mainSupplierID
            endTime = this@GoodsDetailPromotionSnapshot.endTime
            promotionType = this@GoodsDetailPromotionSnapshot.promotionType
            promotionInfo = this@GoodsDetailPromotionSnapshot.promotionInfo
            promotionID = this@GoodsDetailPromotionSnapshot.promotionID
            productList = this@GoodsDetailPromotionSnapshot.productList.map { it.toModel(identity) }.toMutableList()
        }
        return model
    }

    companion object {
        internal fun from(
            source: PromotionModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailPromotionSnapshot {
            // The lookup is by the exact source object. With the default identity, every top-level
            // call starts fresh, so two separate calls on one model give two distinct snapshots.
            return identity.get(source) ?: GoodsDetailPromotionSnapshot(source, identity)
        }
    }
}
