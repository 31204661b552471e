/*
 * Forwards a store-info holder's change, which carries no tag of its own, to the adapter's
 * onCheckChanged callback when one is set.
 */
package com.calrorix.liqws.adapter

import com.calrorix.liqws.adapter.holder.NewServiceCurrentStoreInfoHolder

// 门店信息变更时转发给适配器的监听
class StoreInfoChangeListener(private val dynamicAdapter: DynamicAdapter) : NewServiceCurrentStoreInfoHolder.OnCheckChange {
    override fun onChange() {
        dynamicAdapter.onCheckChanged?.onChange("")
    }
}
