/*
 * Uses the coupon snapshot's capture-and-rebuild scheme for a DiscountCouponModel, whose
 * detailList holds coupons and whose listPromotion holds promotions. Both lists are converted with
 * the identity passed in, so a coupon listed twice becomes one snapshot and later one CouponModel.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.DiscountCouponModel

class GoodsDetailDiscountCouponSnapshot private constructor(
    source: DiscountCouponModel,
    identity: GoodsDetailSnapshotIdentity
) {
    // Registered before the nested snapshots are built so shared references resolve to this instance.
    init {
        identity.put(source, this)
    }

    val ID = source.ID
    val isGiveOut = source.isGiveOut
    val isMastNewMember = source.IsMastNewMember
    val giftTokenGiveOutName = source.giftTokenGiveOutName
    val contentTypeID = source.contentTypeID
    /**
     * For example, detailList [A, B, A] with the same object A gives three entries whose first and
     * third are one snapshot, because the second from(A) finds the first under the identity.
     */
    val detailList = source.detailList
        .map { GoodsDetailCouponSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    val listPromotion = source.listPromotion
        .map { GoodsDetailPromotionSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()

    internal fun toModel(
        identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
    ): DiscountCouponModel {
        identity.get<DiscountCouponModel>(this)?.let { return it }

        return DiscountCouponModel().also { model ->
            identity.put(this, model)
            model.ID = ID
            model.isGiveOut = isGiveOut
            model.IsMastNewMember = isMastNewMember
            model.giftTokenGiveOutName = giftTokenGiveOutName
            model.contentTypeID = contentTypeID
            model.detailList =
                detailList.map { it.toModel(identity) }.toMutableList()
            model.listPromotion = ArrayList(listPromotion.map { it.toModel(identity) })
        }
    }

    companion object {
        internal fun from(
            source: DiscountCouponModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailDiscountCouponSnapshot {
            return identity.get(source) ?: GoodsDetailDiscountCouponSnapshot(source, identity)
        }
    }
}
