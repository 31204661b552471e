/*
 * The five vendor push services PushManager can select and target.
 */
package com.calrorix.liqws.utils

enum class PushVendor {
    HUAWEI,
    HONOR,
    XIAOMI,
    VIVO,
    OPPO
}
