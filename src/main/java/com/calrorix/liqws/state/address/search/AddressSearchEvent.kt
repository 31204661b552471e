/*
 * Address search screen events; being sealed, a `when` over them covers all four cases without an
 * else branch.
 */
package com.calrorix.liqws.state.address.search

import com.calrorix.liqws.model.AddressModel

sealed class AddressSearchEvent {
    // 点击搜索结果条目
    data class SearchItemChosen(val item: AddressModel) : AddressSearchEvent()

    // 点击周围地点条目
    data class NearbyItemChosen(val item: AddressModel) : AddressSearchEvent()

    // 搜索条目解析后得到的区域 id
    data class SearchItemResolved(val areaId: String) : AddressSearchEvent()

    /**
     * Message text for a toast.
     */
    data class ShowToast(val message: String) : AddressSearchEvent()
}
