/*
 * Drives a settings screen: it builds the list of rows, turns each row tap into one-shot events
 * for the page, and computes or clears the on-disk cache size off the main thread. Every state
 * change goes through publishState, which copies the current flags and rebuilds the whole row
 * list. That way cache size, push label and exit text stay consistent with one another. The
 * isRequesting, isCacheClearing and isCacheLoading flags act as guards against repeated taps. The
 * single cacheJob slot means only the newest cache task can publish a result. Until start runs
 * loadCacheSize, the cache row shows the default size.
 */
package com.calrorix.liqws.vm

import android.text.format.Formatter
import com.bumptech.glide.Glide
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.AgreementPage
import com.calrorix.liqws.model.SettingAction
import com.calrorix.liqws.model.SettingItemModel
import com.calrorix.liqws.state.setting.SettingConfirmType
import com.calrorix.liqws.state.setting.SettingDestination
import com.calrorix.liqws.state.setting.SettingEvent
import com.calrorix.liqws.state.setting.SettingUiState
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PushManager
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The dispatcher is a constructor parameter so that file-size work and cache clearing can run on a
 * replaceable dispatcher, for example a test dispatcher, instead of always on Dispatchers.IO.
 */
class SettingViewModel(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel<SettingUiState, SettingEvent>() {

    /** 缓存计算任务；重新加载、清理缓存或 ViewModel 销毁时取消，避免旧结果覆盖新状态。 */
    private var cacheJob: Job? = null

    /** 退出接口迟迟未返回时的兜底任务；接口返回后会取消它。 */
    private var logoutFallbackJob: Job? = null

    /**
     * The first state uses the default cache size and the stored push switch; no cache is read
     * here, so the row shows the default value until loadCacheSize publishes a real one.
     */
    override fun initUiState(): SettingUiState =
        createUiState(
            cacheSize = DEFAULT_CACHE_SIZE,
            isPushEnabled = persistedPushEnabled,
            exitButtonText = exitButtonText,
        )

    override fun start(map: Map<String, String>) {
        // Reads the login-dependent exit text once, so the state published below uses the same
        // value it was computed from.
        val exitButtonText = exitButtonText
        // 缓存计算可能访问磁盘；先把同步可读的状态发布，列表和退出按钮不必等待 IO。
        publishState(
            isPushEnabled = persistedPushEnabled,
            exitButtonText = exitButtonText,
            isCacheLoading = true,
        )
        loadCacheSize()
    }

    /**
     * Maps a tapped row to events for the page; isLoggedIn comes from the caller rather than from
     * stored state, so gated actions follow what the page currently believes.
     */
    fun onItemClick(action: SettingAction, isLoggedIn: Boolean) {
        when (action) {
            // Password change and account cancellation both need a session; without one they emit
            // PromptLogin instead of their normal event.
            SettingAction.CHANGE_PASSWORD -> {
                if (isLoggedIn) {
                    sendEvent(SettingEvent.Navigate(SettingDestination.ChangePassword))
                } else {
                    sendEvent(SettingEvent.PromptLogin)
                }
            }

            SettingAction.TERMS_OF_SERVICE -> {
                sendEvent(
                    SettingEvent.Navigate(
                        SettingDestination.OpenAgreement(AgreementPage.ServiceTerms),
                    ),
                )
            }

            SettingAction.PRIVACY_POLICY -> {
                sendEvent(
                    SettingEvent.Navigate(
                        SettingDestination.OpenAgreement(AgreementPage.PrivacyPolicy),
                    ),
                )
            }

            SettingAction.QUALIFICATION -> {
                sendEvent(
                    SettingEvent.Navigate(
                        SettingDestination.OpenWeb(
                            title = KUtils.getResString(R.string.label_merchant),
                            url = MyApplication.myConfig.urlH5Format("view/page/Index.html?pageid=1908050003PG211021000001&PageOpenType=Share&t=1635315192&ContentType=A"),
                            0,
                        ),
                    ),
                )
            }

            SettingAction.ABOUT -> {
                sendEvent(
                    SettingEvent.Navigate(
                        SettingDestination.OpenWeb(
                            title = KUtils.getResString(R.string.label_about_business_platform),
                            url = MyApplication.myConfig.urlH5Format("view/membercenter/JumpPage.html?PageType=About"),
                            0,
                        ),
                    ),
                )
            }

            // While a clear is in progress the confirm dialog is suppressed, so a second clear
            // cannot be queued behind the first.
            SettingAction.CLEAR_CACHE -> {
                if (!uiState.value.isCacheClearing) {
                    sendEvent(
                        SettingEvent.ShowConfirm(
                            type = SettingConfirmType.CLEAR_CACHE,
                            message = KUtils.getResString(R.string.message_content_text_6),
                        ),
                    )
                }
            }

            SettingAction.TOGGLE_PUSH -> togglePush()

            // The diagnostic row is only added to the list in debug builds when logged in, but the
            // tap itself is checked only against the debug flag.
            SettingAction.PUSH_DIAGNOSTIC -> {
                if (KLog.DEBUG) {
                    sendEvent(
                        SettingEvent.ShowPushDiagnostic(
                            PushManager.pushIdentitySnapshot.toDisplayText(),
                        ),
                    )
                }
            }

            SettingAction.CHECK_VERSION -> sendEvent(SettingEvent.TriggerVersionCheck)

            // Writes the stored flag under the key given here and tells the user with a toast; no
            // navigation or state change follows.
            SettingAction.REVOKE_PRIVACY_POLICY -> {
                spUtils.setBooleanData("sp_agreen")
                sendEvent(
                    SettingEvent.Toast(
                        KUtils.getResString(R.string.message_operation_success_open_app),
                    ),
                )
            }

            SettingAction.MANAGE_PERMISSION -> sendEvent(SettingEvent.OpenPermissionSettings)

            SettingAction.CONTACT_SERVICE -> {
                sendEvent(
                    SettingEvent.ShowConfirm(
                        type = SettingConfirmType.WECHAT_SERVICE,
                        message = KUtils.getResString(R.string.message_open_support_feature_wechat_confirm_agree_2),
                    ),
                )
            }

            SettingAction.CANCELLATION -> {
                if (isLoggedIn) {
                    sendEvent(
                        SettingEvent.ShowConfirm(
                            type = SettingConfirmType.CANCELLATION,
                            message = KUtils.getResString(R.string.message_content_text_4),
                        ),
                    )
                } else {
                    sendEvent(SettingEvent.PromptLogin)
                }
            }

            SettingAction.SDK_INFO -> sendEvent(SettingEvent.ShowSdkPopup)

            SettingAction.RECORD_NUMBER -> {
                sendEvent(
                    SettingEvent.Navigate(
                        SettingDestination.OpenWeb(
                            title = KUtils.getResString(R.string.label_number),
                            url = "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                            0,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * A logged-in user must confirm before the backend logout runs; a logged-out user is sent
     * straight to the Logout destination with no request.
     */
    fun onExitClick(isLoggedIn: Boolean) {
        if (uiState.value.isRequesting) {
            return
        }
        if (isLoggedIn) {
            sendEvent(
                SettingEvent.ShowConfirm(
                    type = SettingConfirmType.LOGOUT,
                    message = KUtils.getResString(R.string.message_logout),
                ),
            )
        } else {
            sendEvent(SettingEvent.Navigate(SettingDestination.Logout))
        }
    }

    /**
     * Ends in finishLogoutRequest on success, on error and on a thrown exception alike, so the
     * page always leaves via Logout whether or not the backend call worked.
     */
    fun onLogoutConfirmed() {
        if (uiState.value.isRequesting) return
        publishState(isRequesting = true)

        // 本地登出由页面处理；这里只请求后端退出，并用兜底任务避免请求迟迟未返回导致按钮一直禁用。
        scheduleLogoutFallback()
        executeNetworkRequest {
            try {
                simpleRequest<String>(
                    url = MyApplication.myConfig.urlAPIFormat("api/member/MemberLoginOut"),
                    params = mutableMapOf(
                        "SourceType" to "A",
                        "SourceKey" to MyApplication.self.didMd5,
                    ),
                    onSuccess = { finishLogoutRequest() },
                    showError = false,
                    onError = { finishLogoutRequest() },
                )
            } catch (e: Exception) {
                // A failure thrown while starting the request is logged and treated like any other
                // completion.
                KLog.eLog(e)
                finishLogoutRequest()
            }
        }
    }

    /**
     * Unlike logout there is no fallback timer here, so isRequesting stays true until one of the
     * two callbacks runs.
     */
    fun onCancellationConfirmed() {
        if (uiState.value.isRequesting) return
        publishState(isRequesting = true)

        executeNetworkRequest {
            simpleRequest<String>(
                url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberClose"),
                params = mutableMapOf(),
                onSuccess = {
                    publishState(isRequesting = false)
                    sendEvent(SettingEvent.Navigate(SettingDestination.Logout))
                },
                showError = false,
                onError = {
                    publishState(isRequesting = false)
                    sendEvent(SettingEvent.Toast(it.errorMessage))
                },
            )
        }
    }

    /**
     * Cancels any pending size load first; otherwise a size computed before clearing could land
     * after, and overwrite, the post-clear value.
     */
    fun onClearCacheConfirmed() {
        if (uiState.value.isCacheClearing) return

        cacheJob?.cancel()
        cacheJob = safeLaunch {
            try {
                publishState(
                    isCacheLoading = true,
                    isCacheClearing = true,
                )

                // Clearing, the ClearGlideMemory event and the recount all run on the IO
                // dispatcher in that order, so the size shown afterwards is measured from what
                // remains after clearing.
                val cacheSize = withContext(ioDispatcher) {
                    MyApplication.self.clearCache(true)
                    sendEvent(SettingEvent.ClearGlideMemory)
                    calculateCacheSize()
                }

                publishState(
                    cacheSize = cacheSize,
                    isCacheLoading = false,
                    isCacheClearing = false,
                )
                sendEvent(
                    SettingEvent.Toast(
                        KUtils.getResString(R.string.message_success_2),
                    ),
                )
            } catch (cancellation: CancellationException) {
                // A cancelled clear leaves the loading flag on only if cacheJob now holds a newer
                // running job; if this job is still in the slot, isActive is false and loading is
                // turned off.
                publishState(
                    isCacheLoading = cacheJob?.isActive == true,
                    isCacheClearing = false,
                )
                // Rethrowing keeps coroutine cancellation working; swallowing it would let the
                // cancelled coroutine finish as if it had succeeded.
                throw cancellation
            } catch (e: Exception) {
                KLog.eLog(e)
                publishState(
                    isCacheLoading = false,
                    isCacheClearing = false,
                )
                sendEvent(
                    SettingEvent.Toast(
                        KUtils.getResString(R.string.message_failure_2),
                    ),
                )
            }
        }
    }

    /**
     * Replaces any earlier cache job, so only the most recent computation can publish a size.
     */
    private fun loadCacheSize() {
        cacheJob?.cancel()
        cacheJob = safeLaunch {
            try {
                // 文件大小计算和格式化只运行在 IO 线程，避免页面进入时阻塞主线程。
                val cacheSize = withContext(ioDispatcher) {
                    calculateCacheSize()
                }
                publishState(
                    cacheSize = cacheSize,
                    isCacheLoading = false,
                )
            } catch (cancellation: CancellationException) {
                // The same check as in clearing applies. If a newer job has taken the slot, that
                // job owns the loading flag and this one leaves it alone. Otherwise nothing else
                // will clear it.
                if (cacheJob?.isActive != true) {
                    publishState(isCacheLoading = false)
                }
                throw cancellation
            } catch (e: Exception) {
                KLog.eLog(e)
                publishState(isCacheLoading = false)
            }
        }
    }

    /**
     * Cancels any earlier timer before starting another, so at most one fallback is pending. After
     * LOGOUT_FALLBACK_DELAY_MS (1,500 ms) it completes the logout even if the request never called
     * back.
     */
    private fun scheduleLogoutFallback() {
        logoutFallbackJob?.cancel()
        logoutFallbackJob = safeLaunch {
            delay(LOGOUT_FALLBACK_DELAY_MS.milliseconds)
            // The slot is emptied before finishLogoutRequest runs, so that call does not cancel
            // the very coroutine executing it.
            logoutFallbackJob = null
            finishLogoutRequest()
        }
    }

    private fun finishLogoutRequest() {
        // 接口回调和兜底任务都可能触发；幂等处理避免重复执行返回动作。
        if (!uiState.value.isRequesting) {
            return
        }
        // Stops a still-pending fallback when the request callback wins the race, so the fallback
        // later finds isRequesting false and does nothing.
        logoutFallbackJob?.cancel()
        logoutFallbackJob = null
        publishState(isRequesting = false)
        sendEvent(SettingEvent.Navigate(SettingDestination.Logout))
    }

    /**
     * When push is off, the toggle does not enable it directly; it asks the page for permission,
     * and enabling happens later in onPushPermissionGranted. When push is on, it is switched off
     * at once.
     */
    private fun togglePush() {
        if (!uiState.value.isPushEnabled) {
            sendEvent(SettingEvent.RequestEnablePush)
            return
        }

        try {
            // The stored switch and the state change only when updatePushEnabled returns true; a
            // false result or an exception only shows a failure toast.
            if (PushManager.updatePushEnabled(false)) {
                updatePersistedPushState(enabled = false)
            } else {
                sendEvent(
                    SettingEvent.Toast(
                        KUtils.getResString(R.string.message_operation_failed),
                    ),
                )
            }
        } catch (e: Exception) {
            KLog.eLog(e)
            sendEvent(
                SettingEvent.Toast(
                    KUtils.getResString(R.string.message_operation_failed),
                ),
            )
        }
    }

    /** 通知权限授予后开启推送，成功则保存开关状态。 */
    fun onPushPermissionGranted() {
        try {
            // Passes whatever activity ContextHolder currently holds; only a true result is saved
            // and published.
            val enabled = PushManager.enablePushAndReport(ContextHolder.currentActivity)
            if (enabled) {
                updatePersistedPushState(enabled = true)
            } else {
                sendEvent(
                    SettingEvent.Toast(
                        KUtils.getResString(R.string.message_operation_failed),
                    ),
                )
            }
        } catch (e: Exception) {
            KLog.eLog(e)
            sendEvent(
                SettingEvent.Toast(
                    KUtils.getResString(R.string.message_operation_failed),
                ),
            )
        }
    }

    /**
     * Saves under the same key that persistedPushEnabled reads, so the choice survives a restart.
     * It then republishes, which also relabels the push row.
     */
    private fun updatePersistedPushState(enabled: Boolean) {
        spUtils.setBooleanData("push_switch", enabled)
        publishState(isPushEnabled = enabled)
        sendEvent(
            SettingEvent.Toast(
                KUtils.getResString(R.string.message_operation_success),
            ),
        )
    }

    /** 统计 Glide 图片缓存目录与应用缓存目录的总大小并格式化。 */
    private fun calculateCacheSize(): String {
        // A missing directory counts as 0, and the Glide directory is counted separately only when
        // it lies outside cacheDir. For example, 2,000,000 bytes of Glide cache outside cacheDir
        // plus 500,000 bytes in cacheDir give a total of 2,500,000 before formatting.
        val total = (Glide.getPhotoCacheDir(ContextHolder.applicationContext)
            ?.takeUnless { dir ->
                ContextHolder.applicationContext.cacheDir?.let { dir.startsWith(it) } == true
            }
            ?.let(::calculateFileSize) ?: 0L) +
            (ContextHolder.applicationContext.cacheDir?.let(::calculateFileSize) ?: 0L)
        // Formatter.formatFileSize chooses the unit and decimal style from the context's locale;
        // trim removes surrounding whitespace from that text.
        return Formatter.formatFileSize(ContextHolder.applicationContext, total).trim()
    }

    /**
     * Walks the tree recursively. A missing path and a directory whose listing returns null both
     * count as 0, and an empty directory sums to 0. For example, a directory with files of 100 and
     * 200 bytes plus a subdirectory holding 50 bytes gives 350.
     */
    private fun calculateFileSize(file: File): Long {
        if (!file.exists()) {
            return 0L
        }
        if (file.isFile) {
            return file.length()
        }
        return file.listFiles()?.sumOf(::calculateFileSize) ?: 0L
    }

    /**
     * Each parameter defaults to the current state, so callers name only what changes.
     * exitButtonText is an exception: it defaults to the getter, so every publish re-reads login
     * status.
     */
    private fun publishState(
        cacheSize: String = uiState.value.cacheSizeText,
        isPushEnabled: Boolean = uiState.value.isPushEnabled,
        exitButtonText: String = this.exitButtonText,
        isCacheLoading: Boolean = uiState.value.isCacheLoading,
        isCacheClearing: Boolean = uiState.value.isCacheClearing,
        isRequesting: Boolean = uiState.value.isRequesting,
    ) {
        setState(
            createUiState(
                cacheSize = cacheSize,
                isPushEnabled = isPushEnabled,
                exitButtonText = exitButtonText,
                isCacheLoading = isCacheLoading,
                isCacheClearing = isCacheClearing,
                isRequesting = isRequesting,
            ),
        )
    }

    /**
     * Rows are rebuilt from cacheSize and isPushEnabled on every call, so the row titles always
     * match the state fields stored beside them.
     */
    private fun createUiState(
        cacheSize: String,
        isPushEnabled: Boolean,
        exitButtonText: String,
        isCacheLoading: Boolean = false,
        isCacheClearing: Boolean = false,
        isRequesting: Boolean = false,
    ): SettingUiState {
        // The flags default to false here, so callers that omit them, such as initUiState, start
        // with no loading, clearing or request in progress.
        return SettingUiState(
            items = buildSettingItems(cacheSize, isPushEnabled),
            exitButtonText = exitButtonText,
            cacheSizeText = cacheSize,
            isPushEnabled = isPushEnabled,
            isCacheLoading = isCacheLoading,
            isCacheClearing = isCacheClearing,
            isRequesting = isRequesting,
        )
    }

    /**
     * Row order is fixed; the cache row embeds the formatted size, and the push row's title shows
     * the opposite of the current switch.
     */
    private fun buildSettingItems(cacheSize: String, isPushEnabled: Boolean): List<SettingItemModel> {
        val endArrow = true
        val items = mutableListOf(
            SettingItemModel(
                KUtils.getResString(R.string.label_login_password_management),
                SettingAction.CHANGE_PASSWORD,
                endArrow,
                false,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_service_terms),
                SettingAction.TERMS_OF_SERVICE,
                endArrow,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_privacy_policy),
                SettingAction.PRIVACY_POLICY,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_merchant),
                SettingAction.QUALIFICATION,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_about_business_platform),
                SettingAction.ABOUT,
                showDivider = false,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.format_content_text_2, cacheSize),
                SettingAction.CLEAR_CACHE,
                endArrow,
            ),
            SettingItemModel(
                title = if (isPushEnabled) {
                    KUtils.getResString(R.string.label_close_push)
                } else {
                    KUtils.getResString(R.string.label_open_push)
                },
                action = SettingAction.TOGGLE_PUSH,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.format_current, KUtils.versionName.orEmpty()),
                SettingAction.CHECK_VERSION,
                showDivider = false,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_service_terms_privacy_policy_agree),
                SettingAction.REVOKE_PRIVACY_POLICY,
                endArrow,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_permission_management),
                SettingAction.MANAGE_PERMISSION,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_support),
                SettingAction.CONTACT_SERVICE,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_short_text_67),
                SettingAction.CANCELLATION,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_personal_information_list_sdk),
                SettingAction.SDK_INFO,
            ),
            SettingItemModel(
                KUtils.getResString(R.string.label_number_icp_09054331_12a),
                SettingAction.RECORD_NUMBER,
                showDivider = false,
            ),
        )

        // Index 7 places the diagnostic row right after the push toggle and before the version
        // row, for example between the seventh and eighth base rows.
        if (spUtils.isLogin() && KLog.DEBUG) {
            items.add(
                index = 7,
                element = SettingItemModel(
                    title = KUtils.getResString(R.string.label_push_diagnostics_debug),
                    action = SettingAction.PUSH_DIAGNOSTIC,
                ),
            )
        }

        return items
    }

    /**
     * Recomputed from stored login status on each read rather than cached, so it reflects a login
     * or logout made since the last publish.
     */
    private val exitButtonText: String
        get() = if (spUtils.isLogin()) {
            KUtils.getResString(R.string.label_logout_current_account)
        } else {
            KUtils.getResString(R.string.label_go_to_login)
        }

    /**
     * Reads the stored push switch, which counts as on when nothing has been saved yet.
     */
    private val persistedPushEnabled: Boolean
        get() = spUtils.getBooleanData("push_switch", true)

    /**
     * Cancelling both jobs stops a late cache result or fallback from publishing state or sending
     * events after the ViewModel is cleared.
     */
    override fun onViewModelCleared() {
        cacheJob?.cancel()
        cacheJob = null
        logoutFallbackJob?.cancel()
        logoutFallbackJob = null
    }

    companion object {
        /**
         * The cache size shown before the first real computation finishes.
         */
        private const val DEFAULT_CACHE_SIZE = "0"
        /**
         * How long, in milliseconds, logout waits for the backend before completing anyway: 1,500
         * ms.
         */
        private const val LOGOUT_FALLBACK_DELAY_MS = 1_500L
    }
}
