/*
 * Copies a JsPageContentBean into read-only fields, including nested lists of detail and product
 * snapshots, and can rebuild a bean from them. The same identity is passed down to every nested
 * from() and toModel() call. This means an element that appears in both detail and listImageData,
 * or more than once in one list, maps to a single shared object. Each list field is a read-only
 * copy, so later changes to the source bean's lists do not reach the snapshot.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.JsPageContentBean

class GoodsDetailJsPageContentSnapshot private constructor(
    source: JsPageContentBean,
    identity: GoodsDetailSnapshotIdentity,
) {
    // Registered before the nested snapshots are built so cyclic references resolve to this instance.
    init {
        identity.put(source, this)
    }

    val backgroundColor: String = source.backgroundColor
    val backgroundImageURL: String = source.backgroundImageURL
    val contentTypeID: String = source.contentTypeID
    /**
     * Reusing the constructor's identity here, rather than the default, lets a detail item that is
     * also in listImageData resolve to the snapshot already built.
     */
    val detail: List<GoodsDetailJsPageContentDetailSnapshot> = goodsDetailReadOnlyList(source.detail.map { GoodsDetailJsPageContentDetailSnapshot.from(it, identity) })
    val ID: Int = source.ID
    val isNewMemberSee: String = source.isNewMemberSee
    val marginLeft: Float = source.marginLeft
    val marginRight: Float = source.marginRight
    val orderID: Int = source.orderID
    /**
     * toList() makes one copy, and goodsDetailReadOnlyList copies the list again before wrapping
     * it.
     */
    val listImageString: List<String> = goodsDetailReadOnlyList(source.listImageString.toList())
    val listImageData: List<GoodsDetailJsPageContentDetailSnapshot> = goodsDetailReadOnlyList(source.listImageData.map { GoodsDetailJsPageContentDetailSnapshot.from(it, identity) })
    val listProduct: List<GoodsDetailAdapterProductSnapshot> = goodsDetailReadOnlyList(source.listProduct.map { GoodsDetailAdapterProductSnapshot.from(it, identity) })
    val dayTopHotItem: Int = source.dayTopHotItem

    internal fun toModel(
        identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
    ): JsPageContentBean {
        // An identity that has already seen this snapshot returns its earlier bean, so a shared or
        // cyclic reference does not produce a second bean.
        val existing = identity.get(this) as JsPageContentBean?
        if (existing != null) return existing

        val created = JsPageContentBean()
        // The bean is registered before the nested toModel calls below, so any nested conversion
        // that reaches this snapshot through the same identity receives this bean.
        identity.put(this, created)
        created.backgroundColor = backgroundColor
        created.backgroundImageURL = backgroundImageURL
        created.contentTypeID = contentTypeID
        // The bean gets a new mutable list of new or reused detail beans, never the snapshot's
        // read-only list.
        created.detail = detail.map { it.toModel(identity) }.toMutableList()
        created.ID = ID
        created.isNewMemberSee = isNewMemberSee
        created.marginLeft = marginLeft
        created.marginRight = marginRight
        created.orderID = orderID
        created.listImageString = listImageString.toMutableList()
        created.listImageData = listImageData.map { it.toModel(identity) }.toMutableList()
        // Unlike detail and listImageData, this field is given map's result directly, without
        // toMutableList().
        created.listProduct = listProduct.map { it.toModel(identity) }
        created.dayTopHotItem = dayTopHotItem
        return created
    }

    companion object {
        internal fun from(
            source: JsPageContentBean,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
        ): GoodsDetailJsPageContentSnapshot {
            return identity.get(source) as GoodsDetailJsPageContentSnapshot? ?: GoodsDetailJsPageContentSnapshot(source, identity)
        }
    }
}
