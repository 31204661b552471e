/*
 * Binds a store-header row showing the current store's name, address and distance, plus up to four
 * icons whose images come from configured content. Tapping the name, address or distance opens the
 * store list with storeCheckChanged, a callback built in init. When that callback receives a
 * non-null store, it refreshes the texts, replaces MyApplication.store and then notifies the
 * optional OnCheckChange listener. The coupon icon opens the VIP screen only when pwLoginShow
 * returns false, and the search icon opens search.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.O2oServiceTopBinding
import com.calrorix.liqws.fragment.StoreListFragment
import com.calrorix.liqws.fragment.VipFragment
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

/**
 * 门店详情ViewHolder
 */
class HolderServiceTop(
    private val activity: MainActivity,
    binding: O2oServiceTopBinding,
    model: StoreModel?
) : DynamicBaseHolder<O2oServiceTopBinding>(binding),
    View.OnClickListener {
    private var storeCheckChanged: StoreCheckChanged? = null
    /**
     * One VipFragment per holder, reused on every coupon tap.
     */
    private val fragmentVip: VipFragment = VipFragment()

    fun setOnCheckChange(occ: OnCheckChange?) {
        onCheckChange = occ
    }

    /**
     * Stays null unless setOnCheckChange is called, in which case a store pick updates the views
     * and global store without notifying anyone.
     */
    private var onCheckChange: OnCheckChange? = null
    /**
     * A null model leaves the views unchanged. Distance is shown as its toString plus "km", e.g. a
     * distance of 1.5 reads "1.5km".
     */
    fun setData(model: StoreModel?) {
        if (model == null) {
            return
        }
        binding.tvStoreName.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
        binding.tvAddress.text = KUtils.emptyStringIfNull(model.supplierAddr)
        binding.tvDistance.text = KUtils.emptyStringIfNull(model.disTance.toString()) + "km"
    }

    /**
     * List positions map to icons in order: 0 location, 1 arrow, 2 search, 3 coupon. A shorter
     * list leaves the later icons untouched. Only item 0's backgroundColor tints the name.
     */
    fun setData(list: List<JsPageContentDetailBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        UtilsGlide.load(list[0].backgroundImageURL, binding.ivLocation)
        if (list.size > 1) {
            UtilsGlide.load(list[1].backgroundImageURL, binding.ivArrowDown)
        }
        if (list.size > 2) {
            UtilsGlide.load(list[2].backgroundImageURL, binding.ivSearch)
        }
        if (list.size > 3) {
            UtilsGlide.load(list[3].backgroundImageURL, binding.ivCoupon)
        }
        setTextColor(list[0].backgroundColor)
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.rlContent, col)
    }

    fun setTextColor(col: String?) {
        // Only seven-character strings containing '#' are parsed, e.g. "#FF8800". "#AARRGGBB" or
        // null is silently ignored, and parse failures are logged.
        if (col != null && col.contains("#") && col.length == 7) {
            try {
                binding.tvStoreName.setTextColor(Color.parseColor(col))
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    override fun onClick(v: View) {
        if (AntiShake.check(v)) {
            return
        }
        // Name, address and distance share one action, opening the store list with the callback
        // that writes back the chosen store.
        if (v == binding.tvAddress || v == binding.tvDistance || v == binding.tvStoreName) {
            activity.mainRouter.openStoreList(storeCheckChanged)
        } else if (v == binding.ivCoupon) {
            //会员码界面
            if (activity.pwLoginShow()) {
                return
            }
            activity.changeFragment(fragmentVip)
        } else if (v == binding.ivSearch) {
            activity.mainRouter.openSearch("")
        }
    }

    init {
        binding.tvAddress.setOnClickListener(this)
        binding.ivCoupon.setOnClickListener(this)
        binding.tvDistance.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.tvStoreName.setOnClickListener(this)
        // Built after the listeners are set but before setData. It runs only when the store list
        // reports a choice, and a null model changes nothing.
        storeCheckChanged = object : StoreCheckChanged {
            override fun onChanged(model: StoreModel?) {
                if (model != null) {
                    binding.tvAddress.text = KUtils.emptyStringIfNull(model.supplierAddr)
                    binding.tvStoreName.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
                    binding.tvDistance.text = KUtils.emptyStringIfNull(model.disTance.toString()) + "km"
                    //更改商店信息
                    MyApplication.store = model
                    if (onCheckChange != null) {
                        onCheckChange!!.onChange("")
                    }
                }
            }
        }
        // Applies the constructor's model last, so a null model leaves the layout's default texts.
        setData(model)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            model: StoreModel?
        ): HolderServiceTop {
            val dataBinding = O2oServiceTopBinding.inflate(inflater, parent, false)
            return HolderServiceTop(activity, dataBinding, model)
        }
    }

    interface OnCheckChange {
        fun onChange(tag: String)
    }
}
