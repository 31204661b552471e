/*
 * Immutable screen state whose defaults start with badge and verification code hidden, empty cart
 * strings and nothing pending; as a data class, updates are made with copy.
 */
package com.calrorix.liqws.state.main

import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.UpdateModel

data class MainState(
    val isShowVerificationCode: Boolean = false,
    val cartCount: String = "",
    val cartBadgeText: String = "",
    val showCartBadge: Boolean = false,
    val versionInfo: UpdateModel? = null,
    val pendingUpdateCurrentVersion: Int? = null,
    val pendingAddressList: List<AddressModel>? = null,
    val pendingSessionId: String? = null
)
