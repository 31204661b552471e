package com.calrorix.liqws.utils

/**
 * Matching ignores case and surrounding spaces; any unlisted or empty manufacturer yields XIAOMI.
 */
fun resolvePushVendor(
    manufacturer: String,
    isHonorOldDevice: Boolean
): PushVendor = when (manufacturer.trim().uppercase()) {
    "OPPO", "REALME", "ONEPLUS" -> PushVendor.OPPO
    "VIVO" -> PushVendor.VIVO
    "HONOR" -> if (isHonorOldDevice) PushVendor.HUAWEI else PushVendor.HONOR
    "HUAWEI" -> PushVendor.HUAWEI
    else -> PushVendor.XIAOMI
}
