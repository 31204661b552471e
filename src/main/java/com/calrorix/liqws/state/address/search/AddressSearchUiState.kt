/*
 * Immutable state for the address search screen; its defaults give the helper's default city, no
 * keyword or results, and a location-unavailable label.
 */
package com.calrorix.liqws.state.address.search

import com.calrorix.liqws.R
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.TencentAddressSearchHelper

/**
 * The label default is read from string resources each time a state is built without passing it.
 */
data class AddressSearchUiState(
    // 当前选择的城市
    val city: String = TencentAddressSearchHelper.DEFAULT_CITY,
    // 当前输入的关键字
    val keyword: String = "",
    // 搜索结果地址列表
    val searchResults: List<AddressModel> = emptyList(),
    // 附近的地址列表
    val nearbyResults: List<AddressModel> = emptyList(),
    // 是否显示搜索结果
    val showSearchResults: Boolean = false,
    // 当前地址
    val currentAddressLabel: String = KUtils.getResString(R.string.label_location_unavailable)
)
