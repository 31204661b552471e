package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.ImageModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromoModel

/**
 * Read-only copy of a ProductModel. Nested snapshots share one GoodsDetailSnapshotIdentity, so a
 * source object met again anywhere in the graph resolves to the snapshot already built for it.
 */
internal class GoodsDetailAdapterProductSnapshot private constructor(
    source: ProductModel,
    identity: GoodsDetailSnapshotIdentity,
) {
    // Registered before any nested snapshot is built so that cyclic references resolve to this instance.
    init {
        identity.put(source, this)
    }

    /**
     * Kotlin runs init blocks and property initializers in the order written, so the registration
     * above must stay before the first property. A nested snapshot that reaches this product again
     * gets this instance while the properties below are still being assigned, so nested code must
     * not read them during construction.
     */
    val BSR: String = source.BSR
    val BSRClass: String = source.BSRClass
    val DisplayName: String = source.DisplayName
    val EvaluateAllNum: Int = source.EvaluateAllNum
    val EvaluateGoodNum: Int = source.EvaluateGoodNum
    val FirstClassID: String = source.FirstClassID
    val HeadImageURL: String = source.HeadImageURL
    val ID: String = source.ID
    val IsSPU: String = source.IsSPU
    val IsSell: String = source.IsSell
    val MaiDian: String = source.MaiDian
    val MainSupplierID: String = source.MainSupplierID
    val MemberPrice: Double = source.MemberPrice
    val PromoName: String = source.PromoName
    val PromotionImageURL: String = source.PromotionImageURL
    val PromotionPrice: Double = source.PromotionPrice
    val SaleCount: Double = source.SaleCount
    val SecondClassID: String = source.SecondClassID
    val SellMemberCount: String = source.SellMemberCount
    val Stock: Float = source.Stock
    val SupplierType: String = source.SupplierType
    val TitleInfo: String = source.TitleInfo
    val UnitName: String = source.UnitName
    val Weight500Price: String = source.Weight500Price
    val PromotionID: String = source.PromotionID
    val TagImageUrl: String = source.TagImageUrl
    val ProductName: String = source.ProductName
    val PackSize: Float = source.PackSize
    val MinQty: Float = source.MinQty
    val MaxQty: Float = source.MaxQty
    val Weight: String = source.Weight
    val SupplierDisplayName: String = source.SupplierDisplayName
    val BrandName: String = source.BrandName
    val ClassName: String = source.ClassName
    val ClassID: String = source.ClassID
    val Unit: String = source.Unit
    val SupplierName: String = source.SupplierName
    val num: Float = source.num
    val isSelect: Boolean = source.isSelect
    val IsSelected: String = source.IsSelected
    val total: Double = source.total
    val PropertyName: String = source.PropertyName
    val ValueName: String = source.ValueName
    val PropertyID: String = source.PropertyID
    val IsCalrorix: Boolean = source.IsCalrorix
    val ProductID: String = source.ProductID
    val Qty: Float = source.Qty
    val depositName: String = source.depositName
    val depositPrice: Float = source.depositPrice
    val depositNum: Float = source.depositNum
    val OrderID: String = source.OrderID
    val showFooter: Int = source.showFooter
    val ImageURL: String = source.ImageURL
    val BackgroundImageURL: String = source.BackgroundImageURL
    val ProductImageURL: String = source.ProductImageURL
    val remark: String = source.remark
    val OrderDetailImageURL: String = source.OrderDetailImageURL
    val ContentHtml: String = source.ContentHtml
    val IsSale: String = source.IsSale
    val IsHaveStock: String = source.IsHaveStock
    val IsCollection: String = source.IsCollection
    /**
     * toCollection copies into a fresh ArrayList, so later changes to the model's list do not show
     * through. The copy is shallow: the PromoModel and ImageModel elements here and below are the
     * same objects the model holds.
     */
    val listPromotion: List<String> = source.listPromotion.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val listPromotionNew: List<PromoModel> = source.listPromotionNew.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    /**
     * No identity map is passed here, so this value is not part of cycle resolution.
     */
    val PromotionName: GoodsDetailProtocolValueSnapshot = GoodsDetailProtocolValueSnapshot.from(source.PromotionName)
    val Place: String = source.Place
    val OrderDetailUnitName: String = source.OrderDetailUnitName
    val MainSupplierName: String = source.MainSupplierName
    val PSInfo: String = source.PSInfo
    val AfterSaleInfo: String = source.AfterSaleInfo
    val CartQty: Float = source.CartQty
    val PreBackQty: Float = source.PreBackQty
    val BackQty: Float = source.BackQty
    val CanBackQty: Float = source.CanBackQty
    val BackImageURL: String = source.BackImageURL
    val classIdIndex: Int = source.classIdIndex
    val ShowState: Int = source.ShowState
    val DiscountMoney: Double = source.DiscountMoney
    val IsMustSelfReceiver: String = source.IsMustSelfReceiver
    val Index: String = source.Index
    val LinkURL: String = source.LinkURL
    val Title: String = source.Title
    val Expirationtime: Double = source.Expirationtime
    val isDiscount: Boolean = source.isDiscount
    val specMachNum: Int = source.specMachNum
    val ProductPropertyType: String = source.ProductPropertyType
    val PromotionEndTime: String = source.PromotionEndTime
    val PromotionExpirationtime: Double = source.PromotionExpirationtime
    val SupplierIcon: String = source.SupplierIcon
    val ProductImageLink: String = source.ProductImageLink
    val listImg: List<ImageModel> = source.listImg.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val contentImg: List<ImageModel> = source.contentImg.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    /**
     * listProperty and Propertyinfo are mapped with the same identity, so a property entry already
     * met through one list resolves through the map instead of being snapshotted again.
     */
    val listProperty: List<GoodsDetailPropertyInfoSnapshot> = source.listProperty
        .mapTo(arrayListOf()) { GoodsDetailPropertyInfoSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    /**
     * Recursion goes through from(), not the constructor, so a product that lists itself or an
     * ancestor gets the existing snapshot back instead of recursing without end.
     */
    val RecommendProduct: List<GoodsDetailAdapterProductSnapshot> = source.RecommendProduct
        .mapTo(arrayListOf()) { from(it, identity) }
        .goodsDetailReadOnlyList()
    val GiftTokenGiveOutList: List<GoodsDetailDiscountCouponSnapshot> = source.GiftTokenGiveOutList
        .mapTo(arrayListOf()) { GoodsDetailDiscountCouponSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    val Propertyinfo: List<GoodsDetailPropertyInfoSnapshot> = source.Propertyinfo
        .mapTo(arrayListOf()) { GoodsDetailPropertyInfoSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    val PropretyProduct: List<GoodsDetailAdapterProductSnapshot> = source.PropretyProduct
        .mapTo(arrayListOf()) { from(it, identity) }
        .goodsDetailReadOnlyList()
    /**
     * A null comment stays null; only a present one is snapshotted.
     */
    val Evaluate: GoodsDetailCommentSnapshot? = source.Evaluate?.let { GoodsDetailCommentSnapshot.from(it, identity) }
    val TopEvaluate: GoodsDetailCommentSnapshot? = source.TopEvaluate?.let { GoodsDetailCommentSnapshot.from(it, identity) }
    val StarNum: Float = source.StarNum
    val TxtContent: String = source.TxtContent
    val ContentTagName1: String = source.ContentTagName1
    val ImageList1: String = source.ImageList1
    val IsOrderUseOne: Boolean = source.IsOrderUseOne
    val IsChange: Boolean = source.IsChange
    val PackDescription: String = source.PackDescription
    val IsUseGiftToken: String = source.IsUseGiftToken
    val ReturnRemark: String = source.ReturnRemark
    val YJList: List<GoodsDetailYJListSnapshot> = source.YJList
        .mapTo(arrayListOf()) { GoodsDetailYJListSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    val IsDeposit: String = source.IsDeposit
    val BackTitle: String = source.BackTitle
    val BackContent: String = source.BackContent
    val IsGiftProduct: String = source.IsGiftProduct
    val HeadImage: List<ImageModel> = source.HeadImage.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val PromotionList: List<PromoModel> = source.PromotionList.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val ContentImage: List<ImageModel> = source.ContentImage.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val PromoType: String = source.PromoType

    /**
     * Builds a new mutable ProductModel. Each call without an identity argument starts an empty
     * map, so two such calls return two distinct models. Pass one map through to keep shared or
     * cyclic references shared.
     */
    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): ProductModel {
        (identity.get(this) as ProductModel?)?.let { return it }
        // The target is registered before any nested toModel call, so a cycle back to this
        // snapshot returns this same target, partly filled at that point.
        val target = ProductModel().also { identity.put(this, it) }
        target.BSR = BSR
        target.BSRClass = BSRClass
        target.DisplayName = DisplayName
        target.EvaluateAllNum = EvaluateAllNum
        target.EvaluateGoodNum = EvaluateGoodNum
        target.FirstClassID = FirstClassID
        target.HeadImageURL = HeadImageURL
        target.ID = ID
        target.IsSPU = IsSPU
        target.IsSell = IsSell
        target.MaiDian = MaiDian
        target.MainSupplierID = MainSupplierID
        target.MemberPrice = MemberPrice
        target.PromoName = PromoName
        target.PromotionImageURL = PromotionImageURL
        target.PromotionPrice = PromotionPrice
        target.SaleCount = SaleCount
        target.SecondClassID = SecondClassID
        target.SellMemberCount = SellMemberCount
        target.Stock = Stock
        target.SupplierType = SupplierType
        target.TitleInfo = TitleInfo
        target.UnitName = UnitName
        target.Weight500Price = Weight500Price
        target.PromotionID = PromotionID
        target.TagImageUrl = TagImageUrl
        target.ProductName = ProductName
        target.PackSize = PackSize
        target.MinQty = MinQty
        target.MaxQty = MaxQty
        target.Weight = Weight
        target.SupplierDisplayName = SupplierDisplayName
        target.BrandName = BrandName
        target.ClassName = ClassName
        target.ClassID = ClassID
        target.Unit = Unit
        target.SupplierName = SupplierName
        target.num = num
        target.isSelect = isSelect
        target.IsSelected = IsSelected
        target.total = total
        target.PropertyName = PropertyName
        target.ValueName = ValueName
        target.PropertyID = PropertyID
        target.IsCalrorix = IsCalrorix
        target.ProductID = ProductID
        target.Qty = Qty
        target.depositName = depositName
        target.depositPrice = depositPrice
        target.depositNum = depositNum
        target.OrderID = OrderID
        target.showFooter = showFooter
        target.ImageURL = ImageURL
        target.BackgroundImageURL = BackgroundImageURL
        target.ProductImageURL = ProductImageURL
        target.remark = remark
        target.OrderDetailImageURL = OrderDetailImageURL
        target.ContentHtml = ContentHtml
        target.IsSale = IsSale
        target.IsHaveStock = IsHaveStock
        target.IsCollection = IsCollection
        // Each list is copied into a new ArrayList, so changes to the returned model never reach
        // the snapshot's lists.
        target.listPromotion = listPromotion.toCollection(arrayListOf())
        target.listPromotionNew = listPromotionNew.toCollection(arrayListOf())
        target.PromotionName = PromotionName.toValue()
        target.Place = Place
        target.OrderDetailUnitName = OrderDetailUnitName
        target.MainSupplierName = MainSupplierName
        target.PSInfo = PSInfo
        target.AfterSaleInfo = AfterSaleInfo
        target.CartQty = CartQty
        target.PreBackQty = PreBackQty
        target.BackQty = BackQty
        target.CanBackQty = CanBackQty
        target.BackImageURL = BackImageURL
        target.classIdIndex = classIdIndex
        target.ShowState = ShowState
        target.DiscountMoney = DiscountMoney
        target.IsMustSelfReceiver = IsMustSelfReceiver
        target.Index = Index
        target.LinkURL = LinkURL
        target.Title = Title
        target.Expirationtime = Expirationtime
        target.isDiscount = isDiscount
        target.specMachNum = specMachNum
        target.ProductPropertyType = ProductPropertyType
        target.PromotionEndTime = PromotionEndTime
        target.PromotionExpirationtime = PromotionExpirationtime
        target.SupplierIcon = SupplierIcon
        target.ProductImageLink = ProductImageLink
        target.listImg = listImg.toCollection(arrayListOf())
        target.contentImg = contentImg.toCollection(arrayListOf())
        // Nested snapshots convert with the shared identity, mirroring how they were built in
        // from().
        target.listProperty = listProperty.mapTo(arrayListOf()) { it.toModel(identity) }
        target.RecommendProduct = RecommendProduct.mapTo(arrayListOf()) { it.toModel(identity) }
        target.GiftTokenGiveOutList = GiftTokenGiveOutList.mapTo(arrayListOf()) { it.toModel(identity) }
        target.Propertyinfo = Propertyinfo.mapTo(arrayListOf()) { it.toModel(identity) }
        target.PropretyProduct = PropretyProduct.mapTo(arrayListOf()) { it.toModel(identity) }
        target.Evaluate = Evaluate?.toModel(identity)
        target.TopEvaluate = TopEvaluate?.toModel(identity)
        target.StarNum = StarNum
        target.TxtContent = TxtContent
        target.ContentTagName1 = ContentTagName1
        target.ImageList1 = ImageList1
        target.IsOrderUseOne = IsOrderUseOne
        target.IsChange = IsChange
        target.PackDescription = PackDescription
        target.IsUseGiftToken = IsUseGiftToken
        target.ReturnRemark = ReturnRemark
        target.YJList = YJList.mapTo(arrayListOf()) { it.toModel(identity) }
        target.IsDeposit = IsDeposit
        target.BackTitle = BackTitle
        target.BackContent = BackContent
        target.IsGiftProduct = IsGiftProduct
        target.HeadImage = HeadImage.toCollection(arrayListOf())
        target.PromotionList = PromotionList.toCollection(arrayListOf())
        target.ContentImage = ContentImage.toCollection(arrayListOf())
        target.PromoType = PromoType
        return target
    }

    companion object {
        internal fun from(
            source: ProductModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
        ): GoodsDetailAdapterProductSnapshot {
            (identity.get(source) as GoodsDetailAdapterProductSnapshot?)?.let { return it }
            // The constructor registers itself in identity before building nested snapshots.
            return GoodsDetailAdapterProductSnapshot(source, identity)
        }
    }
}
