/*
 * Turns vendor push payloads and notification-click Intents into a PushNavigationMessage, and
 * returns null when no link can be found. Each vendor entry point tries its own fields in a fixed
 * order, and every path ends in fromFlatPayload or fromRawPayload, which both feed buildMessage. A
 * raw string is parsed as a JSON map when it is wrapped in braces, and otherwise the string itself
 * is used as the link. Map keys are lower-cased and their underscores dropped, so link_url,
 * linkUrl and LINKURL all match. Title, type and image come from the payload first, then from the
 * caller's fallbacks.
 */
package com.calrorix.liqws.receiver

import android.content.Intent
import com.heytap.msp.push.mode.DataMessage
import com.hihonor.push.sdk.HonorPushDataMsg
import com.huawei.hms.push.RemoteMessage
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.vivo.push.model.UPSNotificationMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import java.util.Locale

object PushNavigationMessageParser {
    /**
     * Tries several sources in turn and returns the first hit. First come the url, linkUrl and
     * clickUrl extras, with the Intent's data URI as the fallback link. Next, each raw payload
     * extra is tried on its own. Then notify and key are used as plain map fields. Last, it calls
     * XiaomiPushNavigationStore.consume with the messageId extra. Extra names are matched after
     * normalization.
     */
    fun fromIntent(intent: Intent?): PushNavigationMessage? {
        KLog.dLog(intent?.toUri(Intent.URI_INTENT_SCHEME))
        val fallbackTitle = KUtils.emptyStringIfNull(getPushStringExtra(intent, "title"))
        val fallbackType = getPushTypeExtra(intent)?.toIntOrNull() ?: 0
        val fallbackImageUrl = KUtils.emptyStringIfNull(getPushStringExtra(intent, "imageUrl"))
        val fallbackLinkUrl = intent?.dataString
        val directIntentPayload = fromIntentPayload(
            mapOf(
                "url" to getPushStringExtra(intent, "url"),
                "linkUrl" to getPushStringExtra(intent, "linkUrl"),
                "clickUrl" to getPushStringExtra(intent, "clickUrl"),
                "title" to getPushStringExtra(intent, "title"),
                "type" to getPushTypeExtra(intent),
                "imageUrl" to getPushStringExtra(intent, "imageUrl")
            ),
            fallbackTitle = fallbackTitle,
            fallbackType = fallbackType,
            fallbackImageUrl = fallbackImageUrl,
            fallbackLinkUrl = fallbackLinkUrl
        )
        // Any non-blank data URI already yields a result here, so in the later passes a blank
        // candidate has no fallback link left and gives null.
        if (directIntentPayload != null) return directIntentPayload

        val rawCandidates = listOf(
            getPushStringExtra(intent, "notify"),
            getPushStringExtra(intent, "dataExtra"),
            getPushStringExtra(intent, "extraData"),
            getPushStringExtra(intent, "content"),
            getPushStringExtra(intent, "action_parameters"),
            getPushStringExtra(intent, "data")
        )
        // The first candidate that yields a link wins; a candidate that is not wrapped in braces
        // is used as the link itself.
        for (rawPayload in rawCandidates) {
            fromRawPayload(
                rawPayload = rawPayload,
                fallbackTitle = fallbackTitle,
                fallbackType = fallbackType,
                fallbackImageUrl = fallbackImageUrl,
                fallbackLinkUrl = fallbackLinkUrl
            )?.let { return it }
        }

        // The key extra is read only in this pass. notify gets here only if the raw pass found no
        // link in it, that is, it parsed as a JSON object without link fields; in that case its
        // whole text becomes the link.
        return fromIntentPayload(
            payload = mapOf(
                "notify" to getPushStringExtra(intent, "notify"),
                "key" to getPushStringExtra(intent, "key"),
                "url" to getPushStringExtra(intent, "url"),
                "linkUrl" to getPushStringExtra(intent, "linkUrl"),
                "clickUrl" to getPushStringExtra(intent, "clickUrl"),
                "title" to getPushStringExtra(intent, "title"),
                "type" to getPushTypeExtra(intent),
                "imageUrl" to getPushStringExtra(intent, "imageUrl")
            ),
            fallbackTitle = fallbackTitle,
            fallbackType = fallbackType,
            fallbackImageUrl = fallbackImageUrl,
            fallbackLinkUrl = fallbackLinkUrl
        ) ?: XiaomiPushNavigationStore.consume(
            messageId = getPushStringExtra(intent, "messageId")
        )
    }

    /**
     * The data string is tried first, with the notification's title, image and link as fallbacks,
     * so blank data or JSON without a link still yields the notification link. dataOfMap is read
     * only when that also gives nothing.
     */
    fun fromHuaWeiMessage(message: RemoteMessage?): PushNavigationMessage? {
        val notification = message?.notification
        val fallbackTitle = notification?.title
        val fallbackImageUrl = KUtils.emptyStringIfNull(notification?.imageUrl)
        val fallbackLinkUrl = KUtils.emptyStringIfNull(notification?.link)
        return fromRawPayload(
            rawPayload = message?.data,
            fallbackTitle = fallbackTitle,
            fallbackImageUrl = fallbackImageUrl,
            fallbackLinkUrl = fallbackLinkUrl
        ) ?: fromFlatPayload(
            payload = message?.dataOfMap,
            fallbackTitle = fallbackTitle,
            fallbackImageUrl = fallbackImageUrl,
            fallbackLinkUrl = fallbackLinkUrl
        )
    }

    /**
     * Only the data string is read, so a result needs a link field inside it, or data that is
     * itself a non-JSON link. Title, type and image otherwise take default values.
     */
    fun fromHonorMessage(message: HonorPushDataMsg?): PushNavigationMessage? {
        return fromRawPayload(message?.data)
    }

    /**
     * The order is the params map, then skipContent, then targetContent, each with the message
     * title as fallback. No fallback link is passed, so each step gives null unless its own
     * content holds a link.
     */
    fun fromViVoMessage(message: UPSNotificationMessage?): PushNavigationMessage? {
        val fallbackTitle = message?.title
        val flatParams = fromFlatPayload(
            payload = message?.params,
            fallbackTitle = fallbackTitle
        )
        if (flatParams != null) return flatParams

        return fromRawPayload(
            rawPayload = message?.skipContent,
            fallbackTitle = fallbackTitle
        ) ?: fromRawPayload(
            rawPayload = message?.targetContent,
            fallbackTitle = fallbackTitle
        )
    }

    /**
     * The extra map is tried before content, and the message title is the only fallback.
     */
    fun fromXiaoMiMessage(message: MiPushMessage?): PushNavigationMessage? {
        val fallbackTitle = message?.title
        return fromFlatPayload(
            payload = message?.extra,
            fallbackTitle = fallbackTitle
        ) ?: fromRawPayload(
            rawPayload = message?.content,
            fallbackTitle = fallbackTitle
        )
    }

    /**
     * content is used twice: as the raw payload when dataExtra is null, and as the fallback link.
     * So a dataExtra holding JSON without link fields still resolves to content.
     */
    fun fromOppoMessage(message: DataMessage?): PushNavigationMessage? {
        val rawPayload = message?.dataExtra
            ?: message?.content

        return fromRawPayload(
            rawPayload = rawPayload,
            fallbackTitle = message?.title,
            fallbackLinkUrl = message?.content
        )
    }

    /**
     * Module-visible wrapper that passes its arguments unchanged to fromFlatPayload.
     */
    internal fun fromIntentPayload(
        payload: Map<String, *>,
        fallbackTitle: String? = "",
        fallbackType: Int = 0,
        fallbackImageUrl: String? = "",
        fallbackLinkUrl: String? = null
    ): PushNavigationMessage? {
        return fromFlatPayload(payload, fallbackTitle, fallbackType, fallbackImageUrl, fallbackLinkUrl)
    }

    /**
     * Blank input falls back to fallbackLinkUrl. Text not wrapped in braces, or braced text that
     * fails to parse, is taken as the link. Only successfully parsed JSON goes through the key
     * lookup.
     */
    fun fromRawPayload(
        rawPayload: String?,
        fallbackTitle: String? = "",
        fallbackType: Int = 0,
        fallbackImageUrl: String? = "",
        fallbackLinkUrl: String? = null
    ): PushNavigationMessage? {
        val payloadText = KUtils.emptyStringIfNull(rawPayload)
        if (payloadText.isBlank()) {
            return buildMessage(
                linkUrl = fallbackLinkUrl,
                title = KUtils.emptyStringIfNull(fallbackTitle),
                type = fallbackType,
                imageUrl = KUtils.emptyStringIfNull(fallbackImageUrl)
            )
        }

        // The check runs on untrimmed text, so a value with a leading space before its brace
        // counts as a link, and buildMessage then trims it.
        if (!looksLikeJson(payloadText)) {
            return buildMessage(
                linkUrl = payloadText,
                title = KUtils.emptyStringIfNull(fallbackTitle),
                type = fallbackType,
                imageUrl = KUtils.emptyStringIfNull(fallbackImageUrl)
            )
        }

        // A parse exception and a null parse result both lead to the raw text being used as the
        // link.
        val payloadMap = runCatching {
            FastjsonUtil.jsonToBean(payloadText, Map::class.java)
        }.getOrNull() ?: return buildMessage(
            linkUrl = payloadText,
            title = KUtils.emptyStringIfNull(fallbackTitle),
            type = fallbackType,
            imageUrl = KUtils.emptyStringIfNull(fallbackImageUrl)
        )

        return fromFlatPayload(
            payload = payloadMap,
            fallbackTitle = fallbackTitle,
            fallbackType = fallbackType,
            fallbackImageUrl = fallbackImageUrl,
            fallbackLinkUrl = fallbackLinkUrl
        )
    }

    private fun fromFlatPayload(
        payload: Map<*, *>?,
        fallbackTitle: String? = "",
        fallbackType: Int = 0,
        fallbackImageUrl: String? = "",
        fallbackLinkUrl: String? = null
    ): PushNavigationMessage? {
        // Keys and values are converted through KUtils.emptyStringIfNull, and the keys are
        // normalized. Keys that normalize alike, such as url and URL, collapse into one entry, and
        // the one later in iteration order is kept.
        val normalizedPayload = buildMap {
            this@buildMap += payload?.entries.orEmpty().associate {
                    normalizePushKey(KUtils.emptyStringIfNull(it.key)) to KUtils.emptyStringIfNull(it.value)
                }
        }
        // Blank values are dropped so the elvis chain below skips them; for example, with url
        // blank and clickUrl set, clickurl supplies the link.
        val effectivePayload = buildMap {
            this@buildMap += normalizedPayload.filterValues { it.isNotBlank() }
        }

        // Link priority is linkurl, url, clickurl, notify, key, then fallbackLinkUrl. A non-numeric
        // type falls back to fallbackType.
        return buildMessage(
            linkUrl = effectivePayload["linkurl"]
                ?: effectivePayload["url"]
                ?: effectivePayload["clickurl"]
                ?: effectivePayload["notify"]
                ?: effectivePayload["key"]
                ?: fallbackLinkUrl,
            title = effectivePayload["title"] ?: KUtils.emptyStringIfNull(fallbackTitle),
            type = effectivePayload["type"]?.toIntOrNull() ?: fallbackType,
            imageUrl = effectivePayload["imageurl"] ?: KUtils.emptyStringIfNull(fallbackImageUrl)
        )
    }

    private fun buildMessage(
        linkUrl: String?,
        title: String,
        type: Int,
        imageUrl: String
    ): PushNavigationMessage? {
        // The link must be non-blank after trimming. Returning null here is what makes each
        // caller's ?: chain move on to its next source. Title and imageUrl are kept as given.
        val normalizedLinkUrl = linkUrl?.trim()?.takeIf { it.isNotBlank() } ?: return null
        return PushNavigationMessage(
            linkUrl = normalizedLinkUrl,
            title = title,
            type = type,
            imageUrl = imageUrl
        )
    }

    private fun looksLikeJson(text: String): Boolean {
        return text.startsWith("{") && text.endsWith("}")
    }

    private fun normalizePushKey(key: String): String {
        // Example: Image_URL becomes imageurl, which matches the normalized imageUrl.
        return key.lowercase(Locale.ROOT).replace("_", "")
    }

    /**
     * Tries every extra whose name normalizes to the same value as key, in key-set order, and
     * returns the first non-blank string. A read that throws counts as missing.
     */
    private fun getPushStringExtra(intent: Intent?, key: String): String? {
        if (intent == null) return null
        findPushExtraKeys(intent, key).forEach { candidateKey ->
            val value = runCatching { intent.getStringExtra(candidateKey) }.getOrNull()
            if (!value.isNullOrBlank()) {
                return value
            }
        }
        return null
    }

    private fun findPushExtraKeys(intent: Intent, key: String): List<String> {
        val normalizedKey = normalizePushKey(key)
        return runCatching {
            // Gives an empty list when there are no extras or when reading the key set throws.
            intent.extras?.keySet().orEmpty().filter { normalizePushKey(it) == normalizedKey }
        }.getOrDefault(emptyList())
    }

    /**
     * For each matching extra, a non-blank string value is returned first; otherwise the same key
     * is read as an int, with 0 when absent, and returned after KUtils.emptyStringIfNull.
     * fromIntent turns a non-numeric result into type 0.
     */
    private fun getPushTypeExtra(intent: Intent?): String? {
        if (intent == null) return null
        findPushExtraKeys(intent, "type").forEach { key ->
            val stringValue = runCatching { intent.getStringExtra(key) }.getOrNull()
            if (!stringValue.isNullOrBlank()) {
                return stringValue
            }
            // The type may also be delivered as an int extra
            val intValue = runCatching { KUtils.emptyStringIfNull(intent.getIntExtra(key, 0)) }.getOrNull()
            if (intValue != null) {
                return intValue
            }
        }
        return null
    }
}
