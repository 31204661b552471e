/*
 * Keeps a product list in memory and hands it out in pages of PAGE_SIZE. refresh reads keywords
 * from DBManager inside a coroutine, then asks the recommendation endpoint for products; the
 * response is parsed and merged off the callback path. A successful response rebuilds allProducts
 * from the seed copies plus the server list, fills the application-wide guess-like list and resets
 * paging to page one. setData, prepareRepeatData and syncHomePrimaryTabData replace or patch the
 * same list, and loadMore appends the following pages. A request token lets cancel or a newer
 * refresh silence callbacks from older requests.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.base.callback.IResponseCB
import com.calrorix.liqws.db.DBManager
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.ProductRecommendByMainSupplierIDResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * scope runs the coroutine that refresh launches; cancel cancels that job.
 */
internal class GoodsGridViewLikeDataProcessor(
	private val scope: CoroutineScope
) {

	companion object {
		// 猜你喜欢页大小
		private const val PAGE_SIZE = 200
	}

	/**
	 * Example with totalPages = 2: the third loadMore call returns End(false), and the fourth and
	 * later calls return End(true).
	 */
	sealed class LoadMoreResult {
		data object None : LoadMoreResult()
		data class Page(val products: List<ProductModel>) : LoadMoreResult()
		data class End(val shouldSelectNextTab: Boolean) : LoadMoreResult()
	}

	// 请求令牌，用于丢弃过期请求的回调
	private var activeRequestToken = 0L
	/**
	 * Cleared by cancel, or in fetchDataFromServer's finally while its token is still current.
	 */
	private var requestJob: Job? = null
	/**
	 * Copies taken by prepareRepeatData; they are placed ahead of the server results on every
	 * successful refresh.
	 */
	private val jsSeedProducts = mutableListOf<ProductModel>()
	private val allProducts = mutableListOf<ProductModel>()
	private val currentPageProducts = mutableListOf<ProductModel>()
	/**
	 * One-based; page one is already in currentPageProducts after refreshCurrentPage.
	 */
	private var currentPageIndex = 1
	/**
	 * Zero when allProducts is empty, so the first loadMore then returns End(true).
	 */
	private var totalPages = 1

	fun hasProducts(): Boolean = allProducts.isNotEmpty()

	fun currentPageSnapshot(): List<ProductModel> = currentPageProducts.toList()

	/**
	 * A null model keeps the current list but still trims leading entries and resets to page one.
	 * A positive index only trims ID-less entries whose orderID is "1" or "2".
	 */
	fun setData(index: Int, model: List<ProductModel>?): List<ProductModel> {
		if (model != null) {
			allProducts.clear()
			allProducts.addAll(model)
		}
		trimLeadingInvalidItems(index > 0)
		refreshCurrentPage()
		return currentPageSnapshot()
	}

	/**
	 * Returns null without any change once a list exists, so the caller can tell nothing was
	 * replaced.
	 */
	fun prepareRepeatData(model: List<ProductModel>?): List<ProductModel>? {
		return if (allProducts.isEmpty()) {
			resetJsSeedData(model)
			setData(0, model)
		} else {
			null
		}
	}

	/**
	 * Patches matching entries in place, keeping order and size. For a repeated ID in model, the
	 * last one wins. Returns null when model has no IDs or nothing matched.
	 */
	fun syncHomePrimaryTabData(model: List<ProductModel>?): List<ProductModel>? {
		val replacementById = hashMapOf<String, ProductModel>()
		model?.forEach { product ->
			val id = resolveProductId(product).takeIf { it.isNotEmpty() } ?: return@forEach
			replacementById[id] = product.copy()
		}
		if (replacementById.isEmpty()) {
			return null
		}
		var hasChanged = false
		allProducts.indices.forEach { index ->
			val replacement = replacementById[resolveProductId(allProducts[index])]
			if (replacement != null) {
				allProducts[index] = replacement.copy()
				hasChanged = true
			}
		}
		if (!hasChanged) {
			return null
		}
		updateGuessLikeCache()
		refreshCurrentPage()
		return currentPageSnapshot()
	}

	fun loadMore(): LoadMoreResult {
		// The index grows before the check, so calls past the end keep raising it until
		// refreshCurrentPage resets it.
		currentPageIndex += 1
		if (currentPageIndex > totalPages) {
			return LoadMoreResult.End(currentPageIndex > totalPages + 1)
		}

		// Example: page 2 with 350 items gives offset 200 and end min(400, 350) = 350.
		val offset = (currentPageIndex - 1) * PAGE_SIZE
		if (allProducts.size <= offset) {
			return LoadMoreResult.None
		}

		val end = min(currentPageIndex * PAGE_SIZE, allProducts.size)
		// Copied so later edits to allProducts do not reach the returned page.
		val pageData = allProducts.subList(offset, end).toList()
		if (pageData.isEmpty()) {
			return LoadMoreResult.None
		}
		// currentPageProducts builds up every loaded page, so a snapshot holds everything shown so
		// far.
		currentPageProducts += pageData
		return LoadMoreResult.Page(pageData)
	}

	fun refresh(
		onLoadingChanged: (Boolean) -> Unit,
		onSuccess: (List<ProductModel>) -> Unit,
		onFailure: (List<ProductModel>) -> Unit
	) {
		// Taken before launching, so callbacks from any earlier request are ignored from here on.
		val requestToken = startNewRequestToken()
		onLoadingChanged(true)

		requestJob = scope.launch {
			// Example: keywords "A", null and "B" give "A|B". A database error is logged and falls
			// back to an empty string.
			val classIdsToFetch = try {
				DBManager.getInstance().searchAllLikeClass()
					.mapNotNull { it.keyword?.takeUnless(KUtils::isNull) }
					.joinToString(separator = "|")
			} catch (e: Exception) {
				if (!isCurrentRequest(requestToken)) {
					return@launch
				}
				KLog.eLog(e)
				""
			}

			// Checked again because the database read may outlast a cancel or a newer refresh.
			if (!isCurrentRequest(requestToken)) {
				return@launch
			}

			fetchDataFromServer(classIdsToFetch, requestToken, onLoadingChanged, onSuccess, onFailure)
		}
	}

	fun cancel() {
		// Raised even when no job exists, so callbacks already in flight are dropped.
		activeRequestToken += 1
		requestJob?.cancel()
		requestJob = null
	}

	private suspend fun fetchDataFromServer(
		classIdsToFetch: String,
		requestToken: Long,
		onLoadingChanged: (Boolean) -> Unit,
		onSuccess: (List<ProductModel>) -> Unit,
		onFailure: (List<ProductModel>) -> Unit
	) {
		if (!isCurrentRequest(requestToken)) {
			return
		}

		try {
			HttpRequest.getData(
				MyApplication.myConfig.urlAPIFormat("api/Product/ProductRecommendByMainSupplierID"),
				hashMapOf(
					"MainSupplierID" to KUtils.emptyStringIfNull(MyApplication.store.ID),
					"ClassIDs" to KUtils.emptyStringIfNull(classIdsToFetch)
				),
				object : IResponseCB<List<ProductModel>> {
					override fun onStart() {
						if (!isCurrentRequest(requestToken)) {
							return
						}
						onLoadingChanged(true)
					}

					override fun onSuccess(t: List<ProductModel>) {
						if (!isCurrentRequest(requestToken)) {
							return
						}

						// Seed copies and server products are joined without removing duplicates.
						allProducts.clear()
						currentPageProducts.clear()
						if (jsSeedProducts.isNotEmpty()) {
							allProducts.addAll(jsSeedProducts)
						}
						if (t.isNotEmpty()) {
							allProducts.addAll(t)
						}

						updateGuessLikeCache()
						refreshCurrentPage()
						onSuccess(currentPageSnapshot())
						onLoadingChanged(false)
					}

					override fun onFailure(errorModel: ErrorModel) {
						if (!isCurrentRequest(requestToken)) {
							return
						}
						// Existing data is kept; the caller gets the current snapshot.
						onFailure(currentPageSnapshot())
						onLoadingChanged(false)
					}
				}
			) {
				parseLikeProducts(it)
			}
		} catch (e: CancellationException) {
			if (isCurrentRequest(requestToken)) {
				onLoadingChanged(false)
			}
		} catch (e: Exception) {
			if (isCurrentRequest(requestToken)) {
				KLog.eLog(e)
				onFailure(currentPageSnapshot())
				onLoadingChanged(false)
			}
		} finally {
			// A newer request's job is left in place.
			if (isCurrentRequest(requestToken)) {
				requestJob = null
			}
		}
	}

	/**
	 * The "Result" field holds a JSON string; a null bean or any parse error yields an empty list.
	 */
	private fun parseLikeProducts(jsonObject: JSONObject): List<ProductModel> {
		return try {
			val responseBody = FastjsonUtil.jsonToBean(
				jsonObject.optString("Result"),
				ProductRecommendByMainSupplierIDResponse::class.java
			) ?: return mutableListOf()
			val productGroups = buildLikeProductGroups(responseBody)
			mergeLikeProductGroups(productGroups)
		} catch (e: Exception) {
			KLog.eLog(e)
			mutableListOf()
		}
	}

	private fun buildLikeProductGroups(
		responseBody: ProductRecommendByMainSupplierIDResponse
	): List<List<ProductModel>> {
		// The hot-sale group comes first, then each class group in response order.
		return buildList {
			add(responseBody.hotSaleProduct)
			responseBody.classProduct.forEach { classProduct ->
				add(classProduct.productList)
			}
		}
	}

	// 各组按位置轮流合并，按商品 ID 去重
	private fun mergeLikeProductGroups(productGroups: List<List<ProductModel>>): List<ProductModel> {
		// Keeps only displayable products with an ID and drops groups left empty.
		val displayableGroups = productGroups.mapNotNull { group ->
			group.filter { product ->
				shouldDisplay(product) && resolveProductId(product).isNotEmpty()
			}.takeIf { it.isNotEmpty() }
		}
		if (displayableGroups.isEmpty()) {
			return mutableListOf()
		}

		val mergedProducts = mutableListOf<ProductModel>()
		val seenProductIds = linkedSetOf<String>()
		val maxGroupSize = displayableGroups.maxOf { it.size }
		// Example: groups [a,b,c] and [b,d] yield a, b, then d (the second b is skipped), then c.
		for (index in 0 until maxGroupSize) {
			displayableGroups.forEach { group ->
				val product = group.getOrNull(index) ?: return@forEach
				val productId = resolveProductId(product)
				if (seenProductIds.add(productId)) {
					mergedProducts.add(product)
				}
			}
		}
		return mergedProducts
	}

	private fun resolveProductId(product: ProductModel?): String {
		if (product == null) {
			return ""
		}
		// ID is preferred; productID is used only when ID counts as null to KUtils.
		return when {
			!KUtils.isNull(product.ID) -> product.ID
			!KUtils.isNull(product.productID) -> product.productID
			else -> ""
		}
	}

	private fun shouldDisplay(product: ProductModel): Boolean {
		// Needs isSell exactly "Y" and a stock of at least one.
		return product.isSell == "Y" && product.stock >= 1f
	}

	private fun resetJsSeedData(model: List<ProductModel>?) {
		jsSeedProducts.clear()
		model?.forEachIndexed { index, product ->
			if (index >= 2 || resolveProductId(product).isNotEmpty()) {
				jsSeedProducts.add(product.copy())
			}
		}
	}

	private fun trimLeadingInvalidItems(requireOrderMarker: Boolean) {
		// Removes at most two leading entries; once the front entry is kept, the second pass sees
		// it again and keeps it.
		repeat(2) {
			val firstProduct = allProducts.firstOrNull() ?: return
			val shouldRemove = if (requireOrderMarker) {
				resolveProductId(firstProduct).isEmpty() &&
					(firstProduct.orderID == "1" || firstProduct.orderID == "2")
			} else {
				resolveProductId(firstProduct).isEmpty()
			}
			if (shouldRemove) {
				allProducts.removeAt(0)
			}
		}
	}

	private fun updateGuessLikeCache() {
		// The shared list is emptied, then refilled in list order with at most 200 products that
		// have an ID.
		MyApplication.getListGuessLike().clear()
		allProducts.forEach { product ->
			if (resolveProductId(product).isNotEmpty()) {
				MyApplication.getListGuessLike().add(product)
				if (MyApplication.getListGuessLike().size >= 200) {
					return
				}
			}
		}
	}

	private fun refreshCurrentPage() {
		totalPages = if (allProducts.isEmpty()) {
			0
		} else {
			// Example: 401 products give ceil(2.005) = 3 pages.
			kotlin.math.ceil(allProducts.size / PAGE_SIZE.toDouble()).toInt()
		}
		currentPageIndex = 1
		currentPageProducts.clear()
		if (allProducts.isNotEmpty()) {
			currentPageProducts.addAll(allProducts.subList(0, min(PAGE_SIZE, allProducts.size)))
		}
	}

	private fun startNewRequestToken(): Long {
		activeRequestToken += 1
		return activeRequestToken
	}

	private fun isCurrentRequest(requestToken: Long): Boolean {
		return requestToken == activeRequestToken
	}
}
