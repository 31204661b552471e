package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.ImageModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromoModel

/**
 * Reads every field once from the adapter snapshot when built. The list fields hold whatever
 * references the adapter snapshot returns, and this class does not copy them.
 */
class GoodsDetailProductSnapshot private constructor(
    source: GoodsDetailAdapterProductSnapshot,
) {
    val AfterSaleInfo: String? = source.getAfterSaleInfo()
    val BSR: String? = source.getBSR()
    val BSRClass: String? = source.getBSRClass()
    val BackContent: String? = source.getBackContent()
    val BackTitle: String? = source.getBackTitle()
    val BrandName: String? = source.getBrandName()
    val ContentHtml: String? = source.getContentHtml()
    val DisplayName: String? = source.getDisplayName()
    val ID: String? = source.getID()
    val IsMustSelfReceiver: String? = source.getIsMustSelfReceiver()
    val MaiDian: String? = source.getMaiDian()
    val MemberPrice: Double = source.getMemberPrice()
    val PSInfo: String? = source.getPSInfo()
    val PackDescription: String? = source.getPackDescription()
    val Place: String? = source.getPlace()
    val ProductImageURL: String? = source.getProductImageURL()
    val PromotionExpirationtime: Double = source.getPromotionExpirationtime()
    val PromotionPrice: Double = source.getPromotionPrice()
    val SellMemberCount: String? = source.getSellMemberCount()
    val SupplierName: String? = source.getSupplierName()
    val SupplierType: String? = source.getSupplierType()
    val TagImageUrl: String? = source.getTagImageUrl()
    val TitleInfo: String? = source.getTitleInfo()
    val UnitName: String? = source.getUnitName()
    val Weight500Price: String? = source.getWeight500Price()
    val ContentImage: List<ImageModel>? = source.getContentImage()
    val GiftTokenGiveOutList: List<GoodsDetailDiscountCouponSnapshot>? = source.getGiftTokenGiveOutList()
    val HeadImage: List<ImageModel>? = source.getHeadImage()
    val PromotionList: List<PromoModel>? = source.getPromotionList()
    val Propertyinfo: List<GoodsDetailPropertyInfoSnapshot>? = source.getPropertyinfo()
    val RecommendProduct: List<GoodsDetailAdapterProductSnapshot> = source.getRecommendProduct()
    private val evaluate: GoodsDetailCommentSnapshot? = source.getEvaluate()
    private val topEvaluate: GoodsDetailCommentSnapshot? = source.getTopEvaluate()

    /**
     * Computed on every read, so each access runs a full model round trip and returns a new
     * snapshot. It is null when there is no evaluation or no displayable comment.
     */
    val EvaluateComment: GoodsDetailCommentSnapshot?
        get() = evaluate?.displayComment()

    val TopEvaluateComment: GoodsDetailCommentSnapshot?
        get() = topEvaluate?.displayComment()

    companion object {
        // Converts through the adapter snapshot first, so both construction paths share one
        // field-reading routine.
        internal fun from(source: ProductModel): GoodsDetailProductSnapshot {
            return GoodsDetailProductSnapshot(
                source = GoodsDetailAdapterProductSnapshot.from(source),
            )
        }
    }
}
