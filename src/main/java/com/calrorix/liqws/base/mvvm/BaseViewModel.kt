/*
 * Keeps a screen's state in a StateFlow, sends one-shot UI and analytics events through buffered
 * SharedFlows, and runs coroutines on viewModelScope with a handler that only logs uncaught
 * exceptions. Requests go through launchRequest, executeNetworkRequest or simpleRequest. Their
 * results change uiState only when a subclass overrides requestSuccessState or requestErrorState
 * to return a non-null state. initUiState is called while the base class is being constructed, so
 * a subclass's version must not read that subclass's own properties, which are not yet
 * initialized. onBroadcastReceived handles the actions listed by getIntentFilters; by default only
 * "no_login" is handled.
 */
package com.calrorix.liqws.base.mvvm

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calrorix.liqws.R
import com.calrorix.liqws.db.DBManager
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsSP
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * safeLaunch runs on mainDispatcher and safeLaunchIO runs on ioDispatcher, so replacing these
 * parameters moves every coroutine this class launches.
 */
abstract class BaseViewModel<STATE, EVENT>(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
) : ViewModel() {

    /**
     * Both singletons are looked up on first access, not when the ViewModel is created.
     */
    val spUtils by lazy { UtilsSP.getInstance() }
    val dbManager by lazy { DBManager.getInstance() }

    // 属性的方法调用形式
    @JvmName("spUtilsOf") fun getSpUtils(): UtilsSP = spUtils
    /**
     * The JvmName keeps these methods from clashing on the JVM with the getters Kotlin already
     * generates for the properties.
     */
    @JvmName("mainDispatcherOf") fun getMainDispatcher(): CoroutineDispatcher = mainDispatcher
    private val verificationCodeRecorder by lazy {
        // This passes the property reference rather than its value, so building the recorder does
        // not itself read dbManager.
        VerificationCodeRecorder(::dbManager)
    }

    private val pageStatisticsReader by lazy {
        PageStatisticsReader(::dbManager)
    }

    /**
     * An uncaught exception in safeLaunch or safeLaunchIO is logged here and nothing else. It
     * neither crashes the app nor changes uiState.
     */
    private val coroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            KLog.eLog("协程任务出现异常: ${exception.message}")
            KLog.eLog(exception)
        }
    }

    /**
     * This runs initUiState during construction (see overview).
     */
    private val _uiState = MutableStateFlow(initUiState())
    val uiState = _uiState.asStateFlow()

    private val requestExecutor = ViewModelRequestExecutor()
    val requestLoading = requestExecutor.isLoading

    /**
     * There is no replay, so a collector that subscribes later never sees earlier events. An event
     * emitted while nobody is collecting is dropped.
     */
    private val _uiEvent = MutableSharedFlow<EVENT>(extraBufferCapacity = 1)
    val uiEvent = _uiEvent.asSharedFlow()

    private val _analyticsEvent = MutableSharedFlow<ViewModelAnalyticsEvent>(extraBufferCapacity = 1)
    val analyticsEvent = _analyticsEvent.asSharedFlow()

    protected abstract fun initUiState(): STATE

    protected open fun requestSuccessState(data: Any?): STATE? = null

    protected open fun requestErrorState(error: UiState.Error): STATE? = null

    protected open fun onViewModelCleared() = Unit

    internal open fun consumeCollectedUiEvent(event: Any): Boolean = false

    open fun hasRestorableDataAfterRecreate(): Boolean = false

    /**
     * The job belongs to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun safeLaunch(block: suspend () -> Unit) =
        viewModelScope.launch(mainDispatcher + coroutineExceptionHandler) {
            block()
        }

    fun safeLaunchIO(block: suspend () -> Unit) =
        viewModelScope.launch(ioDispatcher + coroutineExceptionHandler) {
            block()
        }

    fun setState(newState: STATE) {
        _uiState.value = newState
    }

    /**
     * update may call transform more than once under contention, so transform should have no side
     * effects.
     */
    protected fun updateUiState(transform: (STATE) -> STATE) {
        _uiState.update { currentState ->
            transform(currentState)
        }
    }

    fun onErrorDisplayed(error: UiState.Error) {
        error.markDisplayed()
    }

    /**
     * tryEmit fails only when a slow collector has filled the one-slot buffer. The fallback emit
     * then suspends in a coroutine until there is room.
     */
    fun sendEvent(newEvent: EVENT) {
        if (!_uiEvent.tryEmit(newEvent)) {
            safeLaunch {
                _uiEvent.emit(newEvent)
            }
        }
    }

    protected fun sendAnalyticsEvent(newEvent: ViewModelAnalyticsEvent) {
        if (!_analyticsEvent.tryEmit(newEvent)) {
            safeLaunch {
                _analyticsEvent.emit(newEvent)
            }
        }
    }

    fun recordVerificationCodeSend() {
        safeLaunchIO {
            verificationCodeRecorder.record()
        }
    }

    /**
     * A failed Result, or an exception passed to onException, ends up in setRequestFailure. A
     * CancellationException is rethrown so that cancelling the job does not show up as a request
     * error.
     */
    fun <T> launchRequest(
        showLoading: Boolean = true,
        block: suspend () -> Result<T>
    ) = safeLaunch {
        requestExecutor.execute(
            showLoading = showLoading,
            onException = ::setRequestFailure
        ) {
            block().onFailure { exception ->
                if (exception is CancellationException) {
                    throw exception
                }
                setRequestFailure(exception)
            }
        }
    }

    /**
     * Any exception is turned into a message_abnormal error. The state is set only if
     * requestErrorState returns a non-null state for it.
     */
    fun executeNetworkRequest(
        request: suspend () -> Unit,
        showLoading: Boolean = true
    ): Job {
        return safeLaunch {
            requestExecutor.execute(
                showLoading = showLoading,
                onException = { exception ->
                    KLog.eLog("网络请求执行异常: ${exception.message}")
                    requestErrorState(
                        UiState.Error(
                            ErrorModel(
                                message = KUtils.getResString(
                                    R.string.message_abnormal,
                                    exception.message
                                )
                            ),
                            cause = exception
                        )
                    )?.let { setState(it) }
                },
                request = request
            )
        }
    }

    // 请求块放在最后的调用形式：executeNetworkRequest { ... }（参数名与上面不同，具名调用 request = 时不产生歧义）
    fun executeNetworkRequest(showLoading: Boolean = true, block: suspend () -> Unit): Job =
        executeNetworkRequest(block, showLoading)

    /**
     * When exception.message is null, unknown_error fills the message_failure slot. For example, a
     * bare RuntimeException() produces message_failure formatted with the unknown_error text.
     */
    private fun setRequestFailure(exception: Throwable) =
        requestErrorState(
            UiState.Error(
                ErrorModel(
                    message = KUtils.getResString(
                        R.string.message_failure,
                        exception.message ?: KUtils.getResString(R.string.unknown_error)
                    )
                ),
                cause = exception
            )
        )?.let(::setState)

    /**
     * The default does nothing with the map.
     */
    open fun start(map: Map<String, String> = mutableMapOf()) {

    }

    /**
     * Only the page name "JsFragment" triggers a read. It runs on the IO dispatcher. An analytics
     * event is sent only when KUtils.isNull rejects the read value. Failures other than
     * cancellation are logged and dropped.
     */
    open fun onPageStatStart(pageName: String) {
        if (pageName == "JsFragment") {
            safeLaunchIO {
                try {
                    val tsStatJson =
                        KUtils.emptyStringIfNull(pageStatisticsReader.read(pageName))
                    if (!KUtils.isNull(tsStatJson)) {
                        sendAnalyticsEvent(
                            ViewModelAnalyticsEvent.JsStat(tsStatJson)
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    KLog.eLog("读取页面统计信息失败: ${e.message}")
                    KLog.eLog(e)
                }
            }
        }
    }

    /**
     * A subclass that overrides this should keep "no_login" in its list so that handleLoginExpired
     * can still be reached.
     */
    open fun getIntentFilters(): List<IntentFilter> {
        return listOf(IntentFilter("no_login"))
    }

    /**
     * 广播接收回调, 用于处理一些独立于 UI 操作的全局广播
     *
     * @param intent 接收到的广播 Intent
     */
    open fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "no_login" -> {
                handleLoginExpired()
            }
            else -> {
                KLog.dLog("基类 ViewModel 收到广播, action: ${intent.action}, 但未被处理。请在子类中重写 onBroadcastReceived 方法。")
            }
        }
    }

    /**
     * The default only logs. Override it to react to an expired login.
     */
    protected open fun handleLoginExpired() {
        KLog.dLog("收到登录过期广播")
    }

    override fun onCleared() {
        // Exceptions from the subclass hook are caught and logged so they do not propagate out of
        // onCleared.
        try {
            onViewModelCleared()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        KLog.dLog("ViewModel 已被清除")
    }

    /**
     * This function is public, inline and reified, so it may only touch public members. That is
     * why mainDispatcher and updateStateFromRequest are not private. Running in
     * withContext(mainDispatcher) means every callback is invoked on that dispatcher.
     */
    suspend inline fun <reified T> simpleRequest(
        url: String,
        params: Map<String, String> = mutableMapOf(),
        noinline onStart: (() -> Unit)? = null,
        noinline onSuccess: ((T) -> Unit)? = null,
        noinline onError: ((ErrorModel) -> Unit)? = null,
        noinline parseErrorMessage: ((JSONObject) -> String)? = null,
        noinline parseJson: ((JSONObject) -> T)? = null,
        showError: Boolean = true,
    ): RequestResult<T> = withContext(mainDispatcher) {
        onStart?.invoke()

        // When parseJson is null, the "Result" field of the response is read as a string and cast
        // to T.
        val defaultParseJson: (JSONObject) -> T = { json ->
            json.optString("Result") as T
        }

        val result = HttpRequest.getData(
            url = url,
            params = params,
            parseErrorMessage = parseErrorMessage,
            parseJson = parseJson ?: defaultParseJson
        )

        // The caller's onSuccess or onError runs before the subclass hooks update the state.
        when (result) {
            is RequestResult.Success -> {
                onSuccess?.invoke(result.data)
                updateStateFromRequest(result, showError)
            }

            is RequestResult.Failure -> {
                onError?.invoke(result.error)
                updateStateFromRequest(result, showError)
            }
        }
        return@withContext result
    }

    /**
     * This returns null when the matching hook returns null and the state is left unchanged. For
     * example, requestErrorState left at its default returns null, so a Failure sets nothing.
     */
    fun updateStateFromRequest(result: RequestResult<*>, showError: Boolean): Unit? {
        return when (result) {
            is RequestResult.Success -> {
                requestSuccessState(result.data)?.let(::setState)
            }

            is RequestResult.Failure -> {
                // showError is carried on the Error, so a subclass can build a state that stays
                // silent for requests made with showError = false.
                requestErrorState(UiState.Error(result.error, showError = showError))?.let(
                    ::setState
                )
            }
        }
    }
}
