package com.calrorix.liqws.model

/**
 * Both keys are mutable strings that default to empty, and nothing here checks their format.
 */
data class MemberPemKeyResponse(
    var PublicKey: String = "",
    var RandomKey: String = ""
)
