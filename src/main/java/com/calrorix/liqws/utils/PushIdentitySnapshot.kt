/*
 * Builds a multi-line, readable summary of one push identity: vendor, token, register id and
 * alias, one per line, then a fixed note line. Each line goes through format, which tries a string
 * resource and otherwise uses a hard-coded template.
 */
package com.calrorix.liqws.utils

import com.calrorix.liqws.R
import java.util.Locale

data class PushIdentitySnapshot(
    val vendor: PushVendor,
    val token: String? = null,
    val registerId: String? = null,
    val alias: String? = null
) {
    /**
     * Lines are joined with '\n' with no trailing newline; a null field reaches the template as
     * null, which String.format prints as "null" on the fallback path.
     */
    fun toDisplayText(): String {
        return buildString {
            append(
                format(
                    resourceId = R.string.format_push_vendor,
                    fallback = "厂商：%s",
                    vendor
                )
            )
            append('\n')
            append(
                format(
                    resourceId = R.string.format_push_token,
                    fallback = "Token：%s",
                    token
                )
            )
            append('\n')
            append(
                format(
                    resourceId = R.string.format_push_register_id,
                    fallback = "RegisterId：%s",
                    registerId
                )
            )
            append('\n')
            append(
                format(
                    resourceId = R.string.format_push_alias,
                    fallback = "Alias：%s",
                    alias
                )
            )
            append('\n')
            append(
                format(
                    resourceId = R.string.push_snapshot_note,
                    fallback = "说明：仅显示本次应用运行期间收到的数据"
                )
            )
        }
    }

    // Falls back to the built-in text when the string resource can't be loaded
    private fun format(
        resourceId: Int,
        fallback: String,
        vararg values: Any?
    ): String {
        return runCatching {
            KUtils.getResString(resourceId, *values)
        }.getOrElse {
            // Locale.ROOT keeps fallback output the same on any device locale; runCatching catches
            // any Throwable from the lookup.
            String.format(Locale.ROOT, fallback, *values)
        }
    }
}
