package com.calrorix.liqws.model

/**
 * Both fields default to empty strings, so PromoModel() needs no arguments.
 */
data class PromoModel (
    val PromoType : String = "",
    val PromoName : String = "",
)
