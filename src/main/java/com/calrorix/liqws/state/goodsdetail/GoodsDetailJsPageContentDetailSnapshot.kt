/*
 * Copies a JsPageContentDetailBean into read-only fields and can build a new bean back from those
 * fields. Both directions go through a GoodsDetailSnapshotIdentity: from() looks the source up
 * before building a snapshot, and toModel() looks the snapshot up before building a bean. As a
 * result, calls that share one identity object reuse the same result for the same input. Calls
 * that rely on the default argument get a new identity each time and never share results.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.JsPageContentDetailBean

class GoodsDetailJsPageContentDetailSnapshot private constructor(
    source: JsPageContentDetailBean,
    identity: GoodsDetailSnapshotIdentity,
) {
    // Registered before the fields are read so shared references resolve to this instance.
    init {
        identity.put(source, this)
    }

    val backgroundColor: String = source.backgroundColor
    val backgroundImageURL: String = source.backgroundImageURL
    val clientType: String = source.clientType
    val height: Double = source.height
    val linkURL: String = source.linkURL
    val orderID: Int = source.orderID
    val productID: String = source.productID
    val productImageURL: String = source.productImageURL
    val productName: String = source.productName
    val promotionID: String = source.promotionID
    val title: String = source.title
    val className: String = source.className
    val isChecked: Boolean = source.isChecked

    internal fun toModel(
        identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
    ): JsPageContentDetailBean {
        // If this snapshot already has a bean in this identity, that bean is returned as is, and
        // its fields are not copied again.
        val existing = identity.get(this) as JsPageContentDetailBean?
        if (existing != null) return existing

        val created = JsPageContentDetailBean()
        // The new bean is registered before its fields are set, the same order the constructor
        // uses when it registers itself.
        identity.put(this, created)
        created.backgroundColor = backgroundColor
        created.backgroundImageURL = backgroundImageURL
        created.clientType = clientType
        created.height = height
        created.linkURL = linkURL
        created.orderID = orderID
        created.productID = productID
        created.productImageURL = productImageURL
        created.productName = productName
        created.promotionID = promotionID
        created.title = title
        created.className = className
        created.isChecked = isChecked
        return created
    }

    companion object {
        internal fun from(
            source: JsPageContentDetailBean,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
        ): GoodsDetailJsPageContentDetailSnapshot {
            // The constructor is only run when this identity has nothing for the source yet, and
            // the init block then adds the new snapshot.
            return identity.get(source) as GoodsDetailJsPageContentDetailSnapshot? ?: GoodsDetailJsPageContentDetailSnapshot(source, identity)
        }
    }
}
