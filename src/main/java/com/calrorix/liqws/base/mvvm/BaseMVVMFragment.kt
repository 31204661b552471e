/*
 * Base fragment that inflates a ViewBinding, wires shared title-bar views and connects a
 * BaseViewModel's state, event, loading and analytics flows to the screen. onCreate reads
 * arguments and restores the auto-refresh flag. onCreateView inflates the binding. onViewCreated
 * sets up the common views, runs the subclass's initView and setupListeners hooks, registers
 * broadcast receivers, starts collectors tied to the view lifecycle and may call viewModel.start.
 * onResume and onPause drive the optional auto-refresh, page statistics and the request-loading
 * indicator in MainActivity, and onDestroyView releases every view reference so the next view
 * creation starts fresh.
 */
package com.calrorix.liqws.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.baidu.mobstat.StatService
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.router.MainFragmentRouter
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.SystemUiHelper
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsSP
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * STATE must be the same state type the ViewModel emits, because each value collected from uiState
 * is handed straight to render.
 */
abstract class BaseMVVMFragment<VB : ViewBinding, STATE, VM : BaseViewModel<STATE, *>> : Fragment() {
    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalStateException instead of returning a stale view.
     */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("尝试访问未初始化的ViewBinding")

    // 导航控件
    var tvTitle: MaterialTextView? = null
        private set
    /**
     * These title-bar views are looked up by id in initCommonViews and stay null when the layout
     * lacks that id, so callers must use safe calls; onDestroyView nulls them again.
     */
    protected var tvPrompt: MaterialTextView? = null
        private set
    protected var tvBack: MaterialTextView? = null
        private set
    protected var tvRight: MaterialTextView? = null
        private set
    protected var ivRight: ShapeableImageView? = null
        private set
    /**
     * Prefers MainActivity's instance and falls back to the singleton; the value is fixed at first
     * access (normally onResume) and then reused for the fragment's whole life.
     */
    protected val spUtils: UtilsSP by lazy {
        getMainActivity()?.spUtils ?: UtilsSP.getInstance()
    }
    /**
     * Passed to viewModel.start on the first start and on every refresh; subclasses fill it, for
     * example in handleBundleArguments, which runs before onViewCreated.
     */
    protected val startDataMap: MutableMap<String, String> = mutableMapOf()

    // 视图是否已完成初始化
    private var isViewInitiated = false

    //控制是否每次页面可见时自动刷新数据
    protected var autoRefreshOnVisible = false
        /**
         * Renaming the setter keeps it from clashing on the JVM with the setAutoRefreshOnVisible
         * function declared further down.
         */
        @JvmName("autoRefreshOnVisibleAssign") set

    // 防抖标志
    private var isRefreshing = false

    /**
     * Only set when receivers follow the fragment's own lifecycle, so they are registered once
     * rather than again on every view recreation.
     */
    private var fragmentScopedBroadcastReceiversInitialized = false

    /**
     * 是否在Fragment处于停止状态（如被TabFragment隐藏）时也继续接收广播。
     */
    protected open val keepBroadcastsWhileFragmentStopped: Boolean = false

    /**
     * 创建ViewBinding实例
     */
    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 子Fragment必须提供一个ViewModel实例
     */
    protected abstract val viewModel: VM

    /**
     * 从 Bundle 中读取导航参数（在 onCreate 里调用，早于 onViewCreated）。
     */
    protected open fun handleBundleArguments(bundle: Bundle) {}

    /**
     * 在此函数中设置UI控件的初始状态和适配器, 通用控件的id为tv_title, tv_prompt, tv_back, tv_right, iv_right.
     */
    protected abstract fun initView()

    /**
     * 设置控件监听器
     */
    protected open fun setupListeners() {

    }

    /**
     * 设置导航栏标题
     */
    protected abstract fun setTitle(): String?

    /**
     * 设置导航栏返回按钮(默认为显示返回按钮)
     */
    protected open fun setBack() {

    }

    /**
     * 当UI状态更新时被调用
     */
    protected abstract fun render(state: STATE)

    /**
     * 处理事件(子类可选实现)
     */
    protected open fun handleEvent(event: Any) {
        // Only the two loading events are handled here; any other event is ignored unless a
        // subclass overrides this.
        when (event) {
            is LoadingEvent.ShowLoadingEvent -> showLoading()
            is LoadingEvent.HideLoadingEvent -> hideLoading()
        }
    }

    /**
     * 标题栏返回按钮被点击时的处理逻辑。
     */
    protected open fun onBackClicked() {
        getMainActivity()?.backFragment()
    }

    /**
     * 获取MainActivity引用（安全方式）
     */
    fun getMainActivity(): MainActivity? {
        // Falls back to the activity ContextHolder reports as current when the attached activity
        // is not a MainActivity or is null; a failing lookup or a different activity type yields
        // null.
        return when {
            activity is MainActivity -> activity as MainActivity
            else -> try {
                ContextHolder.getCurrentActivity() as? MainActivity
            } catch (_: Exception) {
                null
            }
        }
    }

    fun getMainRouter(): MainFragmentRouter? {
        return getMainActivity()?.mainRouter
    }

    // getXxx() 的属性形式与方法形式
    @get:JvmName("mainActivityOf") val mainActivity: MainActivity? get() = getMainActivity()
    @get:JvmName("mainRouterOf") val mainRouter: MainFragmentRouter? get() = getMainRouter()
    @JvmName("bindingOf") fun getBinding(): VB = binding
    @JvmName("startDataMapOf") protected fun getStartDataMap(): MutableMap<String, String> = startDataMap
    @JvmName("tvBackOf") protected fun getTvBack(): MaterialTextView? = tvBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从 Bundle 中读取导航参数（在 onCreate 里调用，早于 onViewCreated）。
        arguments?.let { handleBundleArguments(it) }
        // 恢复状态
        savedInstanceState?.let { restoreState(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getMainActivity()?.let { SystemUiHelper.getScreenWH(it) }

        // A new binding is created for every view; the previous one was dropped in onDestroyView.
        _binding = createViewBinding(inflater, container)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 通用初始化
        initCommonViews()
        // 捕获initView中的异常
        try {
            // isViewInitiated becomes true only if initView finishes; an exception is logged and
            // setup continues with the listeners and observers.
            initView()
            isViewInitiated = true
        } catch (e: Exception) {
            KLog.eLog("初始化视图时发生异常: ${e.message}")
            KLog.eLog(e)
        }
        // 捕获setupListeners中的异常
        try {
            setupListeners()
        } catch (e: Exception) {
            KLog.eLog("设置监听器时发生异常: ${e.message}")
            KLog.eLog(e)
        }
        // Receivers are registered before the collectors start, and the registration is tied
        // either to the view lifecycle or to the fragment lifecycle.
        setupBroadcastReceivers()
        observeUiState()
        observeUiEvent()
        observeRequestLoading()
        observeAnalyticsEvent()
        getMainActivity()?.autoLogin()
        //自动刷新功能
        if (!autoRefreshOnVisible && shouldStartOnViewCreated(savedInstanceState)) {
            viewModel.start(startDataMap)
        }
        // 手指按下时不拦截, 其他触摸事件都被消费掉防止穿透
        view.setOnTouchListener { _, event ->
            return@setOnTouchListener when (event.action) {
                MotionEvent.ACTION_DOWN -> false

                else -> true  // 消费掉其他所有事件防止穿透
            }
        }
    }

    // 在Fragment重建前保存状态
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // saveState runs unguarded while the subclass hook below is wrapped, so an error in
        // onSaveState is logged without stopping the save.
        saveState(outState)
        // 捕获onSaveState中的异常
        try {
            onSaveState(outState)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    // 在Fragment重建时恢复状态 (子Fragment可重写)
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Called only on recreation, after onViewCreated, so subclass views already exist when
        // onRestoreState reads the bundle.
        savedInstanceState?.let { bundle ->
            try {
                onRestoreState(bundle)
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // refreshData is debounced, so a resume within 1 second of the previous refresh does not
        // start the ViewModel again.
        if (autoRefreshOnVisible) {
            refreshData()
        }
        // Login is checked separately on resume and on pause, so page start and page end are each
        // recorded only when the user is logged in at that moment.
        if (spUtils.isLogin()) {
            onPageStart()
        }
    }

    override fun onPause() {
        // The loading indicator is cleared before super.onPause so a hidden or paused page never
        // leaves it showing.
        getMainActivity()?.updateRequestLoading(this, false)
        hideLoading()
        super.onPause()
        if (spUtils.isLogin()) {
            onPageEnd()
        }
    }

    /**
     * Fragment视图销毁时的清理工作
     */
    override fun onDestroyView() {
        // Resolved once, while the fragment is still attached, and reused for clearing the loading
        // state.
        val mainActivity = getMainActivity()
        // 清理视图相关资源
        mainActivity?.updateRequestLoading(this, false)
        hideLoading()

        // 清理监听器
        try {
            // 清理不再需要的监听器
            tvBack?.setOnClickListener(null) // 清理 tvBack 的点击监听器
            // 清理可能持有 Fragment 引用的 Lambda
            _binding?.root?.setOnTouchListener(null)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        // Resetting these flags and references means the next onCreateView starts clean and no
        // view outlives its binding; _binding is cleared before super.onDestroyView.
        isViewInitiated = false
        isRefreshing = false
        tvTitle = null
        tvPrompt = null
        tvBack = null
        tvRight = null
        ivRight = null
        _binding = null
        super.onDestroyView()
    }

    protected open fun saveState(outState: Bundle) {
        // 保存基本状态
        outState.putBoolean("autoRefreshOnVisible", autoRefreshOnVisible)
    }

    protected open fun restoreState(savedInstanceState: Bundle) {
        autoRefreshOnVisible = savedInstanceState.getBoolean("autoRefreshOnVisible", false)
    }

    protected open fun shouldStartOnViewCreated(savedInstanceState: Bundle?): Boolean {
        // Example: on first creation the bundle is null, so this returns true; after a rotation
        // where the ViewModel still holds restorable data it returns false and start is skipped.
        return savedInstanceState == null || !viewModel.hasRestorableDataAfterRecreate()
    }

    /**
     * 子类重写此方法以在重建时恢复自定义状态
     */
    protected open fun onRestoreState(savedInstanceState: Bundle) {
        // 默认空实现, 子类可重写
    }

    /**
     * 子类重写此方法以在重建时保存自定义状态
     */
    protected open fun onSaveState(outState: Bundle) {
        // 默认空实现, 子类可重写
    }

    protected open fun showLoading() {
        // Skipped while hidden so a background tab cannot raise the shared loader; hideLoading has
        // no hidden check, so hiding still works for hidden fragments.
        if (!KUtils.isFragmentActive(this) || isHidden) return
        getMainActivity()?.showLoading()
    }

    open fun hideLoading() {
        if (!KUtils.isFragmentActive(this)) return
        getMainActivity()?.hideLoading()
    }

    protected open fun showError(errorModel: ErrorModel?) {
        errorModel ?: return
        // An error with an empty or null message shows nothing; otherwise it is logged, toasted
        // and written into tvPrompt, which is made visible.
        if (!KUtils.isNull(errorModel.getErrorMessage())) {
            KLog.eLog(errorModel.getErrorMessage())
            ToastCustom.showToast(errorModel.getErrorMessage())
            tvPrompt?.apply {
                text = errorModel.getErrorMessage()
                visibility = View.VISIBLE
            }
        }
    }

    private fun initCommonViews() {
        val rootView = binding.root

        try {
            // findViewById returns null for a missing id; any exception, such as a view of the
            // wrong type, skips every lookup after it, leaving those fields null.
            tvTitle = rootView.findViewById(R.id.tv_title)
            tvTitle?.text = KUtils.emptyStringIfNull(setTitle())
            tvBack = rootView.findViewById(R.id.tv_back)
            tvBack?.isVisible = true
            tvBack?.setOnClickListener { v ->
                if (AntiShake.check(v)) {
                    return@setOnClickListener
                }
                onBackClicked()
            }
            // Runs after the back button is made visible, so a subclass can hide it here.
            setBack() // 子类可在此调整返回按钮的显示状态

            tvPrompt = rootView.findViewById(R.id.tv_prompt)

            tvRight = rootView.findViewById(R.id.tv_right)
            ivRight = rootView.findViewById(R.id.iv_right)
            SystemUiHelper.setStatusBarInsetTop(rootView)
        } catch (e: Exception) {
            KLog.eLog("初始化通用视图时发生异常, 请检查布局文件中是否包含对应的ID")
            KLog.eLog(e)
        }
    }
    /**
     * 启动广播接收器
     */
    private fun setupBroadcastReceivers() {
        // Receivers tied to the view lifecycle are re-created for each new view, while those tied
        // to the fragment lifecycle are added only once.
        if (keepBroadcastsWhileFragmentStopped && fragmentScopedBroadcastReceiversInitialized) return

        val intentFilters = viewModel.getIntentFilters()
        if (intentFilters.isEmpty()) return

        intentFilters.forEach { intentFilter ->
            val broadcastReceiver = LifecycleBroadcastReceiver(
                intentFilter,
                !keepBroadcastsWhileFragmentStopped
            ) { intent ->
                KLog.dLog("接收到广播: ${intent.action}")
                viewModel.onBroadcastReceived(intent)
            }
            if (keepBroadcastsWhileFragmentStopped) {
                // Observing the fragment's lifecycle keeps receivers alive while the view is
                // stopped; otherwise they follow viewLifecycleOwner.
                lifecycle.addObserver(broadcastReceiver)
            } else {
                viewLifecycleOwner.lifecycle.addObserver(broadcastReceiver)
            }
        }
        if (keepBroadcastsWhileFragmentStopped) {
            fragmentScopedBroadcastReceiversInitialized = true
        }
    }

    /**
     * 统一的UI状态观察处理方法
     */
    private fun observeUiState() {
        // Collection restarts each time the view reaches STARTED and is cancelled below it, so
        // render only runs while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        // 处理 state 为 null 的情况
                        if (state == null) {
                            tvPrompt?.visibility = View.GONE
                            KLog.eLog("${this@BaseMVVMFragment.javaClass.simpleName} 收到空UI状态，已忽略")
                            return@collect // 提前返回，避免后续代码执行
                        }

                        // 调试日志
                        KLog.dLog("${this@BaseMVVMFragment.javaClass.simpleName} 收到UI state状态: ${state.javaClass.simpleName}")

                        // 只有当状态为Error且明确要求显示错误时才显示错误
                        if (state is UiState.Error && state.showError == true) {
                            showError(state.errorModel)
                            // 通知ViewModel错误已显示
                            viewModel.onErrorDisplayed(state)
                        } else {
                            // 其他状态，确保错误区域隐藏
                            tvPrompt?.visibility = View.GONE
                        }
                        // 传递给子类渲染
                        render(state)
                    }
                }
            }
        }
    }

    /**
     * 观察UI事件(如loading的显示与隐藏), 并输出事件类型日志
     */
    private fun observeUiEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect { event ->
                    KLog.dLog("${this@BaseMVVMFragment.javaClass.simpleName} 收集到UI event 事件 ${event?.javaClass?.simpleName}")
                    // ViewModel未消费的事件交给handleEvent处理
                    if (!viewModel.consumeCollectedUiEvent(event as Any)) {
                        handleEvent(event)
                    }
                }
            }
        }
    }

    private fun observeRequestLoading() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The indicator follows requestLoading only while resumed; when collection is
            // cancelled on pause, the finally block clears it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    viewModel.requestLoading.collect { isLoading ->
                        getMainActivity()?.updateRequestLoading(this@BaseMVVMFragment, isLoading && !isHidden)
                    }
                } finally {
                    getMainActivity()?.updateRequestLoading(this@BaseMVVMFragment, false)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Example: a tab becoming visible while resumed, with requestLoading true, shows the
        // loader; hiding the tab passes false.
        val shouldShowLoading = !hidden && view != null &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        getMainActivity()?.updateRequestLoading(this, shouldShowLoading && viewModel.requestLoading.value)
    }

    private fun observeAnalyticsEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only JsStat is reported, under the "js" event name, with a null id sent as an
                // empty string.
                viewModel.analyticsEvent.collect { event ->
                    when (event) {
                        is ViewModelAnalyticsEvent.JsStat -> {
                            getMainActivity()?.let { activity ->
                                StatService.onEvent(activity, "js", KUtils.emptyStringIfNull(event.id))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 百度统计 - 页面开始
     */
    private fun onPageStart() {
        try {
            getMainActivity()?.let { activity ->
                val fragmentName = javaClass.simpleName
                StatService.onPageStart(activity, fragmentName)
                viewModel.onPageStatStart(fragmentName)
            }
        } catch (e: Exception) {
            KLog.eLog("页面开始统计异常: ${e.message}")
        }
    }

    /**
     * 百度统计 - 页面结束
     */
    private fun onPageEnd() {
        try {
            getMainActivity()?.let { activity ->
                StatService.onPageEnd(activity, javaClass.simpleName)
            }
        } catch (e: Exception) {
            KLog.eLog("页面结束统计异常: ${e.message}")
        }
    }

    /**
     * 简化的强制刷新方法(带防抖)
     */
    protected fun refreshData() {
        // Debounce: a second call within 1 second returns early. Example: calls at 0 ms and 600 ms
        // start the ViewModel once, while a call at 1200 ms starts it again.
        if (!KUtils.isFragmentActive(this) || isRefreshing) {
            return // 防抖: 如果正在刷新或Fragment未激活则直接返回
        }
        isRefreshing = true
        KLog.dLog("强制刷新数据")
        viewModel.start(startDataMap)
        // 1秒后解除防抖
        viewLifecycleOwner.lifecycleScope.launch {
            // The delay runs in the view's scope; if the view is destroyed first, the coroutine is
            // cancelled and onDestroyView resets the flag instead.
            delay(1000)
            isRefreshing = false
        }
    }

    /**
     * 设置是否在Fragment可见时自动刷新
     */
    protected fun setAutoRefreshOnVisible(autoRefresh: Boolean) {
        // Takes effect on the next onResume; the flag is also saved and restored with the instance
        // state.
        autoRefreshOnVisible = autoRefresh
    }

    /**
     * 检查Fragment是否可见
     */
    fun isFragmentVisible(): Boolean {
        // Requires that KUtils reports the fragment as active, that it is not hidden and that its
        // view lifecycle is at least STARTED.
        return KUtils.isFragmentActive(this@BaseMVVMFragment) &&
                !isHidden &&
                (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    }

}
