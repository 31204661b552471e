package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.JsPageContentDetailBean

/**
 * Each source bean maps to at most one snapshot per identity, so a bean reached by several paths
 * yields one shared snapshot. This init must stay above the properties: Kotlin runs initializers
 * in declaration order.
 */
internal class GoodsDetailJsPageContentDetailSnapshot private constructor(
    source: JsPageContentDetailBean,
    identity: GoodsDetailSnapshotIdentity,
) {
    // Registered before the fields are read so shared references resolve to this instance.
    init {
        identity.put(source, this)
    }

    val BackgroundColor: String? = source.getBackgroundColor()
    val BackgroundImageURL: String? = source.getBackgroundImageURL()
    val ClientType: String? = source.getClientType()
    val Height: Double = source.getHeight()
    val LinkURL: String? = source.getLinkURL()
    val OrderID: Int = source.getOrderID()
    val ProductID: String? = source.getProductID()
    val ProductImageURL: String? = source.getProductImageURL()
    val ProductName: String? = source.getProductName()
    val PromotionID: String? = source.getPromotionID()
    val Title: String? = source.getTitle()
    val ClassName: String? = source.getClassName()
    val isChecked: Boolean = source.isChecked()

    internal fun toModel(
        identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
    ): JsPageContentDetailBean {
        val existing = identity.get(this) as JsPageContentDetailBean?
        if (existing != null) return existing

        val created = JsPageContentDetailBean()
        // Registered before any setter runs, so a later lookup of this snapshot during the same
        // conversion returns this bean instead of building a second one.
        identity.put(this, created)
        created.setBackgroundColor(BackgroundColor)
        created.setBackgroundImageURL(BackgroundImageURL)
        created.setClientType(ClientType)
        created.setHeight(Height)
        created.setLinkURL(LinkURL)
        created.setOrderID(OrderID)
        created.setProductID(ProductID)
        created.setProductImageURL(ProductImageURL)
        created.setProductName(ProductName)
        created.setPromotionID(PromotionID)
        created.setTitle(Title)
        created.setClassName(ClassName)
        created.setChecked(isChecked)
        return created
    }

    companion object {
        internal fun from(
            source: JsPageContentDetailBean,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
        ): GoodsDetailJsPageContentDetailSnapshot {
            // Reuses the snapshot already recorded for this source. With the default fresh
            // identity, nothing is shared across separate calls.
            return identity.get(source) as GoodsDetailJsPageContentDetailSnapshot? ?: GoodsDetailJsPageContentDetailSnapshot(source, identity)
        }
    }
}
