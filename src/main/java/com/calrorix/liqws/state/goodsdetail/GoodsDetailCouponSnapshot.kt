package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.CouponModel

/**
 * Read-only copy of a CouponModel graph. Nested snapshots share one identity map, so an object
 * reached twice, or through a cycle, becomes a single snapshot.
 */
class GoodsDetailCouponSnapshot private constructor(
    source: CouponModel,
    identity: GoodsDetailSnapshotIdentity
) {
    // Registered before the nested snapshots are built so shared references resolve to this instance.
    init {
        identity.put(source, this)
    }

    /**
     * Each value is read once here; reassigning a field on the source later is not reflected.
     */
    val ID = source.ID
    val GiftTokenName = source.GiftTokenName
    val MemberID = source.MemberID
    val BeginTime = source.BeginTime
    val EndTime = source.EndTime
    val UseFlag = source.UseFlag
    val UseAmount = source.UseAmount
    val UseTime = source.UseTime
    val Amount = source.Amount
    val Balance = source.Balance
    val Cost = source.Cost
    val UseType = source.UseType
    val UseRange = source.UseRange
    val PromotionShortName = source.PromotionShortName
    val MainSupplierID = source.MainSupplierID
    val IsGiveOut = source.IsGiveOut
    val DisplayRemark = source.DisplayRemark
    val UseBeginTime = source.UseBeginTime
    val UseEndTime = source.UseEndTime
    val UseAddTime = source.UseAddTime
    val RemainingTime = source.RemainingTime
    val UseTokenType = source.UseTokenType
    val IsUseOne = source.IsUseOne
    val isChecked = source.isChecked
    val isCheckedBtnVisible = source.isCheckedBtnVisible
    val IsBegin = source.IsBegin
    val GiftTokenAmount = source.GiftTokenAmount
    val checkTime = source.checkTime
    val GiftTokenNote = source.GiftTokenNote
    val receiveTime = source.receiveTime
    val SupplierName = source.SupplierName
    val UseTokenTypeInfo = source.UseTokenTypeInfo
    val DisplayRemarkInfo = source.DisplayRemarkInfo
    val BillID = source.BillID
    val CreateTime = source.CreateTime
    val BillType = source.BillType
    val BillTypeTag = source.BillTypeTag
    val listData = source.listData
        .map { GoodsDetailAdapterProductSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()

    /**
     * A default identity starts a fresh mapping, so each top-level call builds a new model graph.
     */
    internal fun toModel(
        identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
    ): CouponModel {
        // Returning the model already built for this snapshot keeps shared references shared and
        // stops cycles from recursing.
        identity.get(this)?.let { return it }

        // The model is registered before its fields are set, so a nested snapshot that points back
        // here gets this same model.
        return CouponModel().also { model ->
            identity.put(this, model)
            model.ID = ID
            model.GiftTokenName = GiftTokenName
            model.MemberID = MemberID
            model.BeginTime = BeginTime
            model.EndTime = EndTime
            model.UseFlag = UseFlag
            model.UseAmount = UseAmount
            model.UseTime = UseTime
            model.Amount = Amount
            model.Balance = Balance
            model.Cost = Cost
            model.UseType = UseType
            model.UseRange = UseRange
            model.PromotionShortName = PromotionShortName
            model.MainSupplierID = MainSupplierID
            model.IsGiveOut = IsGiveOut
            model.DisplayRemark = DisplayRemark
            model.UseBeginTime = UseBeginTime
            model.UseEndTime = UseEndTime
            model.UseAddTime = UseAddTime
            model.RemainingTime = RemainingTime
            model.UseTokenType = UseTokenType
            model.IsUseOne = IsUseOne
            model.isChecked = isChecked
            model.isCheckedBtnVisible = isCheckedBtnVisible
            model.IsBegin = IsBegin
            model.GiftTokenAmount = GiftTokenAmount
            model.checkTime = checkTime
            model.GiftTokenNote = GiftTokenNote
            model.receiveTime = receiveTime
            model.SupplierName = SupplierName
            model.UseTokenTypeInfo = UseTokenTypeInfo
            model.DisplayRemarkInfo = DisplayRemarkInfo
            model.BillID = BillID
            model.CreateTime = CreateTime
            model.BillType = BillType
            model.BillTypeTag = BillTypeTag
            // Each call builds a new mutable list, so edits to the model's list leave the snapshot
            // untouched.
            model.listData =
                listData.map { it.toModel(identity) }.toMutableList()
        }
    }

    companion object {
        internal fun from(
            source: CouponModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()
        ): GoodsDetailCouponSnapshot {
            return identity.get(source) ?: GoodsDetailCouponSnapshot(source, identity)
        }
    }
}
