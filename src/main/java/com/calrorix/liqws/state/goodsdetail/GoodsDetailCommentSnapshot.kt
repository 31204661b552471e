/*
 * Converts a CommentModel into an immutable snapshot and back, copying scalar fields and copying
 * each list into a new list. One GoodsDetailSnapshotIdentity shared across a conversion maps every
 * converted object to its counterpart, so a repeated or looping detail chain reuses one instance
 * rather than recursing without end.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.CommentModel

class GoodsDetailCommentSnapshot private constructor(
    source: CommentModel,
    identity: GoodsDetailSnapshotIdentity,
) {
    // Registered before the fields are read so that a Detail chain pointing back here reuses this instance.
    init {
        identity.put(source, this)
    }

    val type: Int = source.type
    val ID: String = source.ID
    val orderID: String = source.orderID
    val orderDetailID: String = source.orderDetailID
    val productID: String = source.productID
    val memberID: String = source.memberID
    val reviews: String = source.reviews
    val stars: String = source.stars
    val state: String = source.state
    val auditMan: String = source.auditMan
    val delFlag: String = source.delFlag
    val updateTime: String = source.updateTime
    val totalCount: Long = source.totalCount
    val starNum: Float = source.starNum
    val txtContent: String = source.txtContent
    val memberMobile: String = source.memberMobile
    /**
     * The source list is copied before wrapping, so later changes to the model's list don't reach
     * the snapshot; a null list stays null.
     */
    val listImg: List<String>? = source.listImg?.toMutableList()?.let { goodsDetailReadOnlyList(it) }
    val tagName: List<String>? = source.tagName?.toMutableList()?.let { goodsDetailReadOnlyList(it) }
    val haoPingRate: String = source.haoPingRate
    val createTime: String = source.createTime
    /**
     * Example: if comment A's detail is B and B's detail is A, from(A) registers A, builds B, and
     * B's detail lookup finds A, ending the recursion.
     */
    val detail: GoodsDetailCommentSnapshot? = source.detail?.let { from(it, identity) }
    val imageList: List<String>? = source.imageList?.toMutableList()?.let { goodsDetailReadOnlyList(it) }
    val contentTagName: List<String>? = source.contentTagName?.toMutableList()?.let { goodsDetailReadOnlyList(it) }

    companion object {
        /**
         * Returns the snapshot already registered for this source; the default identity is new per
         * call, so separate calls never share instances.
         */
        internal fun from(
            source: CommentModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
        ): GoodsDetailCommentSnapshot = identity.get(source) ?: GoodsDetailCommentSnapshot(source, identity)
    }

    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): CommentModel =
        identity.get(this) ?: CommentModel().also { result ->
            identity.put(this, result)
            result.type = type
            result.ID = ID
            result.orderID = orderID
            result.orderDetailID = orderDetailID
            result.productID = productID
            result.memberID = memberID
            result.reviews = reviews
            result.stars = stars
            result.state = state
            result.auditMan = auditMan
            result.delFlag = delFlag
            result.updateTime = updateTime
            result.totalCount = totalCount
            result.starNum = starNum
            result.txtContent = txtContent
            result.memberMobile = memberMobile
            // Each list becomes a fresh mutable copy, so edits to the returned model leave the
            // snapshot untouched.
            result.listImg = listImg?.toMutableList()
            result.tagName = tagName?.toMutableList()
            result.haoPingRate = haoPingRate
            result.createTime = createTime
            result.detail = detail?.toModel(identity)
            result.imageList = imageList?.toMutableList()
            result.contentTagName = contentTagName?.toMutableList()
        }
}
