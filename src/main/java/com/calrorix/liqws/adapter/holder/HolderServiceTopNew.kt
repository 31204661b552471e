/*
 * A slimmer store header that shows only the store name. It creates one StoreListFragment and one
 * VipFragment in init and reuses them on every tap. Tapping the name swaps in the store-list
 * fragment directly, with no callback, so this holder does not itself refresh the name or the
 * global store after a pick. The coupon icon checks pwLoginShow before opening the VIP screen, and
 * the search icon opens search.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.O2oServiceTopNewBinding
import com.calrorix.liqws.fragment.StoreListFragment
import com.calrorix.liqws.fragment.VipFragment
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 门店详情ViewHolder
 * des：新顶部
 */
class HolderServiceTopNew(
    private val activity: MainActivity,
    binding: O2oServiceTopNewBinding,
    model: StoreModel?
) : DynamicBaseHolder<O2oServiceTopNewBinding>(binding),
    View.OnClickListener {
    private val fragment: StoreListFragment
    private val fragmentVip: VipFragment

    fun setData(model: StoreModel?) {
        // A null model is ignored, keeping the current name text.
        model?.let {
            binding.tvStoreName.text = KUtils.emptyStringIfNull(it.supplierDisplayName)
        }
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.rlContent, col)
    }

    override fun onClick(v: View) {
        // Repeated taps that AntiShake.check rejects are dropped before any routing.
        if (AntiShake.check(v)) {
            return
        }
        if (v == binding.ivCoupon) {
            //会员码界面
            if (activity.pwLoginShow()) {
                return
            }
            activity.changeFragment(fragmentVip)
        } else if (v == binding.ivSearch) {
            activity.mainRouter.openSearch("")
        } else if (v == binding.tvStoreName) {
            activity.changeFragment(fragment)
        }
    }

    init {
        fragment = StoreListFragment()
        fragmentVip = VipFragment()
        binding.ivCoupon.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.tvStoreName.setOnClickListener(this)
        // Runs after the fragments and listeners are ready, so the initial name is shown from
        // construction.
        setData(model)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            model: StoreModel?
        ): HolderServiceTopNew {
            val dataBinding = O2oServiceTopNewBinding.inflate(inflater, parent, false)
            return HolderServiceTopNew(activity, dataBinding, model)
        }
    }

    interface OnCheckChange {
        fun onChange(tag: String)
    }
}
