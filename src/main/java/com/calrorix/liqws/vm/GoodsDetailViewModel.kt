/*
 * Drives the goods detail screen. start reads the goods id, store id and popup flag, then loads
 * the product once. The loaded ProductModel is kept in businessProduct as the mutable working
 * copy; every change to it is republished as a new GoodsDetailProductSnapshot, and productRevision
 * is bumped when the product itself changes. Click handlers turn user intents into
 * GoodsDetailEvents and clear operationType to -1, apart from the paths that record a pending
 * step. Cart-count and login broadcasts feed back in: a cart change finishes a pending buy-now by
 * opening the cart, and a login replays the recorded operation.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.dialog.ShareData
import com.calrorix.liqws.model.AttributesBean
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.StockGoodsBean
import com.calrorix.liqws.model.StockGoodsInfoBean
import com.calrorix.liqws.state.goodsdetail.GoodsDetailCartRequest
import com.calrorix.liqws.state.goodsdetail.GoodsDetailEvent
import com.calrorix.liqws.state.goodsdetail.GoodsDetailJsPageContentSnapshot
import com.calrorix.liqws.state.goodsdetail.GoodsDetailProductSnapshot
import com.calrorix.liqws.state.goodsdetail.GoodsDetailSnapshotIdentity
import com.calrorix.liqws.state.goodsdetail.GoodsDetailUiState
import com.calrorix.liqws.state.goodsdetail.goodsDetailReadOnlyList
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.GoodsDetailDataSource
import com.calrorix.liqws.vm.helper.ServicePageDataSource
import com.calrorix.liqws.vm.helper.ServicePageSource
import com.calrorix.liqws.vm.helper.requestData
import kotlinx.coroutines.Job

/**
 * 商品详情 ViewModel。
 *
 * 负责：
 * - 接收界面意图并改变状态
 * - 协调网络请求与业务逻辑
 */
class GoodsDetailViewModel(
    private val servicePageDataSource: ServicePageSource = ServicePageDataSource(true)
) : BaseViewModel<GoodsDetailUiState, GoodsDetailEvent>() {

    /**
     * Supplies the detail, collection and coupon calls; page activity content instead comes from
     * the constructor-injected servicePageDataSource.
     */
    private val goodsDataSource = GoodsDetailDataSource()

    /**
     * Starts as the launch goods id and is replaced by a chosen spec's ID in onSpecOptionClicked
     * and createCartRequestFromOptions, so later requests target that spec.
     */
    private var productId = ""
    /**
     * Overwritten with the product's mainSupplierID after a successful load; while empty, requests
     * fall back to MyApplication.store.ID.
     */
    private var storeId = ""
    private var selectedSpecId = ""
    // 0: 立即购买, 1: 加入购物车
    private var cartActionType = 1

    /**
     * Mutable working model: handlers change its fields in place and then publish a fresh snapshot
     * of it.
     */
    private var businessProduct: ProductModel? = null
    /**
     * Each Job handle lets its request method return early while a previous call of the same kind
     * is still active.
     */
    private var productRequest: Job? = null
    private var favoriteRequest: Job? = null
    private var couponRequest: Job? = null

    /**
     * -1 means nothing pending. onCollectionClicked records 0 or 1 and setOperationType records
     * any code; the value travels in LoginRefresh, and only 2 or 3 also attach a cart request.
     */
    private var operationType = -1
    /**
     * Copied into state on the first successful load only, then cleared so reloads do not reopen
     * the spec popup.
     */
    private var openSpecPopup = false

    companion object {
        /**
         * Keys of the launch map read by start; the popup flag counts only when its value is
         * exactly "true".
         */
        const val KEY_GOODS_ID = "goodsId"
        const val KEY_STORE_ID = "storeId"
        const val KEY_OPEN_SPEC_POPUP = "openSpecPopup"

        /**
         * Index of the head image used for sharing, and the start position of the comment image
         * preview.
         */
        private const val IMAGE_INDEX = 0
    }

    /**
     * The badge shows only for a logged-in user with a non-empty count other than "0": cartQty "3"
     * shows 3, while "0" or a logged-out user hides it.
     */
    override fun initUiState(): GoodsDetailUiState {
        val cartCount = KUtils.emptyStringIfNull(MyApplication.cartQty)
        return GoodsDetailUiState(
            cartCount = cartCount,
            showCartCount = spUtils.isLogin && !KUtils.isNull(cartCount) && cartCount != "0"
        )
    }

    /**
     * selectedSpecId is taken from the current state so a recreated instance keeps the earlier
     * choice. The detail is requested only when no product snapshot exists yet.
     */
    override fun start(map: Map<String, String>) {
        productId = KUtils.emptyStringIfNull(map[KEY_GOODS_ID])
        storeId = KUtils.emptyStringIfNull(map[KEY_STORE_ID])
        openSpecPopup = map[KEY_OPEN_SPEC_POPUP] == "true"
        selectedSpecId = uiState.value.selectedSpecId

        if (uiState.value.product == null) {
            requestProductDetail()
        }
    }

    /**
     * True once a product snapshot is in state, so restored state can be shown without reloading.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean {
        return uiState.value.product != null
    }

    /**
     * Adds the cart-count and login actions to the base filters; the base class handles any other
     * action.
     */
    override fun getIntentFilters(): List<IntentFilter> {
        return super.getIntentFilters() + listOf(
            IntentFilter("car_num_change"),
            IntentFilter("login_success")
        )
    }

    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "car_num_change" -> {
                // Each broadcast is acted on only when its extra repeats the action name.
                if (intent.getStringExtra("car_num_change") == "car_num_change") {
                    refreshCartCount()
                    // cartActionType 0 marks a pending buy-now. It is reset to 1 before OpenCart
                    // is sent, so later cart-count changes refresh the badge without reopening the
                    // cart.
                    if (cartActionType == 0) {
                        cartActionType = 1
                        sendEvent(GoodsDetailEvent.OpenCart)
                    }
                }
            }

            "login_success" -> {
                // The view receives the recorded operationType, plus a buy request when that code
                // is 2 or 3.
                if (intent.getStringExtra("login_success") == "login_success") {
                    sendEvent(
                        GoodsDetailEvent.LoginRefresh(
                            operationType = operationType,
                            cartRequest = createLoginRefreshCartRequest()
                        )
                    )
                }
            }

            else -> super.onBroadcastReceived(intent)
        }
    }

    // ==================== 网络请求 ====================

    fun requestProductDetail() {
        // A second call while a load is running is dropped rather than queued.
        if (productRequest?.isActive == true) {
            return
        }

        productRequest = executeNetworkRequest({
            val requestStoreId = if (KUtils.isNull(storeId)) MyApplication.store.ID else storeId
            requestData(
                goodsDataSource.detail(productId, requestStoreId),
                onSuccess = { product ->
                    if (product != null) {
                        // The model's productID is set to the requested id, and storeId switches
                        // to the main supplier for all later calls.
                        product.productID = productId
                        storeId = product.mainSupplierID
                        businessProduct = product

                        // A new snapshot and a revision one higher than before, so observers can
                        // tell a reload apart from other state copies.
                        setState(
                            uiState.value.copy(
                                product = GoodsDetailProductSnapshot.from(product),
                                productId = productId,
                                storeId = storeId,
                                isCollected = product.isCollection == "Y",
                                selectedSpecId = selectedSpecId,
                                openSpecPopup = openSpecPopup,
                                isBuyable = product.canPurchaseWithResolvedId(),
                                productRevision = uiState.value.productRevision + 1
                            )
                        )
                        // Only the first load opens the spec popup.
                        openSpecPopup = false
                        // Runs after the state update because requestActivityContent returns early
                        // while the state has no product.
                        requestActivityContent()
                    } else {
                        // A null product, or an error, republishes the current state unchanged.
                        setState(uiState.value)
                    }
                },
                onError = { setState(uiState.value) }
            )
        })
    }

    /**
     * Records the product's class through dbManager and pushes isCollected from the model, which
     * onCollectionClicked keeps current, only when it differs from state.
     */
    fun onProductPresentationComplete() {
        businessProduct?.let {
            dbManager.addLikeClass(it.classID)
            val collected = it.isCollection == "Y"
            if (uiState.value.isCollected != collected) {
                setState(uiState.value.copy(isCollected = collected))
            }
        }
    }

    /**
     * Normalizes the comment in place: createTime is cut to its first 10 characters, and starNum
     * is clamped into 1..5, so 7 becomes 5 and 0 becomes 1. A new snapshot is published only if
     * something changed.
     */
    fun onCommentPresentationComplete() {
        businessProduct?.evaluateComment?.let { comment ->
            var changed = false
            if (comment.createTime.length > 10) {
                comment.createTime = comment.createTime.substring(0, 10)
                changed = true
            }
            if (comment.starNum > 5) {
                comment.starNum = 5f
                changed = true
            }
            if (comment.starNum < 1) {
                comment.starNum = 1f
                changed = true
            }
            if (changed) {
                val state = uiState.value
                businessProduct?.let {
                    setState(state.copy(product = GoodsDetailProductSnapshot.from(it)))
                }
            }
        }
    }

    // ==================== 购物车操作 ====================

    fun refreshCartCount() {
        // Uses the same visibility rule as initUiState, re-reading MyApplication.cartQty.
        val count = KUtils.emptyStringIfNull(MyApplication.cartQty)
        setState(
            uiState.value.copy(
                cartCount = count,
                showCartCount = spUtils.isLogin && !KUtils.isNull(count) && count != "0"
            )
        )
    }

    /**
     * Stores an operation code for LoginRefresh; codes 2 and 3 make createLoginRefreshCartRequest
     * build a buy request.
     */
    fun setOperationType(value: Int) {
        operationType = value
    }

    // ==================== 收藏管理 ====================

    fun onCollectionClicked() {
        // Records 1 when un-collecting and 0 when collecting. This happens before the active-job
        // check, so a tap during a running request still updates the code.
        val product = businessProduct ?: return
        operationType = if (uiState.value.isCollected) 1 else 0
        val collect = !uiState.value.isCollected

        if (favoriteRequest?.isActive == true) {
            return
        }

        // On success the code returns to -1, the model's isCollection flag is set, the local
        // collection store gains or loses the product, and isCollected flips.
        favoriteRequest = executeNetworkRequest({
            requestData(
                goodsDataSource.collection(productId, product.mainSupplierID, collect),
                onSuccess = {
                    // Done, so a later login broadcast replays nothing.
                    operationType = -1
                    // The loaded product follows too, so the deferred presentation keeps this.
                    product.isCollection = if (collect) "Y" else "N"
                    if (collect) {
                        dbManager.addCollection(product)
                    } else {
                        dbManager.deleteCollectionById(productId)
                    }
                    setState(uiState.value.copy(isCollected = collect))
                },
                onError = { error ->
                    setState(uiState.value)
                    val errorCode = KUtils.emptyStringIfNull(error.errorCode)
                    val tokenErrorCode = errorCode == "-999" || errorCode == "-9"
                    val errorMessage = KUtils.emptyStringIfNull(error.errorMessage)
                    if (!tokenErrorCode && !KUtils.isNull(errorMessage)) {
                        // The message is shown only when the error code is neither "-999" nor "-9"
                        // and the message is not empty.
                        sendEvent(GoodsDetailEvent.ShowMessage(errorMessage))
                    }
                }
            )
        })
    }

    // ==================== 业务操作分发 ====================

    fun onBackClicked() {
        // Plain navigation handlers clear operationType so a later login replays nothing.
        operationType = -1
        sendEvent(GoodsDetailEvent.NavigateBack)
    }

    fun onCartClicked() {
        operationType = -1
        sendEvent(GoodsDetailEvent.OpenCart)
    }

    /**
     * Needs a loaded product. cartActionType 1 keeps a later cart-count broadcast from opening the
     * cart.
     */
    fun onMoreSpecClicked() {
        if (uiState.value.product == null) {
            return
        }
        operationType = -1
        cartActionType = 1
        sendEvent(GoodsDetailEvent.ShowGoodsOptions(1))
    }

    fun onAddToCartClicked() {
        val product = businessProduct ?: return
        operationType = -1

        // More than one property type needs the options popup. Otherwise one unit of the current
        // product.ID is added, and an empty promotionID becomes "".
        if (product.propertyinfo.size > 1) {
            cartActionType = 1
            sendEvent(GoodsDetailEvent.ShowGoodsOptions(1))
        } else {
            val promotionId = if (KUtils.isNull(product.promotionID)) "" else product.promotionID
            sendEvent(
                GoodsDetailEvent.AddGoodsToCart(
                    GoodsDetailCartRequest(
                        type = 1,
                        productId = product.ID,
                        storeId = KUtils.emptyStringIfNull(storeId),
                        quantity = "1",
                        promotionId = promotionId,
                        isSpu = product.isSPU,
                        mainSupplierId = product.mainSupplierID
                    )
                )
            )
        }
    }

    /**
     * cartActionType 0 makes the next cart-count broadcast open the cart once the item is in.
     */
    fun onBuyNowClicked() {
        if (uiState.value.product == null) {
            return
        }
        operationType = -1
        cartActionType = 0
        sendEvent(GoodsDetailEvent.ShowGoodsOptions(0))
    }

    fun onCouponClicked() {
        if (uiState.value.product == null) {
            return
        }
        operationType = -1
        sendEvent(GoodsDetailEvent.OpenCouponDialog)
    }

    /**
     * Passes the current storeId, which after a load is the product's main supplier.
     */
    fun onStoreClicked() {
        operationType = -1
        sendEvent(GoodsDetailEvent.OpenStore(storeId))
    }

    fun onProductImageClicked() {
        val product = businessProduct ?: return
        operationType = -1
        sendEvent(
            GoodsDetailEvent.OpenWeb(KUtils.emptyStringIfNull(product.productImageLink))
        )
    }

    fun onTopClassClicked() {
        val product = businessProduct ?: return
        operationType = -1
        sendEvent(
            GoodsDetailEvent.OpenHotSale(
                firstClassId = KUtils.emptyStringIfNull(product.firstClassID),
                secondClassId = KUtils.emptyStringIfNull(product.secondClassID)
            )
        )
    }

    fun onCommentClicked() {
        operationType = -1
        sendEvent(GoodsDetailEvent.OpenProductComments(productId))
    }

    /**
     * The URLs are copied with toList, and the preview always opens at IMAGE_INDEX.
     */
    fun onCommentImageClicked(urls: List<String>) {
        operationType = -1
        sendEvent(GoodsDetailEvent.OpenImagePreview(urls.toList(), IMAGE_INDEX))
    }

    fun onBannerImageClicked(urls: List<String>, position: Int) {
        // A position past the end of the list does nothing.
        if (position >= urls.size) {
            return
        }
        operationType = -1
        sendEvent(GoodsDetailEvent.OpenImagePreview(urls.toList(), position))
    }

    fun onShareClicked() {
        val product = businessProduct ?: return
        operationType = -1

        try {
            val memberId = spUtils.getStringData("MemberID", "")
            val shareData = ShareData()
            shareData.memberId = memberId
            shareData.shareProductId = productId
            shareData.shareGoodsName = product.displayName
            // Price order: "0.0", replaced by a positive member price, then by a positive
            // promotion price below it. Member 20 with promotion 15 gives 15; promotion 25 gives
            // 20; member 0 with promotion 15 stays "0.0", because 15 < 0 fails.
            shareData.shareGoodsPrice = "0.0"

            if (product.memberPrice > 0) {
                shareData.shareGoodsPrice = KUtils.emptyStringIfNull(product.memberPrice)
            }
            if (product.promotionPrice > 0 && product.promotionPrice < product.memberPrice) {
                shareData.shareGoodsPrice = KUtils.emptyStringIfNull(product.promotionPrice)
            }

            // A missing head image is logged and the share goes ahead without an image.
            try {
                shareData.shareImgUrl = product.headImage[IMAGE_INDEX].imageURL
            } catch (e: Exception) {
                KLog.eLog(e)
            }

            shareData.shareTitle = product.displayName
            // Uses supplierName when mainSupplierName is empty; the content is that name, a
            // newline, then titleInfo.
            val merchantName = if (KUtils.isNull(product.mainSupplierName)) {
                product.supplierName
            } else {
                product.mainSupplierName
            }
            shareData.shareContent = merchantName + "\n" + KUtils.emptyStringIfNull(product.titleInfo)
            // The path carries productid and supplierid, and ShareMemberID is appended only when a
            // member id is stored.
            shareData.shareUrl =
                "/pages/Product/Product?productid=" + productId + "&supplierid=" + storeId +
                if (KUtils.isNull(memberId)) {
                    ""
                } else {
                    "&ShareMemberID=$memberId"
                }

            // Any exception while building the share data is logged, and no share event is sent.
            sendEvent(GoodsDetailEvent.ShowShare(shareData))
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun onAfterSalesClicked() {
        val product = businessProduct ?: return
        val backContent = product.backContent
        // After-sales content opens only when backContent is non-null and not empty; otherwise
        // operationType is left as it was.
        if (backContent != null && !KUtils.isNull(backContent)) {
            operationType = -1
            sendEvent(GoodsDetailEvent.ShowAfterSales(backContent))
        }
    }

    fun onSpecOptionClicked(id: String) {
        // The id is stored even when no option matches, and the method then returns with the state
        // untouched.
        selectedSpecId = id

        val oldState = uiState.value
        val product = businessProduct ?: return
        // Matches only options with exactly one property, comparing that property's detail ID as a
        // string: id "12" matches a single-property option whose detail ID is 12.
        val selectedProduct = product.propretyProduct.firstOrNull { option ->
            option.listProperty.size == 1 &&
                selectedSpecId == option.listProperty.first().propertyTypeDetailID.toString()
        } ?: return

        // Copies the option's ID, unit, stock and prices into the base model, so the base model
        // now stands for the chosen spec.
        productId = selectedProduct.ID
        product.ID = productId
        product.unitName = selectedProduct.unitName
        product.stock = selectedProduct.stock
        product.memberPrice = selectedProduct.memberPrice
        product.promotionPrice = selectedProduct.promotionPrice

        setState(
            oldState.copy(
                product = GoodsDetailProductSnapshot.from(product),
                productId = productId,
                selectedSpecId = selectedSpecId,
                openSpecPopup = false,
                isBuyable = product.canPurchaseWithResolvedId(),
                productRevision = oldState.productRevision + 1
            )
        )
        // Activity content is reloaded for the changed selection.
        requestActivityContent()
    }

    fun onGoodsOptionsConfirmed(
        name: String,
        id: String,
        firstOptionName: String,
        secondOptionName: String,
        firstOptionId: String,
        secondOptionId: String
    ): Int {
        // Returns 1 or 2 when the name equals the first or second option name, and stores that
        // option's id. Otherwise it returns 0 and applies id through onSpecOptionClicked, the only
        // branch that changes the product.
        if (KUtils.emptyStringIfNull(name).contentEquals(firstOptionName)) {
            selectedSpecId = KUtils.emptyStringIfNull(firstOptionId)
            return 1
        }
        if (KUtils.emptyStringIfNull(name).contentEquals(secondOptionName)) {
            selectedSpecId = KUtils.emptyStringIfNull(secondOptionId)
            return 2
        }

        selectedSpecId = KUtils.emptyStringIfNull(id)
        onSpecOptionClicked(selectedSpecId)
        return 0
    }

    fun createCartRequestFromOptions(
        type: Int,
        num: Float,
        selectedProductId: String?,
        firstImage: String?
    ): GoodsDetailCartRequest? {
        // Returns null until a product is loaded. A non-empty selectedProductId replaces productId
        // and the model ID, and a non-null firstImage replaces the image URL.
        val product = businessProduct ?: return null
        if (!KUtils.isNull(selectedProductId)) {
            productId = KUtils.emptyStringIfNull(selectedProductId)
            product.ID = productId
        }
        if (firstImage != null) {
            product.productImageURL = firstImage
        }

        val promotionId = if (KUtils.isNull(product.promotionID)) "" else product.promotionID
        // The quantity is stored in state first, and the request's quantity string is read back
        // from that state.
        setState(
            uiState.value.copy(
                product = GoodsDetailProductSnapshot.from(product),
                productId = productId,
                selectedQuantity = num
            )
        )

        return GoodsDetailCartRequest(
            type = type,
            productId = product.ID,
            storeId = storeId,
            quantity = KUtils.emptyStringIfNull(uiState.value.selectedQuantity),
            promotionId = KUtils.emptyStringIfNull(promotionId),
            isSpu = product.isSPU,
            mainSupplierId = product.mainSupplierID
        )
    }

    fun requestCoupon(giftTokenGiveOutId: String) {
        // Empty ids are ignored and only one claim runs at a time; success and failure both
        // surface as events.
        if (KUtils.isNull(giftTokenGiveOutId)) {
            return
        }
        if (couponRequest?.isActive == true) {
            return
        }

        couponRequest = executeNetworkRequest({
            requestData(
                goodsDataSource.coupon(giftTokenGiveOutId),
                onSuccess = {
                    sendEvent(
                        GoodsDetailEvent.CouponClaimed(
                            KUtils.getResString(R.string.message_claim_success_3)
                        )
                    )
                },
                showError = false,
                onError = { error ->
                    sendEvent(
                        GoodsDetailEvent.CouponClaimFailed(
                            KUtils.emptyStringIfNull(error.errorMessage)
                        )
                    )
                }
            )
        }, false)
    }

    private fun createLoginRefreshCartRequest(): GoodsDetailCartRequest? {
        val product = businessProduct ?: return null
        // Only codes 2 and 3 yield a type-0 request with an empty storeId and the quantity held in
        // state; other codes, or no product, give null.
        return if (operationType == 2 || operationType == 3) {
            GoodsDetailCartRequest(
                type = 0,
                productId = product.ID,
                storeId = "",
                quantity = KUtils.emptyStringIfNull(uiState.value.selectedQuantity),
                promotionId = product.promotionID,
                isSpu = product.isSPU,
                mainSupplierId = product.mainSupplierID
            )
        } else {
            null
        }
    }

    // ==================== 其他 ====================

    private fun requestActivityContent() {
        if (uiState.value.product == null) {
            return
        }

        // The script URL is built from the configured page path, the store id (or the default
        // store), and ".js".
        val url = MyApplication.myConfig.urlJsFormat("pagejs/1908050008") +
            (if (KUtils.isNull(storeId)) MyApplication.store.ID else storeId) +
            ".js"

        safeLaunchIO {
            // A null or empty list leaves the existing activity content as it is. One identity
            // object is shared by every snapshot in a batch.
            val list = servicePageDataSource.load(url)?.list
            if (!list.isNullOrEmpty()) {
                val identity = GoodsDetailSnapshotIdentity()
                val activityContents = goodsDetailReadOnlyList(
                    list.map { GoodsDetailJsPageContentSnapshot.from(it, identity) }
                )
                updateUiState {
                    it.copy(activityContent = activityContents)
                }
            }
        }
    }

    /**
     * Builds one bean per property type, collecting detail names in order; a null listSpec gives
     * an empty spec list and no items. Returns an empty list until a product is loaded.
     */
    fun buildAttributes(): List<AttributesBean> {
        val product = businessProduct ?: return emptyList()
        val result = mutableListOf<AttributesBean>()

        for (item in product.propertyinfo) {
            val bean = AttributesBean(
                tabID = item.propertyTypeID,
                tabName = item.propertyTypeName,
                listSpec = KUtils.orEmpty(item.listSpec)
            )
            item.listSpec?.forEach { subItem ->
                bean.attributesItem.add(subItem.propertyTypeDetailName)
            }
            result.add(bean)
        }

        return result
    }

    /**
     * The callback runs only when a product is loaded, and receives it along with its spec
     * products.
     */
    fun withGoodsOptionsProduct(showOptions: (ProductModel, List<ProductModel>) -> Unit) {
        val product = businessProduct ?: return
        showOptions(product, product.propretyProduct)
    }

    /**
     * Keeps only spec products that canPurchaseAsSpecProduct accepts for the product's property
     * types, then builds one stock bean per spec.
     */
    fun buildStockGoods(): List<StockGoodsBean> {
        val product = businessProduct ?: return emptyList()
        val specs = product.propertyinfo
        val specProducts = product.propretyProduct.filter { option ->
            option.canPurchaseAsSpecProduct(specs)
        }

        return specProducts.map { spec ->
            val bean = StockGoodsBean(goodsID = spec.ID)
            for (property in spec.listProperty) {
                val infoBean = StockGoodsInfoBean(tabID = property.propertyTypeID)
                // Each spec property is looked up by detail ID across all property types. If
                // several match, the last one wins; if none match, tabValue and tabName keep their
                // defaults.
                for (item in specs) {
                    item.listSpec
                        ?.filter { it.ID == property.propertyTypeDetailID }
                        ?.forEach {
                            infoBean.tabValue = KUtils.emptyStringIfNull(it.propertyTypeDetailName)
                            infoBean.tabName = KUtils.emptyStringIfNull(item.propertyTypeName)
                        }
                }
                bean.goodsInfo.add(infoBean)
            }
            bean
        }
    }
}
