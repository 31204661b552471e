package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.isNull
import com.calrorix.liqws.utils.KUtils.orEmpty
import com.calrorix.liqws.utils.KUtils.orFalse
import com.calrorix.liqws.utils.KUtils.orZero
import java.io.Serializable

/**
 * Any value KUtils.isNull rejects becomes an empty string.
 */
private fun String?.normalizedProductIdPart(): String {
    return if (KUtils.isNull(this)) "" else KUtils.emptyStringIfNull(this)
}

private fun String?.normalizedSaleFlag(): String {
    return if (KUtils.isNull(this)) "" else KUtils.emptyStringIfNull(this)
}

/**
 * The exact negation of KUtils.isNull, matching the normalizers above.
 */
private fun String?.hasText(): Boolean = !KUtils.isNull(this)

class ProductModel : Serializable {

    var BSR:String = ""
    var BSRClass:String = ""
    var DisplayName:String = ""
    var EvaluateAllNum:Int = 0
    var EvaluateGoodNum:Int = 0
    var FirstClassID:String = ""
    var HeadImageURL:String = ""
    var ID:String = ""
    var IsSPU:String = ""
    /**
     * Because of this default, a fresh model passes the IsSell part of isSaleEnabled until the
     * flag is set otherwise.
     */
    var IsSell:String = "Y"
    var MaiDian:String = ""
    var MainSupplierID:String = ""
    var MemberPrice:Double = 0.0
    var PromoName:String = ""
    var PromotionImageURL:String = ""
    var PromotionPrice:Double = 0.0
    var SaleCount:Double = 0.0
    var SecondClassID:String = ""
    var SellMemberCount:String = ""
    /**
     * With a default of 0, a fresh model is never purchasable as a single product until Stock is
     * filled in.
     */
    var Stock:Float = 0f
    var SupplierType:String = "W"
    var TitleInfo:String = ""
    var UnitName:String = ""
    var Weight500Price:String = ""
    var PromotionID:String = ""
    var TagImageUrl:String = ""
    var ProductName:String = ""
    var PackSize:Float = 0f
    var MinQty:Float = 0f
    var MaxQty:Float = 0f
    var Weight:String = ""
    var SupplierDisplayName:String = ""

    var BrandName:String = ""
    var ClassName:String = ""
    var ClassID:String = ""
    var Unit:String = ""
    var SupplierName:String = ""

    var num:Float = 0f
    var isSelect:Boolean = false
    var IsSelected:String = "false"

    var total:Double = 0.0
    var PropertyName:String = ""
    var ValueName:String = ""
    var PropertyID:String = ""
    var IsCalrorix:Boolean = true

    var ProductID:String = ""
    var Qty:Float = 0f

    var depositName:String = ""
    var depositPrice:Float = 0f

    /**
     * 商品定金数量
     */
    var depositNum:Float = 0f
    var OrderID:String = ""
    var showFooter:Int = 0//是否显示尾部
    var ImageURL:String = ""//商品缩略图
    var BackgroundImageURL:String = ""
    var ProductImageURL:String = ""
    var remark:String = ""
    var OrderDetailImageURL:String = ""
    var ContentHtml:String = ""
    var IsSale:String = ""
    var IsHaveStock:String = ""
    var IsCollection:String = ""
    var listPromotion : List<String> = ArrayList()
    var listPromotionNew : MutableList<PromoModel> = ArrayList()
    var PromotionName:Any? = null
    var Place:String = ""

    var OrderDetailUnitName:String = ""
    var MainSupplierName:String = ""
    var PSInfo:String = ""
    var AfterSaleInfo:String = ""
    var CartQty:Float = 0f
    var PreBackQty:Float = 0f
    var BackQty:Float = 0f
    var CanBackQty:Float = 0f
    var BackImageURL:String = ""
    var classIdIndex:Int = 0
    var ShowState:Int = 0
    var DiscountMoney:Double = 0.0
    var IsMustSelfReceiver:String = "N"
    var Index:String = ""
    var LinkURL:String = ""
    var Title:String = ""
    var Expirationtime:Double = 0.0
    var isDiscount:Boolean = false
    var specMachNum:Int = 0
    var ProductPropertyType:String = ""
    var PromotionEndTime:String = ""
    var PromotionExpirationtime:Double = 0.0
    var SupplierIcon:String = ""
    var ProductImageLink:String = ""

    var listImg:MutableList<ImageModel> = ArrayList()
    var contentImg:MutableList<ImageModel> = ArrayList()
    var listProperty : List<PropertyInfoModel> = ArrayList()
    var RecommendProduct: List<ProductModel> = ArrayList()
    var GiftTokenGiveOutList: List<DiscountCouponModel> = ArrayList()
    var Propertyinfo: List<PropertyInfoModel> = ArrayList()
    var PropretyProduct: List<ProductModel> = ArrayList()
    var Evaluate : CommentModel? = null
    var TopEvaluate : CommentModel? = null
    var StarNum : Float = 0f
    var TxtContent : String = ""
    var ContentTagName1 :String = ""
    var ImageList1 :String = ""
    var PackDescription :String = ""
    var IsUseGiftToken :String = ""
    var ReturnRemark :String = ""
    var YJList :List<YJListModel> = ArrayList()
    var IsOrderUseOne :Boolean = false
    var IsChange :Boolean = false
    var IsDeposit :String = ""
    var BackTitle :String = ""
    var BackContent :String = ""
    var IsGiftProduct :String = ""
    var HeadImage: List<ImageModel> = ArrayList()
    var PromotionList: List<PromoModel> = ArrayList()
    var ContentImage: List<ImageModel> = ArrayList()

    /**
     * [HeadImage]、[PromotionList]、[ContentImage] 非空时分别覆盖 [listImg]、[listPromotionNew]、[contentImg]，
     * 并同步规格信息、评价以及各规格商品的图片列表。
     */
    fun syncDetailFields() {
        // An empty detail list leaves the existing list untouched. A non-empty one replaces its
        // contents in place, so every holder of that same list object sees the new items.
        if (HeadImage.isNotEmpty()) {
            listImg.clear()
            listImg.addAll(HeadImage)
        }
        if (PromotionList.isNotEmpty()) {
            listPromotionNew.clear()
            listPromotionNew.addAll(PromotionList)
        }
        if (ContentImage.isNotEmpty()) {
            contentImg.clear()
            contentImg.addAll(ContentImage)
        }
        // Nested property and comment models sync themselves here. The spec products in
        // PropretyProduct only get listImg refreshed from their HeadImage, and their other lists
        // are left as they were.
        Propertyinfo.forEach {
            it.syncDetailFields()
        }
        Evaluate?.syncDetailFields()
        TopEvaluate?.syncDetailFields()
        PropretyProduct.forEach { p ->
            if (p.HeadImage.isNotEmpty()) {
                p.listImg.clear()
                p.listImg.addAll(p.HeadImage)
            }
        }

    }


    fun copy(): ProductModel {
        val model = ProductModel()
        model.BSR = BSR.emptyStringIfNull()
        model.BSRClass = BSRClass.emptyStringIfNull()
        model.DisplayName = DisplayName.emptyStringIfNull()
        model.EvaluateAllNum = EvaluateAllNum.orZero()
        model.EvaluateGoodNum = EvaluateGoodNum.orZero()
        model.FirstClassID = FirstClassID.emptyStringIfNull()
        model.HeadImageURL = HeadImageURL.emptyStringIfNull()
        model.ID = ID.emptyStringIfNull()
        model.IsSPU = IsSPU.emptyStringIfNull()
        model.IsSell = IsSell.emptyStringIfNull()
        model.MaiDian = MaiDian.emptyStringIfNull()
        model.MainSupplierID = MainSupplierID.emptyStringIfNull()
        model.MemberPrice = MemberPrice.orZero()
        model.PromoName = PromoName.emptyStringIfNull()
        model.PromotionImageURL = PromotionImageURL.emptyStringIfNull()
        model.PromotionPrice = PromotionPrice.orZero()
        model.SaleCount = SaleCount.orZero()
        model.SecondClassID = SecondClassID.emptyStringIfNull()
        model.SellMemberCount = SellMemberCount.emptyStringIfNull()
        model.Stock = Stock.orZero()
        model.SupplierType = SupplierType.emptyStringIfNull()
        model.TitleInfo = TitleInfo.emptyStringIfNull()
        model.UnitName = UnitName.emptyStringIfNull()
        model.Weight500Price = Weight500Price.emptyStringIfNull()
        model.PromotionID = PromotionID.emptyStringIfNull()
        model.TagImageUrl = TagImageUrl.emptyStringIfNull()
        model.ProductName = ProductName.emptyStringIfNull()
        model.PackSize = PackSize.orZero()
        model.MinQty = MinQty.orZero()
        model.MaxQty = MaxQty.orZero()
        model.Weight = Weight.emptyStringIfNull()
        model.SupplierDisplayName = SupplierDisplayName.emptyStringIfNull()


        model.BrandName = BrandName.emptyStringIfNull()
        model.ClassName = ClassName.emptyStringIfNull()
        model.ClassID = ClassID.emptyStringIfNull()
        model.Unit = Unit.emptyStringIfNull()
        model.SupplierName = SupplierName.emptyStringIfNull()

        model.num = num.orZero()
        model.isSelect = isSelect.orFalse()
        model.IsSelected = IsSelected.emptyStringIfNull()

        model.total = total.orZero()
        model.PropertyName = PropertyName.emptyStringIfNull()
        model.ValueName = ValueName.emptyStringIfNull()
        model.PropertyID = PropertyID.emptyStringIfNull()
        model.IsCalrorix = IsCalrorix.orFalse()

        model.ProductID = ProductID.emptyStringIfNull()
        model.Qty = Qty.orZero()
        model.depositName = depositName.emptyStringIfNull()
        model.depositPrice = depositPrice.orZero()
        model.depositNum = depositNum.orZero()
        model.OrderID = OrderID.emptyStringIfNull()
        model.showFooter = showFooter.orZero()
        model.ImageURL = ImageURL.emptyStringIfNull()
        model.BackgroundImageURL = BackgroundImageURL.emptyStringIfNull()
        model.ProductImageURL = ProductImageURL.emptyStringIfNull()
        model.remark = remark.emptyStringIfNull()
        model.OrderDetailImageURL = OrderDetailImageURL.emptyStringIfNull()
        model.ContentHtml = ContentHtml.emptyStringIfNull()
        model.IsSale = IsSale.emptyStringIfNull()
        model.IsHaveStock = IsHaveStock.emptyStringIfNull()
        model.IsCollection = IsCollection.emptyStringIfNull()
        model.listPromotion = listPromotion.orEmpty()
        model.listPromotionNew = listPromotionNew.orEmpty()
        model.PromotionName = PromotionName.emptyStringIfNull()
        model.Place = Place.emptyStringIfNull()

        model.OrderDetailUnitName = OrderDetailUnitName.emptyStringIfNull()
        model.MainSupplierName = MainSupplierName.emptyStringIfNull()
        model.PSInfo = PSInfo.emptyStringIfNull()
        model.AfterSaleInfo = AfterSaleInfo.emptyStringIfNull()
        model.CartQty = CartQty.orZero()
        model.PreBackQty = PreBackQty.orZero()
        model.BackQty = BackQty.orZero()
        model.CanBackQty = CanBackQty.orZero()
        model.BackImageURL = BackImageURL.emptyStringIfNull()
        model.classIdIndex = classIdIndex.orZero()
        model.ShowState = ShowState.orZero()
        model.DiscountMoney = DiscountMoney.orZero()
        model.IsMustSelfReceiver = IsMustSelfReceiver.emptyStringIfNull()
        model.Index = Index.emptyStringIfNull()
        model.LinkURL = LinkURL.emptyStringIfNull()
        model.Title = Title.emptyStringIfNull()
        model.Expirationtime = Expirationtime.orZero()
        model.isDiscount = isDiscount.orFalse()
        model.specMachNum = specMachNum.orZero()
        model.ProductPropertyType = ProductPropertyType.emptyStringIfNull()
        model.PromotionEndTime = PromotionEndTime.emptyStringIfNull()
        model.PromotionExpirationtime = PromotionExpirationtime
        model.SupplierIcon = SupplierIcon.emptyStringIfNull()
        model.ProductImageLink = ProductImageLink.emptyStringIfNull()

        model.listImg = listImg.orEmpty()
        model.contentImg = contentImg.orEmpty()
        model.listProperty = listProperty.orEmpty()
        model.RecommendProduct = RecommendProduct.orEmpty()
        model.GiftTokenGiveOutList = GiftTokenGiveOutList.orEmpty()
        model.Propertyinfo = Propertyinfo.orEmpty()
        model.PropretyProduct = PropretyProduct.orEmpty()
        // Both copies share these comment objects, so syncDetailFields on either model also
        // updates the other's Evaluate and TopEvaluate.
        model.Evaluate = Evaluate  // 直接复制引用
        model.TopEvaluate = TopEvaluate  // 直接复制引用
        model.StarNum = StarNum.orZero()
        model.TxtContent = TxtContent.emptyStringIfNull()
        model.ContentTagName1 = ContentTagName1.emptyStringIfNull()
        model.ImageList1 = ImageList1.emptyStringIfNull()
        model.IsOrderUseOne = IsOrderUseOne.orFalse()
        model.IsChange = IsChange.orFalse()
        model.PackDescription = PackDescription.emptyStringIfNull()
        model.IsUseGiftToken = IsUseGiftToken.emptyStringIfNull()
        model.ReturnRemark = ReturnRemark.emptyStringIfNull()
        model.YJList = YJList.orEmpty()
        model.IsDeposit = IsDeposit.emptyStringIfNull()
        model.BackTitle = BackTitle.emptyStringIfNull()
        model.BackContent = BackContent.emptyStringIfNull()
        model.IsGiftProduct = IsGiftProduct.emptyStringIfNull()
        model.HeadImage = HeadImage.orEmpty()
        model.PromotionList = PromotionList.orEmpty()
        model.ContentImage = ContentImage.orEmpty()

        return model
    }


    /** 只认 CP/GT/MZ/MG，其余一律视为 HD */
    var PromoType: String = ""
        get() {
            var promoTypeF = "HD"
            when(field){
                "CP" -> promoTypeF = "CP"
                "GT" -> promoTypeF = "GT"
                "MZ" -> promoTypeF = "MZ"
                "MG" -> promoTypeF = "MG"
            }
            return promoTypeF
        }

    fun getEvaluateComment(): CommentModel? = Evaluate?.toDisplayComment()

    fun getTopEvaluateComment(): CommentModel? = TopEvaluate?.toDisplayComment()

    /**
     * 优先使用标准化后的 [ProductID]，无效时退回标准化后的 [ID]。
     */
    fun resolvedProductId(): String {
        // ID is used only when the normalized ProductID is reported empty by isNull. A usable
        // ProductID always wins, even if ID differs.
        val productId = ProductID.normalizedProductIdPart()
        if (!productId.isNull()) {
            return productId
        }
        return ID.normalizedProductIdPart()
    }

    fun hasResolvedProductId(): Boolean = !resolvedProductId().isNull()

    fun canPurchaseWithResolvedId(): Boolean {
        // With spec products, the parent's own Stock and ID are not checked. The parent only needs
        // its sale flags, and at least one spec product must be purchasable and carry a chosen
        // value for every type in Propertyinfo.
        if (PropretyProduct.isNotEmpty()) {
            return isSaleEnabled() && PropretyProduct.any {
                it.canPurchaseAsSpecProduct(Propertyinfo)
            }
        }
        return canPurchaseAsSingleProduct()
    }

    /**
     * Sold-out status covers every reason purchase is refused, including a missing product ID or a
     * sale flag that is off, not just low stock.
     */
    fun shouldShowSoldOutStatus(): Boolean = !canPurchaseWithResolvedId()

    fun canPurchaseAsSpecProduct(expectedProperties: List<PropertyInfoModel>? = null): Boolean =
        canPurchaseAsSingleProduct() && isCompleteSpecProductFor(expectedProperties)

    /** [listProperty] 中需包含 [expectedProperties] 的每个有效规格类型，且该规格已选定具体规格值。 */
    fun isCompleteSpecProductFor(expectedProperties: List<PropertyInfoModel>?): Boolean {
        // Type IDs of zero or below are dropped and duplicates are merged. A null or effectively
        // empty expectation therefore accepts any spec product.
        val expectedPropertyIds = expectedProperties?.toMutableList().orEmpty()
            .map { it.PropertyTypeID.orZero() }
            .filter { it > 0L }
            .distinct()
        if (expectedPropertyIds.isEmpty()) {
            return true
        }
        // A type counts only when a concrete value (PropertyTypeDetailID > 0) is chosen. For
        // example, expected types [3, 5] against entries (3, 7) and (5, 0) give false.
        val actualPropertyIds = listProperty
            .filter { it.PropertyTypeID.orZero() > 0L && it.PropertyTypeDetailID.orZero() > 0L }
            .map { it.PropertyTypeID.orZero() }
            .toSet()
        return expectedPropertyIds.all { it in actualPropertyIds }
    }

    private fun canPurchaseAsSingleProduct(): Boolean =
        isSaleEnabled() && Stock >= 1f && hasResolvedProductId()

    /**
     * Each flag, once normalized, must be empty or "Y". IsSale is checked first. For example,
     * IsSale "Y" with IsSell "N" is not on sale, and IsSale "" with IsSell "" is on sale.
     */
    private fun isSaleEnabled(): Boolean {
        val isSale = IsSale.normalizedSaleFlag()
        if (!isSale.isNull() && isSale != "Y") {
            return false
        }
        return IsSell.normalizedSaleFlag().let {
            it.isNull() || it == "Y"
        }
    }

    /** 用 [source] 的价格、主图、名称、库存、促销、分类等字段覆盖当前值 */
    fun applyRealtimeFieldsFrom(source: ProductModel) {
        MemberPrice = source.MemberPrice.orZero()
        PromotionPrice = source.PromotionPrice.orZero()
        // A blank image on source leaves both image URLs unchanged. Every other field below is
        // overwritten even when source's value is empty.
        if (source.HeadImageURL.hasText()) {
            HeadImageURL = source.HeadImageURL.emptyStringIfNull()
            ProductImageURL = source.HeadImageURL.emptyStringIfNull()
        }
        // DisplayName is copied into both DisplayName and ProductName, so after this call
        // ProductName always equals source.DisplayName.
        DisplayName = source.DisplayName.emptyStringIfNull()
        ProductName = source.DisplayName.emptyStringIfNull()
        PromotionImageURL = source.PromotionImageURL.emptyStringIfNull()
        Stock = source.Stock.orZero()
        IsSell = source.IsSell.emptyStringIfNull()
        IsSale = source.IsSale.emptyStringIfNull()
        IsHaveStock = source.IsHaveStock.emptyStringIfNull()
        PromotionID = source.PromotionID.emptyStringIfNull()
        Weight500Price = source.Weight500Price.emptyStringIfNull()
        MainSupplierID = source.MainSupplierID.emptyStringIfNull()
        IsSPU = source.IsSPU.emptyStringIfNull()
        SupplierType = source.SupplierType.emptyStringIfNull()
        MaiDian = source.MaiDian.emptyStringIfNull()
        PromoName = source.PromoName.emptyStringIfNull()
        // PromoType's getter already maps any code other than CP, GT, MZ or MG to "HD", so this
        // stores the normalized code. A raw "XX" on source arrives here as "HD".
        PromoType = source.PromoType.emptyStringIfNull()
        UnitName = source.UnitName.emptyStringIfNull()
        BSR = source.BSR.emptyStringIfNull()
        BSRClass = source.BSRClass.emptyStringIfNull()
        ClassID = source.ClassID.emptyStringIfNull()
        FirstClassID = source.FirstClassID.emptyStringIfNull()
        SecondClassID = source.SecondClassID.emptyStringIfNull()
        TagImageUrl = source.TagImageUrl.emptyStringIfNull()
        SellMemberCount = source.SellMemberCount.emptyStringIfNull()
    }

    /**
     * Only an exact "N" gives 0. An empty flag or any other text gives 1.
     */
    fun getIsUseGiftTokenInt(): Int = if ("N" == IsUseGiftToken.emptyStringIfNull()) 0 else 1
}
