/*
 * Captures a ProductModel as an immutable snapshot and can rebuild a new ProductModel from it.
 * from first looks the source up in a shared GoodsDetailSnapshotIdentity. The constructor copies
 * the scalar fields and turns plain lists into read-only lists. It converts nested models
 * (property info, recommended and property products, coupons, comments, YJ list entries) through
 * their own snapshot types, passing the same identity along. toModel mirrors that path, reusing
 * any model already mapped for this snapshot. Passing one identity through a whole conversion
 * keeps shared and cyclic references shared, while each call given no identity gets a fresh one.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.ImageModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromoModel

/**
 * The constructor is private, so instances come only through from, which hands back the snapshot
 * already recorded for a source in the identity instead of building another one.
 */
class GoodsDetailAdapterProductSnapshot private constructor(
    source: ProductModel,
    identity: GoodsDetailSnapshotIdentity,
) {
    // Registered before any nested snapshot is built so that cyclic references resolve to this instance.
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this runs
        // before any field below is set. A nested from call that reaches this same source while
        // the lists below are still being built therefore receives this partly built instance,
        // whose later fields are not yet assigned.
        identity.put(source, this)
    }

    val bSR: String = source.bsr
    val bSRClass: String = source.bsrClass
    val displayName: String = source.displayName
    /**
     * Source property names keep their own capitalization (EvaluateAllNum, PromotionImageURL,
     * PackSize, MaxQty, IsSelected), while the snapshot uses lower-camel names, and toModel maps
     * each one back to the same source property.
     */
    val evaluateAllNum: Int = source.EvaluateAllNum
    val evaluateGoodNum: Int = source.EvaluateGoodNum
    val firstClassID: String = source.firstClassID
    val headImageURL: String = source.headImageURL
    val ID: String = source.ID
    val isSPU: String = source.isSPU
    val isSell: String = source.isSell
    val maiDian: String = source.maiDian
    val mainSupplierID: String = source.mainSupplierID
    val memberPrice: Double = source.memberPrice
    val promoName: String = source.promoName
    val promotionImageURL: String = source.PromotionImageURL
    val promotionPrice: Double = source.promotionPrice
    val saleCount: Double = source.saleCount
    val secondClassID: String = source.secondClassID
    val sellMemberCount: String = source.sellMemberCount
    val stock: Float = source.stock
    val supplierType: String = source.supplierType
    val titleInfo: String = source.titleInfo
    val unitName: String = source.unitName
    val weight500Price: String = source.weight500Price
    val promotionID: String = source.promotionID
    val tagImageUrl: String = source.tagImageUrl
    val productName: String = source.productName
    val packSize: Float = source.PackSize
    val minQty: Float = source.minQty
    val maxQty: Float = source.MaxQty
    val weight: String = source.Weight
    val supplierDisplayName: String = source.supplierDisplayName
    val brandName: String = source.brandName
    val className: String = source.className
    val classID: String = source.classID
    val unit: String = source.unit
    val supplierName: String = source.supplierName
    val num: Float = source.num
    val isSelect: Boolean = source.isSelect
    val isSelected: String = source.IsSelected
    val total: Double = source.total
    val propertyName: String = source.PropertyName
    val valueName: String = source.valueName
    val propertyID: String = source.PropertyID
    val isCalrorix: Boolean = source.IsCalrorix
    val productID: String = source.productID
    val qty: Float = source.qty
    val depositName: String = source.depositName
    val depositPrice: Float = source.depositPrice
    val depositNum: Float = source.depositNum
    val orderID: String = source.orderID
    val showFooter: Int = source.showFooter
    val imageURL: String = source.imageURL
    val backgroundImageURL: String = source.backgroundImageURL
    val productImageURL: String = source.productImageURL
    val remark: String = source.remark
    val orderDetailImageURL: String = source.orderDetailImageURL
    val contentHtml: String = source.contentHtml
    val isSale: String = source.isSale
    val isHaveStock: String = source.isHaveStock
    val isCollection: String = source.isCollection
    /**
     * toCollection into a new ArrayList copies the list itself, so later adds or removes on the
     * source list do not reach the snapshot. The elements are the same references, and that copy
     * is then passed through goodsDetailReadOnlyList.
     */
    val listPromotion: List<String> = source.listPromotion.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val listPromotionNew: List<PromoModel> = source.listPromotionNew.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    /**
     * promotionName is converted without the identity, so it takes no part in cycle or sharing
     * tracking; toModel turns it back with toValue.
     */
    val promotionName: GoodsDetailProtocolValueSnapshot = GoodsDetailProtocolValueSnapshot.from(source.promotionName)
    val place: String = source.place
    val orderDetailUnitName: String = source.orderDetailUnitName
    val mainSupplierName: String = source.mainSupplierName
    val pSInfo: String = source.pSInfo
    val afterSaleInfo: String = source.afterSaleInfo
    val cartQty: Float = source.CartQty
    val preBackQty: Float = source.preBackQty
    val backQty: Float = source.backQty
    val canBackQty: Float = source.canBackQty
    val backImageURL: String = source.backImageURL
    val classIdIndex: Int = source.classIdIndex
    val showState: Int = source.ShowState
    val discountMoney: Double = source.discountMoney
    val isMustSelfReceiver: String = source.IsMustSelfReceiver
    val index: String = source.Index
    val linkURL: String = source.linkURL
    val title: String = source.title
    val expirationtime: Double = source.expirationtime
    val isDiscount: Boolean = source.isDiscount
    val specMachNum: Int = source.specMachNum
    val productPropertyType: String = source.productPropertyType
    val promotionEndTime: String = source.PromotionEndTime
    val promotionExpirationtime: Double = source.promotionExpirationtime
    val supplierIcon: String = source.SupplierIcon
    val productImageLink: String = source.productImageLink
    val listImg: List<ImageModel> = source.listImg.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val contentImg: List<ImageModel> = source.contentImg.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    /**
     * Nested property entries share this identity, so one property object that appears in both
     * listProperty and propertyinfo becomes a single snapshot in both lists.
     */
    val listProperty: List<GoodsDetailPropertyInfoSnapshot> = source.listProperty
        .mapTo(arrayListOf()) { GoodsDetailPropertyInfoSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    /**
     * Recursion into recommended products uses the same identity. For example, if product A
     * recommends B and B recommends A, from(A) registers A, builds B, and B's call to from(A)
     * returns the A already registered, so the recursion stops.
     */
    val recommendProduct: List<GoodsDetailAdapterProductSnapshot> = source.recommendProduct
        .mapTo(arrayListOf()) { from(it, identity) }
        .goodsDetailReadOnlyList()
    val giftTokenGiveOutList: List<GoodsDetailDiscountCouponSnapshot> = source.giftTokenGiveOutList
        .mapTo(arrayListOf()) { GoodsDetailDiscountCouponSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    val propertyinfo: List<GoodsDetailPropertyInfoSnapshot> = source.propertyinfo
        .mapTo(arrayListOf()) { GoodsDetailPropertyInfoSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    val propretyProduct: List<GoodsDetailAdapterProductSnapshot> = source.propretyProduct
        .mapTo(arrayListOf()) { from(it, identity) }
        .goodsDetailReadOnlyList()
    /**
     * A null Evaluate stays null; only a present comment is converted, through the shared
     * identity.
     */
    val evaluate: GoodsDetailCommentSnapshot? = source.Evaluate?.let { GoodsDetailCommentSnapshot.from(it, identity) }
    val topEvaluate: GoodsDetailCommentSnapshot? = source.TopEvaluate?.let { GoodsDetailCommentSnapshot.from(it, identity) }
    val starNum: Float = source.starNum
    val txtContent: String = source.txtContent
    val contentTagName1: String = source.ContentTagName1
    val imageList1: String = source.ImageList1
    val isOrderUseOne: Boolean = source.IsOrderUseOne
    val isChange: Boolean = source.IsChange
    val packDescription: String = source.packDescription
    val isUseGiftToken: String = source.isUseGiftToken
    val returnRemark: String = source.returnRemark
    /**
     * The source property is yjList; the snapshot exposes it as yJList, and toModel writes it back
     * to yjList.
     */
    val yJList: List<GoodsDetailYJListSnapshot> = source.yjList
        .mapTo(arrayListOf()) { GoodsDetailYJListSnapshot.from(it, identity) }
        .goodsDetailReadOnlyList()
    val isDeposit: String = source.isDeposit
    val backTitle: String = source.backTitle
    val backContent: String = source.backContent
    val isGiftProduct: String = source.isGiftProduct
    val headImage: List<ImageModel> = source.headImage.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val promotionList: List<PromoModel> = source.promotionList.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val contentImage: List<ImageModel> = source.contentImage.toCollection(arrayListOf()).goodsDetailReadOnlyList()
    val promoType: String = source.promoType

    /**
     * The default builds a fresh identity, so a top-level call maps the whole graph once. Nested
     * calls must pass the caller's identity, or cycles would not be caught and shared objects
     * would be duplicated.
     */
    internal fun toModel(identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity()): ProductModel {
        (identity.get(this) as ProductModel?)?.let { return it }
        // The model is registered before any field is filled, so a nested toModel that leads back
        // to this snapshot gets this same target instead of recursing again.
        val target = ProductModel().also { identity.put(this, it) }
        target.bsr = bSR
        target.bsrClass = bSRClass
        target.displayName = displayName
        target.EvaluateAllNum = evaluateAllNum
        target.EvaluateGoodNum = evaluateGoodNum
        target.firstClassID = firstClassID
        target.headImageURL = headImageURL
        target.ID = ID
        target.isSPU = isSPU
        target.isSell = isSell
        target.maiDian = maiDian
        target.mainSupplierID = mainSupplierID
        target.memberPrice = memberPrice
        target.promoName = promoName
        target.PromotionImageURL = promotionImageURL
        target.promotionPrice = promotionPrice
        target.saleCount = saleCount
        target.secondClassID = secondClassID
        target.sellMemberCount = sellMemberCount
        target.stock = stock
        target.supplierType = supplierType
        target.titleInfo = titleInfo
        target.unitName = unitName
        target.weight500Price = weight500Price
        target.promotionID = promotionID
        target.tagImageUrl = tagImageUrl
        target.productName = productName
        target.PackSize = packSize
        target.minQty = minQty
        target.MaxQty = maxQty
        target.Weight = weight
        target.supplierDisplayName = supplierDisplayName
        target.brandName = brandName
        target.className = className
        target.classID = classID
        target.unit = unit
        target.supplierName = supplierName
        target.num = num
        target.isSelect = isSelect
        target.IsSelected = isSelected
        target.total = total
        target.PropertyName = propertyName
        target.valueName = valueName
        target.PropertyID = propertyID
        target.IsCalrorix = isCalrorix
        target.productID = productID
        target.qty = qty
        target.depositName = depositName
        target.depositPrice = depositPrice
        target.depositNum = depositNum
        target.orderID = orderID
        target.showFooter = showFooter
        target.imageURL = imageURL
        target.backgroundImageURL = backgroundImageURL
        target.productImageURL = productImageURL
        target.remark = remark
        target.orderDetailImageURL = orderDetailImageURL
        target.contentHtml = contentHtml
        target.isSale = isSale
        target.isHaveStock = isHaveStock
        target.isCollection = isCollection
        // Each list is copied into a new ArrayList, so the model receives a mutable list of its
        // own, and changing it does not touch the snapshot's list.
        target.listPromotion = listPromotion.toCollection(arrayListOf())
        target.listPromotionNew = listPromotionNew.toCollection(arrayListOf())
        // toValue reverses GoodsDetailProtocolValueSnapshot.from, the same conversion that was
        // used when the snapshot was built.
        target.promotionName = promotionName.toValue()
        target.place = place
        target.orderDetailUnitName = orderDetailUnitName
        target.mainSupplierName = mainSupplierName
        target.pSInfo = pSInfo
        target.afterSaleInfo = afterSaleInfo
        target.CartQty = cartQty
        target.preBackQty = preBackQty
        target.backQty = backQty
        target.canBackQty = canBackQty
        target.backImageURL = backImageURL
        target.classIdIndex = classIdIndex
        target.ShowState = showState
        target.discountMoney = discountMoney
        target.IsMustSelfReceiver = isMustSelfReceiver
        target.Index = index
        target.linkURL = linkURL
        target.title = title
        target.expirationtime = expirationtime
        target.isDiscount = isDiscount
        target.specMachNum = specMachNum
        target.productPropertyType = productPropertyType
        target.PromotionEndTime = promotionEndTime
        target.promotionExpirationtime = promotionExpirationtime
        target.SupplierIcon = supplierIcon
        target.productImageLink = productImageLink
        target.listImg = listImg.toCollection(arrayListOf())
        target.contentImg = contentImg.toCollection(arrayListOf())
        // Nested snapshots convert back through the same identity, mirroring the nested from calls
        // in the constructor, so shared and cyclic references come back shared.
        target.listProperty = listProperty.mapTo(arrayListOf()) { it.toModel(identity) }
        target.recommendProduct = recommendProduct.mapTo(arrayListOf()) { it.toModel(identity) }
        target.giftTokenGiveOutList = giftTokenGiveOutList.mapTo(arrayListOf()) { it.toModel(identity) }
        target.propertyinfo = propertyinfo.mapTo(arrayListOf()) { it.toModel(identity) }
        target.propretyProduct = propretyProduct.mapTo(arrayListOf()) { it.toModel(identity) }
        // Null comments stay null; present ones are converted through the shared identity.
        target.Evaluate = evaluate?.toModel(identity)
        target.TopEvaluate = topEvaluate?.toModel(identity)
        target.starNum = starNum
        target.txtContent = txtContent
        target.ContentTagName1 = contentTagName1
        target.ImageList1 = imageList1
        target.IsOrderUseOne = isOrderUseOne
        target.IsChange = isChange
        target.packDescription = packDescription
        target.isUseGiftToken = isUseGiftToken
        target.returnRemark = returnRemark
        // yJList is written back to the source's yjList property, the reverse of the renaming in
        // the constructor.
        target.yjList = yJList.mapTo(arrayListOf()) { it.toModel(identity) }
        target.isDeposit = isDeposit
        target.backTitle = backTitle
        target.backContent = backContent
        target.isGiftProduct = isGiftProduct
        target.headImage = headImage.toCollection(arrayListOf())
        target.promotionList = promotionList.toCollection(arrayListOf())
        target.contentImage = contentImage.toCollection(arrayListOf())
        target.promoType = promoType
        // The returned model may already be referenced by nested models built above, through the
        // identity registration made before the fields were filled.
        return target
    }

    companion object {
        /**
         * This is the only way to create a snapshot. The lookup below returns an existing snapshot
         * for this source within the identity; otherwise the constructor registers the new one
         * itself in its init block.
         */
        internal fun from(
            source: ProductModel,
            identity: GoodsDetailSnapshotIdentity = GoodsDetailSnapshotIdentity(),
        ): GoodsDetailAdapterProductSnapshot {
            (identity.get(source) as GoodsDetailAdapterProductSnapshot?)?.let { return it }
            // No separate put is needed here, because the init block registers the instance before
            // any nested conversion runs.
            return GoodsDetailAdapterProductSnapshot(source, identity)
        }
    }
}
