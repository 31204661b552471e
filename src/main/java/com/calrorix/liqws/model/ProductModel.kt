package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils

/**
 * Any value KUtils.isNull rejects becomes an empty string.
 */
private fun String?.normalizedProductIdPart(): String {
    return if (KUtils.isNull(this)) "" else KUtils.emptyStringIfNull(this)
}

private fun String?.normalizedSaleFlag(): String {
    return if (KUtils.isNull(this)) "" else KUtils.emptyStringIfNull(this)
}

/**
 * The exact negation of KUtils.isNull, matching the normalizers above.
 */
private fun String?.hasText(): Boolean = !KUtils.isNull(this)
