/*
 * Reshapes the page-content lists behind a JS-driven page: merging realtime product and promotion
 * data, splicing in a daily hot list, and reading lottery settings and home-screen blocks. Every
 * method that returns a page list first deep-copies its input with copyPageData and changes only
 * that copy, so the caller's beans stay as they were. The resolve methods pick blocks by fixed
 * contentTypeID strings and hand back copied detail beans. scanLotteryConfig stamps marker links
 * onto lottery details, and updateRaffleButtonLink later overwrites the raffle one.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.state.js.JsLotteryConfig
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class JsPageDataProcessor {

    /**
     * config is null when the scan found none of the lottery markers that set hasLottery.
     */
    data class LotteryScanResult(
        val pageData: List<JsPageContentBean>,
        val config: JsLotteryConfig?
    )

    /**
     * The defaults are kept for any block type the page does not contain.
     */
    data class HomeFixedDisplay(
        val customerServiceImage: JsPageContentDetailBean? = null,
        val bottomButtonImages: List<JsPageContentDetailBean> = emptyList(),
        val floatingSecondIcon: JsPageContentDetailBean? = null
    )

    /**
     * orderId can be passed back as minimumOrderIdExclusive to find the next popup block.
     */
    data class HomePopupCandidate(
        val images: List<JsPageContentDetailBean>,
        val orderId: Int
    )

    /**
     * Copies each bean together with its detail, image-string, image-data and product lists, so
     * edits to the result never reach the source lists or the beans in them.
     */
    fun copyPageData(source: List<JsPageContentBean>): List<JsPageContentBean> {
        return source.map { item ->
            val copiedDetail = item.detail.map(::copyDetail)
            item.copy(
                detail = copiedDetail.toMutableList()
            ).apply {
                listImageString = item.listImageString.toList()
                // Image entries that point at a detail entry share its copy.
                listImageData = item.listImageData.map { imageDetail ->
                    val detailIndex = item.detail.indexOfFirst { it === imageDetail }
                        .takeIf { it >= 0 } ?: item.detail.indexOf(imageDetail)
                    // Identity is matched first, then equality; an index of -1 makes getOrNull
                    // return null, so the image gets its own copy. For example, with detail [A, B]
                    // and images [B], the image becomes copiedDetail[1], and a later linkURL
                    // change shows up in both lists.
                    copiedDetail.getOrNull(detailIndex) ?: copyDetail(imageDetail)
                }.toMutableList()
                listProduct = item.listProduct.map { it.copy() }
                dayTopHotItem = item.dayTopHotItem
            }
        }
    }

    /**
     * Overlays realtime fields onto every cached product with the same id, adds promotion
     * products, then filters each block's products by its content-type rules.
     */
    fun mergeProductRealtimeResponse(
        response: ProductInfoListGetFromIDsResponse?,
        pageData: List<JsPageContentBean>
    ): List<JsPageContentBean> {
        val mergedPageData = copyPageData(pageData).toMutableList()
        // A null response still returns a copy, but without the filtering below.
        response ?: return mergedPageData

        // Ids map to lists because one product can appear in several blocks, and every occurrence
        // must get the realtime fields.
        val productMap = HashMap<String, MutableList<ProductModel>>()
        mergedPageData.forEach { item ->
            if (item.contentTypeID == "2604023001") {
                // This block type's products are rebuilt by leftPictureRightThreeGoods() before
                // indexing and again at the end, after filtering.
                item.listProduct = item.leftPictureRightThreeGoods()
            }
            item.listProduct.forEach { product ->
                val productId = product.resolvedProductId().takeUnless { KUtils.isNull(it) }
                if (productId != null) {
                    productMap.getOrPut(productId) { mutableListOf() }.add(product)
                }
            }
        }

        // Realtime products with no cached match change nothing.
        response.productList.forEach { realtimeProduct ->
            KUtils.orEmpty(productMap[realtimeProduct.resolvedProductId()]?.toMutableList())
                .forEach { cachedProduct ->
                    cachedProduct.applyRealtimeFieldsFrom(realtimeProduct)
                }
        }

        mergedPageData.forEach { item ->
            var products = item.listProduct.toMutableList()
            // Set once the promotion loop has filtered the list, so the filter at the end is not
            // run a second time.
            var collectedExtraPromotionProducts = false

            if (response.promotionList.isNotEmpty() && products.isNotEmpty()) {
                val existingProductIDs = products.mapNotNull { product ->
                    product.resolvedProductId().takeUnless { KUtils.isNull(it) }
                }.toHashSet()
                // Recomputed after each merge from the products' own promotionIDs, so an added
                // product can enable a promotion later in the list. For example, a P1 product
                // admits P1's products, and if one of them carries P2, a later P2 promotion also
                // applies.
                var allowedPromotionIDs = products.map { it.promotionID }.toHashSet()

                response.promotionList.forEach { promotion ->
                    if (promotion.productList.isNotEmpty() &&
                        products.isNotEmpty() &&
                        allowedPromotionIDs.contains(promotion.ID)
                    ) {
                        collectedExtraPromotionProducts = true
                        val mutableProducts = products.toMutableList()
                        promotion.productList.forEach { promoProduct ->
                            val id = promoProduct.resolvedProductId()
                            // add() returns false for an id already present, so each product id
                            // enters a block at most once, even across several promotions.
                            if (!KUtils.isNull(id) && existingProductIDs.add(id)) {
                                mutableProducts.add(promoProduct.copy())
                            }
                        }
                        products = filterValidProducts(item, mutableProducts)
                        allowedPromotionIDs = products.map { it.promotionID }.toHashSet()
                    }
                }
            }

            if (collectedExtraPromotionProducts.not()) {
                products = filterValidProducts(item, products)
            }

            item.listProduct = products
            if (item.contentTypeID == "2604023001") {
                item.listProduct = item.leftPictureRightThreeGoods().toMutableList()
            }
        }

        return mergedPageData
    }

    /**
     * Inserts copies of the hot products into the first block whose dayTopHotItem is positive,
     * treating that value as a 1-based position.
     */
    fun insertDayHotProducts(
        pageData: List<JsPageContentBean>,
        products: List<ProductModel>
    ): List<JsPageContentBean> {
        val mergedPageData = copyPageData(pageData).toMutableList()
        if (products.isEmpty()) return mergedPageData

        val targetItem = mergedPageData.firstOrNull { item ->
            item.dayTopHotItem > 0
        } ?: return mergedPageData

        val contentOrderId = targetItem.dayTopHotItem - 1
        val cacheTodayTopHotList = products.map { it.copy() }
        // With dayTopHotItem 3 the index is 2: a list of 5 gets the products before its third
        // element, while a list of 2 (not larger than 2) gets them appended.
        if (targetItem.listProduct.size > contentOrderId) {
            val trueProductList = targetItem.listProduct.toMutableList()
            trueProductList.addAll(contentOrderId, cacheTodayTopHotList)
            targetItem.listProduct = trueProductList
        } else {
            val trueProductList = targetItem.listProduct.toMutableList()
            trueProductList.addAll(cacheTodayTopHotList)
            targetItem.listProduct = trueProductList
        }

        return mergedPageData
    }

    /**
     * A later block of the same type overwrites an earlier one, so the last match wins.
     */
    fun resolveHomeFixedDisplay(pageData: List<JsPageContentBean>): HomeFixedDisplay {
        var customerService: JsPageContentDetailBean? = null
        var bottomButtons: List<JsPageContentDetailBean> = emptyList()
        var floatingIcon: JsPageContentDetailBean? = null

        pageData.forEach { pageContentBean ->
            if (pageContentBean.listImageData.isEmpty()) return@forEach
            when (pageContentBean.contentTypeID) {
                "2207110001" -> {
                    customerService = copyDetail(pageContentBean.listImageData.first())
                }

                "2309070001" -> {
                    bottomButtons = pageContentBean.listImageData.map(::copyDetail)
                }

                "2405040002" -> {
                    floatingIcon = copyDetail(pageContentBean.listImageData.first())
                }
            }
        }

        return HomeFixedDisplay(
            customerServiceImage = customerService,
            bottomButtonImages = bottomButtons,
            floatingSecondIcon = floatingIcon
        )
    }

    /**
     * Returns the first popup-type block whose orderID is strictly greater than the threshold, or
     * null if there is none; its image list may be empty.
     */
    fun resolveHomePopupCandidate(
        pageData: List<JsPageContentBean>,
        minimumOrderIdExclusive: Int
    ): HomePopupCandidate? {
        return pageData.firstOrNull { item ->
            item.contentTypeID == "2105090001" &&
                    item.orderID > minimumOrderIdExclusive
        }?.let { item ->
            HomePopupCandidate(
                images = item.listImageData.map { detailBean ->
                    copyDetail(detailBean)
                },
                orderId = item.orderID
            )
        }
    }

    /**
     * Only a block with exactly one image qualifies, and the first such block is used.
     */
    fun resolveHomeFullScreenAd(pageData: List<JsPageContentBean>): JsPageContentDetailBean? {
        return pageData.firstOrNull { item ->
            item.contentTypeID == "2210240004" && item.listImageData.size == 1
        }?.listImageData?.firstOrNull()?.let(::copyDetail)
    }

    /**
     * Unlike resolveHomePopupCandidate, this ignores orderID and returns an empty list when no
     * popup block exists.
     */
    fun resolveDailyPopupImages(pageData: List<JsPageContentBean>): List<JsPageContentDetailBean> {
        return KUtils.orEmpty(
            pageData.firstOrNull { item ->
                item.contentTypeID == "2105090001"
            }?.listImageData
                ?.map(::copyDetail)
                ?.toMutableList()
        )
    }

    /**
     * Positions are indexes into the returned list, with -1 meaning the block is absent. The
     * linkURL markers are written onto copied details, which may also be shared with the matching
     * detail entries.
     */
    fun scanLotteryConfig(pageData: List<JsPageContentBean>): LotteryScanResult {
        val mergedPageData = copyPageData(pageData).toMutableList()

        var lotteryID = ""
        var raffleBtnLinkUrl = ""
        var lotteryPosition = -1
        var textLotteryRecordPosition = -1
        var textLotteryRecordMarginLeft = 0f
        var raffleBtnBgUrl = ""
        var recordBtnBgUrl = ""
        var lotteryBtnBgUrl = ""
        var hasLottery = false

        // If an exception is thrown, it is logged and the values gathered before it are still
        // used.
        try {
            mergedPageData.forEachIndexed { index, item ->
                when (item.contentTypeID) {
                    "2210240001" -> {
                        item.listImageData.firstOrNull()?.let { detail ->
                            lotteryID = KUtils.emptyStringIfNull(detail.promotionID)
                            lotteryPosition = index
                            hasLottery = true
                        }
                    }

                    "2210240002" -> {
                        item.listImageData.firstOrNull()?.let { detail ->
                            raffleBtnLinkUrl = detail.promotionID
                            detail.linkURL = "raffle_true"
                            hasLottery = true
                        }
                    }

                    "2210240003" -> {
                        // This type sets hasLottery even when the block has no images.
                        textLotteryRecordPosition = index
                        hasLottery = true
                    }

                    "2210250001" -> {
                        // Fewer than three images leaves all three background URLs empty. This
                        // type never sets hasLottery by itself.
                        if (item.listImageData.size >= 3) {
                            textLotteryRecordMarginLeft = item.marginLeft
                            raffleBtnBgUrl = item.listImageData[0].backgroundImageURL
                            recordBtnBgUrl = item.listImageData[1].backgroundImageURL
                            lotteryBtnBgUrl = item.listImageData[2].backgroundImageURL
                        }
                    }

                    "2210250002" -> {
                        item.listImageData.firstOrNull()?.let { detail ->
                            detail.linkURL = "raffle_record"
                            hasLottery = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }

        val jsLotteryConfig = JsLotteryConfig(
            prizePromotionId = lotteryID,
            rafflePromotionId = raffleBtnLinkUrl,
            prizeItemPosition = lotteryPosition,
            recordItemPosition = textLotteryRecordPosition,
            prizePaddingLeft = textLotteryRecordMarginLeft,
            prizeResultTopImage = raffleBtnBgUrl,
            prizeResultMiddleImage = recordBtnBgUrl,
            prizeResultBottomImage = lotteryBtnBgUrl,
            hasLottery = hasLottery
        )

        return LotteryScanResult(
            pageData = mergedPageData,
            config = jsLotteryConfig.takeIf { it.hasLottery }
        )
    }

    /**
     * Overwrites the first image's linkURL in each raffle-button block of a fresh copy, replacing
     * the marker scanLotteryConfig wrote.
     */
    fun updateRaffleButtonLink(
        pageData: List<JsPageContentBean>,
        linkUrl: String
    ): List<JsPageContentBean> {
        val mergedPageData = copyPageData(pageData).toMutableList()
        mergedPageData.forEach { item ->
            if (item.contentTypeID == "2210240002") {
                item.listImageData.firstOrNull()?.linkURL = linkUrl
            }
        }
        return mergedPageData
    }

    fun resolveSelectedPrizeImages(
        checkId: String,
        prizeInfo: List<LotteryModel>
    ): List<String> {
        // A blank checkId selects nothing.
        if (KUtils.isNull(checkId)) return emptyList()

        return prizeInfo.mapNotNull { prize ->
            val resolvedImageUrl = if (prize.ID == checkId) {
                // imageUrl is preferred, and imageURL is used only when it is blank. Prizes whose
                // two fields are both blank are dropped by the next step.
                if (KUtils.isNull(prize.imageUrl)) prize.imageURL else prize.imageUrl
            } else {
                null
            }
            resolvedImageUrl.takeUnless { KUtils.isNull(it) }
        }
    }

    /**
     * isChecked is assigned explicitly, so it matches the source even if copy() does not carry it.
     */
    private fun copyDetail(source: JsPageContentDetailBean): JsPageContentDetailBean {
        return source.copy().apply {
            isChecked = source.isChecked
        }
    }

    /**
     * Returns a new list; "2108170002" also keeps footer-banner placeholders, and "2603160001"
     * keeps its leading slots unconditionally.
     */
    private fun filterValidProducts(
        item: JsPageContentBean,
        products: List<ProductModel>
    ): MutableList<ProductModel> {
        return when (item.contentTypeID) {
            "2108170002" -> {
                products.filter { product ->
                    product.hasResolvedProductId() || isFooterBannerPlaceholder(product)
                }.toMutableList()
            }

            "2603160001" -> {
                // With the count of 3, products at indexes 0 to 2 stay even without an id, and
                // from index 3 on an id is required.
                products.filterIndexed { index, product ->
                    index < LEFT_SLIDING_TWO_PRODUCTS_RIGHT_TWO_DECORATION_COUNT ||
                            product.hasResolvedProductId()
                }.toMutableList()
            }

            else -> {
                products.filter { it.hasResolvedProductId() }.toMutableList()
            }
        }
    }

    /**
     * A placeholder has no id but does have a background image, and its orderID is neither "1" nor
     * "2".
     */
    private fun isFooterBannerPlaceholder(product: ProductModel): Boolean {
        return KUtils.isNull(product.resolvedProductId()) &&
                !KUtils.isNull(product.backgroundImageURL) &&
                product.orderID != "1" &&
                product.orderID != "2"
    }

    private companion object {
        const val LEFT_SLIDING_TWO_PRODUCTS_RIGHT_TWO_DECORATION_COUNT = 3
    }
}
