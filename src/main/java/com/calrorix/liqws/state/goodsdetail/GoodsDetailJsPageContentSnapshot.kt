package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.JsPageContentBean

internal class GoodsDetailJsPageContentSnapshot private constructor(
    source: JsPageContentBean,
    identity: GoodsDetailSnapshotIdentity,
) {
    // Registered before the nested snapshots are built so cyclic references resolve to this instance.
    init {
        // Runs before the list properties below, because Kotlin initializes in declaration order.
        identity.put(source, this)
    }

    val BackgroundColor: String? = source.getBackgroundColor()
    val BackgroundImageURL: String? = source.getBackgroundImageURL()
    val ContentTypeID: String? = source.getContentTypeID()
    /**
     * Every nested snapshot uses the same identity. A detail bean appearing in both Detail and
     * listImageData therefore becomes one snapshot object.
     */
    val Detail: List<GoodsDetailJsPageContentDetailSnapshot> = goodsDetailReadOnlyList(source.getDetail().map { GoodsDetailJsPageContentDetailSnapshot.from(it, identity) })
    val ID: Int = source.getID()
    val IsNewMemberSee: String? = source.getIsNewMemberSee()
    val MarginLeft: Float = source.getMarginLeft()
    val MarginRight: Float = source.getMarginRight()
    val OrderID: Int = source.getOrderID()
    /**
     * The copy means later changes to the source bean's list do not show in the snapshot.
     */
    val listImageString: List<String> = goodsDetailReadOnlyList(source.getListImageString().toList())
    val listImageData: List<GoodsDetailJsPageContentDetailSnapshot> = goodsDetailReadOnlyList(source.getListImageData().map { GoodsDetailJsPageContentDetailSnapshot.from(it, identity) })
    /**
     * Products share this identity too, so a product leading back to this content resolves to the
     * instance registered in init.
     */
    val listProduct: List<GoodsDetailAdapterProductSnapshot> = goodsDetailReadOnlyList(source.getListProduct().map { GoodsDetailAdapterProductSnapshot.from(it, identity) })
    val dayTopHotItem: Int = source.getDayTopHotItem()

    internal fun toModel(
        identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
    ): JsPageContentBean {
        val existing = identity.get(this) as JsPageContentBean?
        if (existing != null) return existing

        val created = JsPageContentBean()
        // Registered before recursing into children, so a child leading back here gets this bean
        // rather than recursing without end.
        identity.put(this, created)
        created.setBackgroundColor(BackgroundColor)
        created.setBackgroundImageURL(BackgroundImageURL)
        created.setContentTypeID(ContentTypeID)
        // Passes a fresh mutable copy, so the bean never holds the snapshot's read-only list.
        created.setDetail(Detail.map { it.toModel(identity) }.toMutableList())
        created.setID(ID)
        created.setIsNewMemberSee(IsNewMemberSee)
        created.setMarginLeft(MarginLeft)
        created.setMarginRight(MarginRight)
        created.setOrderID(OrderID)
        created.setListImageString(listImageString.toMutableList())
        created.setListImageData(listImageData.map { it.toModel(identity) })
        created.setListProduct(listProduct.map { it.toModel(identity) })
        created.setDayTopHotItem(dayTopHotItem)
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
