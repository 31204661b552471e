/*
 * Forwards an address holder's change tag unchanged to the adapter's onCheckChanged callback, and
 * does nothing when that callback is null.
 */
package com.calrorix.liqws.adapter

import com.calrorix.liqws.adapter.holder.ShoppingAddressInfoBarHolder

// 收货地址变更时转发给适配器的监听
class AddressChangeListener(private val dynamicAdapter: DynamicAdapter) : ShoppingAddressInfoBarHolder.OnCheckChange {
    override fun onChange(tag: String) {
        dynamicAdapter.onCheckChanged?.onChange(tag)
    }
}
