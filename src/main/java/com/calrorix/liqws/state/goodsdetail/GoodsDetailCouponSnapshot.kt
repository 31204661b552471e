/*
 * Freezes a CouponModel's fields into read-only properties and can rebuild a new CouponModel from
 * them, recursing into the listData products. Both directions pass one GoodsDetailSnapshotIdentity
 * down through every nested conversion. from() and toModel() first look up a counterpart that is
 * already registered, and register a new one before converting children. An object reached twice
 * in one conversion therefore maps to a single instance. To keep shared references across several
 * coupons, callers must pass the same identity to each call.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.CouponModel

class GoodsDetailCouponSnapshot private constructor(
    source: CouponModel,
    identity: GoodsDetailSnapshotIdentity
) {
    // Registered before the nested snapshots are built so shared references resolve to this instance.
    init {
        identity.put(source, this)
    }

    val ID = source.ID
    val giftTokenName = source.giftTokenName
    val memberID = source.memberID
    val beginTime = source.beginTime
    val endTime = source.endTime
    val useFlag = source.useFlag
    val useAmount = source.useAmount
    val useTime = source.useTime
    val amount = source.amount
    val balance = source.balance
    /**
     * Capitalised model names such as Cost, UseType and UseAddTime appear here in lower camel
     * case, and toModel writes them back under the original names.
     */
    val cost = source.Cost
    val useType = source.UseType
    val useRange = source.UseRange
    val promotionShortName = source.promotionShortName
    val mainSupplierID = source.mainSupplierID
    val isGiveOut = source.isGiveOut
    val displayRemark = source.displayRemark
    val useBeginTime = source.useBeginTime
    val useEndTime = source.useEndTime
    val useAddTime = source.UseAddTime
    val remainingTime = source.remainingTime
    val useTokenType = source.useTokenType
    val isUseOne = source.IsUseOne
    val isChecked = source.isChecked
    val isCheckedBtnVisible = source.isCheckedBtnVisible
    val isBegin = source.IsBegin
    val giftTokenAmount = source.giftTokenAmount
    val checkTime = source.checkTime
    val giftTokenNote = source.giftTokenNote
    val receiveTime = source.receiveTime
    val supplierName = source.supplierName
    val useTokenTypeInfo = source.useTokenTypeInfo
    val displayRemarkInfo = source.displayRemarkInfo
    val billID = source.billID
    val createTime = source.createTime
    val billType = source.billType
    val billTypeTag = source.billTypeTag
    val listData = source.listData
        .map { GoodsDetailAdapterProductSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()

    /**
     * With the default argument each call starts a new identity, so two separate calls return two
     * distinct CouponModel objects; passing one shared identity returns the same model both times.
     */
    internal fun toModel(
        identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
    ): CouponModel {
        identity.get<CouponModel>(this)?.let { return it }

        return CouponModel().also { model ->
            identity.put(this, model)
            model.ID = ID
            model.giftTokenName = giftTokenName
            model.memberID = memberID
            model.beginTime = beginTime
            model.endTime = endTime
            model.useFlag = useFlag
            model.useAmount = useAmount
            model.useTime = useTime
            model.amount = amount
            model.balance = balance
            model.Cost = cost
            model.UseType = useType
            model.UseRange = useRange
            model.promotionShortName = promotionShortName
            model.mainSupplierID = mainSupplierID
            model.isGiveOut = isGiveOut
            model.displayRemark = displayRemark
            model.useBeginTime = useBeginTime
            model.useEndTime = useEndTime
            model.UseAddTime = useAddTime
            model.remainingTime = remainingTime
            model.useTokenType = useTokenType
            model.IsUseOne = isUseOne
            model.isChecked = isChecked
            model.isCheckedBtnVisible = isCheckedBtnVisible
            model.IsBegin = isBegin
            model.giftTokenAmount = giftTokenAmount
            model.checkTime = checkTime
            model.giftTokenNote = giftTokenNote
            model.receiveTime = receiveTime
            model.supplierName = supplierName
            model.useTokenTypeInfo = useTokenTypeInfo
            model.displayRemarkInfo = displayRemarkInfo
            model.billID = billID
            model.createTime = createTime
            model.billType = billType
            model.billTypeTag = billTypeTag
            model.listData =
                listData.map { it.toModel(identity) }.toMutableList()
        }
    }

    companion object {
        internal fun from(
            source: CouponModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailCouponSnapshot {
            // Returns the snapshot already registered for this exact source, or else constructs
            // one, whose init block registers it.
            return identity.get(source) ?: GoodsDetailCouponSnapshot(source, identity)
        }
    }
}
