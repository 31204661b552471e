/*
 * Keeps the paged product list for a recommendation grid. It merges caller-supplied seed items
 * with remotely fetched products, trims id-less items from the head, and hands pages of 200 to the
 * caller. setData, applyRemoteData and syncHomePrimaryTabData each replace or patch allProducts
 * and then call refreshCurrentPage, which resets paging to page one; loadMore then walks the later
 * pages. applyRemoteData and syncHomePrimaryTabData also rebuild the shared
 * MyApplication.listGuessLike. parseRemoteProducts turns a server response into one list by
 * interleaving its product groups.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.ProductRecommendByMainSupplierIDResponse
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import org.json.JSONObject
import kotlin.math.ceil

class GoodsGridViewLikeHelper {
    /**
     * Copies of the caller's seed items, which applyRemoteData places ahead of the remote
     * products.
     */
    private val jsSeedProducts = mutableListOf<ProductModel>()
    private val allProducts = mutableListOf<ProductModel>()
    private val currentPageProducts = mutableListOf<ProductModel>()

    /**
     * The page index counts from 1. totalPages is 0 for an empty list, and refreshCurrentPage
     * recomputes both.
     */
    private var currentPageIndex = 1
    private var totalPages = 1
    /**
     * Set to true by applyRemoteData and never cleared here, so shouldRequestRemoteData returns
     * false from then on.
     */
    private var hasRemoteData = false

    fun hasProducts(): Boolean = allProducts.isNotEmpty()

    /**
     * A copy, so later paging or refreshes do not change a list the caller already holds.
     */
    fun currentPageSnapshot(): List<ProductModel> = currentPageProducts.toList()

    fun shouldRequestRemoteData(): Boolean = !hasRemoteData

    fun updateSeedData(model: MutableList<ProductModel>?) {
        resetJsSeedData(model)
    }

    /**
     * A null model keeps the current allProducts but still trims it and resets to page one. An
     * index above 0 uses the narrower trim, which removes only id-less items whose orderID is "1"
     * or "2".
     */
    fun setData(index: Int, model: MutableList<ProductModel>?): List<ProductModel> {
        model?.let {
            allProducts.clear()
            allProducts.addAll(it)
        }
        trimLeadingInvalidItems(fromFirstTab = index > 0)
        refreshCurrentPage()
        return currentPageSnapshot()
    }

    /**
     * Returns null when products are already loaded, so the caller can tell nothing was changed.
     * Otherwise the model becomes both the seed and the data, with the broad trim of index 0.
     */
    fun prepareRepeatData(model: MutableList<ProductModel>?): List<ProductModel>? {
        if (allProducts.isNotEmpty()) {
            return null
        }
        resetJsSeedData(model)
        return setData(0, model)
    }

    fun syncHomePrimaryTabData(model: MutableList<ProductModel>?): List<ProductModel>? {
        // Maps id to a copy of each home-feed product and drops items without an id; for a
        // repeated id, toMap keeps the last one.
        val homeFeedByProductId = model?.mapNotNull { product ->
            val productId = resolveProductId(product).takeIf { !KUtils.isNull(it) }
            productId?.let { it to product.copy() }
        }?.toMap().orEmpty()

        if (homeFeedByProductId.isEmpty()) {
            return null
        }

        var changed = false
        // Only entries whose id appears in the map are replaced, each with its own fresh copy. All
        // other entries keep their place and value.
        allProducts.forEachIndexed { index, product ->
            val homeFeedProduct = homeFeedByProductId[resolveProductId(product)] ?: return@forEachIndexed
            allProducts[index] = homeFeedProduct.copy()
            changed = true
        }
        // Returns null when no id matched, leaving the cache and the current page untouched.
        if (!changed) {
            return null
        }

        updateGuessLikeCache()
        refreshCurrentPage()
        return currentPageSnapshot()
    }

    /**
     * Rebuilds the list as the seed items followed by the remote items. A null or empty model
     * leaves only the seed.
     */
    fun applyRemoteData(model: MutableList<ProductModel>?): List<ProductModel> {
        hasRemoteData = true
        allProducts.clear()
        currentPageProducts.clear()

        if (jsSeedProducts.isNotEmpty()) {
            allProducts.addAll(jsSeedProducts)
        }
        model?.takeIf { it.isNotEmpty() }?.let(allProducts::addAll)

        updateGuessLikeCache()
        refreshCurrentPage()
        return currentPageSnapshot()
    }

    /**
     * The index is raised before it is checked. For example, 450 products give 3 pages: the calls
     * return items 200..399, then 400..449, then End(false) at index 4, then End(true) at index 5
     * and on every later call.
     */
    fun loadMore(): LoadMoreResult {
        currentPageIndex++
        if (currentPageIndex > totalPages) {
            return LoadMoreResult.End(currentPageIndex > totalPages + 1)
        }

        val fromIndex = (currentPageIndex - 1) * PAGE_SIZE
        val total = allProducts.size
        // Returns None when the page start lies beyond the list's end.
        if (total <= fromIndex) {
            return LoadMoreResult.None
        }

        val toIndex = minOf(fromIndex + PAGE_SIZE, total)
        val currentPage = allProducts.subList(fromIndex, toIndex).toList()
        if (currentPage.isEmpty()) {
            return LoadMoreResult.None
        }

        // currentPageProducts collects every page loaded so far, so currentPageSnapshot returns
        // all of them, not only the latest page.
        currentPageProducts.addAll(currentPage)
        return LoadMoreResult.Page(currentPage)
    }

    private fun resetJsSeedData(model: MutableList<ProductModel>?) {
        jsSeedProducts.clear()
        // Items from position 2 on are always kept. The first two are kept only if they have an
        // id or are banner placeholders. Items are copied so later edits to the caller's
        // list do not reach the seed.
        model?.forEachIndexed { index, product ->
            if (index >= 2 || !KUtils.isNull(resolveProductId(product)) || isBannerPlaceholder(product)) {
                jsSeedProducts.add(product.copy())
            }
        }
    }

    private fun isBannerPlaceholder(product: ProductModel): Boolean {
        // A placeholder has no id, has a background image, and has an orderID that is neither "1"
        // nor "2".
        return KUtils.isNull(resolveProductId(product)) && !KUtils.isNull(product.backgroundImageURL) && product.orderID != "1" && product.orderID != "2"
    }

    /**
     * Prefers ID, then productID. Otherwise the result is whatever KUtils.emptyStringIfNull gives
     * for productID.
     */
    private fun resolveProductId(product: ProductModel?): String {
        return when {
            product == null -> KUtils.emptyStringIfNull(null)
            !KUtils.isNull(product.ID) -> product.ID
            !KUtils.isNull(product.productID) -> product.productID
            else -> KUtils.emptyStringIfNull(product.productID)
        }
    }

    private fun trimLeadingInvalidItems(fromFirstTab: Boolean) {
        // Looks at the head of the list at most twice. The head changes only after a removal, so
        // if the first check keeps the head, the second check keeps it too. A banner placeholder
        // at the head is never removed. Example with fromFirstTab true: [id-less with orderID "1",
        // id-less with orderID "2", A] becomes [A].
        repeat(2) {
            val firstProduct = allProducts.firstOrNull() ?: return@repeat
            if (isBannerPlaceholder(firstProduct)) {
                return@repeat
            }
            val shouldRemoveFilterItem = if (fromFirstTab) {
                KUtils.isNull(resolveProductId(firstProduct)) && (firstProduct.orderID == "1" || firstProduct.orderID == "2")
            } else {
                KUtils.isNull(resolveProductId(firstProduct))
            }
            if (shouldRemoveFilterItem) {
                allProducts.removeAt(0)
            }
        }
    }

    /**
     * Clears the shared list, then fills it with the first 200 products that have an id, in list
     * order.
     */
    private fun updateGuessLikeCache() {
        MyApplication.listGuessLike.clear()
        for (product in allProducts) {
            if (KUtils.isNull(resolveProductId(product))) {
                continue
            }
            MyApplication.listGuessLike.add(product)
            if (MyApplication.listGuessLike.size >= PAGE_SIZE) {
                break
            }
        }
    }

    /**
     * For example, 201 products give ceil(201 / 200.0) = 2 pages. Paging then restarts at page 1,
     * with its first 200 items as the current page.
     */
    private fun refreshCurrentPage() {
        totalPages = if (allProducts.isEmpty()) {
            0
        } else {
            // totalPages matches the slices that loadMore takes only while this divisor equals
            // PAGE_SIZE.
            ceil(allProducts.size / 200.0).toInt()
        }
        currentPageIndex = 1
        currentPageProducts.clear()
        if (allProducts.isNotEmpty()) {
            currentPageProducts.addAll(allProducts.subList(0, minOf(PAGE_SIZE, allProducts.size)))
        }
    }

    /**
     * Page carries the newly loaded items. End means no page is left, and its flag is true from
     * the second call past the last page onward. None means the page start was out of range.
     */
    sealed class LoadMoreResult {
        data class Page(val products: List<ProductModel>) : LoadMoreResult()
        data class End(val shouldSelectNextTab: Boolean) : LoadMoreResult()
        data object None : LoadMoreResult()
    }

    companion object {
        private const val PAGE_SIZE = 200

        /**
         * The hotSaleProduct group comes first, then each classProduct list in order. A null parse
         * result gives an empty mutable list, and any exception gives an empty list.
         */
        fun parseRemoteProducts(jsonObject: JSONObject): List<ProductModel> {
            return try {
                FastjsonUtil.jsonToBean(
                    jsonObject.optString("Result"),
                    ProductRecommendByMainSupplierIDResponse::class.java
                )?.let { response ->
                    val groups = mutableListOf<List<ProductModel>>()
                    groups += response.hotSaleProduct
                    response.classProduct.forEach { groups += it.productList }
                    mergeLikeProductGroups(groups)
                } ?: mutableListOf()
            } catch (e: Exception) {
                emptyList()
            }
        }

        /**
         * Keeps only items with isSell "Y", stock of at least 1 and an id, and drops groups left
         * empty. The groups are then merged round-robin by position, keeping the first item seen
         * for each id. Example: [A, B, C] and [D, B] give A, D, B, C.
         */
        private fun mergeLikeProductGroups(productGroups: List<List<ProductModel>>): MutableList<ProductModel> {
            val validGroups = productGroups
                .map { group ->
                    group.filter {
                        it.isSell == "Y" &&
                            it.stock >= 1 &&
                            !KUtils.isNull(resolveProductId(it))
                    }
                }
                .filter { it.isNotEmpty() }
            if (validGroups.isEmpty()) {
                return mutableListOf()
            }

            val merged = mutableListOf<ProductModel>()
            val seenIds = linkedSetOf<String>()
            val maxSize = validGroups.maxOf { it.size }
            repeat(maxSize) { index ->
                validGroups.forEach { group ->
                    val product = group.getOrNull(index) ?: return@forEach
                    if (seenIds.add(resolveProductId(product))) {
                        merged.add(product)
                    }
                }
            }
            return merged
        }

        /**
         * Same id rule as the instance method, repeated here for use by the companion's merge.
         */
        private fun resolveProductId(product: ProductModel?): String {
            return when {
                product == null -> KUtils.emptyStringIfNull(null)
                !KUtils.isNull(product.ID) -> product.ID
                !KUtils.isNull(product.productID) -> product.productID
                else -> KUtils.emptyStringIfNull(product.productID)
            }
        }
    }
}
