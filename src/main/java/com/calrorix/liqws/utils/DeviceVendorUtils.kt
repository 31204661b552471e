/*
 * Classifies the running device by vendor from Build manufacturer and brand, ignoring case. Honor
 * devices are further split into old and new by searching a joined string of system version
 * properties for vendor OS names. Those properties are read through reflection, and a failed read
 * counts as empty. isHonorNewDevice is defined as the complement of isHonorOldDevice within Honor
 * devices.
 */
package com.calrorix.liqws.utils

import android.os.Build

object DeviceVendorUtils {
    private const val MANUFACTURER_HUAWEI = "HUAWEI"
    private const val MANUFACTURER_HONOR = "HONOR"
    /**
     * A device counts as a push device when either its manufacturer or its brand matches any entry
     * here.
     */
    private val OPPO_PUSH_MANUFACTURERS = setOf("OPPO", "ONEPLUS", "REALME")
    private const val EMUI_VERSION_KEY = "ro.build.version.emui"
    private const val MAGIC_VERSION_KEY = "ro.build.version.magic"
    private const val HARMONY_PLATFORM_VERSION_KEY = "hw_sc.build.platform.version"
    private const val HARMONY_SYSTEM_VERSION_KEY = "ro.config.hw_systemversion"
    private const val BUILD_DISPLAY_ID_KEY = "ro.build.display.id"

    fun isHuaweiDevice(): Boolean {
        return Build.MANUFACTURER.equals(MANUFACTURER_HUAWEI, true) ||
                Build.BRAND.equals(MANUFACTURER_HUAWEI, true)
    }

    fun isHonorDevice(): Boolean {
        return Build.MANUFACTURER.equals(MANUFACTURER_HONOR, true) ||
                Build.BRAND.equals(MANUFACTURER_HONOR, true)
    }

    fun isHonorOldDevice(): Boolean {
        if (!isHonorDevice()) return false
        val systemVersion = getHonorSystemVersion()

        // A MagicOS marker wins over every older marker: "MagicOS 7.0 EMUI" yields false.
        if (systemVersion.contains("MagicOS", true) ||
            systemVersion.contains("Magic OS", true)
        ) {
            return false
        }
        // Without MagicOS, any older UI marker counts as old, for example "MagicUI 4.0". A Honor
        // brand built by manufacturer HUAWEI also counts as old even when no marker is found.
        return systemVersion.contains("MagicUI", true) ||
                systemVersion.contains("Magic UI", true) ||
                systemVersion.contains("EMUI", true) ||
                systemVersion.contains("EmotionUI", true) ||
                systemVersion.contains("HarmonyOS", true) ||
                systemVersion.contains("Harmony OS", true) ||
                Build.MANUFACTURER.equals(MANUFACTURER_HUAWEI, true)
    }

    /**
     * An Honor device whose joined version string is blank or has no known marker falls through to
     * new.
     */
    fun isHonorNewDevice(): Boolean {
        if (!isHonorDevice()) return false
        return !isHonorOldDevice()
    }

    /**
     * OPPO/OnePlus/Realme 设备判断。
     */
    fun isOppoPushDevice(): Boolean {
        return OPPO_PUSH_MANUFACTURERS.any { manufacturer ->
            Build.MANUFACTURER.equals(manufacturer, true) ||
                    Build.BRAND.equals(manufacturer, true)
        }
    }

    /**
     * 拼接厂商系统属性与 Build 版本信息中非空的部分。
     */
    private fun getHonorSystemVersion(): String {
        val versionProperties = listOf(
            getBuildVersion(EMUI_VERSION_KEY),
            getBuildVersion(MAGIC_VERSION_KEY),
            getBuildVersion(HARMONY_PLATFORM_VERSION_KEY),
            getBuildVersion(HARMONY_SYSTEM_VERSION_KEY),
            getBuildVersion(BUILD_DISPLAY_ID_KEY),
            Build.DISPLAY,
            Build.VERSION.INCREMENTAL
        )

        // Blank values are dropped so that only real values are searched; if every value is blank,
        // the result is "".
        return versionProperties
            .filter { it.isNotBlank() }
            .joinToString(separator = " ")
    }

    private fun getBuildVersion(key: String): String {
        return try {
            // SystemProperties is reached by reflection, and its static get(String) is invoked
            // with a null receiver.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getDeclaredMethod("get", String::class.java)
            // A non-String result is treated as null here.
            KUtils.emptyStringIfNull(get.invoke(null, key) as? String)
        } catch (e: Exception) {
            // Any reflection failure is logged and gives "", which getHonorSystemVersion then
            // filters out.
            KLog.eLog("getBuildVersion failed for $key: ${e.message}")
            ""
        }
    }
}
