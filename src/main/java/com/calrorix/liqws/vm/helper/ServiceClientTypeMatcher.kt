/*
 * Sorts a service's client-type text into Android content, share-logo content or excluded. Null or
 * empty text counts as Android. Text with the uppercase legacy marker and no compatible client
 * type also counts as Android. Otherwise a share marker wins over a compatible Android type.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.utils.KUtils
import java.util.Locale

object ServiceClientTypeMatcher {
    private const val SHARE_LOGO_MARKER = "E"
    private const val LOWERCASE_SHARE_LOGO_MARKER = 'e'
    private const val LEGACY_ANDROID_MARKER = "A"
    private const val CLIENT_TYPE_ANDROID = "android"
    private const val CLIENT_TYPE_ANDROID_CN = "安卓"
    private const val CLIENT_TYPE_APP = "app"
    private const val CLIENT_TYPE_EVERYTHING_CN = "全部"
    private const val CLIENT_TYPE_ALL_CN = "所有"
    private const val CLIENT_TYPE_ALL_PLATFORM_CN = "全平台"
    private const val CLIENT_TYPE_ALL = "all"
    /**
     * Matched as substrings of the lowercased text, so a longer word containing "app" or "all"
     * also qualifies.
     */
    private val compatibleAndroidClientTypes = listOf(
        CLIENT_TYPE_ANDROID,
        CLIENT_TYPE_APP,
        CLIENT_TYPE_ALL,
        CLIENT_TYPE_ANDROID_CN,
        CLIENT_TYPE_ALL_PLATFORM_CN,
        CLIENT_TYPE_ALL_CN,
        CLIENT_TYPE_EVERYTHING_CN
    )

    enum class Target {
        ANDROID_CONTENT,
        SHARE_LOGO,
        EXCLUDED
    }

    fun classify(clientType: String?): Target {
        val normalizedClientType = KUtils.emptyStringIfNull(clientType)
        if (KUtils.isNull(normalizedClientType)) return Target.ANDROID_CONTENT

        val lowercaseClientType = normalizedClientType.lowercase(Locale.ROOT)
        val compatibleAndroid = compatibleAndroidClientTypes.any { marker ->
            lowercaseClientType.contains(marker)
        }
        // "ABC" has the marker and no compatible type, so it is ANDROID_CONTENT. "ALL" matches
        // "all" and falls through.
        if (normalizedClientType.contains(LEGACY_ANDROID_MARKER) && !compatibleAndroid) {
            return Target.ANDROID_CONTENT
        }
        return when {
            // The uppercase marker matches anywhere, so "WEB" is SHARE_LOGO. Lowercase "web" is
            // EXCLUDED because its 'e' sits between letters.
            normalizedClientType.contains(SHARE_LOGO_MARKER) ||
                lowercaseClientType.containsStandaloneLowercaseShareMarker() ->
                Target.SHARE_LOGO
            compatibleAndroid -> Target.ANDROID_CONTENT
            else -> Target.EXCLUDED
        }
    }

    private fun String.containsStandaloneLowercaseShareMarker(): Boolean {
        // An 'e' counts only when bounded by string ends or non-alphanumerics: "ios,e" matches and
        // "service" does not.
        return indices.any { index ->
            this[index] == LOWERCASE_SHARE_LOGO_MARKER &&
                (index == 0 || !this[index - 1].isLetterOrDigit()) &&
                (index == lastIndex || !this[index + 1].isLetterOrDigit())
        }
    }
}
