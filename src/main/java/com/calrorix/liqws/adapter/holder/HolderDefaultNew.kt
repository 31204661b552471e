/*
 * A placeholder row that only inflates ItemDefaultNewBinding. It binds no data and handles no
 * clicks, so it shows whatever the layout defines.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calrorix.liqws.databinding.ItemDefaultNewBinding

class HolderDefaultNew(binding: ItemDefaultNewBinding) :
    DynamicBaseHolder<ItemDefaultNewBinding>(binding) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HolderDefaultNew {
            val binding = ItemDefaultNewBinding.inflate(inflater, parent, false)
            return HolderDefaultNew(binding)
        }
    }
}
