/*
 * Picks an ordered list of app store launch targets from the device manufacturer or brand, tries
 * them one by one through a Launcher, and opens the web details page in a browser if none starts.
 * The public open wraps the Context in AndroidLauncher and reads Build fields. The internal open
 * takes plain strings and any Launcher. The manufacturer decides the list first, and the brand is
 * used only when the manufacturer matches no known vendor. An unknown vendor gets an empty list,
 * so it goes straight to the browser.
 */
package com.calrorix.liqws.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.util.Locale

/**
 * 应用市场工具类
 * 按厂商/品牌依次尝试打开对应的应用市场，全部失败时在浏览器中打开网页详情。
 */
object AppMarketUtils {
    // 应用在各大应用市场的包名（用于跳转）
    private const val APP_PACKAGE_NAME = "com.calrorix.liqws"

    // 通用应用市场URI（market:// 协议）
    private const val MARKET_URI = "market://details?id=com.calrorix.liqws"

    // 腾讯应用宝网页详情（所有应用市场都无法打开时使用）
    const val FALLBACK_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.calrorix.liqws"

    /**
     * The Huawei action plus the APP_PACKAGENAME extra make the first Huawei target, and that
     * target sets no data URI.
     */
    private const val HUAWEI_MARKET_PACKAGE = "com.huawei.appmarket"
    private const val HUAWEI_MARKET_ACTION = "com.huawei.appmarket.intent.action.AppDetail"
    private const val HUAWEI_PACKAGE_EXTRA = "APP_PACKAGENAME"
    private const val HUAWEI_MARKET_URI = "appmarket://details?id=$APP_PACKAGE_NAME"

    private const val VIVO_MARKET_PACKAGE = "com.bbk.appstore"
    private const val VIVO_MARKET_URI =
        "vivomarket://details?id=$APP_PACKAGE_NAME&th_name=self_update&th_update_delay=1"

    private const val SAMSUNG_MARKET_PACKAGE = "com.sec.android.app.samsungapps"
    private const val SAMSUNG_MARKET_URI = "samsungapps://ProductDetail/$APP_PACKAGE_NAME"

    private const val MEIZU_MARKET_PACKAGE = "com.meizu.mstore"
    private const val MEIZU_MARKET_URI =
        "mstore://details?package_name=$APP_PACKAGE_NAME&source_apkname=$APP_PACKAGE_NAME"

    /**
     * 打开应用市场
     * @param context 上下文
     * @return true表示成功打开，false表示失败
     */
    fun open(context: Context?): Boolean {
        // A null context returns false before any target is tried, so the browser fallback is not
        // tried either.
        if (context == null) {
            return false
        }

        // Each Build value goes through KUtils.emptyStringIfNull before matching. A value that is
        // empty after trimming matches no vendor.
        return open(
            manufacturer = KUtils.emptyStringIfNull(Build.MANUFACTURER),
            brand = KUtils.emptyStringIfNull(Build.BRAND),
            launcher = AndroidLauncher(context)
        )
    }

    internal fun open(
        manufacturer: String,
        brand: String,
        launcher: Launcher
    ): Boolean {
        val marketTargets = marketTargetsFor(manufacturer, brand)
        // any stops at the first target whose launch returns true, so later targets are never
        // started. For example, on an Honor device where the Honor store fails and the Huawei
        // action intent starts, the result is true and the browser is not opened.
        if (marketTargets.any { target -> launcher.launchMarket(target) }) {
            return true
        }

        // Reached when the list is empty or every target failed, and the result is then whatever
        // the browser launch returns.
        return launcher.launchBrowser(FALLBACK_URL)
    }

    internal fun marketTargetsFor(
        manufacturer: String,
        brand: String
    ): List<MarketTarget> {
        // With manufacturer "unknown" and brand " Redmi", the manufacturer maps to null and the
        // brand normalizes to "redmi", so the Xiaomi list is used. With neither matching,
        // firstNotNullOfOrNull gives null and orEmpty turns it into an empty list.
        return sequenceOf(manufacturer, brand)
            .map(::normalize)
            .firstNotNullOfOrNull { marketTargetsForVendor(it) }
            .orEmpty()
    }

    private fun normalize(value: String): String {
        // Locale.ROOT keeps casing independent of the device language. A Turkish locale would
        // lowercase "XIAOMI" with dotless i, and it would then match no vendor.
        return value.trim().lowercase(Locale.ROOT)
    }

    private fun marketTargetsForVendor(vendor: String): List<MarketTarget>? {
        // Returning null for an unknown vendor lets the caller move on from manufacturer to brand.
        return when (vendor) {
            "huawei" -> HUAWEI_MARKETS
            "honor", "hihonor" -> HONOR_MARKETS
            "xiaomi", "redmi", "poco" -> XIAOMI_MARKETS
            "vivo", "iqoo", "bbk" -> VIVO_MARKETS
            "oppo", "realme", "oneplus" -> OPPO_MARKETS
            "samsung" -> SAMSUNG_MARKETS
            "meizu" -> MEIZU_MARKETS
            else -> null
        }
    }

    private val HUAWEI_MARKETS = listOf(
        MarketTarget(
            packageName = HUAWEI_MARKET_PACKAGE,
            action = HUAWEI_MARKET_ACTION,
            extras = mapOf(HUAWEI_PACKAGE_EXTRA to APP_PACKAGE_NAME)
        ),
        MarketTarget(
            packageName = HUAWEI_MARKET_PACKAGE,
            uri = HUAWEI_MARKET_URI
        ),
        MarketTarget(
            packageName = HUAWEI_MARKET_PACKAGE,
            uri = MARKET_URI
        )
    )

    // 荣耀先尝试自家市场，再回退到华为市场
    private val HONOR_MARKETS = listOf(
        MarketTarget(
            packageName = "com.hihonor.appmarket",
            uri = MARKET_URI
        ),
        *HUAWEI_MARKETS.toTypedArray()
    )

    /**
     * Each Xiaomi package gets the generic market URI plus the new-task and clear-top flags, in
     * the listed order.
     */
    private val XIAOMI_MARKETS = marketTargets(
        "com.xiaomi.market",
        "com.xiaomi.mipicks",
        newTask = true,
        clearTop = true
    )

    private val VIVO_MARKETS = listOf(
        MarketTarget(
            packageName = VIVO_MARKET_PACKAGE,
            uri = MARKET_URI,
            newTask = true,
            clearTop = true
        ),
        MarketTarget(
            packageName = VIVO_MARKET_PACKAGE,
            uri = VIVO_MARKET_URI,
            newTask = true,
            clearTop = true
        ),
        MarketTarget(
            packageName = "com.vivo.appstore",
            uri = MARKET_URI,
            newTask = true,
            clearTop = true
        )
    )

    /**
     * The OPPO targets carry no flags of their own. NEW_TASK is still added later when the context
     * is not an Activity.
     */
    private val OPPO_MARKETS = marketTargets(
        "com.heytap.market",
        "com.oppo.market"
    )

    private val SAMSUNG_MARKETS = listOf(
        MarketTarget(
            packageName = SAMSUNG_MARKET_PACKAGE,
            uri = SAMSUNG_MARKET_URI
        ),
        MarketTarget(
            packageName = SAMSUNG_MARKET_PACKAGE,
            uri = MARKET_URI
        )
    )

    private val MEIZU_MARKETS = listOf(
        MarketTarget(
            packageName = MEIZU_MARKET_PACKAGE,
            uri = MEIZU_MARKET_URI
        ),
        MarketTarget(
            packageName = MEIZU_MARKET_PACKAGE,
            uri = MARKET_URI
        )
    )

    /**
     * Builds one target per package, all sharing MARKET_URI and the given flags, in argument
     * order.
     */
    private fun marketTargets(
        vararg packageNames: String,
        newTask: Boolean = false,
        clearTop: Boolean = false
    ): List<MarketTarget> {
        return packageNames.map { packageName ->
            MarketTarget(
                packageName = packageName,
                uri = MARKET_URI,
                newTask = newTask,
                clearTop = clearTop
            )
        }
    }

    /**
     * launchMarket and launchBrowser each report whether the launch was started. The order in
     * which targets are tried stays with open.
     */
    internal interface Launcher {
        fun launchMarket(target: MarketTarget): Boolean
        fun launchBrowser(url: String): Boolean
    }

    /**
     * A null uri leaves the intent without data. extras holds strings only, and each one is passed
     * to putExtra.
     */
    internal data class MarketTarget(
        val packageName: String,
        val uri: String? = null,
        val newTask: Boolean = false,
        val clearTop: Boolean = false,
        val action: String = Intent.ACTION_VIEW,
        val extras: Map<String, String> = emptyMap(),
    )

    private class AndroidLauncher(private val context: Context) : Launcher {
        override fun launchMarket(target: MarketTarget): Boolean {
            val intent = Intent(target.action)
            target.uri?.let { uri -> intent.data = Uri.parse(uri) }
            target.extras.forEach { (key, value) -> intent.putExtra(key, value) }
            // Pinning the package limits the intent to that one store. If the store is absent,
            // startActivity throws, launch returns false, and the next target is tried.
            intent.setPackage(target.packageName)
            if (target.newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (target.clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // This runs after the target's own flags, because starting an activity from a
            // non-Activity context needs NEW_TASK.
            addNewTaskFlagWhenNeeded(intent)
            return launch(intent, "app market ${target.packageName}")
        }

        override fun launchBrowser(url: String): Boolean {
            // No package is set, so any app that handles a BROWSABLE view of the URL can take it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            addNewTaskFlagWhenNeeded(intent)
            return launch(intent, "browser")
        }

        private fun addNewTaskFlagWhenNeeded(intent: Intent) {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        /**
         * true means only that startActivity did not throw. Any Exception is logged with the
         * destination and turned into false so the caller can continue.
         */
        private fun launch(intent: Intent, destination: String): Boolean {
            return try {
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                KLog.eLog("Failed to open $destination: ${e.message}")
                false
            }
        }
    }

}
