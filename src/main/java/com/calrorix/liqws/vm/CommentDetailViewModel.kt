/*
 * Drives a screen that either fills in a review for an order or shows a review already submitted,
 * chosen by showDetail, and holds its data as copies of CommentDetailUiState passed to setState,
 * with one-off notifications sent as CommentDetailEvent. bindArgs must run before start or
 * requestDetail, because orderId stays empty until then and requestDetail does nothing for a blank
 * id. Adding images is a two-step handshake: beginAddProductImages stores the target product index
 * in SavedStateHandle, and setPendingProductImages later writes the picked paths into that
 * product. submitComment first uploads local image files and swaps in the returned remote paths,
 * then posts ratings, tags, text and images as JSON strings.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.SavedStateHandle
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CommentOrderDetailInfoResponseModel
import com.calrorix.liqws.model.CommentOrderDetailResponseModel
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PropertyInfoModel
import com.calrorix.liqws.net.base.FileUploadUtil
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.comment.CommentDetailEvent
import com.calrorix.liqws.state.comment.CommentDetailUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

class CommentDetailViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<CommentDetailUiState, CommentDetailEvent>() {
    /**
     * Latest cleaned image selection, mirrored into SavedStateHandle by setSelectedImages so the
     * init block can restore it after recreation.
     */
    private val _selectedImages = MutableStateFlow<List<String>>(emptyList())
    /**
     * Empty until bindArgs runs, and requestDetail returns early while it is blank.
     */
    private var orderId: String = ""

    init {
        // A missing saved entry yields an empty list rather than null.
        _selectedImages.value = savedStateHandle.get<ArrayList<String>>(KEY_SELECTED_IMAGES)
            ?.toList()
            .orEmpty()
    }

    override fun initUiState(): CommentDetailUiState = CommentDetailUiState()

    /**
     * Kept in SavedStateHandle so the target product survives recreation while the picker is open;
     * -1 means no product was chosen, and setPendingProductImages rejects any negative value.
     */
    private var pendingProductIndex: Int
        get() = savedStateHandle[KEY_PENDING_PRODUCT_INDEX] ?: -1
        set(value) = savedStateHandle.set(KEY_PENDING_PRODUCT_INDEX, value)

    /**
     * showDetail chooses which endpoint requestDetail calls, so it must be bound before loading.
     */
    fun bindArgs(orderModel: OrderModel?, showDetail: Boolean) {
        orderId = KUtils.emptyStringIfNull(orderModel?.ID)
        setState(
            uiState.value.copy(
                orderModel = orderModel,
                showDetail = showDetail
            )
        )
    }

    override fun start(map: Map<String, String>) {
        // Skipping once hasLoaded is true avoids refetching and overwriting edits when the screen
        // restarts; the login broadcast clears the flag to force a reload.
        if (uiState.value.hasLoaded) {
            return
        }
        requestDetail()
    }

    fun requestDetail() {
        // The isRequesting guard stops overlapping loads; every success and error callback of both
        // loaders sets it back to false.
        if (orderId.isBlank() || uiState.value.isRequesting) return
        val currentState = uiState.value
        setState(currentState.copy(isRequesting = true))
        if (currentState.showDetail) {
            requestEvaluatedDetail()
        } else {
            requestWaitCommentDetail()
        }
    }

    fun updateOrderStar(index: Int, star: Float) {
        // Positions 0, 1 and 2 map to package, speed and service. Out-of-range values fall back to
        // 5, not to the nearest bound, so 0.5 is stored as 5.
        val normalizedStar = normalizeStar(star)
        val currentState = uiState.value
        val nextState = when (index) {
            0 -> currentState.copy(packageStar = normalizedStar)
            1 -> currentState.copy(speedStar = normalizedStar)
            2 -> currentState.copy(serviceStar = normalizedStar)
            else -> currentState
        }
        setState(nextState)
    }

    fun updateOrderRemark(remark: String) {
        // Cuts input to MAX_TEXT_LENGTH characters, and the equality check avoids emitting an
        // unchanged state.
        val trimmedRemark = remark.take(MAX_TEXT_LENGTH)
        if (trimmedRemark == uiState.value.orderRemark) return
        setState(uiState.value.copy(orderRemark = trimmedRemark))
    }

    fun toggleOrderTag(position: Int, index: Int) {
        // Tags are read-only when an existing review is shown.
        if (uiState.value.showDetail) return
        val nextOrderTypes = uiState.value.orderContentTypes.toMutableList()
        val item = nextOrderTypes.getOrNull(position) ?: return
        val specItem = item.listSpec?.getOrNull(index) ?: return
        // The spec item is changed in place; a new list is handed to setState so the state is a
        // new value. Any state other than 0 flips to 0.
        specItem.state = if (specItem.state == 0) 1 else 0
        setState(uiState.value.copy(orderContentTypes = nextOrderTypes))
    }

    fun beginAddProductImages(position: Int): Boolean {
        // Returns false for an unknown position or when the product already holds
        // MAX_PRODUCT_IMAGE_COUNT images; only on true is the index remembered for
        // setPendingProductImages.
        val item = uiState.value.products.getOrNull(position) ?: return false
        if (item.listPromotion.size >= MAX_PRODUCT_IMAGE_COUNT) {
            sendEvent(CommentDetailEvent.Toast(KUtils.getResString(R.string.label_image_10)))
            return false
        }
        pendingProductIndex = position
        return true
    }

    fun setSelectedImages(images: List<String>) {
        // Drops blanks and keeps the first of any duplicates, in their original order.
        val normalizedImages = images
            .filter { it.isNotBlank() }
            .distinct()
        _selectedImages.value = normalizedImages
        // Stored as an ArrayList so SavedStateHandle can save it.
        savedStateHandle[KEY_SELECTED_IMAGES] = ArrayList(normalizedImages)
    }

    fun getPendingProductImages(): List<String> {
        // Returns the pending product's current images so the picker can start from them; an index
        // of -1 finds no product.
        return KUtils.orEmpty(
            uiState.value.products.getOrNull(pendingProductIndex)?.listPromotion
        )
            .filter { it.isNotBlank() }
            .distinct()
    }

    fun setPendingProductImages(paths: List<String>) {
        val index = pendingProductIndex
        val nextProducts = uiState.value.products.toMutableList()
        val product = nextProducts.getOrNull(index)
        if (index < 0 || product == null) {
            sendEvent(CommentDetailEvent.Toast(KUtils.getResString(R.string.message_image_failure_select_product)))
            return
        }
        // Blank and duplicate paths are dropped before the cap is applied, so at most 10 paths are
        // kept.
        val finalImages = paths
            .filter { it.isNotBlank() }
            .distinct()
            .take(MAX_PRODUCT_IMAGE_COUNT)
        // The warning checks the count the caller passed, not the cleaned list.
        if (paths.size > MAX_PRODUCT_IMAGE_COUNT) {
            sendEvent(CommentDetailEvent.Toast(KUtils.getResString(R.string.label_image_10)))
        }

        // The copy replaces the list entry instead of changing the product already held in state.
        val nextProduct = product.copy()
        nextProduct.listPromotion = finalImages.toMutableList()
        nextProducts[index] = nextProduct
        setSelectedImages(finalImages)
        setState(uiState.value.copy(products = nextProducts))
    }

    fun submitComment() {
        val currentState = uiState.value
        // Submitting is blocked while a request runs and when showing an existing review.
        if (currentState.isRequesting || currentState.showDetail) return
        setState(currentState.copy(isRequesting = true))
        launchRequest {
            try {
                val latestState = uiState.value
                // Images are uploaded before the parameters are built so ImageList carries remote
                // addresses; an upload failure throws and is handled below.
                val nextProducts = uploadLocalProductImages(latestState.products)
                // State is read again after the suspending upload, so edits made meanwhile are
                // kept, and isRequesting stays true until the post completes.
                val submitState = uiState.value.copy(products = nextProducts, isRequesting = true)
                setState(submitState)
                val params = mutableMapOf(
                    "OrderID" to orderId,
                    "TxtContent" to submitState.orderRemark,
                    "OrderContentDetail" to buildOrderContentDetail(submitState),
                    "ProductContent" to buildProductContent(nextProducts)
                )
                val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderDetailEvaluate")
                // showError is false, so failures reach the screen only through the ShowError
                // event in onError.
                simpleRequest<String>(
                    url = url,
                    params = params,
                    showError = false,
                    onSuccess = {
                        setState(uiState.value.copy(isRequesting = false))
                        val orderModel = uiState.value.orderModel ?: return@simpleRequest
                        sendEvent(CommentDetailEvent.SubmitSuccess(orderModel))
                    },
                    onError = {
                        setState(uiState.value.copy(isRequesting = false))
                        sendEvent(CommentDetailEvent.ShowError(it))
                    }
                )
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                KLog.eLog(e)
                setState(uiState.value.copy(isRequesting = false))
                sendEvent(
                    CommentDetailEvent.ShowError(
                        ErrorModel(
                            errorMessage = e.message
                                ?: KUtils.getResString(R.string.message_image_later_retry)
                        )
                    )
                )
                Result.failure(e)
            }
        }
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(IntentFilter("login_success"))
    }

    override fun onBroadcastReceived(intent: Intent) {
        // Both the action and the extra must equal "login_success"; other intents go to the base
        // class.
        if (intent.action == "login_success" &&
            intent.getStringExtra("login_success") == "login_success"
        ) {
            // isRequesting is cleared as well, since requestDetail returns early while it is true.
            setState(uiState.value.copy(hasLoaded = false, isRequesting = false))
            requestDetail()
            return
        }
        super.onBroadcastReceived(intent)
    }

    /**
     * Reports restorable data only after a load has finished.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean = uiState.value.hasLoaded

    private fun requestWaitCommentDetail() {
        // Loads the data for an order that still awaits a review; a missing or unparsable Result
        // becomes an empty model, so onSuccess always has data.
        executeNetworkRequest {
            simpleRequest<CommentOrderDetailResponseModel?>(
                url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderDetailWaitEvaluateGet"),
                params = mutableMapOf("OrderID" to orderId),
                parseJson = { jsonObject ->
                    FastjsonUtil.jsonToBean(
                        jsonObject.optString("Result"),
                        CommentOrderDetailResponseModel::class.java
                    ) ?: CommentOrderDetailResponseModel()
                },
                showError = false,
                onSuccess = { response ->
                    val nonNullResponse = response ?: CommentOrderDetailResponseModel()
                    val orderTypes = normalizeOrderTypes(nonNullResponse.orderCountenType)
                    val currentState = uiState.value
                    val products = normalizeProducts(nonNullResponse.detailList)
                    // Products without a valid rating default to five stars
                    products.forEach { product ->
                        if (product.starNum !in 1f..5f) {
                            product.starNum = 5f
                        }
                    }
                    setState(
                        currentState.copy(
                            products = products,
                            orderContentTypes = orderTypes,
                            packageStar = 5f,
                            speedStar = 5f,
                            serviceStar = 5f,
                            merchantResponse = nonNullResponse.returnRemark,
                            hasLoaded = true,
                            isRequesting = false
                        )
                    )
                },
                onError = {
                    setState(uiState.value.copy(isRequesting = false))
                    sendEvent(CommentDetailEvent.ShowError(it))
                }
            )
        }
    }

    private fun requestEvaluatedDetail() {
        // Loads a submitted review. The three order stars come from the first three content types
        // by position; for example, types with stars 4 and 0 give package 4, speed 5 (0 is out of
        // range) and service 5 (missing).
        executeNetworkRequest {
            simpleRequest<CommentOrderDetailInfoResponseModel?>(
                url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderDetailEvaluateInfoGet"),
                params = mutableMapOf("OrderID" to orderId),
                parseJson = { jsonObject ->
                    FastjsonUtil.jsonToBean(
                        jsonObject.optString("Result"),
                        CommentOrderDetailInfoResponseModel::class.java
                    ) ?: CommentOrderDetailInfoResponseModel()
                },
                showError = false,
                onSuccess = { response ->
                    val nonNullResponse = response ?: CommentOrderDetailInfoResponseModel()
                    val orderTypes = normalizeOrderTypes(nonNullResponse.contentDetail)
                    setState(
                        uiState.value.copy(
                            products = normalizeProducts(nonNullResponse.detailList),
                            orderContentTypes = orderTypes,
                            packageStar = normalizeStar(orderTypes.getOrNull(0)?.starNum ?: 5f),
                            speedStar = normalizeStar(orderTypes.getOrNull(1)?.starNum ?: 5f),
                            serviceStar = normalizeStar(orderTypes.getOrNull(2)?.starNum ?: 5f),
                            orderRemark = nonNullResponse.txtContent,
                            supplierId = nonNullResponse.mainSupplierID,
                            merchantResponse = nonNullResponse.returnRemark,
                            hasLoaded = true,
                            isRequesting = false
                        )
                    )
                },
                onError = {
                    setState(uiState.value.copy(isRequesting = false))
                    sendEvent(CommentDetailEvent.ShowError(it))
                }
            )
        }
    }

    // Uploads local image files and replaces their paths with the returned remote addresses
    private suspend fun uploadLocalProductImages(products: List<ProductModel>): List<ProductModel> {
        // Products are processed one after another, with one upload call for each product that has
        // local files.
        return products.toMutableList().mapIndexed { _, product ->
            val selectedImages = product.listPromotion
                .filter { it.isNotBlank() }
                .distinct()
            // Remote addresses and paths to missing files are left as they are.
            val localImages = selectedImages.filter { isLocalImagePath(it) }
            // With nothing to upload, the product is still copied with its cleaned list.
            if (localImages.isEmpty()) {
                return@mapIndexed product.copy().apply {
                    listPromotion = selectedImages.toMutableList()
                }
            }

            val result = FileUploadUtil.instance.uploadFiles(
                MyApplication.myConfig.urlAPIFormat("api/Image/UploadImage"),
                localImages.map { File(it) }.toMutableList(),
                "ProductComment"
            )
            // Blank entries in the server's list are dropped before counting.
            val remoteImages = FastjsonUtil.jsonToList(result, String::class.java)
                .filter { it!!.isNotBlank() }
            // Fewer addresses than files aborts the whole submit with an IOException.
            if (remoteImages.size < localImages.size) {
                throw IOException(KUtils.getResString(R.string.message_partial_image_upload_failed))
            }
            // Pairs are matched by position, and extra remote entries are ignored: files [a, b]
            // with addresses [r1, r2, r3] give a→r1 and b→r2.
            val remoteImageMap = localImages.zip(remoteImages).toMap()

            product.copy().apply {
                // Keeps the original order, with only uploaded local paths replaced.
                listPromotion = selectedImages.map { remoteImageMap[it] ?: it }.toMutableList()
            }
        }
    }

    private fun isLocalImagePath(path: String): Boolean {
        if (path.startsWith("http://", ignoreCase = true) || path.startsWith("https://", ignoreCase = true)) {
            return false
        }
        // A path that is neither a URL nor an existing regular file is not uploaded.
        return File(path).isFile
    }

    /**
     * Changes the products in place and returns the same list.
     */
    private fun normalizeProducts(products: List<ProductModel>): List<ProductModel> {
        products.forEach { product ->
            product.listProperty.forEach { it.syncDetailFields() }
        }
        return products
    }

    private fun normalizeOrderTypes(items: List<PropertyInfoModel>): List<PropertyInfoModel> {
        items.forEach { it.syncDetailFields() }
        return items
    }

    private fun buildOrderContentDetail(state: CommentDetailUiState): String {
        val detailArray = JSONArray()
        // Builds one object per content type; stars come from state by position, and a fourth or
        // later type always gets 5.
        state.orderContentTypes.forEachIndexed { index, item ->
            val starNum = when (index) {
                0 -> state.packageStar
                1 -> state.speedStar
                2 -> state.serviceStar
                else -> 5f
            }
            // Selected tag IDs are joined with "|", so selected IDs a and c give "a|c", and none
            // gives an empty string.
            val tagId = KUtils.orEmpty(item.listSpec)
                .filter { it.state == 1 }
                .joinToString("|") { KUtils.emptyStringIfNull(it.ID) }
            val detailObject = JSONObject().apply {
                put("TagIDs", tagId)
                put("ContentTypeID", KUtils.emptyStringIfNull(item.ID))
                // Re-applies the 1 to 5 range as a guard.
                put("StarNum", if (starNum in 1f..5f) starNum else 5f)
            }
            detailArray.put(detailObject)
        }
        return KUtils.emptyStringIfNull(detailArray)
    }

    private fun buildProductContent(products: List<ProductModel>): String {
        val productArray = JSONArray()
        products.forEach { product ->
            if (product.starNum !in 1f..5f) {
                product.starNum = 5f
            }
            // Unlike TagIDs at the order level, product tags are sent as a JSON array.
            val selectedTagIds = JSONArray().apply {
                product.listProperty
                    .filter { it.state == 1 }
                    .forEach { property ->
                        put(KUtils.emptyStringIfNull(property.ID))
                    }
            }
            val promotionArray = JSONArray().apply {
                product.listPromotion.forEach { imagePath ->
                    put(imagePath)
                }
            }
            val productObject = JSONObject().apply {
                put("OrderDetrailID", product.ID)
                // The star is truncated to an integer, so 4.5 is sent as 4.
                put("StarNum", product.starNum.toInt())
                put("TxtContent", product.txtContent)
                put("ContentTagID", selectedTagIds)
                put("ImageList", promotionArray)
            }
            productArray.put(productObject)
        }
        return KUtils.emptyStringIfNull(productArray)
    }

    /**
     * Keeps ratings from 1 to 5 inclusive, and any other value becomes 5.
     */
    private fun normalizeStar(star: Float): Float = if (star in 1f..5f) star else 5f

    companion object {
        /**
         * Maximum length of the order remark kept by updateOrderRemark.
         */
        private const val MAX_TEXT_LENGTH = 100
        /**
         * Per-product image cap, used both to reject opening the picker and to trim a picked list.
         */
        private const val MAX_PRODUCT_IMAGE_COUNT = 10
        /**
         * SavedStateHandle keys; changing them loses the state saved under the old keys.
         */
        private const val KEY_SELECTED_IMAGES = "comment_detail_selected_images"
        private const val KEY_PENDING_PRODUCT_INDEX = "comment_detail_pending_product_index"
    }
}
