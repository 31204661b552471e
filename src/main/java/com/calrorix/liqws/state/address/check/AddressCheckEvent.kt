/*
 * Sealed event hierarchy for address checking; its one subclass requests navigation to adding an
 * address.
 */
package com.calrorix.liqws.state.address.check

/**
 * 地址检查事件
 */
sealed class AddressCheckEvent {
    /**
     * The flag marks whether the current address should be filled in.
     */
    data class NavigateToAddAddress(
        val addressTitle: String,
        val addressDetail: String,
        val shouldFillCurrentAddress: Boolean
    ) : AddressCheckEvent()
}
