/*
 * Provides an abstract activity base that ties a view binding, a view model and the shared title,
 * back and right views together. onCreate runs a fixed sequence: it creates and attaches the
 * binding, sets up the system UI and the common views, calls the subclass's initView, listeners
 * and broadcast receivers, then starts four lifecycle-bound collectors over the view model's
 * state, event, loading and analytics flows, and may finally call viewModel.start. The loading
 * dialog is shared: owners register through updateRequestLoading, and the dialog only closes once
 * no owner remains. The class also hides the keyboard on taps outside a focused EditText, forwards
 * request-code activity results through the fragment tree, and offers a scroll listener that
 * pauses Glide loads.
 */
package com.calrorix.liqws.base.mvvm

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.baidu.mobstat.StatService
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.dialog.ProgressLoadingDialog
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.SystemUiHelper
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsSP

import kotlinx.coroutines.launch

/**
 * 1. 基础普通页面
 * 2. 自动应用屏幕配置（方向、刷新率等）
 * 3. 统一的系统UI处理
 * 4. 通用的生命周期管理
 */
abstract class BaseMVVMActivity<VB : ViewBinding, STATE : Any, VM : BaseViewModel<STATE, *>> : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate, so the setup steps and dialogs can use it; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var mActivity: AppCompatActivity
        protected set
    /**
     * A new instance is made on each real show and set to null on hide, so a non-null value means
     * a dialog this activity still holds.
     */
    private var mProgressLoadingDialog: ProgressLoadingDialog? = null
    /**
     * Holds the objects currently asking for the loading dialog. Being a set, an owner added twice
     * still needs one removal: if A and B add and A removes, the dialog stays; when B removes, the
     * set is empty and the dialog hides.
     */
    private val requestLoadingOwners = linkedSetOf<Any>()

    /**
     * Stays null until createViewBinding runs in onCreate.
     */
    private var _binding: VB? = null

    /**
     * Throws instead of returning null, so any access before onCreate's first step fails like an
     * unset lateinit property.
     */
    val binding: VB
        get() = _binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    //region UI 引用（标准化命名）
    protected var tvBack: MaterialTextView? = null
        /**
         * These three views are assigned only in initCommonViews and cleared in onDestroy; each
         * stays null when the layout has no view with that id.
         */
        private set

    protected var tvRight: MaterialTextView? = null
        private set

    protected var tvTitle: MaterialTextView? = null
        private set
    // endregion

    // region 全局 参数
    protected val startDataMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Created on first access, not at construction.
     */
    val spUtils: UtilsSP by lazy { UtilsSP.getInstance() }

    // 属性的方法调用形式
    @JvmName("bindingOf") fun getBinding(): VB = binding
    /**
     * JvmName keeps these explicit getters from clashing with the JVM getters the binding and
     * spUtils properties already generate.
     */
    @JvmName("spUtilsOf") fun getSpUtils(): UtilsSP = spUtils
    // endregion

    // region 子类必须实现的抽象方法
    protected abstract fun createViewBinding(inflater: LayoutInflater): VB
    /**
     * Read during onCreate, so an implementation must be usable by then.
     */
    protected abstract val viewModel: VM

    /** 初始化View（必须实现）*/
    protected abstract fun initView()

    /**
     * Called for every state collected while the activity is at least STARTED, after any error
     * toast for that state.
     */
    protected open fun render(state: STATE) {}

    /**设置标题 override 后 自动设置 tvTitle*/
    protected open fun setTitle(): String? = null

    /** 配置初始化（普通页面不需要初始化数据）*/
    protected open fun shouldLoadDataOnCreate(): Boolean = true
    /**
     * If both flags return true, start runs twice on first launch: once in onCreate and again in
     * onResume.
     */
    protected open fun shouldLoadDataOnResume(): Boolean = false
    // endregion

    // region 生命周期管理
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this

        // Must come before setContentView and the later steps, because the binding getter throws
        // until this field is set.
        _binding = createViewBinding(layoutInflater)  // 1. 创建ViewBinding
        setContentView(binding.root)  // 2. 立即绑定binding.root

        SystemUiHelper.getScreenWH(mActivity)  // 3. 早期初始化, Activity对象需要绑定

        // Reads binding.root, so it has to follow step 1.
        initBasicSetup()        // 4. 基础初始化

        initCommonViews()       // 5. 初始化通用视图、返回

        // Exceptions from initView are logged and not rethrown, so listeners, observers and start
        // still run if the subclass UI setup fails partway.
        try {
            initView()              // 6. 子类UI初始化
        } catch (e: Exception) {
            KLog.eLog("初始化视图时发生异常: ${e.message}")
            KLog.eLog(e)
        }

        setupListeners()        // 7. setupListeners
        setupBroadcastReceivers() // 8. 注册广播

        // 9. ViewModel 状态观察
        observeUiState()
        observeUiEvent()
        observeRequestLoading()
        observeAnalyticsEvent()

        // initView runs before this, so entries a subclass puts into startDataMap there reach
        // start.
        if (shouldLoadDataOnCreate()) {
            // 10. 启动ViewModel
            viewModel.start(startDataMap)
        }
    }

    /**
     * 基础初始化
     */
    private fun initBasicSetup() {
        // One try covers all three steps, so a failure in an earlier step skips the later ones,
        // but onCreate continues.
        try {
            // 1. Activity 注册到上下文管理器
            ContextHolder.setCurrentActivity(mActivity)

            // 2. 系统UI处理
            SystemUiHelper.initializeSystemUi(mActivity, binding.root)

            // 3. 高刷新率等配置
            SystemUiHelper.enableHighRefreshRate(mActivity)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Registered again on resume, so ContextHolder points at this activity when it returns
            // to the front.
            ContextHolder.setCurrentActivity(mActivity)
            // Statistics are reported only while logged in; onPause makes the same check, so the
            // calls pair up unless the login state changes in between.
            if (spUtils.isLogin) StatService.onResume(this)

            // 锁定竖屏方向
            try {
                // Any failure here is swallowed silently, and the screen size refresh after it is
                // then skipped.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                SystemUiHelper.getScreenWH(mActivity)
            } catch (e: Exception) {
            }

            // 按需加载数据
            if (shouldLoadDataOnResume()) {
                viewModel.start(startDataMap)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    override fun onPause() {
        // Clearing the owners first is needed because hideLoading returns early while any owner
        // remains; without this the dialog would stay open after pausing.
        requestLoadingOwners.clear()
        hideLoading()
        super.onPause()
        if (spUtils.isLogin) StatService.onPause(this)

        // 停止定位
        LocationUtils.getInstance().stopLocation()
    }

    /**
     * True adds the owner and shows the dialog. False hides it only if this owner was registered
     * and the set is now empty, so a false from an unknown owner does nothing.
     */
    internal fun updateRequestLoading(owner: Any, loading: Boolean) {
        if (loading) {
            requestLoadingOwners.add(owner)
            showLoading()
        } else {
            val removed = requestLoadingOwners.remove(owner)
            if (removed && requestLoadingOwners.isEmpty()) {
                hideLoading()
            }
        }
    }

    open fun showLoading() {
        try {
            // No dialog is shown on an activity that is finishing or destroyed.
            if (isFinishing || isDestroyed) return
            // If a dialog is already showing, repeated calls keep that single dialog.
            if (mProgressLoadingDialog?.isShowing == true) return
            // Dismisses a leftover instance that is not showing before it is replaced.
            mProgressLoadingDialog?.dismiss()
            mProgressLoadingDialog = ProgressLoadingDialog(mActivity)
            mProgressLoadingDialog?.show()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    open fun hideLoading() {
        try {
            // A direct call, for example from a HideLoadingEvent, has no effect while any owner is
            // still registered.
            if (requestLoadingOwners.isNotEmpty()) return
            mProgressLoadingDialog?.dismiss()
            mProgressLoadingDialog = null
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    protected open fun showError(errorModel: ErrorModel?) {
        // A null model returns without logging or showing a toast.
        val error = errorModel ?: return
        val errorMessage = error.errorMessage
        KLog.eLog(errorMessage)

        ToastCustom.showToast(errorMessage)
    }
    // endregion

    // region 初始化通用视图
    /**
     * 初始化通用视图
     */
    private fun initCommonViews() {
        try {
            // The title comes from setTitle(), and null is passed through emptyStringIfNull. If
            // the layout has no tv_title, apply is skipped and tvTitle stays null.
            tvTitle = findViewById<MaterialTextView>(R.id.tv_title)?.apply {
                this.text = KUtils.emptyStringIfNull(setTitle())
            }
            tvBack = findViewById<MaterialTextView>(R.id.tv_back)?.apply {
                setOnClickListener {
                    // When AntiShake.check returns true, the tap is dropped and the back action
                    // does not run.
                    if (AntiShake.check(it)) return@setOnClickListener
                    onBackClicked()
                }
            }
            tvRight = findViewById(R.id.tv_right)
            SystemUiHelper.setStatusBarInsetTop(binding.root)
            // Called last, so an override sees tvBack, tvTitle and tvRight already assigned.
            setBack()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    protected open fun setBack() {}

    protected open fun onBackClicked() {
        finish()
    }

    // endregion

    // region 观察 UI 状态
    private fun observeUiState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // For an Error state flagged showError, the toast is shown and the view model
                    // is told it was displayed. render still runs for that same state.
                    viewModel.uiState.collect { state ->
                        // 处理Error状态
                        if (state is UiState.Error && state.showError == true) {
                            showError(state.errorModel)
                            viewModel.onErrorDisplayed(state)
                        }
                        // 渲染状态
                        render(state)
                    }
                }
            }
        }
    }

    // region 观察事件
    private fun observeUiEvent() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When consumeCollectedUiEvent returns true, the view does not handle the event;
                // otherwise handleEvent receives it.
                viewModel.uiEvent.collect { event ->
                    // ViewModel 自己消费的事件直接跳过
                    if (viewModel.consumeCollectedUiEvent(event as Any)) {
                        // ViewModel 已手动消费事件，View 不处理
                    } else {
                        handleEvent(event)
                    }
                }
            }
        }
    }

    private fun observeRequestLoading() {
        lifecycleScope.launch {
            // Tied to RESUMED, so the loading state drives the dialog only while the activity is
            // in front. The finally block runs whenever collection stops, removing the view model
            // as an owner so the dialog can close.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    viewModel.requestLoading.collect { loading ->
                        updateRequestLoading(viewModel, loading)
                    }
                } finally {
                    updateRequestLoading(viewModel, false)
                }
            }
        }
    }

    private fun observeAnalyticsEvent() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.analyticsEvent.collect { event ->
                    when (event) {
                        is ViewModelAnalyticsEvent.JsStat -> {
                            // Reported under the event name "js", with a null id sent as an empty
                            // string.
                            StatService.onEvent(this@BaseMVVMActivity, "js", KUtils.emptyStringIfNull(event.id))
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region 事件处理
    // 子类可以重写 handleEvent 处理其他事件
    protected open fun handleEvent(event: Any) {
        // Other events are ignored. Overrides should call super to keep the loading events
        // working.
        when (event) {
            is LoadingEvent.ShowLoadingEvent -> showLoading()
            is LoadingEvent.HideLoadingEvent -> hideLoading()
            else -> {
            }
        }
    }

    private fun setupBroadcastReceivers() {
        // 注册BroadcastReceiver（如果ViewModel有需要）
        val filters = viewModel.getIntentFilters()
        // Each filter gets its own lifecycle-observing receiver, and every receiver routes its
        // intents to onBroadcastReceived.
        if (filters.isNotEmpty()) {
            filters.forEach { filter ->
                val receiver = LifecycleBroadcastReceiver(filter) { intent ->
                    viewModel.onBroadcastReceived(intent)
                }
                lifecycle.addObserver(receiver)
            }
        }
    }

    // 设置监听器
    protected open fun setupListeners() {}
    // endregion

    // region 事件分发
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            // On ACTION_DOWN, the keyboard is hidden when the focused view is an EditText and the
            // touch falls outside it; then normal dispatch through super runs.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                currentFocus?.let { view ->
                    if (isShouldHideInput(view, ev)) {
                        KUtils.hideInputMethod(view)
                    }
                }
            } else {
                // For every other action, the event goes straight to the window and then to
                // onTouchEvent, without calling super.dispatchTouchEvent.
                if (window.superDispatchTouchEvent(ev)) {
                    return true
                }
                return onTouchEvent(ev)
            }
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            KLog.eLog(e)
            // After an exception, the event is reported as not consumed.
            return false
        }
    }

    private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
        try {
            if (v is EditText) {
                // The comparison is strict. For an EditText at (100,200) with size 300x50, a touch
                // counts as inside only when 100<x<400 and 200<y<250, so a touch at (50,220)
                // returns true and the keyboard hides; a touch exactly on an edge also counts as
                // outside.
                val leftTop = intArrayOf(0, 0)
                v.getLocationInWindow(leftTop)
                val left = leftTop.first()
                val top = leftTop[1]
                val bottom = top + v.height
                val right = left + v.width
                return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        // Focus on anything other than an EditText never hides the keyboard.
        return false
    }

    override fun onDestroy() {
        // Clearing the owners first means the dialog is dismissed no matter who still holds it.
        requestLoadingOwners.clear()
        hideLoading()

        // 释放UI引用
        tvBack?.setOnClickListener(null)
        tvTitle = null
        tvBack = null
        tvRight = null

        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes only the request code and grant results on to PermissionHelper.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * 处理Activity返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // 分发结果到Fragment. A code above 16 bits is a result registry launch (a fragment's own start
            // among them), which super has already delivered.
            if (requestCode ushr 16 == 0) dispatchResultToFragment(requestCode, resultCode, data)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun dispatchResultToFragment(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Only the top-level fragments are listed here; their children are reached through
            // dispatchChildResult.
            val fragments: MutableList<Fragment> = supportFragmentManager.fragments
            fragments.forEach { fragment ->
                if (fragment != null) {
                    // 取低16位请求码
                    fragment.onActivityResult(
                        requestCode and 0xFFFF,
                        resultCode,
                        data
                    )
                    // 处理嵌套Fragment
                    try {
                        // Guarded separately, so a failure in one fragment's children does not
                        // stop delivery to the next top-level fragment.
                        dispatchChildResult(fragment, requestCode, resultCode, data)
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 递归处理子Fragment
     */
    private fun dispatchChildResult(parentFragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        // Recurses once per level of nesting, so each fragment in the tree receives the result
        // exactly once.
        parentFragment.childFragmentManager.fragments.forEach { childFragment ->
            if (childFragment != null) {
                try {
                    // 取低16位请求码
                    childFragment.onActivityResult(requestCode and 0xFFFF, resultCode, data)
                    // 递归处理更深层次的子Fragment
                    dispatchChildResult(childFragment, requestCode, resultCode, data)
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
        }
    }
    // endregion

    /**
     * 创建滚动时暂停 Glide 加载的图片滚动监听器
     */
    fun createImageScrollListener(): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Each call creates a new listener with its own flag, so each RecyclerView should get its
        // own instance.
        private var isScrolling = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Requests are resumed only if this listener paused them, so an IDLE state
                    // without an earlier drag or settle does nothing.
                    if (isScrolling) {
                        UtilsGlide.resumeRequests()
                    }
                    isScrolling = false
                }

                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    isScrolling = true
                    // Requests are paused again on every dragging or settling state change.
                    UtilsGlide.pauseRequests()
                }
            }
        }
    }
}
