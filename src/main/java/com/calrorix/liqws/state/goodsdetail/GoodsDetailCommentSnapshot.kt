package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.CommentModel

/**
 * Read-only copy of a CommentModel. The constructor is private, so instances are made through
 * from, which reuses one already built for the same source.
 */
internal class GoodsDetailCommentSnapshot private constructor(
    source: CommentModel,
    identity: GoodsDetailSnapshotIdentity,
) {
    // Registered before the fields are read so that a Detail chain pointing back here reuses this instance.
    init {
        identity.put(source, this)
    }

    val type: Int = source.type
    val ID: String? = source.ID
    val OrderID: String? = source.orderID
    val OrderDetailID: String? = source.orderDetailID
    val ProductID: String? = source.productID
    val MemberID: String? = source.memberID
    val Reviews: String? = source.reviews
    val Stars: String? = source.stars
    val State: String? = source.state
    val AuditMan: String? = source.auditMan
    val DelFlag: String? = source.delFlag
    val UpdateTime: String? = source.updateTime
    val TotalCount: Long = source.totalCount
    val StarNum: Float = source.starNum
    val TxtContent: String? = source.txtContent
    val MemberMobile: String? = source.memberMobile
    /**
     * toMutableList copies the list, so later edits to the model's list do not reach the snapshot.
     */
    val listImg: List<String>? = source.listImg?.toMutableList()?.let { goodsDetailReadOnlyList(it) }
    val TagName: List<String>? = source.tagName?.toMutableList()?.let { goodsDetailReadOnlyList(it) }
    val HaoPingRate: String? = source.haoPingRate
    val CreateTime: String? = source.createTime
    /**
     * Passing the same identity lets a chain that loops back return an already built snapshot.
     */
    val Detail: GoodsDetailCommentSnapshot? = source.detail?.let { from(it, identity) }
    val ImageList: List<String>? = source.imageList?.toMutableList()?.let { goodsDetailReadOnlyList(it) }
    val ContentTagName: List<String>? = source.contentTagName?.toMutableList()?.let { goodsDetailReadOnlyList(it) }

    companion object {
        /**
         * Each call gets a fresh identity by default. Pass one identity to share instances across
         * several conversions.
         */
        internal fun from(
            source: CommentModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
        ): GoodsDetailCommentSnapshot = identity.get(source) ?: GoodsDetailCommentSnapshot(source, identity)
    }

    /**
     * The result is registered before its fields are set, so a Detail chain that loops back gets
     * this model.
     */
    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): CommentModel =
        identity.get(this) ?: CommentModel().also { result ->
            identity.put(this, result)
            result.type = type
            result.ID = ID
            result.orderID = OrderID
            result.orderDetailID = OrderDetailID
            result.productID = ProductID
            result.memberID = MemberID
            result.reviews = Reviews
            result.stars = Stars
            result.state = State
            result.auditMan = AuditMan
            result.delFlag = DelFlag
            result.updateTime = UpdateTime
            result.totalCount = TotalCount
            result.starNum = StarNum
            result.txtContent = TxtContent
            result.memberMobile = MemberMobile
            // Copied again so edits to the returned model's lists leave the snapshot unchanged.
            result.listImg = listImg?.toMutableList()
            result.tagName = TagName?.toMutableList()
            result.haoPingRate = HaoPingRate
            result.createTime = CreateTime
            result.detail = Detail?.toModel(identity)
            result.imageList = ImageList?.toMutableList()
            result.contentTagName = ContentTagName?.toMutableList()
        }
}
