/*
 * Exposes a product's detail fields through read-only properties. It reaches them by first turning
 * a ProductModel into a GoodsDetailAdapterProductSnapshot and then copying that snapshot's values.
 * The only way to create one is from(ProductModel), because the constructor is private. The two
 * stored comments are kept private and only offered through getters that run displayComment().
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.model.ImageModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromoModel

class GoodsDetailProductSnapshot private constructor(
    source: GoodsDetailAdapterProductSnapshot,
) {
    val afterSaleInfo: String = source.afterSaleInfo
    val bSR: String = source.bSR
    val bSRClass: String = source.bSRClass
    val backContent: String = source.backContent
    val backTitle: String = source.backTitle
    val brandName: String = source.brandName
    val contentHtml: String = source.contentHtml
    val displayName: String = source.displayName
    val ID: String = source.ID
    val IsMustSelfReceiver: String = source.isMustSelfReceiver
    val maiDian: String = source.maiDian
    val memberPrice: Double = source.memberPrice
    val pSInfo: String = source.pSInfo
    val packDescription: String = source.packDescription
    val place: String = source.place
    val productImageURL: String = source.productImageURL
    val promotionExpirationtime: Double = source.promotionExpirationtime
    val promotionPrice: Double = source.promotionPrice
    val sellMemberCount: String = source.sellMemberCount
    val supplierName: String = source.supplierName
    val supplierType: String = source.supplierType
    val tagImageUrl: String = source.tagImageUrl
    val titleInfo: String = source.titleInfo
    val unitName: String = source.unitName
    val weight500Price: String = source.weight500Price
    /**
     * The list fields refer to the adapter snapshot's own list objects, since no copy is made in
     * this class.
     */
    val contentImage: List<ImageModel> = source.contentImage
    val giftTokenGiveOutList: List<GoodsDetailDiscountCouponSnapshot> = source.giftTokenGiveOutList
    val headImage: List<ImageModel> = source.headImage
    val promotionList: List<PromoModel> = source.promotionList
    val propertyinfo: List<GoodsDetailPropertyInfoSnapshot> = source.propertyinfo
    val recommendProduct: List<GoodsDetailAdapterProductSnapshot> = source.recommendProduct
    private val evaluate: GoodsDetailCommentSnapshot? = source.evaluate
    private val topEvaluate: GoodsDetailCommentSnapshot? = source.topEvaluate

    /**
     * Runs displayComment() on every read, so each access builds new snapshot objects. The result
     * is null when no comment is stored or when displayComment() returns null.
     */
    val evaluateComment: GoodsDetailCommentSnapshot?
        get() = evaluate?.displayComment()

    val topEvaluateComment: GoodsDetailCommentSnapshot?
        get() = topEvaluate?.displayComment()

    companion object {
        internal fun from(source: ProductModel): GoodsDetailProductSnapshot {
            return GoodsDetailProductSnapshot(
                source = GoodsDetailAdapterProductSnapshot.from(source),
            )
        }
    }
}
