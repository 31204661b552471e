/*
 * Copies a PropertyInfoModel into a snapshot with read-only vals, and rebuilds a new
 * PropertyInfoModel from it. Two fields are renamed on the way: ProductContentTypeTagName becomes
 * productContentTypeTagName and TagName1 becomes tagName1, and toModel maps them back. The two
 * specification lists may be null, and null is kept as null in both directions rather than turned
 * into an empty list. Nested specifications share the caller's GoodsDetailSnapshotIdentity, so
 * repeated or cyclic references resolve to one object.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.PropertyInfoModel

class GoodsDetailPropertyInfoSnapshot private constructor(
    source: PropertyInfoModel,
    identity: GoodsDetailSnapshotIdentity
) {
    // Registered before the nested conversions so references back to this source reuse this snapshot.
    init {
        identity.put(source, this)
    }

    val propertyTypeID: Long = source.propertyTypeID
    val propertyTypeDetailID: Long = source.propertyTypeDetailID
    val ID: Long = source.ID
    val propertyTypeDetailName: String = source.propertyTypeDetailName
    val propertyTypeName: String = source.propertyTypeName
    val combinationID: String = source.combinationID
    val state: Int = source.state
    val productContentTypeTagName: String = source.ProductContentTypeTagName
    val productContentTagName: String = source.productContentTagName
    val orderContentTypeName: String = source.orderContentTypeName
    val starNum: Float = source.starNum
    val tagName1: String = source.TagName1
    val count: Long = source.count
    /**
     * Both lists convert through the same identity. If one specification object sits in listSpec
     * and also in detail, both lists get the same snapshot instance, not two copies.
     */
    val listSpec: List<GoodsDetailSpecificationSnapshot>? =
        source.listSpec?.map { GoodsDetailSpecificationSnapshot.from(it, identity) }?.goodsDetailReadOnlyList()
    val detail: List<GoodsDetailSpecificationSnapshot>? =
        source.detail?.map { GoodsDetailSpecificationSnapshot.from(it, identity) }?.goodsDetailReadOnlyList()

    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): PropertyInfoModel {
        // A snapshot already converted in this identity returns its earlier model, so
        // specifications that refer back here reuse it.
        identity.get<PropertyInfoModel>(this)?.let { return it }
        val model = PropertyInfoModel()
        // The model is registered before its lists are filled, so nested conversions that reach
        // this snapshot find this model instead of recursing.
        identity.put(this, model)
        model.apply {
            propertyTypeID = this@GoodsDetailPropertyInfoSnapshot.propertyTypeID
            propertyTypeDetailID = this@GoodsDetailPropertyInfoSnapshot.propertyTypeDetailID
            ID = this@GoodsDetailPropertyInfoSnapshot.ID
            propertyTypeDetailName = this@GoodsDetailPropertyInfoSnapshot.propertyTypeDetailName
            propertyTypeName = this@GoodsDetailPropertyInfoSnapshot.propertyTypeName
            combinationID = this@GoodsDetailPropertyInfoSnapshot.combinationID
            state = this@GoodsDetailPropertyInfoSnapshot.state
            ProductContentTypeTagName = this@GoodsDetailPropertyInfoSnapshot.productContentTypeTagName
            productContentTagName = this@GoodsDetailPropertyInfoSnapshot.productContentTagName
            orderContentTypeName = this@GoodsDetailPropertyInfoSnapshot.orderContentTypeName
            starNum = this@GoodsDetailPropertyInfoSnapshot.starNum
            TagName1 = this@GoodsDetailPropertyInfoSnapshot.tagName1
            count = this@GoodsDetailPropertyInfoSnapshot.count
            // Specification models come from the shared identity. A specification present in both
            // lists maps back to one model placed in both lists.
            listSpec = this@GoodsDetailPropertyInfoSnapshot.listSpec?.map { it.toModel(identity) }?.toMutableList()
            // The snapshot and the model both hold this list as detail.
            detail = this@GoodsDetailPropertyInfoSnapshot.detail?.map { it.toModel(identity) }?.toMutableList()
        }
        return model
    }

    companion object {
        internal fun from(
            source: PropertyInfoModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailPropertyInfoSnapshot {
            // The snapshot is built only when this source object has no entry yet. The
            // constructor's init block stores the new snapshot before its lists are converted.
            return identity.get(source) ?: GoodsDetailPropertyInfoSnapshot(source, identity)
        }
    }
}
