package com.calrorix.liqws.vm

import androidx.lifecycle.SavedStateHandle
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.GoToBackTime
import com.calrorix.liqws.model.OrderCanBackListGetFromOrderIDResponse
import com.calrorix.liqws.net.base.FileUploadUtil
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.aftersales.apply.ApplyAfterSalesEvent
import com.calrorix.liqws.state.aftersales.apply.ApplyAfterSalesState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.GsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.utils.getStringList
import com.calrorix.liqws.utils.putStringList
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ApplyAfterSalesViewModel(
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<ApplyAfterSalesState, ApplyAfterSalesEvent>() {

    companion object {
        const val AFTER_SALE_TYPE_RETURN = "T"
        const val AFTER_SALE_TYPE_EXCHANGE = "H"
        const val RETURN_GOODS_TYPE_PICK_UP = "R"
        const val RETURN_GOODS_TYPE_STORE = "S"
        /**
         * Each order scope gets its own draft entry. For order "123" with isAll it becomes this
         * prefix + "123-all", and for detail "9" it becomes this prefix + "123-9".
         */
        private const val KEY_DRAFT_PREFIX = "apply_after_sales_selected_images_draft_"
        private const val KEY_SELECTED_IMAGES = "apply_after_sales_selected_images"
        private const val KEY_BACK_CAUSE_INDEX = "apply_after_sales_back_cause_index"
        private const val KEY_QTY = "apply_after_sales_qty"
        private const val KEY_REMARK = "apply_after_sales_remark"
        private const val KEY_RETURN_GOODS_TYPE = "apply_after_sales_return_goods_type"
        private const val KEY_AFTER_SALE_TYPE = "apply_after_sales_after_sale_type"
        private const val KEY_GO_TO_BACK_DAY = "apply_after_sales_go_to_back_day"
        private const val KEY_GO_TO_BACK_TIME = "apply_after_sales_go_to_back_time"
    }

    private var orderId: String = ""
    private var orderDetailId: String = ""
    private var isAll = false
    private val _selectedImages = MutableStateFlow(savedStateHandle.getStringList(KEY_SELECTED_IMAGES))
    val selectedImages: StateFlow<List<String>> = _selectedImages.asStateFlow()
    private var draftKey: String = ""

    override fun initUiState(): ApplyAfterSalesState = ApplyAfterSalesState()

    init {
        restoreUiStateFromSavedState()
    }

    /**
     * Runs from init, so form fields survive process recreation; -1 means no back cause is chosen.
     */
    private fun restoreUiStateFromSavedState() {
        setState(
            ApplyAfterSalesState(
                backCauseIndex = savedStateHandle.get<Int>(KEY_BACK_CAUSE_INDEX) ?: -1,
                qty = savedStateHandle[KEY_QTY] ?: "",
                remark = savedStateHandle[KEY_REMARK] ?: "",
                selectedReturnGoodsType = savedStateHandle[KEY_RETURN_GOODS_TYPE] ?: "",
                selectedAfterSaleType = savedStateHandle[KEY_AFTER_SALE_TYPE] ?: "",
                goToBackDay = savedStateHandle[KEY_GO_TO_BACK_DAY] ?: "",
                goToBackTime = savedStateHandle[KEY_GO_TO_BACK_TIME] ?: "",
            )
        )
    }

    /**
     * Runs its body only when the scope key changes, so calling it again with the same ids leaves
     * the images alone.
     */
    fun bindDraftScope(orderId: String?, orderDetailId: String?, isAll: Boolean) {
        this.orderId = KUtils.emptyStringIfNull(orderId)
        this.orderDetailId = KUtils.emptyStringIfNull(orderDetailId)
        this.isAll = isAll
        val newDraftKey = buildDraftKey(orderId, orderDetailId, isAll)
        if (this.draftKey != newDraftKey) {
            this.draftKey = newDraftKey
            // Images already in saved state, for example after process recreation, take priority
            // and overwrite the disk draft for this scope. Only when none exist is the disk draft
            // loaded.
            val sharedImages = savedStateHandle.getStringList(KEY_SELECTED_IMAGES)
            if (sharedImages.isNotEmpty()) {
                persistImages(sharedImages)
            } else {
                val persistedImages = readPersistedImages()
                if (persistedImages.isNotEmpty()) {
                    // persistDisk is false because these images were just read from that same
                    // entry.
                    setSelectedImagesInternal(persistedImages, persistDisk = false)
                }
            }
        }
    }

    fun setSelectedImages(images: List<String>) {
        setSelectedImagesInternal(images, persistDisk = true)
    }

    fun clearSelectedImages() {
        setSelectedImages(emptyList())
    }

    fun updateBackCause(index: Int) {
        updateFormState {
            copy(
                backCauseIndex = index,
            )
        }
    }

    fun updateRemark(remark: String) {
        updateFormState {
            copy(
                remark = remark,
            )
        }
    }

    fun updateQty(qty: String) {
        updateFormState {
            copy(
                qty = normalizeQty(qty, canBackQty),
            )
        }
    }

    fun decreaseQty() {
        // Empty or non-numeric qty makes this a no-op. Unlike increaseQty, it is not treated as 0.
        val currentQty = uiState.value.qty.toFloatOrNull() ?: return
        if (currentQty <= 0f) return
        updateQty(KUtils.formatIntegerIfZeroDecimal((currentQty - 1f).coerceAtLeast(0f)))
    }

    fun increaseQty() {
        // Empty qty counts as 0 here, so the first tap gives 1, capped at canBackQty.
        val currentQty = KUtils.orZero(uiState.value.qty.toFloatOrNull())
        if (currentQty >= uiState.value.canBackQty) return
        updateQty(KUtils.formatIntegerIfZeroDecimal((currentQty + 1f).coerceAtMost(uiState.value.canBackQty)))
    }

    fun updateReturnGoodsType(type: String) {
        updateFormState {
            copy(
                selectedReturnGoodsType = type,
            )
        }
    }

    fun updateAfterSaleType(type: String) {
        updateFormState {
            copy(
                selectedAfterSaleType = type,
            )
        }
    }

    fun updatePickupTime(day: String, time: String) {
        updateFormState {
            copy(
                goToBackDay = day,
                goToBackTime = time,
            )
        }
    }

    fun submit() {
        // Deposit items skip the upload step entirely and submit with an empty image list string.
        if (uiState.value.isDeposit) {
            submitAfterSales("")
            return
        }
        val imagesToUpload = selectedImages.value
            .filter { it.isNotBlank() }
            .map(::File)
        uploadImagesAndSubmit(imagesToUpload)
    }

    /**
     * 初始化
     */
    override fun start(map: Map<String, String>) {
        executeNetworkRequest {
            simpleRequest<OrderCanBackListGetFromOrderIDResponse>(
                url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderCanBackListGetFromOrderID"),
                params = map,
                parseJson = { json ->
                    FastjsonUtil.jsonToBean(json.optString("Result"), OrderCanBackListGetFromOrderIDResponse::class.java)
                },
                onSuccess = { orderInfo ->
                    orderInfo?.let { setState(buildOrderUiState(it)) }
                },
                showError = true,
                onError = { error ->
                    hideLoading()
                    sendEvent(ApplyAfterSalesEvent.ShowError(error))
                },
            )
        }
    }

    fun applyAfterSalesSingle(params: Map<String, String>) {
        executeNetworkRequest {
            simpleRequest<String>(
                url = MyApplication.myConfig.urlAPIFormat("api/order/OrderBackProductAdd"),
                params = params,
                parseJson = { json ->
                    json.optString("Result") ?: "Success"
                },
                onSuccess = {
                    handleSubmitSuccess()
                },
                showError = true,
                onError = { error ->
                    hideLoading()
                    sendEvent(ApplyAfterSalesEvent.ShowError(error))
                },
            )
        }
    }

    fun applyAfterSalesAll(params: Map<String, String>) {
        executeNetworkRequest {
            simpleRequest<String>(
                url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderBackProductAddByOrder"),
                params = params,
                parseJson = { json ->
                    json.optString("Result") ?: "Success"
                },
                onSuccess = {
                    handleSubmitSuccess()
                },
                showError = true,
                onError = { error ->
                    hideLoading()
                    sendEvent(ApplyAfterSalesEvent.ShowError(error))
                },
            )
        }
    }

    /**
     * Blank paths and duplicates are dropped, so ["a", "", "a"] becomes ["a"]. Saved state always
     * holds the same list as the flow.
     */
    private fun setSelectedImagesInternal(images: List<String>, persistDisk: Boolean) {
        val normalizedImages = images.filter { it.isNotBlank() }.distinct()
        _selectedImages.value = normalizedImages
        savedStateHandle.putStringList(KEY_SELECTED_IMAGES, normalizedImages)
        if (persistDisk) persistImages(normalizedImages)
    }

    private fun buildDraftKey(orderId: String?, orderDetailId: String?, isAll: Boolean): String {
        return KEY_DRAFT_PREFIX + KUtils.emptyStringIfNull(orderId) + "-" + if (isAll) "all" else KUtils.emptyStringIfNull(orderDetailId)
    }

    private fun persistImages(images: List<String>) {
        // Before bindDraftScope sets a key, images are kept only in saved state, not on disk.
        if (draftKey.isBlank()) return
        spUtils.setStringData(draftKey, FastjsonUtil.toJSONString(images))
    }

    private fun readPersistedImages(): List<String> {
        if (draftKey.isBlank()) return emptyList()
        val content = spUtils.getStringData(draftKey)
        return FastjsonUtil.jsonToList(content, String::class.java)
    }

    /**
     * Saved state is written before the UI state, so both always hold the same form values.
     */
    private fun updateFormState(transform: ApplyAfterSalesState.() -> ApplyAfterSalesState) {
        val newState = uiState.value.transform()
        persistFormState(newState)
        setState(newState)
    }

    private fun persistFormState(state: ApplyAfterSalesState) {
        savedStateHandle[KEY_BACK_CAUSE_INDEX] = state.backCauseIndex
        savedStateHandle[KEY_QTY] = state.qty
        savedStateHandle[KEY_REMARK] = state.remark
        savedStateHandle[KEY_RETURN_GOODS_TYPE] = state.selectedReturnGoodsType
        savedStateHandle[KEY_AFTER_SALE_TYPE] = state.selectedAfterSaleType
        savedStateHandle[KEY_GO_TO_BACK_DAY] = state.goToBackDay
        savedStateHandle[KEY_GO_TO_BACK_TIME] = state.goToBackTime
    }

    private fun buildOrderUiState(orderInfo: OrderCanBackListGetFromOrderIDResponse): ApplyAfterSalesState {
        val current = uiState.value
        // The returnable quantity comes from the last detail entry only.
        val targetDetail = orderInfo.detail.lastOrNull()
        val canBackQty = KUtils.orZero(targetDetail?.canBackQty)
        val selectedReturnGoodsType = resolveSelectedType(current.selectedReturnGoodsType, orderInfo.backProductType)
        val selectedAfterSaleType = resolveSelectedType(current.selectedAfterSaleType, orderInfo.backResultType)
        val pickupTime = resolvePickupTime(
            currentDay = current.goToBackDay,
            currentTime = current.goToBackTime,
            goToBackTimes = orderInfo.goToBackTime,
        )
        val newState = current.copy(
            orderInfo = orderInfo,
            canBackQty = canBackQty,
            isDeposit = orderInfo.detail.all { it.isDeposit == "Y" },
            isGift = orderInfo.detail.all { it.isGiftProduct == "true" },
            goToBackTimes = orderInfo.goToBackTime,
            qty = if (isAll) "" else if (current.qty.isNotBlank()) normalizeQty(current.qty, canBackQty) else KUtils.formatIntegerIfZeroDecimal(canBackQty),
            selectedReturnGoodsType = selectedReturnGoodsType,
            selectedAfterSaleType = selectedAfterSaleType,
            goToBackDay = pickupTime.first,
            goToBackTime = pickupTime.second,
        )
        // Saving here keeps the server-derived defaults across process recreation; orderInfo
        // itself is not saved and is fetched again by start.
        persistFormState(newState)
        return newState
    }

    // Keeps the current choice when the server still supports it, otherwise falls back to the first supported type
    private fun resolveSelectedType(currentValue: String, supportedTypes: List<String>): String {
        if (currentValue.isNotBlank() && supportedTypes.contains(currentValue)) {
            return currentValue
        }
        return KUtils.emptyStringIfNull(supportedTypes.firstOrNull())
    }

    private fun resolvePickupTime(
        currentDay: String,
        currentTime: String,
        goToBackTimes: List<GoToBackTime>,
    ): Pair<String, String> {
        // The current pickup choice is kept only when both day and time are set; otherwise both
        // come from the first offered slot.
        if (currentDay.isNotBlank() && currentTime.isNotBlank()) {
            return currentDay to currentTime
        }
        val target = goToBackTimes.firstOrNull() ?: return "" to ""
        return try {
            // The day is reformatted to yyyy-MM-dd. If parsing fails, both values become empty
            // instead of failing the whole state build.
            val date = UtilsDate.formatDate(KUtils.emptyStringIfNull(UtilsDate.dateToLong(target.day)), "yyyy-MM-dd")
            date to KUtils.emptyStringIfNull(target.time.firstOrNull())
        } catch (e: Exception) {
            KLog.eLog(e)
            "" to ""
        }
    }

    /**
     * Only an upper bound is applied. Non-numeric text passes through unchanged, and with
     * canBackQty 5 an entry of "7" becomes 5 in formatIntegerIfZeroDecimal form.
     */
    private fun normalizeQty(qty: String, canBackQty: Float): String {
        val numericQty = qty.toFloatOrNull() ?: return qty
        return KUtils.formatIntegerIfZeroDecimal(numericQty.coerceAtMost(canBackQty))
    }

    private fun uploadImagesAndSubmit(files: List<File>) {
        launchRequest {
            try {
                // With no images, no upload request is made and the serialized empty list is
                // submitted.
                val orderBackImageList = if (files.isEmpty()) {
                    emptyList()
                } else {
                    FastjsonUtil.jsonToList(
                        FileUploadUtil.instance.uploadFiles(
                            MyApplication.myConfig.urlAPIFormat("api/Image/UploadImage"),
                            files,
                            "OrderBack",
                        ),
                        String::class.java
                    )
                }
                // Loading is hidden before the submit call starts its own request.
                hideLoading()
                submitAfterSales(GsonUtil.toJsonString(orderBackImageList))
                Result.success(orderBackImageList)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                hideLoading()
                KLog.eLog(e)
                sendEvent(ApplyAfterSalesEvent.ShowError(ErrorModel(errorMessage = e.message ?: KUtils.getResString(R.string.message_image_retry))))
                Result.failure(e)
            }
        }
    }

    private fun submitAfterSales(orderBackImageList: String) {
        val params = buildSubmitParams(orderBackImageList)
        if (isAll) {
            applyAfterSalesAll(params)
        } else {
            applyAfterSalesSingle(params)
        }
    }

    private fun buildSubmitParams(orderBackImageList: String): MutableMap<String, String> {
        val currentState = uiState.value
        val params = mutableMapOf(
            "OrderID" to orderId,
            "BackCauseType" to KUtils.emptyStringIfNull(currentState.backCauseIndex.takeIf { it >= 0 }),
            "MemberRemark" to currentState.remark,
            "OrderBackImageList" to orderBackImageList,
            "BackProductType" to currentState.selectedReturnGoodsType,
            "BackResultType" to currentState.selectedAfterSaleType,
        )
        // OrderDetailID and Qty are sent only for single-item requests; whole-order requests omit
        // them.
        if (!isAll) {
            params["OrderDetailID"] = orderDetailId
            params["Qty"] = currentState.qty
        }
        // Pickup day and time are sent only for the RETURN_GOODS_TYPE_PICK_UP method.
        if (currentState.selectedReturnGoodsType == RETURN_GOODS_TYPE_PICK_UP) {
            params["GoToBackDay"] = currentState.goToBackDay
            params["GoToBackTime"] = currentState.goToBackTime
        }
        return params
    }

    private fun handleSubmitSuccess() {
        hideLoading()
        // Clearing goes through setSelectedImages, so the disk draft for this scope is emptied
        // too.
        clearSelectedImages()
        clearFormDraft()
        sendEvent(ApplyAfterSalesEvent.SubmitSuccess)
    }

    private fun clearFormDraft() {
        val currentState = uiState.value
        // The return and after-sale type selections and orderInfo are kept. Qty resets to the full
        // returnable amount, or to empty for whole-order requests.
        val resetState = currentState.copy(
            backCauseIndex = -1,
            qty = if (isAll) "" else KUtils.formatIntegerIfZeroDecimal(currentState.canBackQty),
            remark = "",
            goToBackDay = "",
            goToBackTime = "",
        )
        persistFormState(resetState)
        setState(resetState)
    }

    private fun hideLoading() {
        setState(uiState.value)
    }
}
