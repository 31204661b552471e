/*
 * Plain row holder for the default dynamic layout, with no extra binding logic beyond the base
 * holder's helpers. create inflates the layout unattached and wraps it.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calrorix.liqws.databinding.HolderDynamicDefaultBinding

class DynamicDefaultHolder(
    binding: HolderDynamicDefaultBinding
) : DynamicBaseHolder<HolderDynamicDefaultBinding>(binding) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DynamicDefaultHolder {
            val binding = HolderDynamicDefaultBinding.inflate(inflater, parent, false)
            return DynamicDefaultHolder(binding)
        }
    }
}
