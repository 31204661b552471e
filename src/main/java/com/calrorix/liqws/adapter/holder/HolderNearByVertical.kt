/*
 * Shows nearby stores in a two-column grid under a tappable header that opens the store list.
 * Control runs from a tap on tvNearBy to mainRouter.openStoreList with storeCheckChanged. When a
 * store is chosen, onChanged receives its model, MyApplication.setStore saves it, and
 * onCheckChange.onChange("NearBy") is called. The listener is optional and is set after
 * construction through setOnCheckChange. Until it is set, a chosen store is still saved, but no
 * one is notified.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.ServiceNearbyAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.ItemHome3Binding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

class HolderNearByVertical(
    private val activity: MainActivity,
    binding: ItemHome3Binding,
    list: List<StoreModel>?
) : DynamicBaseHolder<ItemHome3Binding>(binding) {

    /**
     * Null until setOnCheckChange is called, and reset to null if that method is given null.
     */
    private var onCheckChange: HolderServiceTop.OnCheckChange? = null
    private val storeCheckChanged: StoreCheckChanged
    val adapter: ServiceNearbyAdapter

    init {
        adapter = ServiceNearbyAdapter(activity, list)
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        // With nested scrolling off, the grid does not hand its scroll gestures to an enclosing
        // scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter

        // The lambda reads storeCheckChanged only at tap time. By then init has assigned it below,
        // so the order of these two steps is fine.
        binding.tvNearBy.setOnClickListener { v: View ->
            if (AntiShake.check(v)) {
                return@setOnClickListener
            }
            activity.mainRouter.openStoreList(storeCheckChanged)
        }
        storeCheckChanged = object : StoreCheckChanged {
            override fun onChanged(model: StoreModel?) {
                // A null model is ignored: no store is saved and no listener is called.
                if (model != null) {
                    MyApplication.setStore(model)
                    onCheckChange?.onChange("NearBy")
                }
            }
        }
    }

    fun setOnCheckChange(occ: HolderServiceTop.OnCheckChange?) {
        onCheckChange = occ
    }

    fun setBg(url: String?, left: Float, right: Float) {
        // Only a URL that KUtils.isNull does not reject and that contains "http" replaces the
        // header with an image and clears its text. Any other value keeps the existing text, and
        // the padding is applied in either case.
        if (!KUtils.isNull(url) && url!!.contains("http")) {
            UtilsGlide.loadBackground(url, binding.tvNearBy, left, right)
            binding.tvNearBy.text = ""
        }
        setPadding(left, right)
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.llContent, col)
    }

    /**
     * Uses a bottom value of 10dp converted to pixels and a top value of 0.
     */
    fun setPadding(left: Float, right: Float) =
        setHorizontalPercentPadding(binding.llContent, left, right, 0, UtilsDensity.dip2px(10f))

    companion object {
        fun create(
            inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity,
            list: List<StoreModel>?
        ): HolderNearByVertical {
            val rowBinding = ItemHome3Binding.inflate(inflater, parent, false)
            return HolderNearByVertical(activity, rowBinding, list)
        }
    }
}
