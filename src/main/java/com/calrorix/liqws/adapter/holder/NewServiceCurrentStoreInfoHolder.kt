/*
 * Shows the current store's name beside a coupon button and a search button, and routes each tap
 * through MainActivity's mainRouter. setData fills in the name, and a tap on the name opens the
 * store list.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.HolderNewServiceCurrentStoreInfoBinding
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class NewServiceCurrentStoreInfoHolder(private val activity: MainActivity, binding:HolderNewServiceCurrentStoreInfoBinding):
    DynamicBaseHolder<HolderNewServiceCurrentStoreInfoBinding>(binding),View.OnClickListener{

    init {
        binding.ivCoupon.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.tvStoreName.setOnClickListener(this)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): NewServiceCurrentStoreInfoHolder {
            val binding = HolderNewServiceCurrentStoreInfoBinding.inflate(inflater, parent, false)
            return NewServiceCurrentStoreInfoHolder(activity, binding)
        }
    }
    fun setData(model: StoreModel?) {
        // A null model leaves whatever name was shown before.
        model?.apply {
            binding.tvStoreName.text = KUtils.emptyStringIfNull(supplierDisplayName)
        }
    }

    override fun onClick(v: View) {
        if (AntiShake.check(v)) return
        when (v) {
            binding.ivCoupon -> {
                // openVip runs only when checkLoginPrompt returns false.
                if (!activity.mainRouter.checkLoginPrompt())activity.mainRouter.openVip()
            }
            binding.ivSearch -> {
                activity.mainRouter.openSearch()
            }
            binding.tvStoreName -> {
                activity.mainRouter.openStoreList()
            }

        }
    }

    interface OnCheckChange{
        fun onChange()
    }
}
