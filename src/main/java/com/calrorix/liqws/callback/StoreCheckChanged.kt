package com.calrorix.liqws.callback

import com.calrorix.liqws.model.StoreModel

/**
 * onChanged receives the StoreModel whose checked state changed, or null.
 */
interface StoreCheckChanged {
    fun onChanged(model: StoreModel?)
}
