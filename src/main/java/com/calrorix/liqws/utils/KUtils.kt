/*
 * Provides Kotlin extension functions and helpers for an Android app: resource lookup, text and
 * number formatting, network and foreground checks, soft keyboard control, device identity and
 * intents. Helpers reach the platform through ContextHolder. They read applicationContext for
 * resources and system services, and currentActivity for anything that starts an activity or
 * touches a window, so the holder must be populated before these run. Many helpers catch
 * exceptions, log through KLog and fall back to an empty or neutral value instead of throwing. The
 * device ID runs from getDID to a preference cache, then to getStableId and a file, and finally to
 * getUUid, whose seed includes a platform value taken from MyApplication.self. The block near the
 * end re-exposes the extensions as plain functions under separate JVM names for Java callers.
 */
package com.calrorix.liqws.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.widget.TopSmoothScroller
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object KUtils {

    /**
     * matches() is used below, so the whole string must be digits: "0012" passes, while "-1" and
     * "1.5" fail.
     */
    private val IS_ONLY_NUMERIC_PATTERN = Pattern.compile("[0-9]*") //全数字正则

    /**
     * Accepts an optional leading sign followed by any run of digits and dots, so "-3.5" and "+.5"
     * match while "1e5" does not.
     */
    private val IS_DOUBLE_PATTERN = Pattern.compile("^[-+]?[.\\d]*$")//浮点数正则

    /**
     * Accepts no sign, no leading zeros except a lone 0, and at most two decimal digits: "0.5",
     * "12.34" and "1." match, while "01" and "1.234" do not.
     */
    private val IS_NUMBER_PATTERN = Pattern.compile("^(([1-9]\\d*)|(0))(\\.(\\d){0,2})?$") //数字正则

    /**
     * removeZerosFromDecimal strips this wherever no further digit follows it.
     */
    private const val ZERO_FROM_DECIMAL = ".000"

    /**
     * The codes from NS_S to CP_S are compared exactly, case included, by the supplier and
     * promotion label lookups below.
     */
    private const val NS_S = "NS"

    private const val W_S = "W"

    private const val GT_S = "GT"

    private const val MZ_S = "MZ"

    private const val MJ_S = "MJ"

    private const val MG_S = "MG"

    private const val CP_S = "CP"

    /**
     * getDeviceBrandModel returns this when neither part survives validDevicePart or the lookup
     * throws; validDevicePart also rejects this word in any letter case.
     */
    private const val DEVICE_INFO_UNKNOWN = "unknown"

    /**
     * Name of the file in the getFilePath(null) directory that getStableId reads the device ID
     * from and writes it to.
     */
    private const val STABLE_ID_FILE_NAME = "lq.aa"

    /**
     * Tries three levels in turn: getString with the arguments, then String.format in the default
     * locale on the raw string, then the raw string unformatted. A mismatched argument list
     * therefore shows the placeholder text instead of crashing. Only the last step is unguarded,
     * so an unknown resource ID still throws.
     */
    @JvmStatic fun Int.getResString(vararg formatArgs: Any?): String {
        return try {
            ContextHolder.applicationContext.getString(this, *formatArgs)
        } catch (e: Exception) {
            try {
                String.format(
                    Locale.getDefault(), (ContextHolder.applicationContext.getString(this)), *formatArgs
                )
            } catch (e: Exception) {
                ContextHolder.applicationContext.getString(this)
            }
        }
    }

    fun MaterialTextView.optimizeSetText(newText: CharSequence?) {
        //新旧值不相等才设置，优化刷新
        if (text != newText) {
            text = newText
        }
    }

    @JvmStatic fun Int.getResColor(): Int {
        return ContextCompat.getColor(ContextHolder.applicationContext, this)
    }

    /**
     * Opaque colors drop their alpha byte for HTML, so 0xFFFF0000 gives "#FF0000", while
     * 0x80FF0000 keeps all eight hex digits as "#80FF0000".
     */
    fun Int.getResHtmlColor(): String {
        val color = this.getResColor()
        return if (Color.alpha(color) == 255)
            String.format(Locale.ROOT, "#%06X", 0xFFFFFF and color)
        else
            String.format(Locale.ROOT, "#%08X", color)
    }

    @JvmStatic fun Int.getResDrawable(): Drawable? {
        return ContextCompat.getDrawable(ContextHolder.applicationContext, this)
    }

    /**
     * Reads ContextHolder.currentActivity, so the answer concerns whichever activity the holder
     * last recorded; the overload near the end takes an explicit activity instead.
     */
    @JvmStatic fun isActivityValid(): Boolean {
        return !ContextHolder.currentActivity.isFinishing && !ContextHolder.currentActivity.isDestroyed
    }

    // 1-无网络或其他 2-wifi 3-手机网络
    fun checkNetworkInfo(): Int {
        // Dispatches on SDK level because NetworkInfo is deprecated from Q onward. Both branches
        // and this wrapper return 1 on any failure, so 1 also covers a check that could not be
        // made.
        try {
            val cm = ContextHolder.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                checkNetworkInfoLegacy(cm)
            } else {
                checkNetworkInfoModern(cm)
            }
        } catch (e: Exception) {
            KLog.eLog("网络检查异常: ${e.message}")
            return 1
        }
    }

    // 针对 Android 9 及以下版本，借助 NetworkInfo 判断网络类型
    @Suppress("DEPRECATION")
    private fun checkNetworkInfoLegacy(cm: ConnectivityManager): Int {
        return try {
            val networkInfo = cm.activeNetworkInfo
            // A missing or not-yet-connected network counts as 1 before its type is read; types
            // other than Wi-Fi and mobile, such as Ethernet, also map to 1.
            if (networkInfo == null || !networkInfo.isConnected) {
                return 1
            } else when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> 2
                ConnectivityManager.TYPE_MOBILE -> 3
                else -> 1
            }

        } catch (e: Exception) {
            // 异常已记录日志，不中断主流程
            KLog.eLog("低版本网络检查异常: ${e.message}")
            1
        }
    }

    //  =========================借助 NetworkCapabilities=========================
    private fun checkNetworkInfoModern(cm: ConnectivityManager): Int {
        return try {
            // activeNetwork is null when there is no default network, and getNetworkCapabilities
            // can return null for a network that has just gone away; both cases yield 1.
            val networkCapabilities = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            if (networkCapabilities == null) {
                1
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                2
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                3
            } else {
                1
            }
        } catch (e: Exception) {
            KLog.eLog("高版本网络检查异常: ${e.message}")
            1
        }
    }

    /**
     * Callable on a null layout. The header refresh is always finished, but the load-more footer
     * is finished only while a load is in progress.
     */
    fun SmartRefreshLayout?.stopRefresh() {
        try {
            if (this != null) {
                this.finishRefresh()
                if (this.isLoading) {
                    this.finishLoadMore()
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Reports the app-level notification switch through NotificationManagerCompat and assumes
     * disabled on failure.
     */
    fun isNotificationEnabled(): Boolean {
        return try {
            NotificationManagerCompat.from(ContextHolder.applicationContext).areNotificationsEnabled()
        } catch (e: Exception) {
            KLog.eLog(e)
            false
        }
    }

    /**
     * Removes at most one '\n', so "a\n\n" becomes "a\n" and "a\r\n" becomes "a\r".
     */
    @JvmStatic fun removeTrailingNewline(text: String): String {
        return if (text.isNotEmpty() && text[text.length - 1] == '\n') {
            // 只删除字符串末尾的换行符
            text.dropLast(1)
        } else {
            text
        }
    }

    /** 值非空时追加「键 + 值 + 换行」（旧售后详情页的文案拼接） */
    @JvmStatic fun appendIfNotEmpty(builder: StringBuilder, key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            // The line break comes from a string resource rather than a literal, so its content
            // follows that resource.
            builder.append(key).append(value).append(R.string.line_break.getResString())
        }
    }

    /**
     * Wraps middle in bold and in a font tag colored with the hex form of brand_primary from
     * getResHtmlColor; left, middle and right are inserted exactly as given.
     */
    @JvmStatic fun initWebText(left: String, middle: String, right: String): String {
        return "$left<font color=\"${R.color.brand_primary.getResHtmlColor()}\"><b>$middle</b></font>$right"
    }

    /**
     * Trims before testing, so null, "", "   " and " NULL " all count as null, while "nul" does
     * not.
     */
    @JvmStatic fun String?.isNull(): Boolean {
        return this == null || this.trim().isEmpty()
                || this.trim().equals("null", ignoreCase = true)
    }

    /**
     * Turns null and any letter case of "null" into "" and trims everything else, so " 5 " gives
     * "5"; values that are not strings go through toString first.
     */
    @JvmStatic fun Any?.emptyStringIfNull(): String {
        return (this?.toString() ?: "").trim().let { str -> if (str.equals("null", ignoreCase = true)) "" else str }
    }

    fun Int?.orZero(): Int = this ?: 0

    fun Long?.orZero(): Long = this ?: 0L

    fun Double?.orZero(): Double = this ?: 0.0

    fun Float?.orZero(): Float = this ?: 0f

    fun Boolean?.orFalse(): Boolean = this ?: false

    /**
     * A null list becomes a fresh empty list on every call, never a shared instance.
     */
    fun <T> List<T>?.orEmpty(): List<T> = this ?: mutableListOf()

    /**
     * Both orEmpty overloads erase to the same JVM signature on java.util.List, so this one needs
     * its own JVM name.
     */
    @JvmName("orEmptyMutable") fun <T> MutableList<T>?.orEmpty(): MutableList<T> = this ?: mutableListOf()

    /**
     * 检测应用是否在前台
     * @return true=前台，false=后台/获取失败/权限不足
     */
    fun isAppInForeground(): Boolean {
        // 1. 获取 ActivityManager（系统服务）
        val am = ContextHolder.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: run {
                KLog.wLog("获取 ActivityManager 失败（可能无权限或系统不支持）")
                return false
            }

        // 2. 尝试获取运行进程列表
        val runningProcesses = try {
            am.runningAppProcesses // 获取当前设备上运行中的应用进程列表
        } catch (e: SecurityException) {
            KLog.eLog("无权限获取运行进程列表：${e.message}")
            return false
        } ?: run {
            KLog.wLog("运行进程列表为空（系统未返回数据）")
            return false
        }

        // The three early exits above all return false, so false covers background, a missing
        // service, denied access and an empty answer alike.
        return try {
            // 3. 获取当前应用的包名
            val currentPackage = ContextHolder.applicationContext.packageName

            // 4. 判断进程列表是否包含当前应用，且处于前台
            runningProcesses.any {
                // Matches on process name equal to the package name, so only the process carrying
                // exactly that name can make this true.
                it.processName == currentPackage && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Copies emptyStringIfNull of the receiver, so null or "null" puts an empty string on the
     * clipboard; the success toast shows only after setPrimaryClip returns.
     */
    fun String?.copyStr() {
        try {
            val myClipboard = ContextHolder.applicationContext.getSystemService(
                Context.CLIPBOARD_SERVICE)
            as ClipboardManager
            val myClip = ClipData.newPlainText(null, this.emptyStringIfNull())
            myClipboard.setPrimaryClip(myClip)
            ToastCustom.showToast(R.string.message_success_3.getResString())
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * isNull filters out blank input, but other input is compared untrimmed, so " NS" falls
     * through to "".
     */
    @JvmStatic fun String?.getSupplierType(): String {
        if (this.isNull()) return ""
        return when (this) {
            NS_S -> R.string.supplier_company_delivery.getResString()
            W_S -> R.string.supplier_merchant_direct_shipping.getResString()
            else -> ""
        }
    }

    /**
     * Uses the same code table as getSupplierType but returns an icon; unknown codes give null
     * rather than a default drawable.
     */
    fun String?.getSupplierTypeDra(): Drawable? {
        if (this.isNull()) return null
        return when (this) {
            NS_S -> R.drawable.ic_delivery_car.getResDrawable()
            W_S -> R.drawable.ic_delivery_car_disabled.getResDrawable()
             else -> null
        }
    }

    /**
     * MZ and MJ share one label, and unknown or blank codes give "".
     */
    @JvmStatic fun String?.getPromoTitleName():String{
        if (this.isNull()) return ""
        return when (this) {
            GT_S -> R.string.promo_coupon_short.getResString()
            MZ_S,MJ_S -> R.string.promo_reduction_short.getResString()
            MG_S -> R.string.promo_gift_short.getResString()
            CP_S -> R.string.promo_price_drop_short.getResString()
            else -> ""
        }
    }

    /**
     * Uses the same mapping as getPromoTitleName but draws from the longer label set.
     */
    fun String?.getPromoTitleName2():String{
        if (this.isNull()) return ""
        return when (this) {
            GT_S -> R.string.label_coupon.getResString()
            MZ_S,MJ_S -> R.string.label_full_reduction.getResString()
            MG_S -> R.string.label_full_gift.getResString()
            CP_S -> R.string.label_limited_time_price_drop.getResString()
            else -> ""
        }
    }

    /**
     * Each Double passes through its string form into BigDecimal, so 0.1 is treated as exactly 0.1
     * and not as its binary value; 1.005 × 1 gives 1.01 under HALF_UP. NaN or infinite inputs
     * become strings such as "NaN", which the BigDecimal constructor rejects with
     * NumberFormatException.
     */
    fun multiplyAndRoundToTwoDecimal(a: Double, b: Double): Double {
        return BigDecimal(a.emptyStringIfNull())
            .multiply(BigDecimal(b.emptyStringIfNull()))
            .setScale(2, RoundingMode.HALF_UP) //保留小数点后两位
            .toDouble()
    }

    /**
     * Looks up the input service through the current activity; any failure is logged and ignored.
     */
    @JvmStatic fun View?.hideInputMethod() {
        try {
            val inputMethodManager = ContextHolder.currentActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(this?.windowToken, 0)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Requests focus first because the keyboard attaches to the focused view; SHOW_FORCED asks for
     * the keyboard even when the system would otherwise not show it.
     */
    fun View?.showInputMethod() {
        if (this==null) return

        try {
            //获取焦点
            this.requestFocus()
            val inputMethodManager = ContextHolder.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 输入法强制弹出
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Blank strings are rejected before the pattern runs, because [0-9]* alone would also accept
     * "".
     */
    @JvmStatic fun String?.isNumeric(): Boolean {
        if (this.isNull()) return false

        return IS_ONLY_NUMERIC_PATTERN.matcher(this ?: return false).matches()
    }

    /**
     * Blank input is rejected first, because the pattern alone would accept "", "+" and ".".
     */
    fun String?.isDouble(): Boolean {
        if (this.isNull()) return false

        return IS_DOUBLE_PATTERN.matcher(this ?: return false).matches()
    }

    /**
     * Shrinks the fractional parts and the ￥ sign of a price string to 73% size. Null gives an
     * empty SpannableString, and on failure the text is returned with whatever spans were already
     * set.
     */
    @JvmStatic fun String?.formatDecimalAndCurrencySpan(): SpannableString {
        if (this == null) return SpannableString("")

        val spannableString = SpannableString(this)
        try {
            if (this.contains(".")) {
                // For a range such as "￥10.00-￥20.00", the first span runs from the first dot (3)
                // to two past the dash (8), covering ".00-￥", and the second from the last dot
                // (10) to the end (13).
                if (this.contains("-￥")) {
                    val pos1   = this.indexOf(".")
                    val start1 = this.indexOf("-") + 2
                    if (start1<=this.length && pos1+1<=start1)
                        spannableString.setSpan(RelativeSizeSpan(0.73f), pos1, start1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // The second span is added only when a later dot exists after the first one.
                    val pos2 = this.lastIndexOf(".")
                    if (pos2!=this.indexOf("."))
                        spannableString.setSpan(RelativeSizeSpan(0.73f), this.lastIndexOf("."), this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // Without a range, everything from the first dot to the end shrinks: for
                    // "￥12.50" that is 3..6.
                    spannableString.setSpan(RelativeSizeSpan(0.73f), this.indexOf("."), this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Only the first ￥ is shrunk here; in a range the second one already lies inside the
            // first span.
            if (this.contains("￥")) {
                val pos = this.indexOf("￥")
                spannableString.setSpan(RelativeSizeSpan(0.73f), pos, pos+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }

        return spannableString
    }

    fun String?.isNumber(): Boolean {
        return if (this == null || this.isNull()) false else IS_NUMBER_PATTERN.matcher(this).matches()
    }

    /**
     * Returns three different shapes: arrayOf("") for null, null when there is no '?', and
     * otherwise the query split on '&'. For example, "p?id=5&t=1" gives ["id=5", "t=1"].
     * Everything after the first '?' is kept.
     */
    @JvmStatic fun retrievalKeyWord(url: String?): Array<String?>? {
        return if (url == null) {
            arrayOf("")
        } else {
            if (url.contains("?")) {
                val str = url.substringAfter("?")
                if (str.contains("&")) {
                    str.split("&".toRegex()).toTypedArray()
                }else{
                    arrayOf(str)
                }
            } else {
                null
            }
        }
    }

    /**
     * Matches each entry by case-insensitive substring on "key=", so "pid=7" also matches key
     * "id". The loop never breaks, so the last matching entry wins, and the value is everything
     * after that entry's first '='. ["id=5","t=1"] with "ID" gives "5", and no match gives "".
     */
    @JvmStatic fun Array<String?>?.getRetrievalId(keywords: String):String {
        if (this == null || this.isEmpty()) return ""

        var value = ""
        for (key in this) {
            if (key?.lowercase(Locale.ROOT)?.contains("${keywords}=".lowercase(Locale.ROOT)) == true) {
                if (key.contains("=")) {
                    value = key.substring(key.indexOf("=") + 1)
                }
            }
        }
        return value
    }

    /**
     * Zero saturation turns the matrix into a grayscale filter on the view's hardware layer, so
     * the view and its children draw in gray until the layer type or paint changes.
     */
    fun View.grayStyle() {
        try {
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(cm)
            this.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Launches from currentActivity; a missing handler for the URI throws
     * ActivityNotFoundException, which is logged and swallowed.
     */
    fun String.openUrl() {
        try {
            ContextHolder.currentActivity.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(this)))
        } catch (e:Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Reads versionCode from the package info and returns a fixed fallback code if the lookup
     * throws.
     */
    fun getVersion() : Int {
        return try {
            val packageManager = ContextHolder.applicationContext.packageManager
            packageManager.getPackageInfo(ContextHolder.applicationContext.packageName,0).versionCode
        } catch (e:Exception) {
            304
        }
    }

    /**
     * Reads versionName the same way and returns a fixed fallback name on failure.
     */
    fun getVersionName() : String {
        return try {
            val packageManager = ContextHolder.applicationContext.packageManager
            packageManager.getPackageInfo(ContextHolder.applicationContext.packageName,0).versionName
        } catch (e:Exception) {
            "23.4.64"
        }
    }

    /**
     * Builds "A|<versionName>|<BRAND_MODEL>"; validDevicePart has already replaced '|' in brand
     * and model, so that part adds no extra separators.
     */
    fun getPlatformValue():String {
        return "A|${getVersionName()}|${getDeviceBrandModel().trim()}"
    }

    /**
     * 获取设备机型：
     * - 品牌与机型中的 |  &  = 会被替换为空格
     * 返回格式：BRAND_MODEL（品牌与机型之间使用下划线，机型已含品牌时直接使用机型），大写。
     */
    fun getDeviceBrandModel(): String {
        return try {
            // Both parts go through validDevicePart, so blank or "unknown" values are null here.
            val rawBrand = Build.MANUFACTURER.validDevicePart()
            val rawModel = Build.MODEL.validDevicePart()

            val outBrand = when {
                rawBrand == null -> null
                // The brand comparison ignores case. The two DeviceVendorUtils checks can replace
                // the reported brand entirely, and the second one is evaluated for every brand
                // that reaches it.
                rawBrand.equals("HONOR", ignoreCase = true) -> {
                    val honorOldDevice = DeviceVendorUtils.isHonorOldDevice()
                    KLog.eLog("honorOldDevice=$honorOldDevice")
                    if (honorOldDevice) "HUAWEI" else "HONOR"
                }
                DeviceVendorUtils.isOppoPushDevice() -> "OPPO"
                else -> rawBrand
            }

            // The brand prefix is skipped when the model already contains the brand: brand "Foo"
            // with model "Bar 2" gives "FOO_BAR 2", while model "Foo Bar" gives "FOO BAR". Spaces
            // inside the model are kept.
            val outModel = when {
                outBrand == null && rawModel == null -> null
                outBrand == null -> rawModel
                rawModel == null -> outBrand
                rawModel.contains(outBrand, ignoreCase = true) -> rawModel
                else -> "${outBrand}_$rawModel"
            }

            outModel?.uppercase(Locale.ROOT) ?: DEVICE_INFO_UNKNOWN
        } catch (e: Exception) {
            DEVICE_INFO_UNKNOWN
        }
    }

    /**
     * 清洗设备信息的单个部件（品牌或机型）
     * - 去除首尾空白，将 | & = 替换为空格，并将连续空白统一为单个空格
     * - 为空或 "unknown"（忽略大小写）返回 null，避免上报无意义值
     */
    fun String?.validDevicePart(): String? {
        // Example: " A|B  =C " trims to "A|B  =C", becomes "A B   C", and then collapses to "A B
        // C".
        if (this == null) return null
        val trimmed = this.trim()
        // 将 | & = 替换为空格
        var s = trimmed.replace("[|&=]+".toRegex(), " ")
        // 统一空白
        s = s.replace("\\s+".toRegex(), " ")
        if (s.isEmpty()) return null
        if (s.equals("unknown", ignoreCase = true)) return null
        return s
    }

    fun callPhone(phone: String?) {
        val intent = Intent(Intent.ACTION_CALL)
        // Dashes are stripped, so "010-1234" dials "0101234".
        val dialedNum = if (phone?.contains("-") == true) {
            phone.replace("-","")
        } else {
            phone
        }
        try {
            intent.setData(Uri.parse("tel:$dialedNum"))

            // Without CALL_PHONE the call is not placed. PermissionHelper is asked instead, so the
            // caller has to invoke this again after the permission is granted.
            if (ActivityCompat.checkSelfPermission(
                    ContextHolder.currentActivity, Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PermissionHelper.checkCallPhonePermission()
            } else {
                ContextHolder.currentActivity.startActivity(intent)
            }
        } catch (ex: ActivityNotFoundException) {
            KLog.eLog(ex)
            ToastCustom.showToast(R.string.message_first_call_phone_app.getResString())
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     *  获取设备ID
     *  - 优先读取本地缓存；
     *  - 否则获取稳定 ID（失败时生成新 ID），并保存到本地缓存
     */
    @Synchronized
    @JvmStatic fun getDID(): String {
        // 第一层：快速路径 - 从本地缓存读取
        val did = UtilsSP.instance.getStringData("uuid")
        // The cached "uuid" preference wins when it is neither blank nor "null". @Synchronized on
        // the object stops two first-time callers from generating and storing different IDs.
        if (!did.isNull()) return did

        // 第二层：生成或获取稳定 ID，失败时降级为生成新 ID
        val newDID = try {
            // Only exceptions that escape getStableId reach this fallback; its own file errors are
            // caught inside it.
            getStableId()
        } catch (e: Exception) {
            getUUid()
        }

        // 保存到本地缓存
        UtilsSP.instance.setStringData("uuid", newDID)
        return newDID
    }

    /**
     * 获取稳定的 ID：
     * - 首选：从 lq.aa 文件读取已保存的值
     * - 若不存在：生成新 ID 并尝试保存到文件后返回
     */
    fun getStableId(): String {
        // The file sits in the getFilePath(null) directory, so an ID survives cleared preferences
        // for as long as that file survives.
        val f = File(getFilePath(null), STABLE_ID_FILE_NAME)
        // 读取失败返回 null
        val saved = runCatching {
            if (f.exists()) f.readText() else null
        }.getOrNull()
        // A blank file, or one reading "null", counts as missing; a saved value is returned
        // trimmed.
        if (!saved.isNull()) return saved.emptyStringIfNull()

        // 不存在则生成并保存
        val id = getUUid()
        // A failed write is swallowed, so the new ID is still returned and getDID caches it in
        // preferences; only the file copy is lost.
        runCatching {
            getFilePath(null)
            f.writeText(id)
        }
        return id
    }

    /**
     * 生成唯一标识符：以 UUID 字符串 + 平台标识 + 当前时间戳为种子，生成基于名称的 UUID
     * @return UUID 字符串（超过 50 字符时截取前 49 位）
     */
    private fun getUUid(): String {
        // The random UUID, platform string and current millis are hashed by nameUUIDFromBytes into
        // a name-based UUID string; the random part keeps two calls from sharing a seed.
        val seed = "${UUID.randomUUID().emptyStringIfNull()}${MyApplication.self.getPlatformValue()}${System.currentTimeMillis()}"
        val uuid = UUID.nameUUIDFromBytes(seed.toByteArray(Charsets.UTF_8)).emptyStringIfNull()
        return if (uuid.length > 50) uuid.take(49) else uuid // 长度限制
    }

    /**
     * 将 TextView 文本中的特定字符设置为红色（字体层面）
     * @param isFirst true: 将首个字符设置为红色；false: 将最后一个字符设置为红色
     */
    fun MaterialTextView.setSpecificCharRed(isFirst:Boolean = false)
    {
        // The text is trimmed and rebuilt as a plain String, so existing spans and surrounding
        // whitespace are dropped before one character is colored.
        val oldText = text.emptyStringIfNull()
        if (oldText.isNull()) return

        val spannableString = SpannableString(oldText)
        // For "abc", isFirst=true colors 0..1 ("a") and isFirst=false colors 2..3 ("c").
        val startIndex = if (isFirst) 0 else oldText.length-1
        val endIndex = if (isFirst) 1 else oldText.length

        spannableString.setSpan(
            ForegroundColorSpan(R.color.red_deep.getResColor()),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = spannableString
    }

    /**
     * 兼容与健壮性：
     * - 始终先 scrollToPosition 确保已回收视图也能正确渲染；
     * - 若提供 LinearLayoutManager，再用 SmoothScroller 启动平滑滚动；
     * - 对 Grid/Staggered 场景，直接 scrollToPosition 即可，避免误用线性 smoothScroller。
     */
    fun RecyclerView.recyclerViewScrollToPosition(
        position: Int = 0,                          // 目标位置，默认 0
        linearLayoutManager: LinearLayoutManager? = null // 可选的线性布局，用于平滑滚动
    ): Unit? {
        // Negative positions clamp to 0, while positions past the end pass through unchanged.
        val targetPosition = if (position < 0) 0 else position
        return try {
            // 1) 基础跳转：稳定可靠，适配所有布局
            this.scrollToPosition(targetPosition)

            // 2) 可选：仅在传入 LinearLayoutManager 时执行平滑滚动
            val smoothScroller = TopSmoothScroller(context)
            // The scroller is always built but only started through linearLayoutManager, so grid
            // and staggered callers get just the instant jump.
            smoothScroller.targetPosition = targetPosition
            linearLayoutManager?.startSmoothScroll(smoothScroller)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }


    //检查网络是否已连接；
    // 作用：判断设备当前活动网络是否具备访问互联网能力且已通过系统验证。
    // 返回：true 表示存在可用连接；false 表示未连接/无网络。
    fun isNetworkAvailable(): Boolean {
        // Requires both INTERNET and VALIDATED, so a network that has not passed the system's
        // validation counts as unavailable. This method has no try block; networkIsNotConnected
        // supplies one.
        val cm = ContextHolder.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    //网络是否未连接
    // 作用：判断当前网络是否“未连接”。内部调用 isNetworkAvailable() 并取反返回。
    // 返回：true 表示未连接或不可用；false 表示已连接。
    // 异常处理：捕获异常视作未连接（true）。

    @JvmStatic fun networkIsNotConnected(): Boolean {
        return try {
            !isNetworkAvailable()
        } catch (e: Exception) {
            true
        }
    }

    /*******************隐私政策链接*******************/
    /**
     * 生成带用户协议与隐私政策点击链接的协议文本
     */
    @JvmStatic fun getPrivacyPolicyClickableSpan(mActivity: MainActivity): SpannableString {
        // The spans use fixed character offsets into agreement_consent_text: clickable at 8..16
        // and 19..27, each colored over a range one character wider on both sides (7..17, 18..28).
        // Editing or translating that string means moving these offsets, and a string shorter than
        // 28 characters makes setSpan throw.
        val privacyPolicySpannableString = SpannableString(R.string.agreement_consent_text.getResString())

        // 用户协议
        privacyPolicySpannableString.setSpan(
            PrivacyPolicyClickableSpan1(mActivity), 8, 16,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyPolicySpannableString.setSpan(
            ForegroundColorSpan(R.color.red_deep.getResColor()), 7, 17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 隐私政策
        privacyPolicySpannableString.setSpan(
            PrivacyPolicyClickableSpan2(mActivity), 19, 27,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyPolicySpannableString.setSpan(
            ForegroundColorSpan(R.color.red_deep.getResColor()), 18, 28,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return privacyPolicySpannableString
    }

    /**
     * Delivers only within this process through LocalBroadcastManager; the result is true when at
     * least one registered receiver matched.
     */
    @JvmStatic fun Intent.sendBroadcast () : Boolean {
        return LocalBroadcastManager.getInstance(ContextHolder.applicationContext).sendBroadcast(this)
    }

    /**
     * Input passes through emptyStringIfNull first, so null becomes "" and the text is trimmed.
     * "5.0001" keeps its zeros because a digit follows, while "5.000kg" becomes "5kg".
     */
    fun String?.removeZerosFromDecimal(): String {
        // Removes every ".000" not followed by another digit, for example "5.000" -> "5".
        return this.emptyStringIfNull().replace(Regex(Regex.escape(ZERO_FROM_DECIMAL) + "(?!\\d)"),"")
    }

    /**
     * Blank, "null" and unparsable input are returned as they are after trimming, so "abc" stays
     * "abc".
     */
    @JvmStatic fun Any?.formatIntegerIfZeroDecimal(): String {
        val input = this.emptyStringIfNull()
        if (input.isEmpty()) return input
        return try {
            // 尝试安全解析为 BigDecimal；失败则直接返回原字符串
            val bd = input.toBigDecimalOrNull() ?: return input
            // 使用 stripTrailingZeros 判断是否为整数（无小数信息）
            val stripped = bd.stripTrailingZeros()
            // Scale 0 or below means no fraction. "3.00" strips to 3 and prints "3", and "100"
            // strips to 1E+2 with scale -2, which toPlainString prints as "100".
            if (stripped.scale() <= 0) {
                // 无小数：直接输出不带科学计数法的整数字符串
                stripped.toPlainString()
            } else if (stripped.scale() > 1){
                // 保留 2 位小数（四舍五入）
                bd.setScale(2, RoundingMode.HALF_UP).toPlainString()
            } else {
                // 有小数：返回 plain 字符串，避免科学计数法
                stripped.toPlainString()
            }
        } catch (e: Exception) {
            KLog.eLog(e)
            input
        }
    }

    /**
     * Builds a top-to-bottom gradient from color to the app's transparent color, sized device
     * width by gradationHeight. It cross-fades to it from currentDrawable, or from a transparent
     * drawable when that is null, over 500 ms. The transition starts here, before the caller
     * attaches the drawable.
     */
    fun getTransitionDrawable(currentDrawable: Drawable?, color: Int, gradationHeight: Int): TransitionDrawable? {
        return try {
            val grandientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, MyApplication.self.getTransparentColor())
            )
            grandientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            grandientDrawable.setSize(MyApplication.deviceWidth , gradationHeight)
            val transitionDrawable = TransitionDrawable(arrayOf(currentDrawable ?:  MyApplication.self.getTransparentDrawable(), grandientDrawable))
            transitionDrawable.setLayerSize(1, MyApplication.deviceWidth, gradationHeight)
            transitionDrawable.isCrossFadeEnabled = true
            transitionDrawable.startTransition(500)

            return transitionDrawable
        } catch (e: Exception) {
            KLog.eLog(e)
            null
        }
    }

    /**
     * 获取文件存放路径
     * （优先应用外部文件目录，不可用时使用缓存目录）
     */
    fun getFilePath(type: String?) : String {
        // getExternalFilesDir returns null when shared storage is unavailable; the cache-dir
        // fallback only builds the path and does not create the type subfolder.
        val externalFilesDir = ContextHolder.applicationContext.getExternalFilesDir(type)
        return  externalFilesDir?.let {
            it.absolutePath
        } ?: run {
            val cacheDir = ContextHolder.applicationContext.cacheDir
            if (type!=null) File(cacheDir,type).absolutePath else cacheDir.absolutePath
        }
    }

    /**
     * 安全校验 Fragment 是否可用：
     * - 当前 Activity 有效（未 finishing/destroyed）
     * - 已添加到 Activity（isAdded）
     * - 未被移除/分离（非 isRemoving/isDetached）
     * - 且 View 可用（view 非空）
     */
    fun Fragment?.isFragmentActive(): Boolean {
        // Evaluates left to right and short-circuits, so a null fragment is never dereferenced;
        // the activity check reads the global current activity, not this fragment's host.
        return isActivityValid() && this != null &&
            this.isAdded &&
            !this.isDetached &&
            !this.isRemoving &&
            this.view != null
    }

    // 同名扩展函数的普通调用形式：KUtils.xxx(接收者, 参数...)
    @JvmName("getResStringOf") fun getResString(resId: Int, vararg formatArgs: Any?): String = resId.getResString(*formatArgs)
    /**
     * Each wrapper needs a JvmName because an extension compiles to a static method that takes the
     * receiver first, which would clash with a plain function of the same name and parameters.
     */
    @JvmName("getResColorOf") fun getResColor(resId: Int): Int = resId.getResColor()
    @JvmName("getResHtmlColorOf") fun getResHtmlColor(resId: Int): String = resId.getResHtmlColor()
    @JvmName("getResDrawableOf") fun getResDrawable(resId: Int): Drawable? = resId.getResDrawable()
    @JvmName("optimizeSetTextOf") fun optimizeSetText(view: MaterialTextView, newText: CharSequence?) = view.optimizeSetText(newText)
    @JvmName("stopRefreshOf") fun stopRefresh(layout: SmartRefreshLayout?) = layout.stopRefresh()
    @JvmName("isNullOf") fun isNull(value: String?): Boolean = value.isNull()
    @JvmName("emptyStringIfNullOf") fun emptyStringIfNull(value: Any?): String = value.emptyStringIfNull()
    @JvmName("orZeroInt") fun orZero(value: Int?): Int = value.orZero()
    @JvmName("orZeroLong") fun orZero(value: Long?): Long = value.orZero()
    @JvmName("orZeroDouble") fun orZero(value: Double?): Double = value.orZero()
    @JvmName("orZeroFloat") fun orZero(value: Float?): Float = value.orZero()
    @JvmName("orFalseOf") fun orFalse(value: Boolean?): Boolean = value.orFalse()
    @JvmName("orEmptyOf") fun <T> orEmpty(value: List<T>?): List<T> = value.orEmpty()
    @JvmName("orEmptyMutableOf") fun <T> orEmpty(value: MutableList<T>?): MutableList<T> = value.orEmpty()
    @JvmName("copyStrOf") fun copyStr(text: String?) = text.copyStr()
    @JvmName("getSupplierTypeOf") fun getSupplierType(type: String?): String = type.getSupplierType()
    @JvmName("getSupplierTypeDraOf") fun getSupplierTypeDra(type: String?): Drawable? = type.getSupplierTypeDra()
    @JvmName("getPromoTitleNameOf") fun getPromoTitleName(type: String?): String = type.getPromoTitleName()
    @JvmName("hideInputMethodOf") fun hideInputMethod(view: View?) = view.hideInputMethod()
    @JvmName("showInputMethodOf") fun showInputMethod(view: View?) = view.showInputMethod()
    @JvmName("isNumericOf") fun isNumeric(text: String?): Boolean = text.isNumeric()
    @JvmName("isDoubleOf") fun isDouble(text: String?): Boolean = text.isDouble()
    @JvmName("formatDecimalAndCurrencySpanOf") fun formatDecimalAndCurrencySpan(text: String?): SpannableString = text.formatDecimalAndCurrencySpan()
    @JvmName("isNumberOf") fun isNumber(text: String?): Boolean = text.isNumber()
    @JvmName("getRetrievalIdOf") fun getRetrievalId(keywords: Array<String?>?, key: String): String = keywords.getRetrievalId(key)
    @JvmName("grayStyleOf") fun grayStyle(view: View) = view.grayStyle()
    @JvmName("openUrlOf") fun openUrl(url: String) = url.openUrl()
    @JvmName("setSpecificCharRedOf") fun setSpecificCharRed(view: MaterialTextView, isFirst: Boolean = false) = view.setSpecificCharRed(isFirst)
    @JvmName("recyclerViewScrollToPositionOf") fun recyclerViewScrollToPosition(view: RecyclerView, position: Int = 0, linearLayoutManager: LinearLayoutManager? = null) =
        view.recyclerViewScrollToPosition(position, linearLayoutManager)
    @JvmName("removeZerosFromDecimalOf") fun removeZerosFromDecimal(text: String?): String = text.removeZerosFromDecimal()
    @JvmName("formatIntegerIfZeroDecimalOf") fun formatIntegerIfZeroDecimal(value: Any?): String = value.formatIntegerIfZeroDecimal()
    @JvmName("isFragmentActiveOf") fun isFragmentActive(fragment: Fragment?): Boolean = fragment.isFragmentActive()
    @JvmName("sendBroadcastOf") fun sendBroadcast(intent: Intent): Boolean = intent.sendBroadcast()

    // getXxx() 的属性形式与其他调用形式
    val did: String get() = getDID()
    /**
     * A plain getter would compile to getVersionName and clash with the function above, so the
     * getter is renamed.
     */
    @get:JvmName("versionNameOf") val versionName: String get() = getVersionName()
    @JvmStatic fun isActivityValid(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
    /**
     * Passes the absolute path, or null when file is null, on to ApkUpdateUtils.startInstall.
     */
    fun installApk(context: Context?, file: File?) = ApkUpdateUtils.startInstall(context, file?.absolutePath)
}
