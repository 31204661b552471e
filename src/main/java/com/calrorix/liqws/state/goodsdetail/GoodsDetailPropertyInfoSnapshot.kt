package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.PropertyInfoModel

/**
 * Nested specs convert through the same identity, so a spec object found in both listSpec and
 * detail becomes one shared snapshot.
 */
class GoodsDetailPropertyInfoSnapshot private constructor(
    source: PropertyInfoModel,
    identity: GoodsDetailSnapshotIdentity
) {
    // Registered before the nested conversions so references back to this source reuse this snapshot.
    init {
        identity.put(source, this)
    }

    val PropertyTypeID: Long = source.PropertyTypeID
    val PropertyTypeDetailID: Long = source.PropertyTypeDetailID
    val ID: Long = source.ID
    val PropertyTypeDetailName: String = source.PropertyTypeDetailName
    val PropertyTypeName: String = source.PropertyTypeName
    val combinationID: String = source.combinationID
    val state: Int = source.state
    val ProductContentTypeTagName: String = source.ProductContentTypeTagName
    val ProductContentTagName: String = source.ProductContentTagName
    val OrderContentTypeName: String = source.OrderContentTypeName
    val StarNum: Float = source.StarNum
    val TagName1: String = source.TagName1
    val Count: Long = source.Count
    /**
     * A null list stays null and an empty list stays empty, so the two remain distinct after
     * toModel.
     */
    val listSpec: List<GoodsDetailSpecificationSnapshot>? =
        source.listSpec?.map { GoodsDetailSpecificationSnapshot.from(it, identity) }?.goodsDetailReadOnlyList()
    val Detail: List<GoodsDetailSpecificationSnapshot>? =
        source.detail?.map { GoodsDetailSpecificationSnapshot.from(it, identity) }?.goodsDetailReadOnlyList()

    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): PropertyInfoModel {
        // An already-built model is returned, which keeps shared spec entries shared and stops
        // cycles.
        identity.get<PropertyInfoModel>(this)?.let { return it }
        val model = PropertyInfoModel()
        // Registered before the spec lists convert, so specs that lead back here receive this
        // model.
        identity.put(this, model)
        model.apply {
            PropertyTypeID = this@GoodsDetailPropertyInfoSnapshot.PropertyTypeID
            PropertyTypeDetailID = this@GoodsDetailPropertyInfoSnapshot.PropertyTypeDetailID
            ID = this@GoodsDetailPropertyInfoSnapshot.ID
            PropertyTypeDetailName = this@GoodsDetailPropertyInfoSnapshot.PropertyTypeDetailName
            PropertyTypeName = this@GoodsDetailPropertyInfoSnapshot.PropertyTypeName
            combinationID = this@GoodsDetailPropertyInfoSnapshot.combinationID
            state = this@GoodsDetailPropertyInfoSnapshot.state
            ProductContentTypeTagName = this@GoodsDetailPropertyInfoSnapshot.ProductContentTypeTagName
            ProductContentTagName = this@GoodsDetailPropertyInfoSnapshot.ProductContentTagName
            OrderContentTypeName = this@GoodsDetailPropertyInfoSnapshot.OrderContentTypeName
            StarNum = this@GoodsDetailPropertyInfoSnapshot.StarNum
            TagName1 = this@GoodsDetailPropertyInfoSnapshot.TagName1
            Count = this@GoodsDetailPropertyInfoSnapshot.Count
            listSpec = this@GoodsDetailPropertyInfoSnapshot.listSpec?.map { it.toModel(identity) }?.toMutableList()
            // The snapshot holds this list as Detail; the model field is detail.
            detail = this@GoodsDetailPropertyInfoSnapshot.Detail?.map { it.toModel(identity) }?.toMutableList()
        }
        return model
    }

    companion object {
        internal fun from(
            source: PropertyInfoModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailPropertyInfoSnapshot {
            // The same source instance within one identity returns the existing snapshot.
            return identity.get(source) ?: GoodsDetailPropertyInfoSnapshot(source, identity)
        }
    }
}
