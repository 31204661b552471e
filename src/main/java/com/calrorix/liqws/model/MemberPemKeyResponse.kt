/*
 * Carries a public key and a random key, both as plain strings, from a JSON response.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Both keys default to empty strings when built without arguments.
 */
data class MemberPemKeyResponse(
    @field:SerializedName("PublicKey") @field:JSONField(name = "PublicKey") var publicKey: String = "",
    @field:SerializedName("RandomKey") @field:JSONField(name = "RandomKey") var randomKey: String = ""
)
