package com.calrorix.liqws.state.address.check

import com.calrorix.liqws.model.AddressModel

/**
 * 地址检查页面 UI 状态
 */
data class AddressCheckUiState(
    val addresses: List<AddressModel> = emptyList(),
    val currentAddressTitle: String = "",
    val currentAddressDetail: String = "",
    val hasLocation: Boolean = false,
    val showAddressDetail: Boolean = false
)
