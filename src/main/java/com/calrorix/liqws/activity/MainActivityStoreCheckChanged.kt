/*
 * Store-selection callback that selects a store in the activity and then switches navigation to
 * index 0.
 */
package com.calrorix.liqws.activity

import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.KUtils

class MainActivityStoreCheckChanged(private val activity: MainActivity) : StoreCheckChanged {
    override fun onChanged(value: StoreModel?) {
        // A null selection is ignored, so no store check or navigation happens.
        value ?: return
        // The mainSupplierID wins unless KUtils.isNull reports it null, in which case the store's
        // own ID is used.
        val storeID = if (KUtils.isNull(value.mainSupplierID)){
            value.ID
        } else{
            value.mainSupplierID
        }
        activity.checkStore(storeID, false)
        activity.navigationClick(0)
    }
}
