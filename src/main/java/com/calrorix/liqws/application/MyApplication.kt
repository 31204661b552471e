/*
 * Keeps process-wide state in the companion object, where Java code reaches it statically: the
 * running instance, the startup config, the screen size, the current store backed by storeSession,
 * the hot keyword and cart summary stores, and shared resources. onCreate must run before the rest
 * is used. It sets self and ContextHolder, records the screen size, and initialises Glide with
 * SafeGlideModule so that network loads go through the OkHttpManager client. Instance values are
 * lazy: each is built on first read and then reused.
 */
package com.calrorix.liqws.application

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.calrorix.liqws.R
import com.calrorix.liqws.glide.SafeGlideModule
import com.calrorix.liqws.model.KeywordModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.model.UpdateModel
import com.calrorix.liqws.net.okhttp.OkHttpManager
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PushIdentityReporter
import com.calrorix.liqws.utils.UtilsCache
import com.calrorix.liqws.utils.UtilsMD5
import com.tencent.lbssearch.TencentSearch
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.io.InputStream

/**
 * 应用入口：持有全局配置、当前门店、各类全局 Store 与常用资源。
 */
class MyApplication : Application() {

    companion object {
        /**
         * lateinit: set at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var self: MyApplication

        /** 启动配置（接口、JS、H5 地址等），由 ConfigurationStore 更新 */
        @JvmField
        var myConfig = UpdateModel()

        /**
         * Pixel width of the display, copied from displayMetrics in onCreate; it is 0 until then.
         */
        @JvmField
        var deviceWidth = 0

        @JvmField
        var deviceHeight = 0

        /**
         * store and listStore read and write through this session and hold no copy of their own.
         */
        @JvmStatic
        val storeSession = StoreSession()

        /** 当前门店 */
        @JvmStatic
        var store: StoreModel
            get() = storeSession.current
            set(value) = storeSession.select(value)

        /**
         * A separate StoreModel held here directly, with no link to storeSession.
         */
        @JvmStatic
        var storeWS = StoreModel()

        /**
         * Each read returns storeSession.availableStores again, not a snapshot taken here.
         */
        @JvmStatic
        val listStore: List<StoreModel>
            get() = storeSession.availableStores

        @JvmStatic
        val hotKeywordStore = HotKeywordStore()

        @JvmStatic
        val listHot: List<KeywordModel>
            get() = hotKeywordStore.hotKeywords

        @JvmStatic
        val listHotEveryone: List<KeywordModel>
            get() = hotKeywordStore.everyoneKeywords

        /**
         * The accessor hands out the list itself, so a change made by any caller is seen by all.
         */
        @JvmStatic
        val listGuessLike = mutableListOf<ProductModel>()

        @JvmStatic
        val cartSummaryStore = CartSummaryStore()

        @JvmStatic
        val cartQty: String
            get() = cartSummaryStore.quantity

        @JvmStatic
        val configurationStore = ConfigurationStore()

        /**
         * Built on first access. SupervisorJob keeps one failed child coroutine from cancelling
         * the others in the scope.
         */
        @JvmStatic
        val pushIdentityReporter by lazy { PushIdentityReporter(CoroutineScope(SupervisorJob())) }

        // 属性的方法调用形式：MyApplication.getXxx()
        @JvmName("selfOf") fun getSelf(): MyApplication = self
        @JvmName("myConfigOf") fun getMyConfig(): UpdateModel = myConfig
        @JvmName("deviceWidthOf") fun getDeviceWidth(): Int = deviceWidth
        @JvmName("storeSessionOf") fun getStoreSession(): StoreSession = storeSession
        @JvmName("storeOf") fun getStore(): StoreModel = store
        @JvmName("storeAssign") fun setStore(value: StoreModel) { store = value }
        @JvmName("hotKeywordStoreOf") fun getHotKeywordStore(): HotKeywordStore = hotKeywordStore
        @JvmName("listHotEveryoneOf") fun getListHotEveryone(): List<KeywordModel> = listHotEveryone
        @JvmName("listGuessLikeOf") fun getListGuessLike(): MutableList<ProductModel> = listGuessLike
    }

    /**
     * Colour resources are resolved through ContextCompat on first read and kept for the life of
     * the process.
     */
    val brandPrimaryColor by lazy { ContextCompat.getColor(this, R.color.brand_primary) }
    val blackColor by lazy { ContextCompat.getColor(this, R.color.black) }
    val whiteColor by lazy { ContextCompat.getColor(this, R.color.white) }
    val transparentColor by lazy { ContextCompat.getColor(this, R.color.transparent) }
    /**
     * One ColorDrawable instance is shared by every caller; reading it first also forces
     * transparentColor.
     */
    val transparentDrawable: Drawable by lazy { ColorDrawable(transparentColor) }

    // 属性的方法调用形式：MyApplication.self.getXxx()
    @JvmName("brandPrimaryColorOf") fun getBrandPrimaryColor(): Int = brandPrimaryColor
    @JvmName("blackColorOf") fun getBlackColor(): Int = blackColor
    @JvmName("whiteColorOf") fun getWhiteColor(): Int = whiteColor
    @JvmName("transparentColorOf") fun getTransparentColor(): Int = transparentColor
    @JvmName("transparentDrawableOf") fun getTransparentDrawable(): Drawable = transparentDrawable
    @JvmName("didMd5Of") fun getDidMd5(): String = didMd5
    @JvmName("platformValueOf") fun getPlatformValue(): String = platformValue
    @JvmName("wxApiOf") fun getWxApi(): IWXAPI = wxApi

    /** EditText.setError 使用的提示图标 */
    val draError: Drawable? by lazy {
        // TextView.setError draws the icon with its existing bounds, so they are set to the
        // drawable's intrinsic size; a null drawable stays null.
        ContextCompat.getDrawable(this, R.drawable.ic_pay_error)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }

    /** 设备标识的 MD5，作为 TokenID / SourceKey / APPID 使用 */
    val didMd5: String by lazy { UtilsMD5.generateMD5(KUtils.getDID()) }

    val platformValue: String by lazy { KUtils.getPlatformValue() }

    /**
     * The API object is created and registered with WX_APP_ID on first use, then reused.
     */
    val wxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, WX_APP_ID, false).apply { registerApp(WX_APP_ID) } }

    /** 腾讯位置搜索，同意隐私协议后可用 */
    val tencentSearch: TencentSearch? by lazy { TencentSearch(this) }

    override fun onCreate() {
        super.onCreate()
        // self is assigned first so that code run by the later steps can already reach
        // MyApplication.self.
        self = this
        ContextHolder.applicationContext = this
        // Read once here; nothing in this class updates deviceWidth or deviceHeight afterwards.
        resources.displayMetrics.let {
            deviceWidth = it.widthPixels
            deviceHeight = it.heightPixels
        }
        // Glide 的 @GlideModule 在此注册（构建中没有 Glide 注解处理器生成的 GeneratedAppGlideModuleImpl）
        SafeGlideModule().let { module ->
            Glide.init(this, GlideBuilder().also { module.applyOptions(this, it) })
            Glide.get(this).let { module.registerComponents(this, it, it.registry) }
            // replace drops every loader registered for GlideUrl to InputStream, including any the
            // module added, so all such loads use the shared OkHttp client.
            Glide.get(this).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(OkHttpManager.instance.client))
        }
    }

    /** 清除数据缓存；images 为 true 时一并清除 Glide 的磁盘缓存和 cacheDir（须在子线程调用） */
    fun clearCache(images: Boolean = false) {
        UtilsCache.deleteAllCache()
        // With images false, only UtilsCache is cleared; Glide's cache and cacheDir stay.
        if (images) {
            // Glide rejects clearDiskCache on the main thread.
            Glide.get(this).clearDiskCache()
            // listFiles gives null when cacheDir cannot be listed. The directory itself is kept;
            // only its contents are deleted.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}

/**
 * File-private app id, used both to create wxApi and to register the app.
 */
private const val WX_APP_ID = "YOUR_WX_APP_ID"
