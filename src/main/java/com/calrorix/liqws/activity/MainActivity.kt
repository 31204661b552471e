/*
 * Hosts the app's main screen: one content container whose fragments are switched through
 * FragmentManagerHelper, under a bottom bar of four tabs, or five when the home page supplies a
 * centre entry. MainViewModel sends MainEvent objects to handleEvent, which turns them into
 * navigation through MainFragmentRouter, and sends MainUiState to render, which updates the cart
 * badge and consumes one-shot session, address and update data. Every fragment change or
 * back-stack change calls syncFragmentUiState, which recomputes showFragment and from it the
 * bottom bar, tab highlight and status bar. Navigation requests found in the launch intent are
 * held until the first home display and then replayed; later intents arrive through onNewIntent.
 * The activity also runs the notification-permission flow, scan-code results, export of a file to
 * a user-chosen location and the in-app update download.
 */
package com.calrorix.liqws.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMActivity
import com.calrorix.liqws.callback.AddCarAnimationSuccess
import com.calrorix.liqws.callback.DownloadCallback
import com.calrorix.liqws.callback.ExchangeCouponListener
import com.calrorix.liqws.callback.GetSessionSuccess
import com.calrorix.liqws.callback.HomeCallBack
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.ActivityMainBinding
import com.calrorix.liqws.dialog.DialogUpdate
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.fragment.AddressSearchTencentFragment
import com.calrorix.liqws.fragment.CarFragment
import com.calrorix.liqws.fragment.ClassifyFragment
import com.calrorix.liqws.fragment.HomeFragment
import com.calrorix.liqws.fragment.JsFragment
import com.calrorix.liqws.fragment.LogisticsFragment
import com.calrorix.liqws.fragment.MineFragment
import com.calrorix.liqws.fragment.WebViewFragment
import com.calrorix.liqws.fragment.WebViewPayFragment
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.net.base.FileDownloadUtil
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.popupwindow.PWCouponVerifyCode
import com.calrorix.liqws.receiver.PushNavigationMessage
import com.calrorix.liqws.receiver.PushNavigationMessageParser
import com.calrorix.liqws.router.MainFragmentRouter
import com.calrorix.liqws.state.goodslist.AddCartCommand
import com.calrorix.liqws.state.main.MainEvent
import com.calrorix.liqws.state.main.MainState
import com.calrorix.liqws.state.main.MainUiState
import com.calrorix.liqws.state.setting.SettingDestination
import com.calrorix.liqws.utils.ActivityResultManager
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.AppMarketUtils
import com.calrorix.liqws.utils.FragmentManagerHelper
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.SystemUiHelper
import com.calrorix.liqws.utils.TencentSdkCompat
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UserSelectedDocumentExporter
import com.calrorix.liqws.vm.MainViewModel
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class MainActivity : BaseMVVMActivity<ActivityMainBinding, MainUiState, MainViewModel>() {

    /**
     * Action and extra keys shared by the two intent factories and extractHostNavigationRequest;
     * the writer and the reader must use the same keys.
     */
    companion object {
        private const val ACTION_OPEN_WEB = "com.calrorix.liqws.action.OPEN_WEB"
        private const val ACTION_OPEN_ORDER_LIST = "com.calrorix.liqws.action.OPEN_ORDER_LIST"
        private const val EXTRA_WEB_TITLE = "extra_web_title"
        private const val EXTRA_WEB_URL = "extra_web_url"
        private const val EXTRA_WEB_TYPE = "extra_web_type"
        private const val EXTRA_WEB_IMAGE = "extra_web_image"
        private const val EXTRA_ORDER_INITIAL_TAB = "extra_order_initial_tab"
        private const val EXTRA_REMOVE_PAY_DETAIL = "extra_remove_pay_detail"

        /**
         * Null strings are stored as empty strings. CLEAR_TOP together with SINGLE_TOP makes a
         * running instance receive the intent in onNewIntent, where consumeHostNavigationIntent
         * opens the page, instead of starting a second MainActivity.
         */
        fun createOpenWebIntent(context: Context, linkUrl: String?, title: String? = "", type: Int = 0, imageUrl: String? = ""): Intent {
            return Intent(context, MainActivity::class.java).apply {
                action = ACTION_OPEN_WEB
                putExtra(EXTRA_WEB_TITLE, KUtils.emptyStringIfNull(title))
                putExtra(EXTRA_WEB_URL, KUtils.emptyStringIfNull(linkUrl))
                putExtra(EXTRA_WEB_TYPE, type)
                putExtra(EXTRA_WEB_IMAGE, KUtils.emptyStringIfNull(imageUrl))
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        fun createOpenOrderListIntent(
            context: Context,
            initialTab: Int = 0,
            removePayDetail: Boolean = true
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                action = ACTION_OPEN_ORDER_LIST
                // The tab is clamped here and clamped again when read in
                // extractHostNavigationRequest: 7 becomes 4 and -1 becomes 0.
                putExtra(EXTRA_ORDER_INITIAL_TAB, initialTab.coerceIn(0, 4))
                putExtra(EXTRA_REMOVE_PAY_DETAIL, removePayDetail)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    var pWCouponVerifyCode: PWCouponVerifyCode? = null
    /**
     * Every changeFragment, backFragment and removeFragmentByClassName call goes through this
     * helper, which initializeFragmentHelper binds to the content container.
     */
    private val fragmentHelper by lazy { FragmentManagerHelper() }
    val mainRouter by lazy { MainFragmentRouter(this) }
    private var dialogUpdate: DialogUpdate? = null
    private var getSessionSuccess: GetSessionSuccess? = null
    /**
     * Set to true only when the user confirms the not-logged-in dialog in pwLoginShow; jumpToLogin
     * reads it once and clears it, so GoToLoginEvent opens the login page only after that
     * confirmation.
     */
    private var jumpLogin = false
    /**
     * Copied from the rc argument of the latest addCar call; handleAddCarSuccessEvent reads it,
     * resets it and uses it to pick the broadcast extra.
     */
    private var refreshCar = false
    internal var addCarAnimation: PWAddCarAnimation? = null
    /**
     * Kept as one listener instance so initializeFragmentHelper and cleanupResources can remove
     * exactly the listener that was added.
     */
    private val fragmentStateListener = FragmentManager.OnBackStackChangedListener(::syncFragmentUiState)

    private val colorRed by lazy { MyApplication.self.brandPrimaryColor }
    private val colorBlack by lazy { MyApplication.self.blackColor }
    private val iconTab1N by lazy { R.drawable.ic_tab_home_unselected }  // 首页 - 未选中
    private val iconTab2N by lazy { R.drawable.ic_tab_category_unselected }  // 分类 - 未选中
    private val iconTab3N by lazy { R.drawable.ic_tab_cart_unselected }  // 购物车 - 未选中
    private val iconTab4N by lazy { R.drawable.ic_tab_mine_unselected }  // 个人中心 - 未选中
    private val iconTab1P by lazy { R.drawable.ic_tab_home_selected }  // 首页 - 已选中
    private val iconTab2P by lazy { R.drawable.ic_tab_category_selected }  // 分类 - 已选中
    private val iconTab3P by lazy { R.drawable.ic_tab_cart_selected }  // 购物车 - 已选中
    private val iconTab4P by lazy { R.drawable.ic_tab_mine_selected }  // 个人中心 - 已选中
    /**
     * Assigned in initScanCodeFunction during initView; calling openScanCodeActivity before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scanCodeResultManager: ActivityResultManager
    private lateinit var documentExportResultManager: ActivityResultManager
    /**
     * Holds at most one export: exportFileToUserSelectedLocation refuses a new one while this is
     * set, and handleDocumentExportResult clears it when the picker returns.
     */
    private var pendingDocumentExport: PendingDocumentExport? = null
    private val homeBottomTop by lazy { R.drawable.home_bottom_top }
    /**
     * The fragment caches back the homeFragment, mineFragment and classifyFragment getters, but
     * the fragment manager's retained instance takes priority over them.
     */
    private var classifyFragmentCache: ClassifyFragment? = null
    private var mineFragmentCache: MineFragment? = null
    /**
     * Starts at 40 and is overwritten in handleUpdate when the configured size parses as a number.
     */
    private var versionSize = 40f
    private var exchangeCouponListener: ExchangeCouponListener? = null
    /**
     * Set to true after the first loadSuccess callback, so the last-used address check runs once
     * per activity instance.
     */
    private var isFirstLoad = false
    /**
     * ivCar and tvCountPub come from the latest addCar call; ivCar anchors the add-to-cart
     * animation and tvCountPub mirrors the cart badge text in renderCartBadge.
     */
    private var ivCar: ShapeableImageView? = null
    private var tvCountPub: MaterialTextView? = null
    /**
     * Either 4 or 5; controlBottom shows the centre tab only when this is 5 and the bar itself is
     * visible.
     */
    private var itemMenuCount = 4
    /**
     * Set by renderNavigationSelection; while it is above 0, the home fragment's scrollTop
     * callback is ignored, so the back-to-top icon only toggles on the home tab or before any tab
     * is chosen.
     */
    private var lastIndex = -1 // 0首页，1分类，2中间入口，3购物车，4我的
    private var showScrollTop = false
    /**
     * Time of the last back press that showed the exit toast; a second press within 2500 ms of it
     * exits the app.
     */
    private var time: Long = 0
    /**
     * Link opened by the centre tab (index 2); initMenu5 takes it from the first entry supplied by
     * the home page, and initMenu resets it to an empty string.
     */
    private var bottomCenterLinkUrl = ""
    /**
     * True when the activity is rebuilt from saved state. initializeFragmentHelper uses it to
     * restore visible fragments, and handleGoToHomeEvent uses it once to keep a restored page
     * instead of replacing it with home.
     */
    private var recreatedFromSavedState = false
    /**
     * Simple class name of the current content fragment, set by syncFragmentUiState; the
     * back-press handler and handleFragmentVisibility branch on these name strings.
     */
    var showFragment: String? = null

    // 通知栏权限相关
    private var pendingNotificationPermissionAction: (() -> Unit)? = null
    /**
     * Both pending fields are read from the launch intent in initView and replayed by
     * consumePendingInitialNavigation. Until then, an identical request arriving in onNewIntent is
     * dropped so it does not open twice.
     */
    private var pendingInitialHostNavigation: HostNavigationRequest? = null
    private var pendingInitialPushNavigation: PushNavigationMessage? = null
    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. A grant, or notifications already being on, runs the
     * stored action; a denial falls back to the system settings screen.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        when {
            isGranted || KUtils.isNotificationEnabled() -> {
                // 用户授权or已开启通知权限，返回成功
                val action = pendingNotificationPermissionAction
                // Cleared before invoking so the action runs at most once even if the callback
                // fires again.
                pendingNotificationPermissionAction = null
                action?.invoke()
            }
            else -> openNotificationSettingsForResult()
        }
    }

    /**
     * The settings screen gives no useful result code, so only isNotificationEnabled is checked on
     * return. If notifications are still off, the stored action is dropped, because it was already
     * cleared.
     */
    private val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
            val action = pendingNotificationPermissionAction
            pendingNotificationPermissionAction = null
            if (KUtils.isNotificationEnabled()) {
                action?.invoke()
            }
        }
    /**
     * Both intents use the same broadcast action; initializeCarNumIntents gives them different
     * extras. The first is sent after a cart addition succeeds, the second after every
     * backFragment.
     */
    private val intentCarNumChange by lazy { Intent("car_num_change") }
    private val intentCarNumChange2 by lazy { Intent("car_num_change") }

    /**
     * Callback objects bound to this activity, built on first use: pwo goes to the add-to-cart
     * animation and storeCheckChanged to the store list page.
     */
    private val pwo: AddCarAnimationSuccess by lazy { MainActivityAddCarAnimationSuccess(this) }
    private val storeCheckChanged: StoreCheckChanged by lazy { MainActivityStoreCheckChanged(this) }

    public override val viewModel: MainViewModel by viewModels()
    /**
     * Returns the overlay container, not binding.flContent, which is the container that holds the
     * switched fragments.
     */
    val flContent: ViewGroup get() = binding.flContentOverlay
    val viewEnd: View get() = binding.iv4   // 购物车

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate so the flag is already set when the base class's onCreate
        // runs.
        recreatedFromSavedState = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    /**
     * Order matters: the fragment helper must be bound before any changeFragment call, and the
     * launchers must be registered before they are launched. The launch intent is parsed last and
     * kept pending. An exception is logged, and the steps after it do not run.
     */
    override fun initView() {
        try {
            initializeFragmentHelper()
            initializeBackPressedCallback()
            initializeCarNumIntents()
            initializeCachedImages()
            initMenu()
            initScanCodeFunction()
            initDocumentExportFunction()
            pendingInitialHostNavigation = extractHostNavigationRequest(intent)
            pendingInitialPushNavigation = PushNavigationMessageParser.fromIntent(intent)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * The simple class name is used as the fragment manager tag; the reified check returns null
     * when the tag is missing or belongs to a fragment of another type.
     */
    private inline fun <reified T : Fragment> findRetainedFragment(): T? = when (val fragment = supportFragmentManager.findFragmentByTag(T::class.java.simpleName)) {
        is T -> fragment
        else -> null
    }

    private inline fun <reified T : Fragment> resolveRetainedFragment(
        cached: T?,
        create: () -> T
    ): T {
        // Lookup order: the instance the fragment manager restored after recreation, then the
        // cached instance unless it is being removed, and only then a new instance.
        return findRetainedFragment<T>() ?: cached?.takeIf { !it.isRemoving } ?: create()
    }

    private val homeFragment: HomeFragment
        get() = resolveRetainedFragment(homeFragmentCache) { HomeFragment() }.also {
            homeFragmentCache = it
        }

    private val mineFragment: MineFragment
        get() = resolveRetainedFragment(mineFragmentCache) { MineFragment() }.also {
            mineFragmentCache = it
        }

    val classifyFragment: ClassifyFragment
        get() = resolveRetainedFragment(classifyFragmentCache) { ClassifyFragment.newInstance() }.also {
            classifyFragmentCache = it
        }

    private var homeFragmentCache: HomeFragment? = null

    private fun initScanCodeFunction() {
        // Only a RESULT_OK result whose action is "barcode" or "barcode_exchange" yields a
        // ScanCodeResult, with the code read from the extra of the same name. For example, action
        // "barcode" with extra "barcode"="X" gives ("barcode","X"); any other result becomes null.
        scanCodeResultManager = ActivityResultManager.resultRegisterForActivity(
            caller = this,
            parseResult = { result ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.action?.let { action ->
                        when (action) {
                            "barcode" -> ScanCodeResult(action, result.data?.getStringExtra("barcode"))
                            "barcode_exchange" -> ScanCodeResult(action, result.data?.getStringExtra("barcode_exchange"))
                            else -> null
                        }
                    }
                } else {
                    null
                }
            },
            onReturn = { handleScanResult(it) }
        )
    }

    private fun initDocumentExportFunction() {
        // A picked document yields its URI; a cancelled picker or a missing data intent yields
        // null, which handleDocumentExportResult treats as a cancellation.
        documentExportResultManager = ActivityResultManager.resultRegisterForActivity(
            caller = this,
            parseResult = { result ->
                if (result.resultCode == RESULT_OK) {
                    result.data?.data
                } else {
                    null
                }
            },
            onReturn = { uri -> handleDocumentExportResult(uri) }
        )
    }

    /**
     * Returns without action when no export is pending. The pending export is cleared before any
     * work so a new export can start at once. A URI hands the copy to exportPendingDocument in
     * lifecycleScope; null deletes the source file when that was requested and reports
     * onCancelled.
     */
    private fun handleDocumentExportResult(uri: Uri?) {
        val pendingExport = pendingDocumentExport ?: return
        pendingDocumentExport = null
        if (uri != null) {
            lifecycleScope.launch {
                exportPendingDocument(pendingExport, uri)
            }
        } else {
            if (pendingExport.deleteSourceOnComplete && pendingExport.sourceFile.exists()) {
                pendingExport.sourceFile.delete()
            }
            pendingExport.onCancelled?.invoke()
        }
    }

    private fun handleScanResult(result: ScanCodeResult?) {
        // A null result matches neither branch and does nothing; an exchange code is rebroadcast
        // with a null code sent as an empty string.
        when (result?.action) {
            "barcode" -> handleNormalScanCode(result?.code)
            "barcode_exchange" -> KUtils.sendBroadcast(
                Intent("barcode_exchange_input").putExtra("barcode_exchange", KUtils.emptyStringIfNull(result?.code))
            )
        }
    }


    /**
     * The scan result can arrive before the activity is back in STARTED, so the coroutine polls
     * every 16 ms until it is. lifecycleScope cancels the loop if the activity is destroyed first,
     * and the isActive check then skips opening the link.
     */
    private fun handleNormalScanCode(code: String?) {
        lifecycleScope.launch {
            // 等待界面回到前台后再打开链接
            while (coroutineContext.isActive &&
                !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            ) {
                delay(16.milliseconds)
            }
            if (!coroutineContext.isActive) {
                return@launch
            }
            // Posted to the root view so the page opens after the current frame's work rather than
            // inside the result callback.
            binding.root.post {
                mainRouter.openWeb("", code, 10087)
            }
        }
    }

    fun exportFileToUserSelectedLocation(
        sourceFile: File,
        mimeType: String,
        suggestedFileName: String,
        deleteSourceOnComplete: Boolean = false,
        onSuccess: ((Uri) -> Unit)? = null,
        onCancelled: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // Precondition: the source file must exist and be non-empty; otherwise only onError runs
        // and nothing is stored.
        if (!sourceFile.exists() || sourceFile.length() <= 0) {
            onError?.invoke(KUtils.getResString(R.string.message_save_file_failure))
            return
        }

        // A second export while one is pending is rejected: its own source is deleted if
        // deleteSourceOnComplete is set, and the pending export stays untouched.
        if (pendingDocumentExport != null) {
            if (deleteSourceOnComplete && sourceFile.exists()) {
                sourceFile.delete()
            }
            onError?.invoke(KUtils.getResString(R.string.label_first_complete_current_save_operation))
            return
        }

        // Stored before launching the picker, because the result callback finds its callbacks and
        // source file only through this field.
        pendingDocumentExport = PendingDocumentExport(
            sourceFile = sourceFile,
            deleteSourceOnComplete = deleteSourceOnComplete,
            onSuccess = onSuccess,
            onCancelled = onCancelled,
            onError = onError
        )
        documentExportResultManager.launch(
            UserSelectedDocumentExporter.buildCreateDocumentIntent(
                mimeType = mimeType,
                suggestedFileName = suggestedFileName
            )
        )
    }

    private fun initializeFragmentHelper() {
        fragmentHelper.initManager(mActivity, binding.flContent, restoreVisibleOnRecreate = recreatedFromSavedState)
        // Removing before adding keeps exactly one registration even if this runs more than once.
        supportFragmentManager.removeOnBackStackChangedListener(fragmentStateListener)
        supportFragmentManager.addOnBackStackChangedListener(fragmentStateListener)
    }

    private fun initializeBackPressedCallback() {
        // Registered with this activity as owner, so the callback is active only while the
        // activity is at least STARTED and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    val currentFragment = resolveCurrentContentFragment()
                    // An open web page gets the press first; when it reports the press handled,
                    // usually by going back in its own history, nothing else runs.
                    if (handleWebViewBackPressed(currentFragment)) {
                        return
                    }
                    when (showFragment) {
                        "PayDetailFragment" -> Unit

                        "MineFragment",
                        "HomeFragment",
                        "ClassifyFragment" -> {
                            val currentTime = System.currentTimeMillis()
                            // Double-press exit, for example: a press at t=0 shows the toast and
                            // sets time=0; a press at t=2000 exits, since 2000 is not above 2500;
                            // a press at t=3000 would only show the toast again.
                            if (currentTime - time > 2500L) {
                                ToastCustom.showToast(KUtils.getResString(R.string.string_exit))
                                time = currentTime
                            } else {
                                KLog.dLog("开始执行finishAffinity()，准备退出")
                                finishAffinity()
                            }
                        }

                        "CarFragment" -> {
                            // A cart page with the bottom bar hidden was opened as a sub-page, so
                            // back pops it; the tab cart behaves like the other tabs.
                            if (binding.llNavigation.visibility == View.GONE) {
                                backFragment()
                            } else {
                                val currentTime = System.currentTimeMillis()
                                if (currentTime - time > 2500L) {
                                    ToastCustom.showToast(KUtils.getResString(R.string.string_exit))
                                    time = currentTime
                                } else {
                                    KLog.dLog("开始执行finishAffinity()，准备退出")
                                    finishAffinity()
                                }
                            }
                        }

                        else -> backFragment()
                    }
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
        })
    }

    private fun initializeCarNumIntents() {
        // The same extra key holds a different value on each intent, so receivers can tell a cart
        // addition from a back navigation.
        intentCarNumChange.putExtra("car_num_change", "car_num_change")
        intentCarNumChange2.putExtra("car_num_change", "car_num_change1")
    }

    private fun initializeCachedImages() {
        // Each tab icon view is paired with a remote image and the matching unselected drawable.
        UtilsGlide.loadTemporaryCache(
            "https://images.shop.example/O2O/Static/Page/Index/Top.png", binding.backToTop, homeBottomTop
        )
        UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/11.png", binding.iv1, iconTab1N)
        UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/31.png", binding.iv2, iconTab2N)
        UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/41.png", binding.iv4, iconTab3N)
        UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/51.png", binding.iv5, iconTab4N)
    }

    override fun setupListeners() {
        setupNavigationListeners()
        setupFragmentCallbacks()
    }

    private fun setupNavigationListeners() {
        binding.rl1.setOnClickListener {
            // Only the home tab debounces on the view itself; navigationClick also debounces by
            // tab index. The home tab additionally scrolls the home list to the top.
            if (AntiShake.check(it)) return@setOnClickListener
            navigationClick(0)
            homeFragment.scrollToTop()
        }
        binding.rl2.setOnClickListener {
            navigationClick(1)
        }
        binding.rl3.setOnClickListener {
            navigationClick(2)
        }
        binding.rl4.setOnClickListener {
            navigationClick(3)
        }
        binding.rl5.setOnClickListener {
            navigationClick(4)
        }
    }

    private fun setupFragmentCallbacks() {
        // Reading homeFragment here resolves or creates the home instance, so the callback is
        // attached to the same object the home tab later shows.
        homeFragment.setCallBack(object : HomeCallBack {
            override fun refreshBottom(list: List<JsPageContentDetailBean>?) {
                val safeList = list.orEmpty()
                // A null or empty list means four tabs; otherwise only the first entry builds the
                // centre tab. Either way the badge is refreshed afterwards.
                if (safeList.isEmpty()) {
                    initMenu()
                } else {
                    initMenu5(safeList)
                }
                updateCarCount()
            }

            override fun loadSuccess() {
                // The address check runs only on the first successful load of this activity
                // instance.
                if (!isFirstLoad) {
                    viewModel.memberRecieveAddrLastUseCheck()
                }
                isFirstLoad = true
            }

            override fun scrollTop(b: Boolean) {
                try {
                    // lastIndex above 0 means another tab is selected, so the home scroll state
                    // must not change the home tab icon.
                    if (lastIndex > 0) return
                    showScrollTop = b
                    binding.backToTop.visibility = if (b) View.VISIBLE else View.GONE
                    binding.iv1.visibility = if (b) View.GONE else View.VISIBLE
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
        })
    }

    override fun onResume() {
        try {
            super.onResume()
            // With no content fragment yet and a non-empty store list, this is the first display,
            // so home is shown and pending navigation replayed; otherwise the bar is resynced with
            // whatever fragment is current.
            if (resolveCurrentContentFragment() == null && MyApplication.listStore.isNotEmpty()) {
                handleGoToHomeEvent()
            } else {
                syncFragmentUiState()
            }
            viewModel.checkNetworkInfo()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back-stack listener is removed, the update dialog dismissed and any running download
        // cancelled.
        cleanupResources()
    }

    private fun cleanupResources() {
        // 移除监听器
        supportFragmentManager.removeOnBackStackChangedListener(fragmentStateListener)
        dialogUpdate?.dismiss()
        // 取消下载
        FileDownloadUtil.instance.cancelDownload()
    }

    /**
     * Runs onGranted at once when notifications are already on. Otherwise it explains the need in
     * a dialog and, on OK, stores the action and either asks for the runtime permission or opens
     * settings, depending on PermissionHelper. The action runs only once notifications end up
     * enabled.
     */
    fun requestNotificationPermissionIfNeeded(onGranted: () -> Unit) {
        when {
            KUtils.isNotificationEnabled() -> onGranted()
            else -> {
                WarnDialog(
                    mActivity,
                    message = KUtils.getResString(R.string.label_message_notification_permission_app_business_platform_open),
                    okCallback = {
                        pendingNotificationPermissionAction = onGranted
                        if (PermissionHelper.shouldRequestNotificationPermission(this)) {
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            openNotificationSettingsForResult()
                        }
                    },
                ).show()
            }
        }
    }

    private fun openNotificationSettingsForResult() {
        // Opens the notification settings of this app's package; the return is handled by
        // notificationSettingsLauncher.
        notificationSettingsLauncher.launch(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                Settings.EXTRA_APP_PACKAGE, packageName
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        try {
            super.onNewIntent(intent)
            // setIntent makes later getIntent calls see the new intent. Handling order: host
            // actions, then push messages, then the view model's own intent handling.
            setIntent(intent)
            if (consumeHostNavigationIntent(intent)) {
                return
            }
            if (consumePushNavigationIntent(intent)) {
                return
            }
            viewModel.handleMainIntent(intent)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            // A web page's non-null answer is returned as is; null falls through to the default
            // key handling, which also runs after a logged exception.
            handleWebViewKeyDown(resolveCurrentContentFragment(), keyCode, event)?.let {
                return it
            }
            return super.onKeyDown(keyCode, event)
        } catch (e: Exception) {
            KLog.eLog(e)
            return super.onKeyDown(keyCode, event)
        }
    }

    private fun handleWebViewBackPressed(currentFragment: Fragment?): Boolean {
        // Only the two web fragment types can handle back presses; false lets the tab and
        // back-stack rules apply.
        return when (currentFragment) {
            is WebViewFragment -> currentFragment.handleBackPressed()
            is WebViewPayFragment -> currentFragment.handleBackPressed()
            else -> false
        }
    }

    private fun handleWebViewKeyDown(
        currentFragment: Fragment?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean? {
        // Returns null rather than false for other fragments, so onKeyDown can tell whether the
        // key was handled or not handled at all.
        return when (currentFragment) {
            is WebViewFragment -> currentFragment.onKeyDown(keyCode, event)
            is WebViewPayFragment -> currentFragment.onKeyDown(keyCode, event)
            else -> null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 支付后返回前端
        if (intent != null) {
            // The pay result is compared ignoring case, so "SUCCESS" also matches. The cart tab is
            // selected first and the pay result page then opens on top of it.
            if ("success".equals(intent.extras?.getString("pay_result"), ignoreCase = true)) {
                navigationClick(3)
                mainRouter.openPayResult()
            }
        }
    }

    /**
     * Central dispatcher for one-shot MainEvent values from MainViewModel; each branch maps an
     * event onto a router call, a tab switch or a dialog.
     */
    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is MainEvent.OpenLinkFromIntent -> mainRouter.openWeb("", event.linkUrl, event.type)
            is MainEvent.LoginNullFromIntent -> {
                // The login prompt appears only when some content page is shown and it is not
                // already the login page.
                if (resolveCurrentContentFragment() != null) {
                    val currentName = showFragment
                    if (currentName != null && currentName != "LoginFragment") {
                        pwLoginShow()
                    }
                }
            }
            is MainEvent.GoToHomeEvent -> handleGoToHomeEvent()
            is MainEvent.GoToLoginEvent -> jumpToLogin()
            is MainEvent.AddCarSuccessEvent -> { handleAddCarSuccessEvent(); addCarResult?.onResult(true, event.toastQty) }
            is MainEvent.AddCarErrorEvent -> handleAddCarErrorEvent(event)
            is MainEvent.ExchangeCouponSuccessEvent -> exchangeCouponListener?.onSuccess()
            is MainEvent.GetShareProductSuccessEvent -> mainRouter.openGoodsDetail(
                event.response.productID,
                event.response.mainSupplierID,
                false
            )

            is MainEvent.NavigateToLogin -> pwLoginShow()
            is MainEvent.NavigateToRegister -> mainRouter.openRegister()
            is MainEvent.NavigateToTab -> navigationClick(event.index)
            is MainEvent.NavigateToWeb -> changeFragment(WebViewFragment.newInstance(event.request.title, event.request.url, event.request.type))
            is MainEvent.NavigateToJsFragment -> {
                val request = event.request
                val jsFragment = JsFragment.newInstance(
                    jsUrl = request.jsUrl,
                    imageUrl = request.imageUrl,
                    pageId = request.pageId,
                    url = request.sourceUrl,
                    hasTab = request.hasTab
                )
                // A current web page is closed first, so the JS page replaces it instead of
                // stacking on it; repeat is passed as true.
                if (showFragment == "WebViewFragment" || showFragment == "WebViewPayFragment") {
                    // 当前为网页时先关闭网页
                    backFragment()
                }
                changeFragment( jsFragment, true)
            }

            is MainEvent.NavigateToClassify -> {
                // The category is set on the classify fragment before switching to its tab, so
                // that tab opens on the requested category.
                classifyFragment.navigateToCategory(
                    classID = event.id,
                    classID2 = event.classId2,
                    classID3 = event.classId3,
                )
                navigationClick(1)
            }

            is MainEvent.NavigateToGoodsList -> {
                try {
                    mainRouter.openGoodsList(
                        categoryId = event.categoryId,
                        keyword = event.keyword,
                        brandId = event.brandId,
                        from = event.from,
                        activityName = event.activityName,
                        endTime = event.endTime,
                        type = event.type
                    )
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }

            is MainEvent.NavigateToGoodsDetail -> mainRouter.openGoodsDetail(event.goodsId, event.storeId, event.openSpecPW)
            is MainEvent.NavigateToOrderList -> {
                mainRouter.openOrderList(initialTab = event.initialTab)
            }
            is MainEvent.NavigateToPayResult -> mainRouter.openPayResult(event.payMasterId)
            is MainEvent.NavigateToCoupon -> mainRouter.openCoupon()
            is MainEvent.NavigateToDiscount -> mainRouter.openDiscount()
            is MainEvent.NavigateToStoreList -> mainRouter.openStoreList(storeCheckChanged)
            is MainEvent.NavigateToOrderConfirm -> mainRouter.openOrderConfirmForYiYao(event.isYiYao)
            is MainEvent.NavigateToHotSale -> mainRouter.openHotSale(event.classId1, event.classId2)
            is MainEvent.NavigateToLiveList -> mainRouter.openLiveList()
            is MainEvent.NavigateToInvitation -> mainRouter.openInvitationWithGifts()
            is MainEvent.CallPhone -> KUtils.callPhone(event.phone)
            is MainEvent.ShowExchangeDialog -> showExchangeCouponDialog(event.code)
            is MainEvent.ShowWeChatMiniProgramDialog -> {
                // Launches the mini program when WeChat is installed and shows a toast otherwise;
                // needShowDialog decides whether the user must confirm first.
                fun goWx() {
                    val wxApi = MyApplication.self.wxApi
                    if (wxApi.isWXAppInstalled) {
                        val req = WXLaunchMiniProgram.Req().apply {
                            userName = event.userName
                            path = event.path
                            miniprogramType = 0
                        }
                        wxApi.sendReq(req)
                    } else {
                        ToastCustom.showToast(KUtils.getResString(R.string.label_first_wechat))
                    }
                }
                // 显示确认对话框
                if (event.needShowDialog) {
                    WarnDialog(
                        mActivity,
                        message = KUtils.getResString(R.string.message_feature_wechat_confirm_agree),
                        okCallback = {
                            goWx()
                        }
                    ).show()
                } else {
                    goWx()
                }
            }
            is MainEvent.NavigateToRedeemCard -> mainRouter.openRedeemCard()
            is MainEvent.LogoutEvent -> mainRouter.openLogin()
        }
    }

    private fun consumeHostNavigationIntent(intent: Intent): Boolean {
        // Returns true for any intent with a host action, even when the request is skipped, so the
        // view model never handles it.
        val request = extractHostNavigationRequest(intent) ?: return false
        // The same request taken from the launch intent is still pending and will be replayed by
        // consumePendingInitialNavigation, so opening it here would show the page twice.
        if (hasMatchingPendingInitialNavigation(request)) {
            return true
        }
        // Posted so the page opens after onNewIntent has returned.
        binding.root.post {
            openHostNavigationRequest(request)
        }
        return true
    }

    private fun consumePushNavigationIntent(intent: Intent): Boolean {
        // Push messages follow the same rules as host requests: a duplicate of the pending launch
        // message is consumed without opening, and any other message opens after a post.
        val pushMessage = PushNavigationMessageParser.fromIntent(intent) ?: return false
        if (hasMatchingPendingInitialNavigation(pushMessage)) {
            return true
        }
        binding.root.post {
            openPushNavigationMessage(pushMessage)
        }
        return true
    }

    private fun hasMatchingPendingInitialNavigation(request: HostNavigationRequest): Boolean {
        // Data class equality compares fields, so Web("t","u",0,"") equals any other Web with
        // those four values.
        return pendingInitialHostNavigation == request
    }

    private fun hasMatchingPendingInitialNavigation(pushMessage: PushNavigationMessage): Boolean {
        return pendingInitialPushNavigation == pushMessage
    }

    private fun extractHostNavigationRequest(intent: Intent?): HostNavigationRequest? {
        // Rebuilds a request from extras, defaulting the tab to 0 and removePayDetail to true. For
        // example, ACTION_OPEN_ORDER_LIST with tab 9 gives OrderList(4, true); any other action
        // gives null.
        return when (intent?.action) {
            ACTION_OPEN_ORDER_LIST -> HostNavigationRequest.OrderList(
                initialTab = intent.getIntExtra(EXTRA_ORDER_INITIAL_TAB, 0).coerceIn(0, 4),
                removePayDetail = intent.getBooleanExtra(EXTRA_REMOVE_PAY_DETAIL, true)
            )

            ACTION_OPEN_WEB -> HostNavigationRequest.Web(
                    title = intent.getStringExtra(EXTRA_WEB_TITLE),
                    linkUrl = intent.getStringExtra(EXTRA_WEB_URL),
                    type = intent.getIntExtra(EXTRA_WEB_TYPE, 0),
                    imageUrl = intent.getStringExtra(EXTRA_WEB_IMAGE)
                )

            else -> null
        }
    }

    private fun openHostNavigationRequest(request: HostNavigationRequest) {
        when (request) {
            is HostNavigationRequest.OrderList -> mainRouter.openOrderList(
                initialTab = request.initialTab,
                removePayDetail = request.removePayDetail
            )
            is HostNavigationRequest.Web -> mainRouter.openWeb(request.title, request.linkUrl, request.type, request.imageUrl)
        }
    }

    private fun openPushNavigationMessage(pushMessage: PushNavigationMessage): Boolean {
        // The Boolean from openWeb is returned, but both callers ignore it.
        return mainRouter.openWeb(
            pushMessage.title,
            pushMessage.linkUrl,
            pushMessage.type,
            pushMessage.imageUrl
        )
    }

    private fun handleUpdate(currentVersion: Int) {
        // The dialog can be dismissed only when the update is not forced and the current version
        // is at least minVersion: isForce "false", minVersion 10 and current 12 gives a cancelable
        // dialog; minVersion 15 gives one that cannot be dismissed.
        val cancelable = MyApplication.myConfig.isForce != "true" && MyApplication.myConfig.minVersion <= currentVersion
        // Kept in a field so updateOkClick, handleUpdateOk and cleanupResources can reach the
        // dialog.
        dialogUpdate = DialogUpdate(
            mActivity,
            cancelable,
            MyApplication.myConfig.versionDescribe,
            { handleUpdateOk(cancelable) },
            { handleUpdateCancel(cancelable) })
        dialogUpdate!!.show()
        if (KUtils.isDouble(MyApplication.myConfig.versionSize)) {
            versionSize = (MyApplication.myConfig.versionSize).toFloat() * 1.024E6f
        }
    }

    private fun handleUpdateOk(cancelable: Boolean) {
        // For a forced update the dialog stays open after the store opens, so the app cannot be
        // used without updating.
        AppMarketUtils.open(mActivity)
        if (cancelable) {
            dialogUpdate?.dismiss()
        }
    }

    private fun handleUpdateCancel(cancelable: Boolean) {
        // Only a cancelable dialog lets loading continue through getData; cancelling a forced
        // update does nothing.
        if (cancelable) {
            viewModel.getData()
        }
    }

    private fun handleGoToHomeEvent() {
        // After recreation with a restored page, that page is kept and only the bar is resynced.
        // The flag is cleared on both paths, so every later call shows home, and pending
        // navigation is replayed on both paths.
        if (recreatedFromSavedState && resolveCurrentContentFragment() != null) {
            recreatedFromSavedState = false
            syncFragmentUiState()
            consumePendingInitialNavigation()
            return
        }
        recreatedFromSavedState = false
        changeFragment(homeFragment)
        consumePendingInitialNavigation()
    }

    private fun consumePendingInitialNavigation() {
        val hostNavigationRequest = pendingInitialHostNavigation
        val pushNavigationMessage = pendingInitialPushNavigation
        when {
            // A host request wins over a push message. Both fields are cleared inside the posted
            // block, so a pending push is dropped when a host request is present, and duplicate
            // checks in onNewIntent keep matching until the block runs.
            hostNavigationRequest != null -> binding.root.post {
                clearPendingInitialNavigation()
                openHostNavigationRequest(hostNavigationRequest)
            }

            pushNavigationMessage != null -> binding.root.post {
                clearPendingInitialNavigation()
                openPushNavigationMessage(pushNavigationMessage)
            }
        }
    }

    private fun clearPendingInitialNavigation() {
        pendingInitialHostNavigation = null
        pendingInitialPushNavigation = null
    }

    private fun handleAddressList(addressList: List<AddressModel>) {
        mainRouter.openAddressCheck(addressList)
    }

    private fun handleAddCarSuccessEvent() {
        try {
            // Refreshes the badge, plays the animation anchored on the icon from the last addCar
            // call, then broadcasts a cart change whose extra depends on refreshCar.
            updateCarCount() // 更新购物车数量
            addCarAnimation?.setSuccess(pwo)
            addCarAnimation?.showPopupWindow(ivCar)
            if (refreshCar) {
                refreshCar = false
                // refreshCar is reset before the broadcast, so the next success sends the plain
                // value unless addCar sets it again.
                intentCarNumChange.putExtra("car_num_change", "car_num_change2")
            } else {
                intentCarNumChange.putExtra("car_num_change", "car_num_change")
            }
            KUtils.sendBroadcast(intentCarNumChange)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun handleAddCarErrorEvent(event: MainEvent.AddCarErrorEvent) {
        try {
            val errorModel = event.errorModel
            // Error codes are handled as plain strings: "-999" does nothing, "-2" may offer a
            // page, "-3" shows the message and opens the redeem card page, and any other code only
            // shows its message.
            when (errorModel.errorCode) {
                "-999" -> return
                "-2" -> {
                    try {
                        // The page id is read from the JSON in temp; a missing PageID yields an
                        // empty string and no dialog, and invalid JSON is logged.
                        val page = JSONObject(errorModel.temp).optString("PageID")
                        if (!KUtils.isNull(page)) {
                            WarnDialog(
                                mActivity,
                                message = KUtils.getResString(R.string.label_product_can_use_redeem_coupon_purchase_first),
                                okCallback = {
                                    mainRouter.openWeb("", "view/page/index.html?pageid=${page}", 0)
                                }
                            ).show()
                        }
                    } catch (exception: Exception) {
                        KLog.eLog(exception)
                    }
                }
                "-3" -> {
                    ToastCustom.showToast(errorModel.errorMessage)
                    mainRouter.openRedeemCard()
                }
                else -> ToastCustom.showToast(errorModel.errorMessage)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun navigationClick(i: Int) {
        // Debounced by tab index; the highlight is drawn before the content changes, and leaving
        // the home tab (index above 0) calls setOutGiftTokenVisible on home.
        if (AntiShake.check(i)) return
        try {
            renderNavigationSelection(i)
            navigateByTabIndex(i)
            if (i > 0) homeFragment.setOutGiftTokenVisible()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun resetNavigationColors() {
        binding.tv1.setTextColor(colorBlack)
        binding.tv2.setTextColor(colorBlack)
        binding.tv3.setTextColor(colorBlack)
        binding.tv4.setTextColor(colorBlack)
        binding.tv5.setTextColor(colorBlack)
    }

    private fun resetNavigationIcons() {
        // Resetting also swaps back-to-top for the home icon; renderNavigationSelection(0)
        // restores the scroll state afterwards through updateTopVisibility.
        binding.iv1.visibility = View.VISIBLE
        binding.backToTop.visibility = View.GONE
        UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/11.png", binding.iv1, iconTab1N)
        UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/31.png", binding.iv2, iconTab2N)
        UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/41.png", binding.iv4, iconTab3N)
        UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/51.png", binding.iv5, iconTab4N)
    }

    private fun renderNavigationSelection(index: Int) {
        resetNavigationColors()
        resetNavigationIcons()
        // Set before the branches, so the centre tab (2), which has no highlight branch, still
        // records lastIndex 2 and stops the home scroll callback.
        lastIndex = index
        when (index) {
            0 -> {
                binding.tv1.setTextColor(colorRed)
                UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/12.png", binding.iv1, iconTab1P)
                updateTopVisibility()
            }

            1 -> {
                binding.tv2.setTextColor(colorRed)
                UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/32.png", binding.iv2, iconTab2P)
            }

            3 -> {
                binding.tv4.setTextColor(colorRed)
                UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/42.png", binding.iv4, iconTab3P)
            }

            4 -> {
                binding.tv5.setTextColor(colorRed)
                UtilsGlide.loadTemporaryCache("https://images.shop.example/O2O/Static/Tabbar/52.png", binding.iv5, iconTab4P)
            }
        }
    }

    private fun navigateByTabIndex(index: Int) {
        when (index) {
            0 -> changeFragment(homeFragment)
            1 -> changeFragment(classifyFragment)
            // The centre tab opens a link page rather than a fragment tab, so it never becomes the
            // current content fragment.
            2 -> mainRouter.openWeb("", bottomCenterLinkUrl, 0)
            3 -> openCartTabFragment()
            4 -> changeFragment(mineFragment)
        }
    }

    private fun openCartTabFragment() {
        // An existing tab cart is reused; repeat is true only when the current page is a cart
        // opened outside the tab. For example, a current CarFragment with show_bottom false gives
        // true, and the tab cart or any other page gives false.
        val cartFragment = findCartTabFragment() ?: CarFragment.newInstance()
        val currentContentFragment = resolveCurrentContentFragment()
        changeFragment(cartFragment, repeat = currentContentFragment is CarFragment && !isCartTabFragment(currentContentFragment))
    }

    private fun findCartTabFragment(): CarFragment? {
        val containerId = binding.flContent.id
        // Searched newest first among fragments that are attached, not being removed, not
        // detached, inside the content container and tab-style.
        return supportFragmentManager.fragments.asReversed().filterIsInstance<CarFragment>().firstOrNull {
            it.isAdded && !it.isRemoving && !it.isDetached && it.id == containerId && isCartTabFragment(it)
        }
    }

    private fun isCartTabFragment(fragment: Fragment?): Boolean {
        val carFragment = fragment as? CarFragment ?: return false
        // Missing arguments or a missing show_bottom key both count as the tab cart.
        return carFragment.arguments?.getBoolean("show_bottom", true) ?: true
    }

    private fun updateTopVisibility() {
        // Restores the home icon versus back-to-top state recorded by the last scrollTop callback.
        if (showScrollTop) {
            binding.iv1.visibility = View.GONE
            binding.backToTop.visibility = View.VISIBLE
        } else {
            binding.iv1.visibility = View.VISIBLE
            binding.backToTop.visibility = View.GONE
        }
    }

    /**
     * Four-tab layout: the centre entry is hidden and its link cleared.
     */
    private fun initMenu() {
        try {
            bottomCenterLinkUrl = ""
            binding.rl3.visibility = View.GONE
            itemMenuCount = 4
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun initMenu5(list: List<JsPageContentDetailBean>) {
        try {
            binding.rl3.visibility = View.VISIBLE
            // Only the first entry is used; the caller ensures the list is not empty. A blank
            // title hides the centre label but keeps the image.
            val detailBean = list.first()
            binding.tv3.text = detailBean.title
            bottomCenterLinkUrl = detailBean.linkURL
            UtilsGlide.load(detailBean.backgroundImageURL, binding.iv3)
            binding.tv3.visibility =
                if (KUtils.isNull(detailBean.title)) View.GONE else View.VISIBLE
            itemMenuCount = 5
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    @JvmOverloads fun changeFragment(fragment: Fragment, repeat: Boolean = false) {
        prepareTencentMapIfNeeded(fragment)
        fragmentHelper.changeFragment(fragment, repeat) {
            syncFragmentUiState()
        }
    }

    /**
     * Router bridge methods: internal entry points that let MainFragmentRouter reach the private
     * navigation and view model calls of this activity.
     */
    internal fun openFragmentFromRouter(fragment: Fragment, repeat: Boolean = false) {
        changeFragment(fragment, repeat)
    }

    internal fun navigateTabFromRouter(index: Int) {
        navigationClick(index)
    }

    internal fun changeWebViewFromRouter(title: String?, linkUrl: String?, type: Int, imageUrl: String?): Boolean {
        return changeWebView(title, linkUrl, type, imageUrl)
    }

    internal fun shouldLoadUrlInCurrentWebViewFromRouter(title: String?, linkUrl: String?, type: Int, imageUrl: String?): Boolean {
        // Differs from changeWebView only in passing openGenericWeb = false to analyzeUrl.
        return viewModel.analyzeUrl(title, linkUrl, type, imageUrl, openGenericWeb = false)
    }

    internal fun openScanCodeFromRouter(type: Int = 0) {
        openScanCodeActivity(type)
    }

    internal fun removeFragmentFromRouter(name: String, needPopResult: Boolean = true) {
        removeFragmentByClassName(name, needPopResult)
    }

    internal fun savePayMasterIdFromRouter(payMasterId: String?) {
        // Null or empty ids are ignored, so a previously saved id is kept.
        if (!KUtils.isNull(payMasterId)) {
            spUtils.setStringData("PAY_MASTER_ID", payMasterId)
        }
    }

    internal fun chooseAddressFromRouter(id: String?, address: String?, addressDetail: String?, latLng: LatLngModel?) {
        viewModel.chooseAddress(id, address, addressDetail, latLng)
    }

    private fun prepareTencentMapIfNeeded(fragment: Fragment) {
        // Map preparation is skipped for logged-out users and happens only before the address
        // search or logistics page.
        if (!spUtils.isLogin) {
            return
        }
        if (fragment is AddressSearchTencentFragment || fragment is LogisticsFragment) {
            TencentSdkCompat.prepareMapSdk()
        }
    }

    fun backFragment() {
        // After a pop the bar is resynced and the second cart broadcast is sent, so receivers
        // learn of every back navigation.
        fragmentHelper.backFragment {
            syncFragmentUiState()
            KUtils.sendBroadcast(intentCarNumChange2)
        }
    }

    private fun syncFragmentUiState() {
        try {
            val currentContentFragment = resolveCurrentContentFragment()
            // A null fragment gives a null name, which handleFragmentVisibility treats like any
            // non-tab page: the bottom bar is hidden.
            showFragment = currentContentFragment?.javaClass?.simpleName
            handleFragmentVisibility(showFragment)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun resolveCurrentContentFragment(): Fragment? {
        val containerId = binding.flContent.id
        val topFragments = supportFragmentManager.fragments
        // Newest first, a visible active fragment in the content container wins; if all are
        // hidden, the newest active one there is used. For example, hidden home plus shown cart
        // gives cart.
        return topFragments.asReversed().firstOrNull { fragment ->
            KUtils.isFragmentActive(fragment) && fragment.id == containerId && !fragment.isHidden
        } ?: topFragments.asReversed().firstOrNull { fragment ->
            KUtils.isFragmentActive(fragment) && fragment.id == containerId
        }
    }

    private fun handleFragmentVisibility(fragmentName: String?) {
        when (fragmentName) {
            "HomeFragment" -> {
                SystemUiHelper.initStatusBar(mActivity)
                controlBottom(true)
                renderNavigationSelection(0)
            }
            "ClassifyFragment" -> {
                SystemUiHelper.initStatusBar(mActivity)
                controlBottom(true)
                renderNavigationSelection(1)
            }
            "CarFragment" -> {
                SystemUiHelper.initStatusBar(mActivity, isFullScreen = false)
                controlBottom(true)
                renderNavigationSelection(3)
            }
            "MineFragment" -> {
                controlBottom(true)
                SystemUiHelper.initStatusBar(mActivity)
                renderNavigationSelection(4)
            }
            "GiftCardDetailFragment" -> {
                SystemUiHelper.initStatusBar(mActivity)
                controlBottom(false)
            }
            "VipFragment" -> {
                SystemUiHelper.initStatusBar(mActivity)
                controlBottom(false)
            }
            "CouponFragmentJumpFromHome" -> {
                SystemUiHelper.initStatusBar(mActivity)
                controlBottom(false)
            }
            else -> {
                SystemUiHelper.initStatusBar(mActivity, isFullScreen = false)
                controlBottom(false)
            }
        }
    }

    /**
     * @param show 是否显示底部导航栏
     */
    fun controlBottom(show: Boolean = true) {
        try {
            binding.llNavigation.visibility = if (show) View.VISIBLE else View.GONE
            // The centre entry follows the bar and is shown only in the five-tab layout.
            binding.rl3.visibility =
                if (show && itemMenuCount == 5) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun updateCarCount() {
        // Passes the app-wide cart quantity to the view model; the badge changes later through
        // render.
        viewModel.updateCartState(MyApplication.cartQty)
    }

    fun getVersion(toast: Boolean) {
        viewModel.getConfig(toast)
    }

    fun autoLogin() {
        viewModel.checkAndRefreshSession()
    }

    fun lastSupplierSet() {
        viewModel.lastSupplierSet()
    }

    /**
     * Unpacks the command into the parameter form below.
     */
    fun addCar(command: AddCartCommand, count: MaterialTextView?, animation: PWAddCarAnimation?, anchor: ShapeableImageView?) {
        addCar(
            productId = command.productId,
            supplierId = command.supplierId,
            qty = command.qty,
            promotionId = command.promotionId,
            tv = count,
            pw = animation,
            iv = anchor,
            add = command.add,
            cardId = command.cardId,
            isSPU = command.isSPU,
            mainSupplierID = command.mainSupplierId,
            rc = command.refreshCart,
        )
    }

    fun addCar(productId: String?, supplierId: String?, qty: String, promotionId: String?, tv: MaterialTextView?, pw: PWAddCarAnimation?, iv: ShapeableImageView?, add: Boolean, cardId: String?, isSPU: String?, mainSupplierID: String?, rc: Boolean) {
        // refreshCar is stored even when an SPU item short-circuits to its detail page.
        refreshCar = rc
        if (KUtils.emptyStringIfNull(isSPU) == "Y") {//跳商品详情
            mainRouter.openGoodsDetail(productId, supplierId, true)
            return
        }
        // A null count view keeps the previous tvCountPub, while the animation and anchor are
        // always replaced, even with null.
        tv?.let { tvCountPub = it }
        addCarAnimation = pw
        ivCar = iv
        // Logged-out users go to login; success and failure come back later as AddCarSuccessEvent
        // or AddCarErrorEvent.
        if (!spUtils.isLogin) {
            mainRouter.openLogin()
            return
        }
        viewModel.addCar(
            productId = productId,
            supplierId = supplierId,
            qty = qty,
            promotionId = promotionId,
            addProductType = add,
            cardId = cardId,
            mainSupplierID = mainSupplierID,
        )
    }

    fun updateOkClick() {
        try {
            // Only URLs ending in ".apk" download inside the app; any other URL is opened
            // externally.
            if (MyApplication.myConfig.downUrl.endsWith(".apk")) {
                dialogUpdate?.showProgress()
                // Clearing the OK click stops a second download from starting while one runs.
                dialogUpdate?.setOKClick(null)
                lifecycleScope.launch {
                    FileDownloadUtil.instance.downloadFile(
                        context = mActivity,
                        url = MyApplication.myConfig.downUrl,
                        destFile = File(
                            KUtils.getFilePath("download"),
                            "shopapp${System.currentTimeMillis()}.apk"
                        ),
                        callback = object : DownloadCallback {
                    override fun onProgress(progress: Int) {
                        // progress runs from 0 to 100.
                        dialogUpdate?.setMsg("${progress}%")
                        dialogUpdate?.setProgress(progress.toFloat())
                    }

                    override fun onSuccess(file: File) {
                        KUtils.installApk(mActivity, file)
                        dialogUpdate?.dismiss()
                    }

                    override fun onFailure(error: String) {
                        dialogUpdate?.dismiss()
                        ToastCustom.showToast(error)
                    }
                })
                }
            } else {
                KUtils.openUrl(MyApplication.myConfig.downUrl)
            }
        } catch (e: Exception) {
            // A failure before or while starting the download is logged and reported with a
            // generic toast.
            KLog.eLog(e)
            ToastCustom.showToast(KUtils.getResString(R.string.message_update_failed))
        }
    }




    fun changeWebView(title: String?, linkUrl: String?, type: Int, imageUrl: String?): Boolean {
        // Returns analyzeUrl's result to callers such as the router bridge above.
        return viewModel.analyzeUrl(title, linkUrl, type, imageUrl)
    }

    // 检查门店开关
    fun checkStore(id: String?, toast: Boolean = true) {
        viewModel.checkStore(id, toast)
    }

    // 门店变更
    fun storeChange(orderSupplierID: String?) {
        viewModel.storeChange(orderSupplierID)
    }

    internal fun changeStoreFromRouter(model: StoreModel?, showToast: Boolean = false, toastMessage: String? = null): Boolean {
        return viewModel.changeStore(model, showToast, toastMessage)
    }

    internal fun rememberStoreFromRouter(model: StoreModel?): Boolean {
        return viewModel.rememberStore(model)
    }

    internal fun changeToWebStoreFromRouter(): Boolean {
        return viewModel.changeToWebStore()
    }

    internal fun notifyStoreChangedFromRouter() {
        viewModel.notifyStoreChanged()
    }

    fun logout() {
        // The current page is popped before the view model logs out.
        backFragment()
        viewModel.logout()
    }

    fun handleSettingDestination(destination: SettingDestination) {
        when (destination) {
            is SettingDestination.ChangePassword -> mainRouter.openChangePassword()
            is SettingDestination.OpenAgreement -> mainRouter.openAgreement(destination.page)
            is SettingDestination.OpenWeb -> mainRouter.openWeb(destination.title, destination.url, destination.type)
            SettingDestination.Logout -> logout()
        }
    }

    private fun jumpToLogin() {
        // Opens login only when pwLoginShow's OK set jumpLogin, and clears the flag so a repeated
        // GoToLoginEvent does nothing.
        if (jumpLogin) {
            jumpLogin = false
            mainRouter.openLogin()
        }
    }

    fun pwLoginShow(): Boolean {
        // Returns false without a dialog when logged in; true means the prompt was shown.
        if (spUtils.isLogin) return false
        WarnDialog(
            mActivity,
            message = KUtils.getResString(R.string.message_not_login),
            okCallback = {
                // 切换新账号登录或重新登录
                spUtils.clearData()
                jumpLogin = true
                viewModel.getSession()
            }
        ).show()
        return true
    }

    private fun openScanCodeActivity(type: Int = 0) {
        // The type extra is passed to ScanCodeActivity; the result comes back through
        // scanCodeResultManager.
        scanCodeResultManager.launch(
            Intent(mActivity, ScanCodeActivity::class.java).putExtra("type", type)
        )
    }

    // 赠品券去兑换
    fun showExchangeCouponDialog(giftTokenGiveOutCode: String, listener: ExchangeCouponListener? = null) {
        // The listener is replaced on every call, so a null listener also clears an earlier one;
        // ExchangeCouponSuccessEvent calls whichever is stored.
        exchangeCouponListener = listener
        WarnDialog(
            mActivity,
            message = KUtils.getResString(R.string.description_redeem_code_n_confirm_coupon, giftTokenGiveOutCode),
            okCallback = {
                lifecycleScope.launch {
                    // 确认兑换
                    verifyAndExchangeCoupon(giftTokenGiveOutCode)
                }
            }
        ).show()
    }

    fun sendLoginSuccessReceiver() {
        viewModel.sendLoginSuccessReceiver()
    }

    fun sendLoginSuccessReceiverNoAuto() {
        viewModel.sendLoginSuccessReceiverNoAuto()
    }

    override fun render(state: MainUiState) {
        when (state) {
            is MainUiState.Content -> renderMainState(state.state)
        }
    }

    private fun renderMainState(data: MainState) {
        // Each pending value is handled and then consumed in the view model, so re-rendering the
        // same state does not repeat a callback, page or dialog. For example, a pendingSessionId
        // of "abc" reaches getSessionSuccess once.
        try {
            renderCartBadge(data)
            data.pendingSessionId?.let {
                getSessionSuccess?.sessionSuccess(it)
                viewModel.consumePendingSessionId()
            }
            data.pendingAddressList?.let {
                handleAddressList(it)
                viewModel.consumePendingAddressList()
            }
            data.pendingUpdateCurrentVersion?.let {
                handleUpdate(it)
                viewModel.consumePendingUpdate()
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun renderCartBadge(data: MainState) {
        // A hidden badge leaves tvCountPub's last text as it was.
        if (data.showCartBadge) {
            binding.tvMsgCount.visibility = View.VISIBLE
            binding.tvMsgCount.text = data.cartBadgeText
            tvCountPub?.text = data.cartBadgeText
        } else {
            binding.tvMsgCount.visibility = View.GONE
        }
    }

    fun setSessionGet(gss: GetSessionSuccess?) {
        // The callback is stored before the request, so the session id returned through render
        // reaches it.
        getSessionSuccess = gss
        viewModel.getSession()
    }

    fun removeFragmentByClassName(name: String, needPopResult: Boolean = true) {
        // The removal runs 500 ms later inside lifecycleScope, so it is cancelled if the activity
        // is destroyed first.
        lifecycleScope.launch {
            delay(500.milliseconds)
            fragmentHelper.removeFragmentByClassName(name, needPopResult)
        }
    }

    private data class ScanCodeResult(
        val action: String,
        val code: String?,
    )

    /**
     * Data classes, so onNewIntent can compare an incoming request with the pending launch request
     * by value.
     */
    internal sealed interface HostNavigationRequest {
        data class Web(
            val title: String?,
            val linkUrl: String?,
            val type: Int,
            val imageUrl: String?
        ) : HostNavigationRequest

        data class OrderList(
            val initialTab: Int,
            val removePayDetail: Boolean
        ) : HostNavigationRequest
    }

    /**
     * Holds everything needed to finish or cancel one export after the picker returns.
     */
    internal data class PendingDocumentExport(
        val sourceFile: File,
        val deleteSourceOnComplete: Boolean,
        val onSuccess: ((Uri) -> Unit)?,
        val onCancelled: (() -> Unit)?,
        val onError: ((String) -> Unit)?
    )

    /** 旧购物车列表（adapter/CarListAdatper）的加购结果回调：加购成功后以本次数量回调 */
    fun interface AddCarResult {
        /**
         * result is true and nums carries toastQty from AddCarSuccessEvent.
         */
        fun onResult(result: Boolean, nums: String)
    }

    /**
     * Set through setAddCar and called after each successful cart addition; null disables the
     * callback.
     */
    private var addCarResult: AddCarResult? = null

    fun setAddCar(listener: AddCarResult?) {
        addCarResult = listener
    }
}
