/*
 * Holds one push identity reported by a vendor together with its report time, and picks which
 * cached identity serves as the device id by walking a fixed priority list of identity types.
 */
package com.calrorix.liqws.utils

import kotlin.Pair

data class PushIdentityReport(
    val vendor: PushVendor,
    val identityType: PushIdentityType,
    val value: String,
    val reportedAtMillis: Long
) {

    companion object {
        /**
         * The list order is the lookup priority: the first type whose trimmed value passes the
         * check wins, so reordering it changes which identity is reported.
         */
        private val REPORT_PRIORITY = listOf(
            PushIdentityType.TOKEN,
            PushIdentityType.REGISTER_ID,
            PushIdentityType.ALIAS
        )

        /**
         * 按 TOKEN > REGISTER_ID > ALIAS 的优先级取 PushIdentity 缓存作为设备标识。
         *
         * 三者都没有缓存时返回空字符串。
         */
        fun getFinalReportDeviceId(): String = KUtils
            .emptyStringIfNull(
                resolveFinalReportIdentity { identityType ->
                    UtilsSP.getInstance().getPushIdentityData(identityType)
                }?.second
            )

        internal fun resolveFinalReportIdentity(
            identityReader: (PushIdentityType) -> String?
        ): Pair<PushIdentityType, String>? {
            REPORT_PRIORITY.forEach { identityType ->
                val value = KUtils.emptyStringIfNull(identityReader(identityType)).trim()
                if (!KUtils.isNull(value)) {
                    // This returns from resolveFinalReportIdentity itself, out of the inline
                    // forEach, so lower-priority types are never read once one matches.
                    return identityType to value
                }
            }
            return null
        }
    }
}
