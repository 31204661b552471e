/*
 * Models one product decoded from JSON by Gson or fastjson2, with the wire name set on each field,
 * and works out whether the product can be bought. resolvedProductId picks an id and isSaleEnabled
 * reads the sale flags. canPurchaseWithResolvedId combines these with stock, and when
 * propretyProduct holds spec products it checks them against the spec types in propertyinfo.
 * syncDetailFields moves the decoded headImage, promotionList and contentImage into the working
 * lists, copy builds a new instance field by field, and applyRealtimeFieldsFrom overwrites price,
 * stock, flag and class fields from a fresher model.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.isNull
import com.calrorix.liqws.utils.KUtils.orEmpty
import com.calrorix.liqws.utils.KUtils.orFalse
import com.calrorix.liqws.utils.KUtils.orZero
import java.io.Serializable

/**
 * Both normalizers have the same body. Each gives "" when KUtils.isNull reports the value null,
 * and otherwise passes the value through emptyStringIfNull.
 */
private fun String?.normalizedProductIdPart(): String {
    return if (KUtils.isNull(this)) "" else KUtils.emptyStringIfNull(this)
}

private fun String?.normalizedSaleFlag(): String {
    return if (KUtils.isNull(this)) "" else KUtils.emptyStringIfNull(this)
}

/**
 * applyRealtimeFieldsFrom uses this test to decide whether to take the source's image URL.
 */
private fun String?.hasText(): Boolean = !KUtils.isNull(this)

/**
 * Every field is a mutable property, so the derived checks below read the current values each time
 * they are called and cache nothing.
 */
class ProductModel : Serializable {

    @field:SerializedName("BSR") @field:JSONField(name = "BSR") var bsr:String = ""
    @field:SerializedName("BSRClass") @field:JSONField(name = "BSRClass") var bsrClass:String = ""
    @field:SerializedName("DisplayName") @field:JSONField(name = "DisplayName") var displayName:String = ""
    @field:SerializedName("NoPointType") @field:JSONField(name = "NoPointType") var noPointType:String = ""
    // Fields with no SerializedName, such as EvaluateAllNum and ID, are matched by Gson's default
    // naming under their own property names.
    var EvaluateAllNum:Int = 0
    var EvaluateGoodNum:Int = 0
    @field:SerializedName("FirstClassID") @field:JSONField(name = "FirstClassID") var firstClassID:String = ""
    @field:SerializedName("HeadImageURL") @field:JSONField(name = "HeadImageURL") var headImageURL:String = ""
    var ID:String = ""
    @field:SerializedName("IsSPU") @field:JSONField(name = "IsSPU") var isSPU:String = ""
    /**
     * Because of this default, a fresh model passes the isSell part of isSaleEnabled until the
     * flag is set otherwise.
     */
    @field:SerializedName("IsSell") @field:JSONField(name = "IsSell") var isSell:String = "Y"
    @field:SerializedName("MaiDian") @field:JSONField(name = "MaiDian") var maiDian:String = ""
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID:String = ""
    @field:SerializedName("MemberPrice") @field:JSONField(name = "MemberPrice") var memberPrice:Double = 0.0
    @field:SerializedName("PromoName") @field:JSONField(name = "PromoName") var promoName:String = ""
    var PromotionImageURL:String = ""
    @field:SerializedName("PromotionPrice") @field:JSONField(name = "PromotionPrice") var promotionPrice:Double = 0.0
    @field:SerializedName("SaleCount") @field:JSONField(name = "SaleCount") var saleCount:Double = 0.0
    @field:SerializedName("SecondClassID") @field:JSONField(name = "SecondClassID") var secondClassID:String = ""
    @field:SerializedName("SellMemberCount") @field:JSONField(name = "SellMemberCount") var sellMemberCount:String = ""
    /**
     * With a default of 0, a fresh model is never purchasable as a single product until stock is
     * filled in.
     */
    @field:SerializedName("Stock") @field:JSONField(name = "Stock") var stock:Float = 0f
    @field:SerializedName("SupplierType") @field:JSONField(name = "SupplierType") var supplierType:String = "W"
    @field:SerializedName("TitleInfo") @field:JSONField(name = "TitleInfo") var titleInfo:String = ""
    @field:SerializedName("UnitName") @field:JSONField(name = "UnitName") var unitName:String = ""
    @field:SerializedName("Weight500Price") @field:JSONField(name = "Weight500Price") var weight500Price:String = ""
    @field:SerializedName("PromotionID") @field:JSONField(name = "PromotionID") var promotionID:String = ""
    @field:SerializedName("TagImageUrl") @field:JSONField(name = "TagImageUrl") var tagImageUrl:String = ""
    @field:SerializedName("ProductName") @field:JSONField(name = "ProductName") var productName:String = ""
    var PackSize:Float = 0f
    @field:SerializedName("MinQty") @field:JSONField(name = "MinQty") var minQty:Float = 0f
    var MaxQty:Float = 0f
    var Weight:String = ""
    @field:SerializedName("SupplierDisplayName") @field:JSONField(name = "SupplierDisplayName") var supplierDisplayName:String = ""

    @field:SerializedName("BrandName") @field:JSONField(name = "BrandName") var brandName:String = ""
    @field:SerializedName("ClassName") @field:JSONField(name = "ClassName") var className:String = ""
    @field:SerializedName("ClassID") @field:JSONField(name = "ClassID") var classID:String = ""
    @field:SerializedName("Unit") @field:JSONField(name = "Unit") var unit:String = ""
    @field:SerializedName("SupplierName") @field:JSONField(name = "SupplierName") var supplierName:String = ""

    var num:Float = 0f
    // isSelect is a Boolean while IsSelected is a String starting as "false". copy carries both of
    // them over, but not isBindViewHolder.
    var isSelect:Boolean = false
    var isBindViewHolder:Boolean = false
    var IsSelected:String = "false"

    var total:Double = 0.0
    var PropertyName:String = ""
    @field:SerializedName("ValueName") @field:JSONField(name = "ValueName") var valueName:String = ""
    var PropertyID:String = ""
    var IsCalrorix:Boolean = true

    @field:SerializedName("ProductID") @field:JSONField(name = "ProductID") var productID:String = ""
    @field:SerializedName("Qty") @field:JSONField(name = "Qty") var qty:Float = 0f

    var depositName:String = ""
    var depositPrice:Float = 0f

    /**
     * 商品定金数量
     */
    var depositNum:Float = 0f
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID:String = ""
    var showFooter:Int = 0//是否显示尾部
    @field:SerializedName("ImageURL") @field:JSONField(name = "ImageURL") var imageURL:String = ""//商品缩略图
    @field:SerializedName("BackgroundImageURL") @field:JSONField(name = "BackgroundImageURL") var backgroundImageURL:String = ""
    @field:SerializedName("ProductImageURL") @field:JSONField(name = "ProductImageURL") var productImageURL:String = ""
    var remark:String = ""
    @field:SerializedName("OrderDetailImageURL") @field:JSONField(name = "OrderDetailImageURL") var orderDetailImageURL:String = ""
    @field:SerializedName("ContentHtml") @field:JSONField(name = "ContentHtml") var contentHtml:String = ""
    @field:SerializedName("IsSale") @field:JSONField(name = "IsSale") var isSale:String = ""
    @field:SerializedName("IsHaveStock") @field:JSONField(name = "IsHaveStock") var isHaveStock:String = ""
    // fastjson2 binds through setters, and Kotlin names this one setCollection: the wire name goes on the setter
    @field:SerializedName("IsCollection") @set:JSONField(name = "IsCollection") var isCollection:String = ""
    var listPromotion : List<String> = ArrayList()
    // syncDetailFields replaces this list's contents with promotionList whenever promotionList is
    // non-empty.
    var listPromotionNew : MutableList<PromoModel> = ArrayList()
    @field:SerializedName("PromotionName") @field:JSONField(name = "PromotionName") var promotionName:Any? = null
    @field:SerializedName("Place") @field:JSONField(name = "Place") var place:String = ""

    @field:SerializedName("OrderDetailUnitName") @field:JSONField(name = "OrderDetailUnitName") var orderDetailUnitName:String = ""
    @field:SerializedName("MainSupplierName") @field:JSONField(name = "MainSupplierName") var mainSupplierName:String = ""
    @field:SerializedName("PSInfo") @field:JSONField(name = "PSInfo") var pSInfo:String = ""
    @field:SerializedName("AfterSaleInfo") @field:JSONField(name = "AfterSaleInfo") var afterSaleInfo:String = ""
    var CartQty:Float = 0f
    @field:SerializedName("PreBackQty") @field:JSONField(name = "PreBackQty") var preBackQty:Float = 0f
    @field:SerializedName("BackQty") @field:JSONField(name = "BackQty") var backQty:Float = 0f
    @field:SerializedName("CanBackQty") @field:JSONField(name = "CanBackQty") var canBackQty:Float = 0f
    @field:SerializedName("BackImageURL") @field:JSONField(name = "BackImageURL") var backImageURL:String = ""
    var classIdIndex:Int = 0
    var ShowState:Int = 0
    @field:SerializedName("DiscountMoney") @field:JSONField(name = "DiscountMoney") var discountMoney:Double = 0.0
    var IsMustSelfReceiver:String = "N"
    var Index:String = ""
    @field:SerializedName("LinkURL") @field:JSONField(name = "LinkURL") var linkURL:String = ""
    @field:SerializedName("Title") @field:JSONField(name = "Title") var title:String = ""
    @field:SerializedName("Expirationtime") @field:JSONField(name = "Expirationtime") var expirationtime:Double = 0.0
    var isDiscount:Boolean = false
    var specMachNum:Int = 0
    @field:SerializedName("ProductPropertyType") @field:JSONField(name = "ProductPropertyType") var productPropertyType:String = ""
    var PromotionEndTime:String = ""
    @field:SerializedName("PromotionExpirationtime") @field:JSONField(name = "PromotionExpirationtime") var promotionExpirationtime:Double = 0.0
    var SupplierIcon:String = ""
    @field:SerializedName("ProductImageLink") @field:JSONField(name = "ProductImageLink") var productImageLink:String = ""

    // syncDetailFields fills this from headImage, for this product and for each product in
    // propretyProduct.
    var listImg:MutableList<ImageModel> = ArrayList()
    // syncDetailFields fills this from contentImage when that list is non-empty.
    var contentImg:MutableList<ImageModel> = ArrayList()
    // isCompleteSpecProductFor reads this list to find which spec types this product has a chosen
    // value for.
    var listProperty : MutableList<PropertyInfoModel> = ArrayList()
    @field:SerializedName("RecommendProduct") @field:JSONField(name = "RecommendProduct") var recommendProduct: List<ProductModel> = ArrayList()
    @field:SerializedName("GiftTokenGiveOutList") @field:JSONField(name = "GiftTokenGiveOutList") var giftTokenGiveOutList: MutableList<DiscountCouponModel> = ArrayList()
    // Gives the spec types a spec product must cover; canPurchaseWithResolvedId passes this list
    // to each entry of propretyProduct.
    @field:SerializedName("Propertyinfo") @field:JSONField(name = "Propertyinfo") var propertyinfo: List<PropertyInfoModel> = ArrayList()
    // When non-empty, canPurchaseWithResolvedId judges this product by these spec products instead
    // of its own stock and id.
    @field:SerializedName("PropretyProduct") @field:JSONField(name = "PropretyProduct") var propretyProduct: MutableList<ProductModel> = ArrayList()
    var Evaluate : CommentModel? = null
    var TopEvaluate : CommentModel? = null
    @field:SerializedName("StarNum") @field:JSONField(name = "StarNum") var starNum : Float = 0f
    @field:SerializedName("TxtContent") @field:JSONField(name = "TxtContent") var txtContent : String = ""
    var ContentTagName1 :String = ""
    var ImageList1 :String = ""
    @field:SerializedName("PackDescription") @field:JSONField(name = "PackDescription") var packDescription :String = ""
    @field:SerializedName("IsUseGiftToken") @field:JSONField(name = "IsUseGiftToken") @set:JSONField(name = "IsUseGiftToken") var isUseGiftToken :String = ""
    @field:SerializedName("ReturnRemark") @field:JSONField(name = "ReturnRemark") var returnRemark :String = ""
    @field:SerializedName("YJList") @field:JSONField(name = "YJList") var yjList :List<YJListModel> = ArrayList()
    var IsOrderUseOne :Boolean = false
    var IsChange :Boolean = false
    @field:SerializedName("IsDeposit") @field:JSONField(name = "IsDeposit") var isDeposit :String = ""
    @field:SerializedName("BackTitle") @field:JSONField(name = "BackTitle") var backTitle :String = ""
    @field:SerializedName("BackContent") @field:JSONField(name = "BackContent") var backContent :String = ""
    @field:SerializedName("IsGiftProduct") @field:JSONField(name = "IsGiftProduct") var isGiftProduct :String = ""
    @field:SerializedName("HeadImage") @field:JSONField(name = "HeadImage") var headImage: List<ImageModel> = ArrayList()
    @field:SerializedName("PromotionList") @field:JSONField(name = "PromotionList") var promotionList: List<PromoModel> = ArrayList()
    @field:SerializedName("ContentImage") @field:JSONField(name = "ContentImage") var contentImage: List<ImageModel> = ArrayList()

    /**
     * [headImage]、[promotionList]、[contentImage] 非空时分别覆盖 [listImg]、[listPromotionNew]、[contentImg]，
     * 并同步规格信息、评价以及各规格商品的图片列表。
     */
    fun syncDetailFields() {
        // A list is replaced only when its source is non-empty, so an empty headImage keeps
        // whatever listImg already held. Using clear and addAll keeps the same list object, so any
        // holder of listImg sees the new contents.
        if (headImage.isNotEmpty()) {
            listImg.clear()
            listImg.addAll(headImage)
        }
        if (promotionList.isNotEmpty()) {
            listPromotionNew.clear()
            listPromotionNew.addAll(promotionList)
        }
        if (contentImage.isNotEmpty()) {
            contentImg.clear()
            contentImg.addAll(contentImage)
        }
        // Nested property and comment models sync themselves here. The spec products in
        // propretyProduct only get listImg refreshed from their headImage, and their other lists
        // are left as they were.
        propertyinfo.forEach {
            it.syncDetailFields()
        }
        Evaluate?.syncDetailFields()
        TopEvaluate?.syncDetailFields()
        propretyProduct.forEach { p ->
            if (p.headImage.isNotEmpty()) {
                p.listImg.clear()
                p.listImg.addAll(p.headImage)
            }
        }

    }


    // Builds a fresh model and assigns fields one at a time. Fields not assigned here, such as
    // isBindViewHolder and promoType, keep the defaults of a fresh model.
    fun copy(): ProductModel {
        val model = ProductModel()
        model.bsr = bsr.emptyStringIfNull()
        model.bsrClass = bsrClass.emptyStringIfNull()
        model.displayName = displayName.emptyStringIfNull()
        model.EvaluateAllNum = EvaluateAllNum.orZero()
        model.EvaluateGoodNum = EvaluateGoodNum.orZero()
        model.firstClassID = firstClassID.emptyStringIfNull()
        model.headImageURL = headImageURL.emptyStringIfNull()
        model.ID = ID.emptyStringIfNull()
        model.isSPU = isSPU.emptyStringIfNull()
        model.isSell = isSell.emptyStringIfNull()
        model.maiDian = maiDian.emptyStringIfNull()
        model.mainSupplierID = mainSupplierID.emptyStringIfNull()
        model.memberPrice = memberPrice.orZero()
        model.promoName = promoName.emptyStringIfNull()
        model.PromotionImageURL = PromotionImageURL.emptyStringIfNull()
        model.promotionPrice = promotionPrice.orZero()
        model.saleCount = saleCount.orZero()
        model.secondClassID = secondClassID.emptyStringIfNull()
        model.sellMemberCount = sellMemberCount.emptyStringIfNull()
        model.stock = stock.orZero()
        model.supplierType = supplierType.emptyStringIfNull()
        model.titleInfo = titleInfo.emptyStringIfNull()
        model.unitName = unitName.emptyStringIfNull()
        model.weight500Price = weight500Price.emptyStringIfNull()
        model.promotionID = promotionID.emptyStringIfNull()
        model.tagImageUrl = tagImageUrl.emptyStringIfNull()
        model.productName = productName.emptyStringIfNull()
        model.PackSize = PackSize.orZero()
        model.minQty = minQty.orZero()
        model.MaxQty = MaxQty.orZero()
        model.Weight = Weight.emptyStringIfNull()
        model.supplierDisplayName = supplierDisplayName.emptyStringIfNull()


        model.brandName = brandName.emptyStringIfNull()
        model.className = className.emptyStringIfNull()
        model.classID = classID.emptyStringIfNull()
        model.unit = unit.emptyStringIfNull()
        model.supplierName = supplierName.emptyStringIfNull()

        model.num = num.orZero()
        model.isSelect = isSelect.orFalse()
        model.IsSelected = IsSelected.emptyStringIfNull()

        model.total = total.orZero()
        model.PropertyName = PropertyName.emptyStringIfNull()
        model.valueName = valueName.emptyStringIfNull()
        model.PropertyID = PropertyID.emptyStringIfNull()
        model.IsCalrorix = IsCalrorix.orFalse()

        model.productID = productID.emptyStringIfNull()
        model.qty = qty.orZero()
        model.depositName = depositName.emptyStringIfNull()
        model.depositPrice = depositPrice.orZero()
        model.depositNum = depositNum.orZero()
        model.orderID = orderID.emptyStringIfNull()
        model.showFooter = showFooter.orZero()
        model.imageURL = imageURL.emptyStringIfNull()
        model.backgroundImageURL = backgroundImageURL.emptyStringIfNull()
        model.productImageURL = productImageURL.emptyStringIfNull()
        model.remark = remark.emptyStringIfNull()
        model.orderDetailImageURL = orderDetailImageURL.emptyStringIfNull()
        model.contentHtml = contentHtml.emptyStringIfNull()
        model.isSale = isSale.emptyStringIfNull()
        model.isHaveStock = isHaveStock.emptyStringIfNull()
        model.isCollection = isCollection.emptyStringIfNull()
        model.listPromotion = listPromotion.orEmpty()
        // toMutableList gives the copy its own list, so clear and addAll in the copy's
        // syncDetailFields leave the original's list alone; listImg and contentImg below are
        // copied the same way.
        model.listPromotionNew = listPromotionNew.toMutableList()
        model.promotionName = promotionName.emptyStringIfNull()
        model.place = place.emptyStringIfNull()

        model.orderDetailUnitName = orderDetailUnitName.emptyStringIfNull()
        model.mainSupplierName = mainSupplierName.emptyStringIfNull()
        model.pSInfo = pSInfo.emptyStringIfNull()
        model.afterSaleInfo = afterSaleInfo.emptyStringIfNull()
        model.CartQty = CartQty.orZero()
        model.preBackQty = preBackQty.orZero()
        model.backQty = backQty.orZero()
        model.canBackQty = canBackQty.orZero()
        model.backImageURL = backImageURL.emptyStringIfNull()
        model.classIdIndex = classIdIndex.orZero()
        model.ShowState = ShowState.orZero()
        model.discountMoney = discountMoney.orZero()
        model.IsMustSelfReceiver = IsMustSelfReceiver.emptyStringIfNull()
        model.Index = Index.emptyStringIfNull()
        model.linkURL = linkURL.emptyStringIfNull()
        model.title = title.emptyStringIfNull()
        model.expirationtime = expirationtime.orZero()
        model.isDiscount = isDiscount.orFalse()
        model.specMachNum = specMachNum.orZero()
        model.productPropertyType = productPropertyType.emptyStringIfNull()
        model.PromotionEndTime = PromotionEndTime.emptyStringIfNull()
        model.promotionExpirationtime = promotionExpirationtime
        model.SupplierIcon = SupplierIcon.emptyStringIfNull()
        model.productImageLink = productImageLink.emptyStringIfNull()

        model.listImg = listImg.toMutableList()
        model.contentImg = contentImg.toMutableList()
        // listProperty, giftTokenGiveOutList and propretyProduct are assigned by reference, so
        // adding to or removing from them through the copy changes the original as well.
        model.listProperty = listProperty
        model.recommendProduct = recommendProduct.orEmpty()
        model.giftTokenGiveOutList = giftTokenGiveOutList
        model.propertyinfo = propertyinfo.orEmpty()
        model.propretyProduct = propretyProduct
        model.Evaluate = Evaluate  // 直接复制引用
        model.TopEvaluate = TopEvaluate  // 直接复制引用
        model.starNum = starNum.orZero()
        model.txtContent = txtContent.emptyStringIfNull()
        model.ContentTagName1 = ContentTagName1.emptyStringIfNull()
        model.ImageList1 = ImageList1.emptyStringIfNull()
        model.IsOrderUseOne = IsOrderUseOne.orFalse()
        model.IsChange = IsChange.orFalse()
        model.packDescription = packDescription.emptyStringIfNull()
        model.isUseGiftToken = isUseGiftToken.emptyStringIfNull()
        model.returnRemark = returnRemark.emptyStringIfNull()
        model.yjList = yjList.orEmpty()
        model.isDeposit = isDeposit.emptyStringIfNull()
        model.backTitle = backTitle.emptyStringIfNull()
        model.backContent = backContent.emptyStringIfNull()
        model.isGiftProduct = isGiftProduct.emptyStringIfNull()
        model.headImage = headImage.orEmpty()
        model.promotionList = promotionList.orEmpty()
        model.contentImage = contentImage.orEmpty()

        return model
    }


    /** 只认 CP/GT/MZ/MG，其余一律视为 HD */
    @field:SerializedName("PromoType") @field:JSONField(name = "PromoType") var promoType: String = ""
        get() {
            // The backing field keeps the raw code, and only reads are mapped. A stored "MZ" reads
            // as "MZ", while a stored "" or "XX" reads as "HD".
            var promoTypeF = "HD"
            when(field){
                "CP" -> promoTypeF = "CP"
                "GT" -> promoTypeF = "GT"
                "MZ" -> promoTypeF = "MZ"
                "MG" -> promoTypeF = "MG"
            }
            return promoTypeF
        }

    // Each read calls toDisplayComment again and gives null when Evaluate is null;
    // topEvaluateComment works the same way on TopEvaluate.
    val evaluateComment: CommentModel? get() = Evaluate?.toDisplayComment()

    val topEvaluateComment: CommentModel? get() = TopEvaluate?.toDisplayComment()

    /**
     * 优先使用标准化后的 [productID]，无效时退回标准化后的 [ID]。
     */
    fun resolvedProductId(): String {
        // ID is used only when the normalized productID is reported empty by isNull. A usable
        // productID always wins, even if ID differs.
        val productId = productID.normalizedProductIdPart()
        if (!productId.isNull()) {
            return productId
        }
        return ID.normalizedProductIdPart()
    }

    // Applies the same isNull test to the chosen id that resolvedProductId uses to choose between
    // productID and ID.
    fun hasResolvedProductId(): Boolean = !resolvedProductId().isNull()

    fun canPurchaseWithResolvedId(): Boolean {
        // With spec products, the parent's own stock and ID are not checked. The parent only needs
        // its sale flags, and at least one spec product must be purchasable and carry a chosen
        // value for every type in propertyinfo.
        if (propretyProduct.isNotEmpty()) {
            return isSaleEnabled() && propretyProduct.any {
                it.canPurchaseAsSpecProduct(propertyinfo)
            }
        }
        // With no spec products, purchase needs all three single-product checks. For example, a
        // product on sale with stock 0.5 fails because stock must be at least 1.
        return canPurchaseAsSingleProduct()
    }

    // Any reason canPurchaseWithResolvedId fails, including a missing id, shows as sold out.
    fun shouldShowSoldOutStatus(): Boolean = !canPurchaseWithResolvedId()

    // With the default null, isCompleteSpecProductFor returns true, so only the single-product
    // checks apply.
    fun canPurchaseAsSpecProduct(expectedProperties: List<PropertyInfoModel>? = null): Boolean =
        canPurchaseAsSingleProduct() && isCompleteSpecProductFor(expectedProperties)

    /** [listProperty] 中需包含 [expectedProperties] 的每个有效规格类型，且该规格已选定具体规格值。 */
    fun isCompleteSpecProductFor(expectedProperties: List<PropertyInfoModel>?): Boolean {
        // Only positive type ids count, each counted once. For example, expected types 3, 3, 0 and
        // 5 give {3, 5}.
        val expectedPropertyIds = expectedProperties?.toMutableList().orEmpty()
            .map { it.propertyTypeID.orZero() }
            .filter { it > 0L }
            .distinct()
        // An empty or null propertyinfo, or one with no positive type ids, asks nothing of the
        // spec product.
        if (expectedPropertyIds.isEmpty()) {
            return true
        }
        // An entry counts only when both its type id and its detail id are positive. With entries
        // (3, detail 7) and (5, detail 0), the actual set is {3}, so an expectation of {3, 5}
        // fails.
        val actualPropertyIds = listProperty
            .filter { it.propertyTypeID.orZero() > 0L && it.propertyTypeDetailID.orZero() > 0L }
            .map { it.propertyTypeID.orZero() }
            .toSet()
        return expectedPropertyIds.all { it in actualPropertyIds }
    }

    // stock is a Float compared with 1f, so 0.99 fails and 1.0 passes.
    private fun canPurchaseAsSingleProduct(): Boolean =
        isSaleEnabled() && stock >= 1f && hasResolvedProductId()

    /**
     * Each flag, once normalized, must be empty or "Y". isSale is checked first. For example,
     * isSale "Y" with isSell "N" is not on sale, and isSale "" with isSell "" is on sale.
     */
    private fun isSaleEnabled(): Boolean {
        val isSale = this.isSale.normalizedSaleFlag()
        if (!isSale.isNull() && isSale != "Y") {
            return false
        }
        return isSell.normalizedSaleFlag().let {
            it.isNull() || it == "Y"
        }
    }

    /** 用 [source] 的价格、主图、名称、库存、促销、分类等字段覆盖当前值 */
    fun applyRealtimeFieldsFrom(source: ProductModel) {
        // Prices are overwritten unconditionally, so a source price of 0 replaces a non-zero local
        // price.
        memberPrice = source.memberPrice.orZero()
        promotionPrice = source.promotionPrice.orZero()
        // When the source has no image URL, both headImageURL and productImageURL keep their
        // current values.
        if (source.headImageURL.hasText()) {
            headImageURL = source.headImageURL.emptyStringIfNull()
            productImageURL = source.headImageURL.emptyStringIfNull()
        }
        // displayName is copied into both displayName and productName, so after this call
        // productName always equals source.displayName.
        displayName = source.displayName.emptyStringIfNull()
        productName = source.displayName.emptyStringIfNull()
        PromotionImageURL = source.PromotionImageURL.emptyStringIfNull()
        // stock, isSell and isSale feed canPurchaseWithResolvedId, so this call can change whether
        // the product counts as purchasable. productID and ID are not written here, so
        // resolvedProductId stays the same.
        stock = source.stock.orZero()
        isSell = source.isSell.emptyStringIfNull()
        isSale = source.isSale.emptyStringIfNull()
        isHaveStock = source.isHaveStock.emptyStringIfNull()
        promotionID = source.promotionID.emptyStringIfNull()
        weight500Price = source.weight500Price.emptyStringIfNull()
        mainSupplierID = source.mainSupplierID.emptyStringIfNull()
        isSPU = source.isSPU.emptyStringIfNull()
        supplierType = source.supplierType.emptyStringIfNull()
        maiDian = source.maiDian.emptyStringIfNull()
        promoName = source.promoName.emptyStringIfNull()
        // promoType's getter already maps any code other than CP, GT, MZ or MG to "HD", so this
        // stores the normalized code. A raw "XX" on source arrives here as "HD".
        promoType = source.promoType.emptyStringIfNull()
        unitName = source.unitName.emptyStringIfNull()
        bsr = source.bsr.emptyStringIfNull()
        bsrClass = source.bsrClass.emptyStringIfNull()
        classID = source.classID.emptyStringIfNull()
        firstClassID = source.firstClassID.emptyStringIfNull()
        secondClassID = source.secondClassID.emptyStringIfNull()
        tagImageUrl = source.tagImageUrl.emptyStringIfNull()
        sellMemberCount = source.sellMemberCount.emptyStringIfNull()
    }

    // Only a normalized "N" maps to 0. "Y", "" and any other value map to 1.
    val isUseGiftTokenInt: Int get() = if ("N" == isUseGiftToken.emptyStringIfNull()) 0 else 1
}
