/*
 * Backs the main screen. It keeps one MainState snapshot, publishes every change as
 * MainUiState.Content, and sends one-off MainEvent values for navigation and dialogs. start runs
 * first and fetches the remote configuration only when no API address is known, then getData loads
 * the store list, the session, the login refresh, push aliases and location. Broadcast intents
 * flow through onBroadcastReceived into handleMainIntent or lastSupplierSet. Store switching
 * always passes through applyStoreChange. analyzeUrl turns link strings into navigation events.
 * initUiState must run before any updateState call, because _mainState is assigned there.
 */
package com.calrorix.liqws.vm

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.model.UpdateModel
import com.calrorix.liqws.net.auth.MemberAutoLoginCoordinator
import com.calrorix.liqws.net.auth.SessionCoordinator
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.main.JsRouteRequest
import com.calrorix.liqws.state.main.MainEvent
import com.calrorix.liqws.state.main.MainState
import com.calrorix.liqws.state.main.MainUiState
import com.calrorix.liqws.state.main.WebRouteRequest
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.utils.PushManager
import com.calrorix.liqws.utils.ToastCustom
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainViewModel:BaseViewModel<MainUiState, MainEvent>() {
    /**
     * Guards setAliasTask so push alias and push init run once per login. logout resets it to
     * false, so the next login repeats that work.
     */
    private var isAliasTaskInit = false
    /**
     * Compared in analyzeUrl against the link title and the link text; a match opens the first
     * tab.
     */
    private val appName = KUtils.getResString(R.string.app_name)
    /**
     * Holds the web-store model. applyStoreChange replaces it whenever the selected store ID
     * contains the web-store code, and changeToWebStore reuses it.
     */
    private var storeWS= StoreModel()
    /**
     * Current snapshot that every reducer in updateState starts from. It is lateinit, so it is
     * unreadable until initUiState has run.
     */
    private lateinit var _mainState: MainState

    /**
     * Builds the first snapshot from the shared cart quantity and clears the stored session
     * currency if the day has changed. It stores the snapshot in _mainState before returning, so
     * later updateState calls have a base.
     */
    override fun initUiState(): MainUiState {
        val mainState = createInitialMainState()
        _mainState = mainState
        getSpUtils().clearSessionIdCurrencyIfNewDay()
        return MainUiState.Content(mainState)
    }

    private fun createInitialMainState(): MainState {
        val cartCount = KUtils.formatIntegerIfZeroDecimal(MyApplication.cartQty)
        val (showBadge, badgeText) = buildCartBadge(cartCount)
        return MainState(
            cartCount = cartCount,
            cartBadgeText = badgeText,
            showCartBadge = showBadge
        )
    }

    /**
     * Applies the reducer to the current snapshot, keeps the result, and republishes it. Callers
     * only describe the change, usually with copy, and never touch setState directly.
     */
    fun updateState(reducer: MainState.() -> MainState) {
        _mainState = _mainState.reducer()
        setState(MainUiState.Content(_mainState))
    }

    /**
     * Maps a formatted cart count to badge visibility and text. "0" or a blank count hides the
     * badge. "5" shows "5", and "150" parses to 150 > 99, so it shows "99". A non-numeric count
     * such as "abc" makes toFloat throw, so the catch shows the raw text.
     */
    private fun buildCartBadge(cartCount: String): Pair<Boolean, String> = try {
        if (KUtils.isNull(cartCount) || cartCount == "0") {
            false to ""
        } else {
            val quantity = cartCount.toFloat()
            true to if (quantity > 99f) "99" else cartCount
        }
    } catch (e: Exception) {
        true to cartCount
    }

    /**
     * Normalises the raw count, writes it to the shared cart summary store so other screens see
     * it, then updates all three badge fields in a single state change.
     */
    fun updateCartState(rawCount: String?) {
        val cartCount = KUtils.formatIntegerIfZeroDecimal(rawCount)
        MyApplication.cartSummaryStore.updateQuantity(cartCount)
        val (showBadge, badgeText) = buildCartBadge(cartCount)
        updateState {
            copy(
                cartCount = cartCount,
                cartBadgeText = badgeText,
                showCartBadge = showBadge
            )
        }
    }

    /**
     * "no_login" refreshes the session when the user is still logged in. Otherwise it logs out if
     * the sender flagged a failed auto-login, or else asks the UI to handle the missing login.
     * Both barcode actions forward the scanned text (empty when absent) with the same request code
     * 10087.
     */
    fun handleMainIntent(intent: Intent) {
        when (intent.action) {
            "no_login" -> {
                if(getSpUtils().isLogin()){
                    checkAndRefreshSession()
                }else{
                    if (intent.getBooleanExtra("autoLoginFailed", false)) {
                        logout()
                        return
                    }
                    sendEvent(MainEvent.LoginNullFromIntent)
                }
            }
            "barcode" -> sendEvent(MainEvent.OpenLinkFromIntent(KUtils.emptyStringIfNull(intent.getStringExtra("barcode")), 10087))
            "barcode_exchange" -> sendEvent(MainEvent.OpenLinkFromIntent(KUtils.emptyStringIfNull(intent.getStringExtra("barcode_exchange")), 10087))
            "CONNECTIVITY_CHANGE" -> checkNetworkInfo()
        }
    }

    /**
     * Registers five actions. "refresh_store" is handled only in onBroadcastReceived; the other
     * four fall through to handleMainIntent.
     */
    override fun getIntentFilters(): List<IntentFilter> = listOf(
        IntentFilter("no_login"),IntentFilter("refresh_store"),IntentFilter("barcode"),IntentFilter("barcode_exchange"),IntentFilter("CONNECTIVITY_CHANGE")
    )

    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "refresh_store" -> lastSupplierSet()
            else -> handleMainIntent(intent)
        }
    }

    /**
     * An API address that is already set means configuration is loaded, so startup goes straight
     * to getData. Otherwise getConfig fetches it first, and in most of its paths it then calls
     * getData itself.
     */
    override fun start(map: Map<String, String>) {
        if(!KUtils.isNull(MyApplication.myConfig.apiUrl))
            getData()
        else
            getConfig()
    }

    /**
     * Fetches the remote update file and stores it in the configuration store and in the state.
     * When a download URL exists and the configured version number is higher than the installed
     * one, it records pendingUpdateCurrentVersion and does not call getData. With no newer
     * version, a showToast request (manual check) only toasts, while startup continues to getData.
     * A failed fetch still calls getData and toasts only on a manual check.
     */
    fun getConfig(showToast:Boolean=false){
        executeNetworkRequest({
            val obj = HttpRequest.getFileData("https://o2o.store.example/APPUpdate/Android/version_android20200207.txt"){json: JSONObject ->
                FastjsonUtil.jsonToBean(KUtils.emptyStringIfNull(json), UpdateModel::class.java)
            }
            if(obj is RequestResult.Success && obj.data != null) {
                MyApplication.configurationStore.update(obj.data)
                updateState { copy(versionInfo = obj.data) }
                val versionNumber = KUtils.getVersion()
                if (!KUtils.isNull(MyApplication.myConfig.downUrl) && MyApplication.myConfig.versionNumber > versionNumber) {
                    updateState { copy(pendingUpdateCurrentVersion = versionNumber) }
                } else {
                    if(showToast)
                        ToastCustom.showToast(KUtils.getResString(R.string.no_new_version))
                    else
                        getData()
                }
            }else{
                getData()
                if(showToast)
                    ToastCustom.showToast(KUtils.getResString(R.string.no_new_version))
            }
        }, false)
    }

    /**
     * Runs three independent startup steps in sequence. It goes home when stores are already
     * cached or else loads them. It finishes a prior auto-login or else checks the session. It
     * then obtains a session or, if one is stored, sets up push aliases. Location is initialised
     * last in every case.
     */
    fun getData(){
       if(MyApplication.listStore.isNotEmpty())
           sendEvent(MainEvent.GoToHomeEvent)
       else
           getStoreList()
        if(getSpUtils().getBooleanData("autoLoginSuccess"))
            handleAutoLoginSuccess()
        else
            checkAndRefreshSession()

        if(KUtils.isNull(getSpUtils().getStringData("SessionIDCurrency")))
            getSession()
        else safeLaunch {
            setAliasTask()
        }
        LocationUtils.getInstance().locationInit()
    }

    /**
     * Reads the last known location inside the coroutine, then requests stores near it.
     */
    fun getStoreList(){
        safeLaunch {
            val (longitude, latitude) = LocationUtils.getInstance().getLastLocation()
            executeNetworkRequest({ requestStoreList(longitude, latitude) }, false)
        }
    }

    /**
     * Asks for a new session when the day changed (isDay is anything but false, so null counts
     * too) or no session ID is stored. Otherwise the session is refreshed by auto-login when its
     * timestamp is missing or older than 1000*60*15 = 900000 ms (15 minutes). A timestamp 20
     * minutes old triggers auto-login; one 5 minutes old only refreshes the cart count.
     */
    fun checkAndRefreshSession(){
        try {
            val isDay = getSpUtils().clearSessionIdCurrencyIfNewDay()
            val l= getSpUtils().getLong("SessionIDTime")
            if(isDay!=false||KUtils.isNull(getSpUtils().getStringData("SessionIDCurrency"))){
                getSession()
            }else if (l == 0L || System.currentTimeMillis() - l > 1000 * 60 * 15) {
                memberAutoLogin()
            }else
                getCarNum()
        }catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Does nothing for a logged-out user; the block runs on the IO launcher.
     */
    fun memberAutoLogin(){
        if(!getSpUtils().isLogin()) return
        safeLaunchIO(memberAutoLoginBlock())
    }

    /**
     * On success it records the session ID as pending for the UI and, for a logged-in user whose
     * auto-login has not yet succeeded, starts auto-login. GoToLoginEvent is sent whether or not
     * the session request succeeded.
     */
    fun getSession(){
        executeNetworkRequest({
            val sessionresult = SessionCoordinator.ensureSession()
            if(sessionresult is RequestResult.Success){
                updateState { copy(pendingSessionId = sessionresult.data) }
                if(getSpUtils().isLogin() && !getSpUtils().getBooleanData("autoLoginSuccess")){
                    MemberAutoLoginCoordinator.tryAutoLogin()
                }
            }
            sendEvent(MainEvent.GoToLoginEvent)
        }, false)
    }

    /**
     * Reports the selected store as the member's last main supplier. It is skipped without a store
     * ID or login, and request errors are not shown.
     */
    fun lastSupplierSet() {
        if (!KUtils.isNull(MyApplication.store.ID) && getSpUtils().isLogin()) {
            executeNetworkRequest({
                val map= mutableMapOf("MainSupplierID" to MyApplication.store.ID)
                val url= MyApplication.myConfig.urlAPIFormat("api/member/MemberLastMainSupplierSet")
                withContext(mainDispatcher) {
                    simpleRequest<String>(url, map, showError = false)
                }
            }, false)
        }
    }

    /**
     * Loads one store by ID near the last location. The ID is passed as an empty string when null.
     */
    fun getStore(id:String?){
        safeLaunch {
            val (longitude, latitude) = LocationUtils.getInstance().getLastLocation()
            executeNetworkRequest({ StoreLoader(longitude, latitude, KUtils.emptyStringIfNull(id), this@MainViewModel).load() }, false)
        }
    }

    /**
     * Switches to the store when the ID is in the cached list, with a toast if requested. It
     * always calls getStore afterwards to load the store as well. The "other store" toast appears
     * only when toast is true and no cached entry matched.
     */
    fun checkStore(id:String?,toast:Boolean){
        try {
            var isExist = false
            MyApplication.listStore.forEach {
                if (it.ID == id) {
                    isExist = switchToStoreById(id, toast)
                }
            }
            getStore(id)
            if (toast && !isExist)
                ToastCustom.showToast(KUtils.getResString(R.string.label_current_product_other_store_done))
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Public switch that broadcasts the store change. The result is false only for a null model.
     */
    fun changeStore(model: StoreModel?, showToast: Boolean = false, toastMessage: String? = null): Boolean {
        return applyStoreChange(
            model = model,
            notifyStoreChange = true,
            showTips = showToast,
            toastMessage = toastMessage
        )
    }

    /**
     * Selects the model without the store_change broadcast and without a toast.
     */
    fun rememberStore(model: StoreModel?): Boolean {
        return applyStoreChange(
            model = model,
            notifyStoreChange = false
        )
    }

    /**
     * Forces the fixed web-store ID onto storeWS, which may be a default model or the last
     * matching store kept by applyStoreChange, and selects it with notification.
     */
    fun changeToWebStore(): Boolean {
        storeWS.ID = "SU200108000001"
        return changeStore(storeWS)
    }

   /**
    * Ignores a null ID or the current store's ID. A cached store is switched to with a "current
    * product" toast built from its display name, and an uncached one is loaded with getStore.
    */
   fun storeChange(orderSupplierID:String?){
        try {
            if (orderSupplierID!=null&&orderSupplierID!=MyApplication.store.ID){
              val model=MyApplication.listStore.find { it.ID == orderSupplierID }
              if(model!=null){
                  switchToStoreById(
                      supplierID = orderSupplierID,
                      showTips = true,
                      toastMessage = KUtils.getResString(R.string.label_current_product)+model.supplierDisplayName+KUtils.getResString(R.string.label_done_current_store)
                  )
              }else{
                  getStore(orderSupplierID)
              }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Finds the cached store by ID and returns false when absent. Without a custom message, the
     * toast reads label_current_product + display name + label_done_store.
     */
    private fun switchToStoreById(
        supplierID: String?,
        showTips: Boolean,
        toastMessage: String? = null
    ): Boolean {
        val model = MyApplication.listStore.find { it.ID == supplierID } ?: return false
        return changeStore(
            model = model,
            showToast = showTips,
            toastMessage = toastMessage
                ?: (KUtils.getResString(R.string.label_current_product) + model.supplierDisplayName + KUtils.getResString(R.string.label_done_store))
        )
    }

    /**
     * Shared by every store switch. A blank ID is filled from mainSupplierID before selection, so
     * the session never stores a model with an empty ID while a main supplier ID exists. It
     * returns true for any non-null model, even when no broadcast or toast follows.
     */
    private fun applyStoreChange(
        model: StoreModel?,
        notifyStoreChange: Boolean,
        showTips: Boolean = false,
        toastMessage: String? = null
    ): Boolean {
        if (model == null) return false
        if (KUtils.isNull(model.ID)) model.ID = KUtils.emptyStringIfNull(model.mainSupplierID)
        MyApplication.storeSession.select(model)
        if (model.ID.contains("SU200108000001")) storeWS = model
        if (notifyStoreChange) {
            notifyStoreChanged()
        }
        if (showTips) {
            ToastCustom.showToast(
                toastMessage
                    ?: (KUtils.getResString(R.string.label_current_product) + model.supplierDisplayName + KUtils.getResString(R.string.label_done_store))
            )
        }
        return true
    }

    /**
     * Selects a placeholder model that carries only the ID, with no broadcast. In analyzeUrl it is
     * followed by checkStore, which can replace it with the full cached or loaded model.
     */
    private fun rememberStoreId(supplierID: String?) {
        if (KUtils.isNull(supplierID)) return
        rememberStore(StoreModel(KUtils.emptyStringIfNull(supplierID)))
    }


    /**
     * Other screens listen for this action and extra to react to the new store.
     */
    fun notifyStoreChanged(){
        KUtils.sendBroadcast(Intent("store_change").putExtra("store_change", "store_change"))
    }

   /**
    * Adds a product to the cart of its own store. The store is supplierId, or mainSupplierID when
    * supplierId is blank, and it is switched to first when it differs from the current one.
    */
   fun addCar(productId: String?,
              supplierId: String?,
              qty: String,
              promotionId: String?,
              addProductType: Boolean,
              cardId: String?,
              mainSupplierID: String?,
   ){
       try {
           val mSupplierID = if(KUtils.isNull(supplierId)) mainSupplierID else supplierId
           if(MyApplication.store.ID!=mSupplierID){
               storeChange(mSupplierID)
           }
           // The inner call takes five arguments, so it resolves to a different addCar, not this
           // method. The store switch for an uncached store only starts an asynchronous load, so
           // this request does not wait for it.
           executeNetworkRequest({ addCar(KUtils.emptyStringIfNull(productId), qty, KUtils.emptyStringIfNull(promotionId), addProductType, KUtils.emptyStringIfNull(cardId)) }, false)
       }catch (e: Exception) {
           KLog.eLog(e)
       }
   }

    /**
     * The order of steps matters. The alias flag is cleared so push setup reruns after the next
     * login, and stored data is cleared before the broadcast and event. The hour code is deleted
     * off the main thread. A new session is requested after the data is cleared, and the badge is
     * reset with "0".
     */
    fun logout(){
       try {
           isAliasTaskInit = false
           getSpUtils().clearData()
           safeLaunch {
               withContext(Dispatchers.Default){
                   deleteCurrentHourCode(this@MainViewModel)
               }
           }

           KUtils.sendBroadcast(Intent("login_out").putExtra("login_out", "login_out"))
           sendEvent(MainEvent.LogoutEvent)
           getSession()
           updateCartState("0")
       }catch (e: Exception) {
           KLog.eLog(e)
       }
    }

    /**
     * Network-state broadcasts land here; the check runs on the IO launcher.
     */
    fun checkNetworkInfo(){
        safeLaunchIO(checkNetworkInfoBlock())
    }

    /**
     * Needs a login. It checks the member's last-used delivery address against the last known
     * location.
     */
    fun memberRecieveAddrLastUseCheck(){
        if(!getSpUtils().isLogin()) return
        safeLaunch {
            val (longitude, latitude) = LocationUtils.getInstance().getLastLocation()
            executeNetworkRequest({ memberRecieveAddrLastUseCheck(longitude, latitude) }, false)
        }
    }

    /**
     * Needs both a login and a stored session ID. The returned count goes through updateCartState,
     * so the badge and the cart store update together.
     */
    fun getCarNum() {
        if(getSpUtils().isLogin() && !KUtils.isNull(getSpUtils().getStringData("SessionIDCurrency"))){
            executeNetworkRequest({
                val url=MyApplication.myConfig.urlAPIFormat("api/order/MemberCartQtyGet")
                withContext(mainDispatcher){
                    simpleRequest<String>(url, onSuccess = {
                        updateCartState(it)
                    })
                }
            }, false)
        }
    }

    /**
     * Starts two independent jobs. One records the chosen address on the server with errors
     * hidden, and the other updates the local address state. Neither waits for the other.
     */
    fun chooseAddress(id: String?, address: String?, addressDetail: String?, latLng: LatLngModel?){
        executeNetworkRequest({
            val map= mutableMapOf("id" to KUtils.emptyStringIfNull(id))
            val url= MyApplication.myConfig.urlAPIFormat("api/Member/MemberRecieveAddrLastUseSet")
            withContext(mainDispatcher) {
                simpleRequest<String>(url, map, showError = false)
            }
        }, false)

        safeLaunch { chooseAddressInBackground(latLng, KUtils.emptyStringIfNull(address), KUtils.emptyStringIfNull(addressDetail)) }
    }

    /**
     * Checks the flag before and again inside the Default context, so a second caller that queued
     * behind the first returns early. The alias is set on IO only for logged-in users, while push
     * init runs either way. The flag is set after the block even if an exception was logged, so
     * failures are not retried until logout.
     */
    suspend fun setAliasTask(){
        if(getIsAliasTaskInit()) return
        withContext(Dispatchers.Default){
            if(getIsAliasTaskInit()) return@withContext
            try {
               val isLogin = getSpUtils().isLogin()
                val activity = ContextHolder.currentActivity
                if(isLogin)
                    withContext(Dispatchers.IO){
                        setAliasTask(activity)
                    }
                PushManager.initPush(activity)
            }catch (e: Exception) {
                KLog.eLog(e)
            }
        }
        setIsAliasTaskInit()
    }

    /**
     * Sets up push aliases in the background and immediately broadcasts login success without
     * waiting for them.
     */
    fun handleAutoLoginSuccess() {
        safeLaunch {
            setAliasTask()
        }
        sendLoginSuccessReceiver()
    }

    /**
     * Re-enables login-expired dispatching, then refreshes the cart count for a logged-in user or
     * zeroes the badge, and broadcasts login_success.
     */
    fun sendLoginSuccessReceiver(){
        MemberAutoLoginCoordinator.resetLoginExpiredDispatch()
        if(getSpUtils().isLogin())
            getCarNum()
        else
            updateCartState("0")
        KUtils.sendBroadcast(Intent("login_success").putExtra("login_success", "login_success"))//添加登录成功广播
    }

    /**
     * For a manual login: it notifies push first with errors only logged, then runs the shared
     * login-success steps, and finally sends the extra login_success_no_auto broadcast.
     */
    fun sendLoginSuccessReceiverNoAuto(){
        try {
            PushManager.onLoginCompleted(ContextHolder.currentActivity)
        }catch (e: Exception) {
            KLog.eLog(e)
        }
        sendLoginSuccessReceiver()
        KUtils.sendBroadcast(Intent("login_success_no_auto").putExtra("login_success_no_auto", "login_success_no_auto"))//添加登录成功广播
    }

    /**
     * On success it toasts, hides the verification code and sends ExchangeCouponSuccessEvent. On
     * error it reads the body in error.temp as JSON: IsVerifyCode "1" shows the code input, and an
     * empty Message falls back to the generic failure text. For example,
     * {"IsVerifyCode":"1","Message":""} shows the input and message_redeem_failed. Unparseable
     * JSON leaves both values empty, so the input is hidden.
     */
    fun exchangeCouponRequest(giftTokenGiveOutCode: String, imgVerifyCode:String=""){
        executeNetworkRequest({
            val url= MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOutWithCode")
            val map= mutableMapOf("GiftTokenGiveOutCode" to giftTokenGiveOutCode,"ImgVerifyCode" to imgVerifyCode)
            withContext(mainDispatcher){
                simpleRequest<String>(url, map, onSuccess = {
                    ToastCustom.showToast(KUtils.getResString(R.string.message_redeem_success_coupon))
                    needShowVerificationCode=false
                    sendEvent(MainEvent.ExchangeCouponSuccessEvent)
                }, onError = {error->
                    var nowIsVerifyCode = ""
                    var msg = ""
                    try {
                        val json = JSONObject(error.temp)
                        nowIsVerifyCode = json.optString("IsVerifyCode")
                        msg= json.optString("Message")
                    }catch (e: Exception) {
                        KLog.eLog(e)
                    }
                    needShowVerificationCode = "1" == nowIsVerifyCode
                    ToastCustom.showToast(if (KUtils.isNull(msg)) KUtils.getResString(R.string.message_redeem_failed) else msg)
                })
            }
        })
    }

    /**
     * Backed by the snapshot rather than a field. Each write publishes a new state through
     * updateState.
     */
    var needShowVerificationCode:Boolean
        get() = _mainState.isShowVerificationCode
        set(value) = updateState { copy(isShowVerificationCode = value) }

    /**
     * Clears the one-shot update request after the UI has handled it. It returns early when
     * already null so no identical state is republished.
     */
    fun consumePendingUpdate() {
        if (_mainState.pendingUpdateCurrentVersion == null) return
        updateState { copy(pendingUpdateCurrentVersion = null) }
    }

    /**
     * Same one-shot clearing for the pending address list.
     */
    fun consumePendingAddressList() {
        if (_mainState.pendingAddressList == null) return
        updateState { copy(pendingAddressList = null) }
    }

    /**
     * Same one-shot clearing for the pending session ID that getSession sets.
     */
    fun consumePendingSessionId() {
        if (_mainState.pendingSessionId == null) return
        updateState { copy(pendingSessionId = null) }
    }

    private fun setIsAliasTaskInit() {
        isAliasTaskInit = true
    }

    private fun getIsAliasTaskInit(): Boolean {
        return isAliasTaskInit
    }

    /**
     * Claims the coupon with the given ID; analyzeUrl calls it for giftTokenGiveOut links.
     */
    fun receiveCoupon(giftTokenGiveOutID:String){
        executeNetworkRequest(receiveCouponBlock(giftTokenGiveOutID), false)
    }

    /**
     * Resolves a shared product key near the last known location.
     */
    fun getShareProduct(key: String){
        safeLaunch {
            val (longitude, latitude) = LocationUtils.getInstance().getLastLocation()
            executeNetworkRequest({ ShareProductLoader(key, longitude, latitude, this@MainViewModel).load() })
        }
    }

    /**
     * Passes the link in the "chou_jiang" extra and returns whatever sendBroadcast reports.
     */
    fun sendSweepstakesReceiver(linkUrl:String?):Boolean{
        return KUtils.sendBroadcast(Intent("chou_jiang").putExtra("chou_jiang", linkUrl))
    }

    /**
     * Routes a link to a navigation event. Branches are tested in order and the first match wins,
     * so a link containing both "category" and "productdetail.html" opens the classify screen.
     * Most matches return false. true is returned for a blank link when not returning early, for
     * an index page with no known code and openGenericWeb off, for unmatched links (even after the
     * generic web fallback is sent), and after an exception.
     */
    @SuppressLint("DefaultLocale")
    fun analyzeUrl(title: String?, linkUrl: String?, type: Int, imageUrl: String?, openGenericWeb: Boolean = true):Boolean{
        KLog.dLog("title:" + title + " linkUrl:" + linkUrl + " imageUrl:" + imageUrl)
        try {
            if (linkUrl == null||KUtils.isNull(linkUrl)) return false
                var link = linkUrl
                if(link.contains("%"))
                    try {
                        // Percent-encoded links are decoded once, so "a%20b" becomes "a b". On a
                        // decoding error the link is kept as it was.
                        link= URLDecoder.decode(link,"UTF-8")
                    }catch (e: Exception) {
                        KLog.eLog(e)
                    }
                // Lowercased copy used for case-insensitive matching, while link keeps the
                // original case for extracting parameters.
                val evaluate=link.lowercase()
                if(evaluate.startsWith("gcgo")||evaluate.startsWith("gtgo")){
                    // Drops the four-letter prefix, so "GCGO123" opens the exchange dialog with
                    // "123".
                    sendEvent(MainEvent.ShowExchangeDialog(link.drop( 4)))
                    return  false
                }
                val keyWord= KUtils.retrievalKeyWord(link)
                // Login and register links never open a page for a logged-in user; they refresh
                // the session instead.
                if (evaluate.contains("view/member/login.html") || link.contains("/pages/Member/Login",true)) {
                    if(getSpUtils().isLogin())
                        checkAndRefreshSession()
                    else
                        sendEvent(MainEvent.NavigateToLogin)
                    return false
                } else if (evaluate.contains("view/member/register.html")) {
                    if(getSpUtils().isLogin())
                        checkAndRefreshSession()
                    else
                        sendEvent(MainEvent.NavigateToRegister)
                    return false
                } else if (evaluate.contains("view/page/index.html")) {
                    // The first of the three fixed page codes found in the link decides the route.
                    // Any other index page opens as a web page when openGenericWeb is true.
                    when {
                        evaluate.contains("1908050001") -> {
                            sendEvent(MainEvent.NavigateToTab(0))
                            return false
                        }
                        evaluate.contains("1908050002") -> {
                            if(keyWord==null)
                                return false
                            var supplierID= KUtils.getRetrievalId(keyWord, "pageid")
                            if (KUtils.isNull(supplierID)) {
                                supplierID= KUtils.getRetrievalId(keyWord, "pageID")
                            }
                            // The page code is stripped from the ID, so a pageid of
                            // "1908050002ABC" selects store "ABC".
                            supplierID = supplierID.replace("1908050002", "")
                            rememberStoreId(supplierID)
                            checkStore(supplierID, false)
                            sendEvent(MainEvent.NavigateToTab(0))
                            return false
                        }
                        evaluate.contains("1908050003") -> {
                            if(keyWord==null)
                                return false
                            var supplierID= KUtils.getRetrievalId(keyWord, "pageid")
                            if (KUtils.isNull(supplierID)) {
                                supplierID= KUtils.getRetrievalId(keyWord, "pageID")
                            }
                            var pageJsUrl= KUtils.emptyStringIfNull(MyApplication.myConfig.jsUrl)
                            pageJsUrl = if (KUtils.isNull(pageJsUrl)) "https://o2o.store.example/" else pageJsUrl
                            // The prefix is joined with no separator, so a prefix ending in "/"
                            // and page ID P1 gives prefix + "pagejs/P1.js".
                            val pageurl = "${pageJsUrl}pagejs/$supplierID.js"
                            val route = JsRouteRequest(jsUrl = pageurl, imageUrl = imageUrl, pageId = supplierID, sourceUrl = link)
                            sendEvent(MainEvent.NavigateToJsFragment(route))
                            return false
                        }
                        else -> if (openGenericWeb) {
                            val route = WebRouteRequest(title = title, url = link, type = type)
                            sendEvent(MainEvent.NavigateToWeb(route))
                            return false
                        }
                    }
                    return true
                } else if (evaluate.contains("view/page/class.html") || evaluate.contains("category")) {
                    // The class ID is looked up under ClassID, then id, then ID; the first
                    // non-blank value wins.
                    var supplierID = KUtils.getRetrievalId(keyWord, "ClassID")
                    if(KUtils.isNull(supplierID))
                        supplierID= KUtils.getRetrievalId(keyWord, "id")
                    if (KUtils.isNull(supplierID)) {
                        supplierID = KUtils.getRetrievalId(keyWord, "ID")
                    }
                    val classID2 = KUtils.getRetrievalId(keyWord, "ClassID2")
                    val classID3 = KUtils.getRetrievalId(keyWord, "ClassID3")
                    sendEvent(MainEvent.NavigateToClassify(supplierID, classID2, classID3))
                    return false
                } else if (evaluate.contains("view/page/classsearch.html")) {
                    var classID = KUtils.getRetrievalId(keyWord, "id")
                    classID = if (KUtils.isNull(classID)) KUtils.getRetrievalId(keyWord, "ID") else classID
                    sendEvent(MainEvent.NavigateToGoodsList(categoryId = classID))
                    return false
                } else if (evaluate.contains("view/page/productsearch.html")) {
                    var id = KUtils.getRetrievalId(keyWord, "keyword")
                    id = if (KUtils.isNull(id)) KUtils.getRetrievalId(keyWord, "ID") else id
                    val brandID = KUtils.getRetrievalId(keyWord, "BrandID")
                    sendEvent(MainEvent.NavigateToGoodsList(keyword = id, brandId = brandID))
                    return false
                } else if (evaluate.contains("view/page/productdetail.html")||evaluate.contains("view/page/product.html")||link.contains("pages/Product/Product",true)) {
                    // The product ID is read from productid, falling back to id. A blank supplier
                    // ID is sent as "".
                    var id = KUtils.getRetrievalId(keyWord, "productid")
                    val supplierId = KUtils.getRetrievalId(keyWord, "supplierid")
                    id = if (KUtils.isNull(id)) KUtils.getRetrievalId(keyWord, "id") else id
                    sendEvent(MainEvent.NavigateToGoodsDetail(id, if (KUtils.isNull(supplierId)) "" else supplierId, false))
                    return false
                } else if (evaluate.contains("view/users/order-list.html")) {
                    sendEvent(MainEvent.NavigateToOrderList())
                    return false
                } else if (evaluate.contains("view/order/payok.html")) {
                    val id = KUtils.getRetrievalId(keyWord, "OrderPayID")
                    sendEvent(MainEvent.NavigateToPayResult(id))
                    return false
                } else if (evaluate.contains("gosupplierpage")) {
                    sendEvent(MainEvent.NavigateToTab(0))
                    return false
                } else if (evaluate.contains("gifttokengiveout")) {
                    if (link.contains("('") && link.contains("')")) {
                        // Takes the text between "('" and "')", so "giftTokenGiveOut('G1')" claims
                        // coupon "G1". Without both markers nothing is claimed, yet false is still
                        // returned.
                        receiveCoupon(link.substring(link.indexOf("('") + 2, link.indexOf("')")))
                    }
                    return false
                } else if (evaluate.contains("view/page/promotion.html")){
                    // Selects the promotion's store only when the link names one. The discount
                    // screen opens either way.
                    var supplierID = KUtils.getRetrievalId(keyWord, "SupplierID")
                    if (!KUtils.isNull(supplierID)) {
                        rememberStoreId(supplierID)
                        checkStore(supplierID, false)
                    }
                    sendEvent(MainEvent.NavigateToDiscount)
                    return false
                } else if (evaluate.contains("view/page/coupon.html")||evaluate.contains("gifttoken.htm")) {
                    sendEvent(MainEvent.NavigateToCoupon)
                    return false
                } else {
                    // Every mini-program path below has the current session ID appended as
                    // tokenid. It is empty when none is stored.
                    val tokenID = getSpUtils().getStringData("SessionIDCurrency", "")
                    if (evaluate.contains("wxminiprogram") && evaluate.contains("yiyao")) {
                        val path = "pages/index/index?tokenid=$tokenID"
                        sendEvent(MainEvent.ShowWeChatMiniProgramDialog(userName = "YOUR_MINI_PROGRAM_ID_1", path = path))
                        return false
                    }else if ((evaluate.contains("openweixinmp"))) {
                        val appId = KUtils.getRetrievalId(keyWord, "username")
                        val path = KUtils.getRetrievalId(keyWord, "path") + "?tokenid=$tokenID"
                        sendEvent(MainEvent.ShowWeChatMiniProgramDialog(userName = appId, path = path))
                        return false
                    } else if (evaluate.contains("view/page/supplierlist.html") || evaluate.contains("com/pages/supplierlist")) {
                        sendEvent(MainEvent.NavigateToStoreList)
                        return false
                    } else if (evaluate.contains("view/order/ordergetfromdoctor.html")){
                        sendEvent(MainEvent.NavigateToOrderConfirm(true))
                        return false
                    } else if(evaluate.contains("view/page/productgrpsharefromgps.html")){
                        getShareProduct(KUtils.getRetrievalId(keyWord, "key"))
                        return false
                    } else if (evaluate.contains("plugin-private")||evaluate.contains("mpgopage|")) {
                        // For GoPage links with "url=", the target after "url=" receives
                        // supplierid (mainSupplierID, or ID when that is blank) and tokenid, and
                        // is then URL-encoded back after the prefix. "…url=/p/a" becomes the
                        // prefix plus the encoding of "/p/a?supplierid=S&tokenid=T". If the target
                        // already has supplierid, only tokenid is added. Other links get
                        // "?tokenid=" or "&tokenid=" appended.
                        var uRL = if(link.contains("pages/GoPage",true)&&link.contains("url="))
                        {
                            val temp=link.substring(link.indexOf("url=")+4)
                            val url=if (temp.contains("supplierid"))  "$temp&tokenid=$tokenID"
                            else "$temp${if (temp.contains("?")) "&" else "?"}supplierid=${if (KUtils.isNull(MyApplication.store.mainSupplierID)) MyApplication.store.ID else MyApplication.store.mainSupplierID}&tokenid=$tokenID"
                            link.take(link.indexOf("url=")+4)+try { URLEncoder.encode(url,"utf-8") } catch (e: Exception) { url }
                        }else
                            "$link${if (link.contains("?")) "&" else "?"}tokenid=$tokenID"
                        // The removal is case-sensitive, so only the exact "MPGoPage|" is
                        // stripped. Live-player paths skip the confirmation dialog.
                        uRL = uRL.replace("MPGoPage|", "")
                        sendEvent(MainEvent.ShowWeChatMiniProgramDialog(userName = "YOUR_MINI_PROGRAM_ID_2", path = uRL, needShowDialog = !uRL.contains("live-player")))
                        return false
                    } else if (link.equals("/pages/MemberCenter/GiftCount/GiftCountList",true)) {
                        sendEvent(
                            if (!getSpUtils().isLogin()) {
                                MainEvent.NavigateToLogin
                            }else {
                                MainEvent.NavigateToRedeemCard
                            }
                        )
                        return false
                    } else if (evaluate.contains("raffle_true")) {
                        sendSweepstakesReceiver(link)
                        return false
                    } else if (evaluate.contains("raffle_false")) {
                        sendSweepstakesReceiver(link)
                        return false
                    } else if (evaluate.contains("raffle_record")) {
                        sendSweepstakesReceiver("raffle_record")
                        return false
                    } else if(evaluate.startsWith("gcgo")||evaluate.startsWith("gtgo")){
                        sendEvent(MainEvent.ShowExchangeDialog(link.drop( 4)))
                        return  false
                    } else if(evaluate.contains("/toppage")){
                        val classID1 = KUtils.getRetrievalId(keyWord, "ClassID1")
                        val classID2 = KUtils.getRetrievalId(keyWord, "ClassID2")
                        sendEvent(MainEvent.NavigateToHotSale(classID1, classID2))
                        return false
                    } else if(evaluate.contains("/pages/live/liveroomlist")){
                        sendEvent(MainEvent.NavigateToLiveList)
                        return false
                    }else if(evaluate.contains("gowebpage")){
                        // Strips "gowebpage" in any case and all parentheses, so "goWebPage(X)"
                        // opens X.
                        val route = WebRouteRequest(title = "", url = link.replace("gowebpage", "", ignoreCase = true).replace("(", "").replace(")", ""), type = 0)
                        sendEvent(MainEvent.NavigateToWeb(route))
                        return false
                    }else if(evaluate.contains("/membersharelist")){
                        sendEvent(MainEvent.NavigateToInvitation)
                        return false
                    }else if(evaluate.contains("tel:")){
                        // Dials everything after the first "tel:", taken from the original-case
                        // link.
                        val phone = KUtils.emptyStringIfNull(link.substring(link.indexOf("tel:")+4))
                        sendEvent(MainEvent.CallPhone(phone = phone))
                        return false
                    }else if (appName == title || appName == link) {
                        sendEvent(MainEvent.NavigateToTab(0))
                        return false
                    } else if (openGenericWeb) {
                        val route = WebRouteRequest(title = title, url = link, type = type)
                        sendEvent(MainEvent.NavigateToWeb(route))
                    }
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        return true
        }
    }
