/*
 * Drives the cart screen by loading the cart, deriving totals, prompts and check states, and
 * publishing them as CartUiState. Logged-in users have their local cart merged into the server
 * cart; guests have their local cart priced on the server. Selection toggles edit a cloned copy of
 * the items, republish it, and schedule a delayed sync tagged with selectionMutationVersion, which
 * requestData invalidates. isBusy and reloadPending serialize server cart loads, while
 * pendingLoginAction holds an action that needs login so that start can resume it after a login
 * broadcast. Every read uses currentState, which updateState keeps equal to what setState last
 * received.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CartModel
import com.calrorix.liqws.model.GifttokenUseModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.model.SelectedCartResult
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.cart.CartEvent
import com.calrorix.liqws.state.cart.CartUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.ServicePageDataSource
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CarViewModel : BaseViewModel<CartUiState, CartEvent>() {

    /**
     * Records which login-gated action was interrupted. On resume, Delete is replayed directly and
     * QuantityChange becomes a RetryAddCart event. Checkout is finished only by applyCartState
     * once the reloaded server cart arrives.
     */
    sealed interface PendingLoginAction {
        data object None : PendingLoginAction
        data class QuantityChange(
            val productId: String,
            val changeNum: String,
            val cardId: String,
            val isSPU: String,
            val mainSupplierId: String,
        ) : PendingLoginAction

        data class Delete(val cartIds: String) : PendingLoginAction
        data class Checkout(val localProductIds: String) : PendingLoginAction
    }

    /**
     * Result of buildSelectionSummary. totalPrice already includes depositPrice, so the deposit is
     * shown on its own line but must not be added again.
     */
    private data class CartSelectionSummary(
        val totalPrice: Float = 0F,
        val depositPrice: Float = 0F,
        val allChecked: Boolean = false,
        val hasSelectableItems: Boolean = false,
    )

    /**
     * This is true while the server cart request is running; requestData sends nothing during that
     * time and reloads once the request ends, as its reply may predate the change.
     */
    internal var isBusy = false
    /**
     * Set when requestData is called while isBusy. cartRequestDone clears it and reloads once, so
     * several calls during one request collapse into a single reload.
     */
    private var reloadPending = false
    /**
     * requestPromotionUsePage returns without doing anything while this is true.
     */
    internal var isPromotionBusy = false
    /**
     * Set by the login_success broadcast and consumed by the next start call, but only if spUtils
     * then reports a login. Until then it stays set.
     */
    private var shouldResumePendingAfterLogin = false
    /**
     * Mirror of the last state passed to setState. Every reader in this class uses it, so all
     * changes must go through updateState or the two drift apart.
     */
    private var currentState: CartUiState = CartUiState()

    // 需要登录的操作先暂存，登录后恢复。
    internal var pendingLoginAction: PendingLoginAction = PendingLoginAction.None
    /**
     * Delayed selection sync started by scheduleSelectionSync. It is cancelled by the next
     * selection change, a quantity change, requestData, and onViewModelCleared.
     */
    private var selectionSyncJob: Job? = null
    /**
     * Counter bumped by each selection change, each quantity change and each requestData. Every
     * sync request is handed the value current when it started, so comparing the two shows whether
     * something newer has happened since.
     */
    internal var selectionMutationVersion = 0L

    /**
     * clickGiftTokenId, clickGiftName and promotionType are stored when a promotion page is
     * requested. handlePromotionUsePage reads them back when it routes to the classify page.
     */
    private var clickGiftTokenId = ""
    private var clickGiftName = ""
    private var promotionType = ""
    /**
     * Threshold used by buildPrompt: a prompt appears only for a positive total below it, and the
     * text carries this value and the remaining difference.
     */
    private val freeShipping = 0.0001F

    private val servicePageDataSource = ServicePageDataSource(false)

    override fun initUiState(): CartUiState = CartUiState()

    /**
     * Resumes only if both the broadcast flag and a confirmed login hold. If the flag is set but
     * the user is not logged in, the cart simply reloads and the flag waits for a later start.
     */
    override fun start(map: Map<String, String>) {
        if (shouldResumePendingAfterLogin && spUtils.isLogin()) {
            shouldResumePendingAfterLogin = false
            resumePendingLoginAction()
        } else {
            requestData()
        }
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(
            IntentFilter("car_num_change"),
            IntentFilter("store_change"),
            IntentFilter("login_success"),
        )
    }

    /**
     * Each broadcast carries an extra under the same key as its action. Work is done only for the
     * exact expected extra values; any other value is ignored.
     */
    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "car_num_change" -> handleCartChangeBroadcast(intent)
            "login_success" -> {
                if ("login_success" == intent.getStringExtra("login_success")) {
                    shouldResumePendingAfterLogin = true
                    // The event goes out at once, while the actual resume waits for the next start
                    // call.
                    sendEvent(CartEvent.ResumePendingAfterLogin)
                }
            }

            "store_change" -> {
                if ("store_change" == intent.getStringExtra("store_change")) {
                    updateState { copy(showPromotionTag = false, promotionTagText = "") }
                    requestData()
                    // refreshGuessLikeState only copies the shared list at call time, so it is
                    // called again two seconds after the store change to take a fresh copy.
                    safeLaunch {
                        delay(2000)
                        refreshGuessLikeState()
                    }
                }
            }
        }
    }

    /**
     * Every cart reload goes through here. Any pending selection sync is cancelled and its version
     * outdated first, so old selection edits are not sent against the new cart. After that the
     * load takes the login path or the guest path.
     */
    fun requestData() {
        val storeId = getStoreId()
        invalidateSelectionSync()
        // No cart request is made while one is running (it reloads when that one ends) or when there
        // is no store. The service page is cleared unless the store is the one that has it.
        if (isBusy || storeId.isBlank()) {
            // reloadPending becomes true only when the skip is caused by isBusy; a blank store id
            // alone clears it.
            reloadPending = isBusy
            stopRefreshing()
            refreshGuessLikeState()
            if (storeId != "SU200108000001") {
                updateState { copy(showPromotionTag = false, promotionTagText = "") }
            }
            return
        }
        refreshGuessLikeState()
        requestServiceTagIfNeeded(storeId)
        if (spUtils.isLogin()) {
            mergeCarOrGetServerCart(storeId)
        } else {
            loadNoLoginCart(storeId)
        }
    }

    fun onShoppingClick() {
        sendEvent(CartEvent.NavigateToHome)
    }

    fun onFavoriteClick() {
        sendEvent(CartEvent.NavigateToFavorite(tag = 1))
    }

    fun onServiceEntryClick() {
        sendEvent(CartEvent.OpenCommonWeb)
    }

    /**
     * Each selection handler returns whether anything changed, so updateSelectionState can skip
     * republishing and syncing. Select-all never checks an unselectable product; for example,
     * select = true on a product with stock 0 gives a target of false.
     */
    fun onSelectAllToggle(select: Boolean) {
        updateSelectionState { items ->
            var changed = false
            items.forEach { cartModel ->
                cartModel.detail.forEach { productModel ->
                    val targetSelected = select && isSelectableProduct(productModel)
                    if (productModel.isSelect != targetSelected) {
                        productModel.isSelect = targetSelected
                        changed = true
                    }
                }
            }
            changed
        }
    }

    /**
     * An out-of-range shop position is a no-op. Within the shop the same rule as select-all
     * applies.
     */
    fun onShopSelectionToggle(shopPosition: Int, select: Boolean) {
        updateSelectionState { items ->
            val cartModel = items.getOrNull(shopPosition) ?: return@updateSelectionState false
            var changed = false
            cartModel.detail.forEach { productModel ->
                val targetSelected = select && isSelectableProduct(productModel)
                if (productModel.isSelect != targetSelected) {
                    productModel.isSelect = targetSelected
                    changed = true
                }
            }
            changed
        }
    }

    /**
     * Unlike the shop and select-all toggles, an unselectable product is left as it is here, even
     * if it is currently selected.
     */
    fun onProductSelectionToggle(shopPosition: Int, productPosition: Int, select: Boolean) {
        updateSelectionState { items ->
            val productModel = items.getOrNull(shopPosition)
                ?.detail
                ?.getOrNull(productPosition)
                ?: return@updateSelectionState false
            if (!isSelectableProduct(productModel) || productModel.isSelect == select) {
                return@updateSelectionState false
            }
            productModel.isSelect = select
            true
        }
    }

    // 商品从可选中变成不可选中后，页面必须同步取消本地勾选态。
    fun onProductAvailabilityExpired(shopPosition: Int, productPosition: Int) {
        // This only ever clears a check and does not test selectability, so a selected product at
        // that position is unchecked and a sync follows.
        updateSelectionState { items ->
            val productModel = items.getOrNull(shopPosition)
                ?.detail
                ?.getOrNull(productPosition)
                ?: return@updateSelectionState false
            if (!productModel.isSelect) {
                return@updateSelectionState false
            }
            productModel.isSelect = false
            true
        }
    }

    /**
     * Walks currentState and collects every selected product, including unselectable ones. product
     * picks productID instead of the cart ID. names ends up holding only the last selected
     * product's displayName. createOrder adds one JSON entry per product with its id, chosen price
     * and quantity.
     */
    fun collectSelectedCartInfo(deleteOrCheck: Boolean, product: Boolean, createOrder: Boolean): SelectedCartResult {
        val cartIdBuilder = StringBuilder()
        var selectedProductId = ""
        var selectedCount = 0
        var selectedDisableItem = false
        val jsonArray = JSONArray()

        currentState.cartItems.forEach { cartModel ->
            cartModel.detail.forEach { productModel ->
                if (!productModel.isSelect) {
                    return@forEach
                }
                val targetId = if (product) productModel.productID else productModel.ID
                // Ids are prepended and the trailing pipe is removed later. Selecting A then B
                // builds "B|A|", which becomes "B|A".
                cartIdBuilder.insert(0, "$targetId|")
                selectedCount += 1
                selectedProductId = productModel.displayName
                if (!isSelectableProduct(productModel)) {
                    selectedDisableItem = true
                }
                if (createOrder) {
                    // Same unit-price rule as calculateProductAmount. With memberPrice 10, a
                    // promotionPrice of 8 gives 8; a promotionPrice of 12 or 0 gives 10.
                    val memberPrice = if (productModel.promotionPrice > 0 && productModel.promotionPrice < productModel.memberPrice) {
                        KUtils.emptyStringIfNull(productModel.promotionPrice)
                    } else {
                        KUtils.emptyStringIfNull(productModel.memberPrice)
                    }
                    val jsonObject = JSONObject()
                    try {
                        jsonObject
                            .put("ProductID", KUtils.emptyStringIfNull(productModel.productID))
                            .put("MemberPrice", memberPrice)
                            .put("Qty", productModel.qty)
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                    jsonArray.put(jsonObject)
                }
            }
        }

        val selectedIds = KUtils.emptyStringIfNull(cartIdBuilder).removeSuffix("|")
        // A non-delete, non-check caller that selected an unselectable product gets a toast and a
        // result built without ids. Delete and check callers get the ids, unselectable ones
        // included.
        if (selectedDisableItem && !deleteOrCheck) {
            sendEvent(CartEvent.ShowToast(KUtils.getResString(R.string.label_product_done)))
            return SelectedCartResult(
                names = selectedProductId,
                selectTotals = selectedCount,
                memberCartList = if (createOrder) KUtils.emptyStringIfNull(jsonArray) else "",
                hasInvalidSelected = true,
            )
        }
        return SelectedCartResult(
            ids = selectedIds,
            names = selectedProductId,
            selectTotals = selectedCount,
            memberCartList = if (createOrder) KUtils.emptyStringIfNull(jsonArray) else "",
            hasInvalidSelected = selectedDisableItem,
        )
    }

    /**
     * applyCartState later maps these product ids to cart ids once the server cart has reloaded.
     */
    fun recordPendingCheckout(localProductIds: String) {
        pendingLoginAction = PendingLoginAction.Checkout(localProductIds)
    }

    fun onCheckoutReady(cartIds: String, memberCartList: String) {
        pendingLoginAction = PendingLoginAction.None
        sendEvent(CartEvent.NavigateToOrderConfirm(cartIds, memberCartList))
    }

    /**
     * Cancels the delayed sync, takes a fresh version, and records the change as pending in case
     * login is needed. It then sends the current selection ids with the new quantity. The pending
     * action is cleared on success, and on error unless the error is a login-type code.
     */
    fun onQuantityChange(productId: String, changeNum: String, cardId: String, productModel: ProductModel) {
        selectionSyncJob?.cancel()
        val requestVersion = nextSelectionMutationVersion()
        pendingLoginAction = PendingLoginAction.QuantityChange(
            productId = productId,
            changeNum = changeNum,
            cardId = cardId,
            isSPU = KUtils.emptyStringIfNull(productModel.isSPU),
            mainSupplierId = KUtils.emptyStringIfNull(productModel.mainSupplierID),
        )
        val selectedCartIds = collectSelectedCartInfo(
            deleteOrCheck = true,
            product = false,
            createOrder = false,
        ).ids
        requestSelectionSyncInternal(
            selectedCartIds = selectedCartIds,
            qty = changeNum,
            cardId = cardId,
            requestVersion = requestVersion,
            showErrorToast = true,
            onSuccess = {
                pendingLoginAction = PendingLoginAction.None
            },
            onError = { result ->
                clearPendingActionOnNonLoginError(result)
            },
        )
    }

    fun deleteServerCart(cartIds: String) {
        pendingLoginAction = PendingLoginAction.Delete(cartIds)
        // Recorded as pending before the request, so resumePendingLoginAction can replay the
        // delete after a login.
        executeNetworkRequest({ deleteServerCartOnServer(cartIds) }, false)
    }

    fun deleteLocalCart(cartIds: String) {
        // The reload starts only after the local delete has finished on the IO dispatcher.
        safeLaunch {
            withContext(Dispatchers.IO) {
                DeleteLocalCartAction(this@CarViewModel, cartIds)()
            }
            requestData()
        }
    }

    fun addCollection(productId: String) {
        executeNetworkRequest({ AddCollectionAction(productId, this@CarViewModel)() }, false)
    }

    /**
     * Only type GT and types MG, MJ and MZ map to an endpoint. Any other type returns before
     * anything is stored or requested.
     */
    fun requestPromotionUsePage(model: PromotionModel, mainSupplierID: String) {
        if (isPromotionBusy) {
            return
        }
        val promotionType = KUtils.emptyStringIfNull(model.promotionType)
        val promotionId = KUtils.emptyStringIfNull(model.promotionID)
        val request = when (promotionType) {
            "GT" -> "api/Product/GifttokenUsePageGet"
            "MG", "MJ", "MZ" -> "api/Product/PromotionUsePageGet"
            else -> return
        }
        val url = MyApplication.myConfig.urlAPIFormat(request)
        clickGiftTokenId = promotionId
        clickGiftName = parsePromotionName(model.promotionInfo)
        // The local promotionType shadows the field, hence this qualifier.
        this.promotionType = promotionType
        executeNetworkRequest(
            { RequestPromotionUsePageBlock(mainSupplierID, promotionType, promotionId, this@CarViewModel, url)() },
            false,
        )
    }

    override fun onViewModelCleared() {
        selectionSyncJob?.cancel()
    }

    /**
     * The extra value picks the reaction: an immediate reload, a refresh event sent after 500 ms
     * or at once, or a reload 200 ms after an order is confirmed.
     */
    private fun handleCartChangeBroadcast(intent: Intent) {
        when (intent.getStringExtra("car_num_change")) {
            "car_num_change" -> requestData()
            "car_num_change1" -> {
                safeLaunch {
                    delay(500)
                    sendEvent(CartEvent.RefreshIfCurrentVisible)
                }
            }
            "car_num_change2" -> sendEvent(CartEvent.RefreshIfCurrentVisible)
            "confirm_order_success" -> {
                safeLaunch {
                    delay(200)
                    requestData()
                }
            }
        }
    }

    /**
     * Checkout only reloads; the stored action is kept so applyCartState can finish it.
     * QuantityChange is cleared before its RetryAddCart event is sent. Delete is re-recorded by
     * deleteServerCart as it runs.
     */
    private fun resumePendingLoginAction() {
        when (val action = pendingLoginAction) {
            PendingLoginAction.None -> requestData()
            is PendingLoginAction.Checkout -> {
                requestData()
            }

            is PendingLoginAction.Delete -> deleteServerCart(action.cartIds)
            is PendingLoginAction.QuantityChange -> {
                pendingLoginAction = PendingLoginAction.None
                sendEvent(
                    CartEvent.RetryAddCart(
                        productId = action.productId,
                        changeNum = action.changeNum,
                        cardId = action.cardId,
                        isSPU = action.isSPU,
                        mainSupplierId = action.mainSupplierId,
                    ),
                )
                requestData()
            }
        }
    }

    /**
     * Reads every local cart row (all = true) for the store. If it is empty, the server cart is
     * fetched directly. Otherwise only the first CartModel's products are sent for merging.
     */
    private fun mergeCarOrGetServerCart(storeId: String) {
        safeLaunch {
            val localCart = searchLocalCart(storeId, true)
            if (localCart.isEmpty()) {
                getServerCart()
                return@safeLaunch
            }

            val cartData = JSONArray()
            localCart.first().detail.forEach { productModel ->
                val jsonObject = JSONObject()
                try {
                    jsonObject
                        .put("ProductID", productModel.productID)
                        .put("PromotionID", productModel.promotionID)
                        .put("Qty", productModel.qty)
                        .put("MainSupplierID", productModel.mainSupplierID)
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
                cartData.put(jsonObject)
            }

            executeNetworkRequest(
                { mergeCarOrGetServerCart(cartData) },
                false,
            )
        }
    }

    /**
     * onStart sets isBusy so that requestData defers during the request. Both outcomes call
     * cartRequestDone before anything else, so a deferred reload is started before this reply is
     * applied. On error the quantity badge is cleared and an empty cart is published.
     */
    internal fun getServerCart() {
        executeNetworkRequest(
            {
                val url = MyApplication.myConfig.urlAPIFormat("api/order/MemberCartListGet")
                val map = mutableMapOf<String, String>()
                withContext(mainDispatcher) {
                    simpleRequest(
                        onStart = {
                            isBusy = true
                            updateState { copy(isRefreshing = true) }
                        },
                        url = url,
                        params = map,
                        parseJson = ::parseCartResponse,
                        onSuccess = { result ->
                            cartRequestDone()
                            applyCartState(result, allowPendingCheckoutNavigation = true)
                        },
                        onError = { _ ->
                            cartRequestDone()
                            MyApplication.cartSummaryStore.updateQuantity("")
                            updateCartState(mutableListOf(), false)
                        },
                    )
                }
            },
            false,
        )
    }

    /**
     * Guest load reads only this store's local rows (all = false). An empty result clears the
     * badge and publishes an empty cart without any network call.
     */
    private fun loadNoLoginCart(storeId: String) {
        safeLaunch {
            val localCart = searchLocalCart(storeId, false)
            if (localCart.isEmpty()) {
                MyApplication.cartSummaryStore.updateQuantity("")
                updateCartState(mutableListOf(), false)
                return@safeLaunch
            }

            val cartData = JSONArray()
            localCart.first().detail.forEach { productModel ->
                val jsonObject = JSONObject()
                try {
                    jsonObject
                        .put("ProductID", productModel.productID)
                        .put("PromotionID", productModel.promotionID)
                        .put("Qty", productModel.qty)
                        .put("DiscountMoney ", productModel.discountMoney)
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
                cartData.put(jsonObject)
            }

            executeNetworkRequest(
                { loadNoLoginCartOnServer(cartData) },
                false,
            )
        }
    }

    private fun requestSelectionSyncInternal(
        selectedCartIds: String,
        qty: String,
        cardId: String,
        requestVersion: Long,
        showErrorToast: Boolean,
        onSuccess: () -> Unit = {},
        onError: (ErrorModel) -> Unit = {},
    ) {
        executeNetworkRequest(
            {
                SelectionSyncInternalBlock(
                    qty = qty,
                    cardId = cardId,
                    selectedCartIds = selectedCartIds,
                    viewModel = this@CarViewModel,
                    requestVersion = requestVersion,
                    onSuccess = onSuccess,
                    showErrorToast = showErrorToast,
                    onError = onError,
                )()
            },
            false,
        )
    }

    /** Ends the cart request, and sends the reload asked for meanwhile. */
    internal fun cartRequestDone() {
        isBusy = false
        if (reloadPending) {
            reloadPending = false
            // isBusy was cleared just above, so this requestData goes ahead and cannot set
            // reloadPending again.
            requestData()
        }
    }

    // 登录失效类错误（-999、-9）保留待恢复动作，其余错误清除。
    internal fun clearPendingActionOnNonLoginError(result: ErrorModel) {
        if (result.errorCode == KUtils.emptyStringIfNull(-999) || result.errorCode == KUtils.emptyStringIfNull(-9)) {
            return
        }
        pendingLoginAction = PendingLoginAction.None
    }

    internal fun applyCartState(data: MutableList<CartModel>?, allowPendingCheckoutNavigation: Boolean) {
        // A null list is treated as an empty cart.
        updateCartState(data ?: mutableListOf(), isRefreshing = false)
        if (!allowPendingCheckoutNavigation) {
            return
        }
        // Only callers passing true may finish a pending checkout. The action is cleared even when
        // no product matches, and in that case no navigation happens.
        when (val pendingAction = pendingLoginAction) {
            is PendingLoginAction.Checkout -> {
                val targetIds = pendingAction.localProductIds
                pendingLoginAction = PendingLoginAction.None
                val cartIds = mapLocalProductIdsToCartIds(targetIds)
                if (cartIds.isNotBlank()) {
                    sendEvent(CartEvent.NavigateToOrderConfirm(ids = cartIds, memberCartList = ""))
                }
            }

            else -> {}
        }
    }

    /**
     * The service tag is fetched for one store id only, and any other store clears it. On success
     * the tag shows only when the page name is non-blank; on failure it is hidden.
     */
    private fun requestServiceTagIfNeeded(storeId: String) {
        if (storeId != "SU200108000001") {
            updateState { copy(showPromotionTag = false, promotionTagText = "") }
            return
        }
        safeLaunch {
            when (val result = servicePageDataSource.getData("https://o2o.shop.example/pagejs/1908050003PG231003000003.js")) {
                is RequestResult.Success -> {
                    val pageName = KUtils.emptyStringIfNull(result.data.pageName)
                    updateState {
                        copy(
                            showPromotionTag = pageName.isNotBlank(),
                            promotionTagText = pageName,
                        )
                    }
                }

                is RequestResult.Failure -> {
                    updateState { copy(showPromotionTag = false, promotionTagText = "") }
                }
            }
        }
    }

    private fun refreshGuessLikeState() {
        updateState { copy(guessLikeItems = getGuessLikeSnapshot()) }
    }

    private fun getGuessLikeSnapshot(): MutableList<ProductModel> {
        // Copies at most the first 20 entries of the shared list, so later changes to that list do
        // not reach the state.
        return MyApplication.listGuessLike.take(20).toMutableList()
    }

    internal fun stopRefreshing() {
        // Sends a state update only when it would change something.
        if (currentState.isRefreshing) {
            updateState { copy(isRefreshing = false) }
        }
    }

    /**
     * Routes the promotion page reply. Page type P opens goods detail, or home when the product id
     * is null. Type C opens classify with the stored click values, or home when secondClass is
     * empty. Any other type opens the promotion home.
     */
    internal fun handlePromotionUsePage(temp: GifttokenUseModel) {
        val pageType = KUtils.emptyStringIfNull(temp.pageType)
        if (pageType == "P") {
            if (KUtils.isNull(temp.productID)) {
                sendEvent(CartEvent.NavigateToHome)
            } else {
                sendEvent(
                    CartEvent.NavigateToPromotionGoodsDetail(
                        productId = KUtils.emptyStringIfNull(temp.productID),
                        mainSupplierId = KUtils.emptyStringIfNull(temp.mainSupplierID),
                    ),
                )
            }
            return
        }

        if (pageType == "C") {
            if (temp.secondClass.isNotEmpty()) {
                sendEvent(
                    CartEvent.NavigateToPromotionClassify(
                        usePage = temp,
                        giftTokenId = clickGiftTokenId,
                        giftName = clickGiftName,
                        promotionType = promotionType,
                    ),
                )
            } else {
                sendEvent(CartEvent.NavigateToHome)
            }
            return
        }

        sendEvent(
            CartEvent.NavigateToPromotionHome(
                mainSupplierId = KUtils.emptyStringIfNull(temp.mainSupplierID),
            ),
        )
    }

    /**
     * Keeps the text between the first 【 and the last 】, so "A【B】C" gives "B". Text without both
     * brackets is returned unchanged.
     */
    private fun parsePromotionName(promotionInfo: String?): String {
        var promotionName = KUtils.emptyStringIfNull(promotionInfo)
        if (promotionName.contains("【") && promotionName.contains("】")) {
            val start = promotionName.indexOf("【")
            val end = promotionName.lastIndexOf("】")
            promotionName = promotionName.substring(start + 1, end)
        }
        return promotionName
    }

    /**
     * Blank when the store has no ID, which makes requestData skip the load.
     */
    internal fun getStoreId(): String = KUtils.emptyStringIfNull(MyApplication.store.ID)

    /**
     * The mutation runs on copies from cloneCartItems, so the list and objects already published
     * are never changed in place. Nothing is published or synced when it reports no change.
     */
    private fun updateSelectionState(mutation: (MutableList<CartModel>) -> Boolean) {
        val nextItems = cloneCartItems(currentState.cartItems)
        val changed = mutation(nextItems)
        if (!changed) {
            return
        }
        updateCartState(nextItems, currentState.isRefreshing)
        scheduleSelectionSync()
    }

    /**
     * Every cart publish goes through here. Items are prepared first, then summarized, and both
     * are written in one state update.
     */
    internal fun updateCartState(cartItems: MutableList<CartModel>, isRefreshing: Boolean) {
        val preparedItems = prepareCartItems(cartItems)
        val summary = buildSelectionSummary(preparedItems)
        updateState {
            copy(
                cartItems = preparedItems,
                isRefreshing = isRefreshing,
                selectedTotalPrice = summary.totalPrice,
                selectedDepositPrice = summary.depositPrice,
                allChecked = summary.allChecked,
                hasSelectableItems = summary.hasSelectableItems,
            )
        }
    }

    /**
     * Only selectable products count. allChecked needs at least one selectable product, so an
     * empty cart gives false. Example: A is selected with price 10, qty 2, depositPrice 1 and
     * depositNum 2, and B is unselected. That gives totalPrice 22, depositPrice 2 and allChecked
     * false.
     */
    private fun buildSelectionSummary(items: List<CartModel>): CartSelectionSummary {
        var totalPrice = 0F
        var depositPrice = 0F
        var allChecked = true
        var hasSelectableItems = false

        items.forEach { cartModel ->
            cartModel.detail.forEach { productModel ->
                if (!isSelectableProduct(productModel)) {
                    return@forEach
                }
                hasSelectableItems = true
                if (!productModel.isSelect) {
                    allChecked = false
                    return@forEach
                }
                totalPrice += calculateProductAmount(productModel)
                depositPrice += productModel.depositPrice * productModel.depositNum.toFloat()
            }
        }

        return CartSelectionSummary(
            totalPrice = totalPrice + depositPrice,
            depositPrice = depositPrice,
            allChecked = hasSelectableItems && allChecked,
            hasSelectableItems = hasSelectableItems,
        )
    }

    /**
     * Mutates the items in place. Unselectable products are unchecked before shop totals are
     * computed, so they never add to a shop total or a prompt.
     */
    private fun prepareCartItems(items: MutableList<CartModel>): MutableList<CartModel> {
        items.forEach { cartModel ->
            cartModel.detail.forEach { productModel ->
                productModel.total = calculateProductAmount(productModel).toDouble()
                if (!isSelectableProduct(productModel)) {
                    productModel.isSelect = false
                }
            }
            // A shop with no selectable product is never checked.
            cartModel.isCheck = cartModel.hasSelectableProduct() && cartModel.areAllSelectableProductsChecked()
            cartModel.totalPrice = calculateShopSelectedTotalWithDeposit(cartModel).toDouble()
        }
        refreshPromptState(items)
        return items
    }

    /**
     * Each non-CalroRix shop gets a prompt from its own total. All CalroRix shops are pooled instead:
     * their totals are summed, and only the first CalroRix shop shows the prompt while the others
     * stay empty.
     */
    private fun refreshPromptState(source: MutableList<CartModel>) {
        var calroRixPrice = 0F
        source.forEach { cartModel ->
            if (cartModel.isCalroRix) {
                cartModel.prompt = ""
                calroRixPrice += calculatePromptTotal(cartModel)
            } else {
                cartModel.prompt = buildPrompt(calculatePromptTotal(cartModel))
            }
        }

        val calroRixIndex = source.indexOfFirst { it.isCalroRix }
        if (calroRixIndex >= 0) {
            source[calroRixIndex].prompt = buildPrompt(calroRixPrice)
        }
    }

    private fun buildPrompt(totalPrice: Float): String {
        // A total of 0 or less, or one at or above the threshold, yields an empty prompt; only
        // totals in between get text.
        if (totalPrice <= 0F || totalPrice >= freeShipping) {
            return ""
        }
        val diffPrice = (freeShipping - totalPrice).coerceAtLeast(0F)
        return KUtils.getResString(
            R.string.format_price_value,
            freeShipping,
            KUtils.formatIntegerIfZeroDecimal(diffPrice),
        )
    }

    /**
     * Includes deposits but does not test selectability. It relies on prepareCartItems having
     * already unchecked unselectable products.
     */
    private fun calculateShopSelectedTotalWithDeposit(cartModel: CartModel): Float {
        var total = 0F
        cartModel.detail.forEach { productModel ->
            if (!productModel.isSelect) {
                return@forEach
            }
            total += calculateProductAmount(productModel)
            total += productModel.depositPrice * productModel.depositNum.toFloat()
        }
        return total
    }

    /**
     * Leaves out deposits and skips unselectable products, so prompts are based on goods amounts
     * only.
     */
    private fun calculatePromptTotal(cartModel: CartModel): Float {
        var total = 0F
        cartModel.detail.forEach { productModel ->
            if (!productModel.isSelect) {
                return@forEach
            }
            if (!isSelectableProduct(productModel)) {
                return@forEach
            }
            total += calculateProductAmount(productModel)
        }
        return total
    }

    private fun CartModel.hasSelectableProduct(): Boolean {
        return detail.any { isSelectableProduct(it) }
    }

    private fun CartModel.areAllSelectableProductsChecked(): Boolean {
        return detail.all { productModel ->
            !isSelectableProduct(productModel) || productModel.isSelect
        }
    }

    private fun calculateProductAmount(productModel: ProductModel): Float {
        val unitPrice = if (productModel.promotionPrice > 0 && productModel.promotionPrice < productModel.memberPrice) {
            productModel.promotionPrice
        } else {
            productModel.memberPrice
        }
        // Uses num when it is at least 1, otherwise qty. Example: promotionPrice 8, memberPrice
        // 10, num 0 and qty 3 give 24.
        val qty = if (productModel.num < 1F) productModel.qty else productModel.num
        return (unitPrice * qty).toFloat()
    }

    private fun nextSelectionMutationVersion(): Long {
        selectionMutationVersion += 1L
        return selectionMutationVersion
    }

    /**
     * Each new change cancels the previous job, so a burst of toggles within 100 ms sends one
     * sync, with qty "0" and no error toast. The ids are collected after the delay, so they
     * reflect the latest selection.
     */
    private fun scheduleSelectionSync() {
        selectionSyncJob?.cancel()
        val requestVersion = nextSelectionMutationVersion()
        selectionSyncJob = safeLaunch {
            delay(100)
            requestSelectionSyncInternal(
                selectedCartIds = collectSelectedCartInfo(
                    deleteOrCheck = true,
                    product = false,
                    createOrder = false,
                ).ids,
                qty = "0",
                cardId = "",
                requestVersion = requestVersion,
                showErrorToast = false,
            )
        }
    }

    /**
     * Bumps the version without starting a sync, so any request already handed off carries an
     * older version than the counter.
     */
    private fun invalidateSelectionSync() {
        selectionSyncJob?.cancel()
        selectionSyncJob = null
        selectionMutationVersion += 1L
    }

    /**
     * Copies each CartModel and ProductModel along with their lists, so setting isSelect on the
     * copies leaves currentState's objects untouched.
     */
    private fun cloneCartItems(source: List<CartModel>): MutableList<CartModel> {
        return source.map { sourceModel ->
            sourceModel.copy(
                promotionMsgList = sourceModel.promotionMsgList.toMutableList(),
                detail = sourceModel.detail.map { productModel -> productModel.copy() }.toMutableList(),
            )
        }.toMutableList()
    }

    /**
     * A product is selectable when it has stock of at least 1 and isSell is "Y". A discounted
     * product is selectable only until its expiration timestamp in milliseconds, which
     * parseCartResponse makes absolute.
     */
    private fun isSelectableProduct(productModel: ProductModel?): Boolean {
        return productModel != null &&
            productModel.stock >= 1F &&
            productModel.isSell == "Y" &&
            (!productModel.isDiscount || productModel.expirationtime > Date().time.toDouble())
    }

    /**
     * Turns pipe-joined product ids into pipe-joined cart ids from the current items, newest
     * first. Blank segments are dropped and duplicates collapse. A product found in two shops
     * yields both of its cart ids.
     */
    private fun mapLocalProductIdsToCartIds(localProductIds: String): String {
        if (localProductIds.isBlank()) {
            return ""
        }
        val targetIds = localProductIds.split("|")
            .filter { it.isNotBlank() }
            .toSet()
        if (targetIds.isEmpty()) {
            return ""
        }

        val cartIdsBuilder = StringBuilder()
        currentState.cartItems.forEach { cartModel ->
            cartModel.detail.forEach { productModel ->
                if (targetIds.contains(productModel.productID)) {
                    cartIdsBuilder.insert(0, "${productModel.ID}|")
                }
            }
        }
        return KUtils.emptyStringIfNull(cartIdsBuilder).removeSuffix("|")
    }

    private suspend fun searchLocalCart(supplierId: String?, all: Boolean): List<CartModel> {
        // Cancellation is rethrown so the coroutine still stops. Any other database failure
        // returns an empty list, which callers treat as an empty local cart.
        return try {
            dbManager.searchCar(KUtils.emptyStringIfNull(supplierId), all)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun updateState(block: CartUiState.() -> CartUiState) {
        // The single write path: currentState is replaced first, then the same value is handed to
        // setState.
        currentState = currentState.block()
        setState(currentState)
    }

    internal fun parseResultString(jsonObject: JSONObject): String {
        return jsonObject.optString("Result", "")
    }

    internal fun parseGiftTokenUsePageResponse(jsonObject: JSONObject) =
        FastjsonUtil.jsonToBean(jsonObject.optString("Result"), GifttokenUseModel::class.java)

    /**
     * Parses Result into CartModels and prepares each product. Its discount flag and expiry come
     * from the remaining seconds. Its total uses the unit-price rule. It counts as selected when
     * IsSelected is "true" or its ID appears in the shop's cartIDs JSON array. The summed qty goes
     * to the cart summary store.
     */
    internal fun parseCartResponse(jsonObject: JSONObject): MutableList<CartModel> {
        var totalQty = 0F
        val cartList = FastjsonUtil.jsonToList(jsonObject.optString("Result"), CartModel::class.java)
        cartList.forEach { cartModel ->
            cartModel.detail.forEach { productModel ->
                // 服务端返回的是剩余秒数，这里换算成过期时间戳。
                productModel.isDiscount = productModel.expirationtime > 0
                // Example: 90 remaining seconds become the current time plus 90000 ms. With 0,
                // isDiscount is false, so isSelectableProduct ignores the timestamp.
                productModel.expirationtime = Date().time + productModel.expirationtime * 1000.0
                totalQty += productModel.qty
                val unitPrice = if (productModel.promotionPrice > 0 && productModel.promotionPrice < productModel.memberPrice) {
                    productModel.promotionPrice
                } else {
                    productModel.memberPrice
                }
                productModel.total = unitPrice * productModel.qty
                productModel.isSelect = productModel.IsSelected.equals("true", ignoreCase = true)
                if (!productModel.isSelect && !KUtils.isNull(cartModel.cartIDs)) {
                    val cartIds = JSONArray(cartModel.cartIDs)
                    for (i in 0 until cartIds.length()) {
                        if (cartIds.getString(i) == productModel.ID) {
                            productModel.isSelect = true
                            break
                        }
                    }
                }
            }
            // A stable sort that moves selected products first while keeping their relative order.
            // isCheck is then true only when every product, selectable or not, is selected.
            cartModel.detail = cartModel.detail.sortedByDescending { it.isSelect }
            cartModel.isCheck = cartModel.detail.all { it.isSelect }
        }
        // The summed quantity is truncated to an integer before it reaches the cart summary store.
        MyApplication.cartSummaryStore.updateQuantity(KUtils.emptyStringIfNull(totalQty.toInt()))
        return cartList.toMutableList()
    }
}
