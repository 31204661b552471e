/*
 * Carries a promotion's type and name, each read from a PascalCase key by Gson or fastjson2 and
 * defaulting to an empty string.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class PromoModel (
    @field:SerializedName("PromoType") @field:JSONField(name = "PromoType") val promoType : String = "",
    @field:SerializedName("PromoName") @field:JSONField(name = "PromoName") val promoName : String = "",
)
