/*
 * Drives the welcome screen's state and the startup network work behind it. initUiState and start
 * both run the new-day session reset on shared preferences. start fetches an update file into the
 * configuration store and then calls checkAndRefreshSession, which picks between fetching a
 * session and a member auto-login. A "refresh_store" broadcast reloads nearby stores into the
 * store session, and preloadWebView starts a one-time web view preload.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.model.UpdateModel
import com.calrorix.liqws.net.auth.MemberAutoLoginCoordinator
import com.calrorix.liqws.net.auth.SessionCoordinator
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.welcome.WelcomeUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.utils.WebViewPreloader

import kotlinx.coroutines.withContext

class WelcomeViewModel : BaseViewModel<WelcomeUiState, String>() {
    override fun initUiState(): WelcomeUiState.Init {
        spUtils.clearSessionIdCurrencyIfNewDay()
        return WelcomeUiState.Init
    }

    fun onContinueRequested() {
        setState(WelcomeUiState.NavigateToMain)
    }

    /**
     * The agreement check wins over the first-launch check. For example, an outdated agreement on
     * a first launch gives AgreementNeeded, not ShowGuide; only a current agreement on a later
     * launch reaches ShowSplash.
     */
    fun onWelcomeDisplayRequested(isAgreementCurrent: Boolean, isFirstLaunch: Boolean) {
        setState(
            when {
                !isAgreementCurrent -> WelcomeUiState.AgreementNeeded
                isFirstLaunch -> WelcomeUiState.ShowGuide
                else -> WelcomeUiState.ShowSplash
            },
        )
    }

    /**
     * The base class receives broadcasts for these filters, and onBroadcastReceived acts only on
     * the matching action.
     */
    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(IntentFilter("refresh_store"))
    }

    override fun onBroadcastReceived(intent: Intent) {
        // The base handling runs first, before the store reload.
        super.onBroadcastReceived(intent)
        if (intent.action == "refresh_store") {
            getStoreList()
        }
    }

    override fun start(map: Map<String, String>) {
        spUtils.clearSessionIdCurrencyIfNewDay()
        if (!KUtils.isNull(MyApplication.myConfig.apiUrl)) return
        executeNetworkRequest({
            val updateUrl = "https://o2o.store.example/APPUpdate/Android/version_android20200207.txt"
            if (!KUtils.isNull(updateUrl) && !KUtils.networkIsNotConnected())
                spUtils.setBooleanData("autoLoginSuccess")

            when (
                val result =
                    HttpRequest.getFileData(updateUrl) { jsonObject ->
                        FastjsonUtil.jsonToBean(
                            KUtils.emptyStringIfNull(jsonObject),
                            UpdateModel::class.java,
                        )
                    }
            ) {
                is RequestResult.Failure -> Unit
                is RequestResult.Success ->
                    result.data?.let { MyApplication.configurationStore.update(it) }
            }
            // This runs after the update fetch whatever its outcome, so a failed update file does
            // not block the session check.
            checkAndRefreshSession()
        }, false)
    }

    private fun checkAndRefreshSession() {
        try {
            // The returned flag reports whether the new-day reset happened, and that forces a new
            // session.
            val isDiffDay = spUtils.clearSessionIdCurrencyIfNewDay()
            val preTime = spUtils.getLong("SessionIDTime")
            if (isDiffDay || KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))) { // 获取Session
                getSession()
            } else if (preTime == 0L || System.currentTimeMillis() - preTime > 15 * 60 * 1000) { // 此时对比系统时间，判断是否大于15分钟，超过了，自动登录。
                memberAutoLogin()
            }
        } catch (ex: Exception) {
            KLog.eLog(ex)
        }
    }

    private fun memberAutoLogin() {
        // Auto-login is attempted only for a logged-in user, and otherwise no coroutine is
        // launched.
        if (!spUtils.isLogin()) return
        safeLaunchIO {
            MemberAutoLoginCoordinator.tryAutoLogin()
        }
    }

    private fun getSession() {
        executeNetworkRequest({
            val sessionResult = SessionCoordinator.ensureSession()
            if (sessionResult is RequestResult.Success) {
                // After a successful session, auto-login runs only for a logged-in user whose
                // "autoLoginSuccess" flag is false. A failed session skips auto-login.
                if (spUtils.isLogin() && !spUtils.getBooleanData("autoLoginSuccess")) {
                    MemberAutoLoginCoordinator.tryAutoLogin()
                }
            }
        }, false)
    }

    fun getStoreList() {
        safeLaunch {
            // The last known location is read before the request and sent as the longitude and
            // latitude parameters.
            val (curLongitude, curLatitude) = LocationUtils.getInstance().getLastLocation()
            executeNetworkRequest({
                val urlString =
                    MyApplication.myConfig.urlAPIFormat(
                        "api/Supplier/SupplierGetFromCoOrdinate",
                    )
                val paraMap: MutableMap<String, String> =
                    mutableMapOf("Longitude" to curLongitude, "Latitude" to curLatitude, "Count" to "-1")
                // The request, the store replacement and the state update all run on
                // mainDispatcher, so the store session is written from that dispatcher.
                withContext(mainDispatcher) {
                    val result =
                        HttpRequest.getData(
                            urlString,
                            paraMap,
                            parseErrorMessage = null,
                            parseJson = { jsonObject ->
                                FastjsonUtil.jsonToList(
                                    jsonObject.optString("Result"),
                                    StoreModel::class.java,
                                )
                            },
                        )
                    when (result) {
                        is RequestResult.Failure -> Unit
                        is RequestResult.Success -> MyApplication.storeSession.replaceAvailableStores(result.data ?: emptyList())
                    }
                    // Both outcomes go to updateStateFromRequest, so a failure still reaches the
                    // UI state.
                    updateStateFromRequest(result, false)
                }
            }, false)
        }
    }

    fun preloadWebView() {
        // Only a successful claim launches the preload, so a call returns at once whenever
        // claimPreload returns false.
        if (!WebViewPreloader.claimPreload()) return
        safeLaunch {
            WebViewPreloader.preload()
        }
    }
}
