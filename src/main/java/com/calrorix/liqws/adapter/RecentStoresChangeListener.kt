/*
 * Passes a store-name holder's change tag unchanged to the adapter's onCheckChanged callback, if
 * one is set.
 */
package com.calrorix.liqws.adapter

import com.calrorix.liqws.adapter.holder.ServiceCurrentStoreNameInfoHolder

// 门店名称变更时转发给适配器的监听
class RecentStoresChangeListener(private val dynamicAdapter: DynamicAdapter) : ServiceCurrentStoreNameInfoHolder.OnCheckChange {
    override fun onChange(tag: String) {
        dynamicAdapter.onCheckChanged?.onChange(tag)
    }
}
