/*
 * Builds the home-page row that shows the current store and lets the user switch stores. Setup
 * happens in init and reads the global MyApplication.store, so that store must be set before the
 * holder is created. Depending on the store's ID, the side button either opens the store list or
 * jumps back to the fixed home store. A choice from the store list replaces MyApplication.store
 * and notifies onCheckChange with a tag string. The listener is looked up when the event fires, so
 * it can be assigned after construction.
 */
package com.calrorix.liqws.adapter.holder

import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.ItemHomeAddressBinding
import com.calrorix.liqws.fragment.AddressSearchNoMapTencentFragment
import com.calrorix.liqws.fragment.StoreListFragment
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.utils.UtilsSP
import com.calrorix.liqws.model.LatLngModel

class HolderAddress(private val activity: MainActivity, binding: ItemHomeAddressBinding) :
    DynamicBaseHolder<ItemHomeAddressBinding>(binding) {
    /**
     * Handed to the main router's store list, which calls back with the chosen store.
     */
    private var storeCheckChanged: StoreCheckChanged? = null

    private var addressItemClick: AddressSearchNoMapTencentFragment.ItemClick? = null
    /**
     * Receives "NearBy" after a store is picked; while it is null, the change only updates the
     * global state.
     */
    var onCheckChange: OnCheckChange? = null

    /**
     * Mutates the shared storeWS object's ID in place and makes that object the current store,
     * then broadcasts "store_change". It throws if storeWS is null.
     */
    fun changeHome() {
        MyApplication.storeWS!!.ID = "SU200108000001"
        MyApplication.store = MyApplication.storeWS
        KUtils.sendBroadcast(Intent("store_change").putExtra("store_change", "store_change"))
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.clContent, col)
    }

    init {
        addressItemClick = object : AddressSearchNoMapTencentFragment.ItemClick {
            override fun click(id: String?, address: String?, addressDetail: String?, latLng: LatLngModel?) {
                if (latLng != null) {
                    UtilsSP.getInstance().setStringData("sp_address_title", address)?.setStringData("sp_address", addressDetail)?.setStringData("sp_longitude", latLng.longitude.toString())
                        ?.setStringData("sp_latitude", latLng.latitude.toString())
                    // The picked point becomes LocationUtils' cached location.
                    LocationUtils.instance.updateCachedLocation(latLng.longitude, latLng.latitude, notifyRefreshStore = false)
                    binding.tvAddress.text = KUtils.emptyStringIfNull(addressDetail)
                    if (onCheckChange != null) {
                        onCheckChange!!.onChange("HolderAddress")
                    }
                }
            }

            override fun locationResult(id: String?) {
            }
        }
        storeCheckChanged = object : StoreCheckChanged {
            // A null model is ignored, which leaves the current store and the listener untouched.
            override fun onChanged(model: StoreModel?) {
                if (model != null) {
                    MyApplication.store = model
                    if (onCheckChange != null) {
                        onCheckChange!!.onChange("NearBy")
                    }
                }
            }
        }
        // When AntiShake.check returns true, the click is dropped before it reaches the store
        // list.
        binding.tvAddress.setOnClickListener(View.OnClickListener { v: View ->
            if (AntiShake.check(v)) {
                return@OnClickListener
            }
            activity.mainRouter.openStoreList(storeCheckChanged)
        })
        // The `!!` throws if no store has been set yet.
        binding.tvAddress.text = MyApplication.store!!.supplierDisplayName
        // An empty ID, or any ID containing the fixed home-store ID (a longer ID that embeds it
        // also matches), shows the white "nearby stores" picker. Any other ID shows the "return"
        // button, which calls changeHome.
        if (KUtils.isNull(MyApplication.store!!.ID) || MyApplication.store!!.ID.contains("SU200108000001")) {
            binding.tvNearByStore.text = "附近门店"
            binding.tvNearByStore.setTextColor(KUtils.getResColor(R.color.white))
            binding.tvNearByStore.setBackgroundResource(R.drawable.transparent)
            binding.tvNearByStore.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                16f
            )
            binding.tvNearByStore.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                KUtils.getResDrawable(R.drawable.ic_baseline_expand_more_24),
                null
            ) //设置右图标
            binding.tvNearByStore.setOnClickListener(View.OnClickListener { v: View ->
                if (AntiShake.check(v)) {
                    return@OnClickListener
                }
                activity.mainRouter.openStoreList(storeCheckChanged)
            })
        } else {
            // In this branch the button restores the home store instead of opening the list, so
            // the row no longer offers store selection.
            binding.tvNearByStore.text = "返回仓配店"
            binding.tvNearByStore.setTextColor(KUtils.getResColor(R.color.colorPrimary))
            binding.tvNearByStore.setBackgroundResource(R.drawable.bg_frame_white_center_white_100)
            binding.tvNearByStore.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                14f
            )
            binding.tvNearByStore.setCompoundDrawablesWithIntrinsicBounds(
                KUtils.getResDrawable(R.drawable.ic_arrow_back_red_24dp),
                null,
                null,
                null
            ) //设置左图标
            binding.tvNearByStore.setOnClickListener(View.OnClickListener { v: View ->
                if (AntiShake.check(v)) {
                    return@OnClickListener
                }
                changeHome()
            })
        }
        // Padding is applied after the background in both branches, so any padding carried by the
        // background drawable doesn't override it. This gives 3dp on the left, 5dp on the right
        // and 2dp top and bottom.
        val padding = UtilsDensity.dip2px(2f)
        binding.tvNearByStore.setPadding(UtilsDensity.dip2px(3f), padding, UtilsDensity.dip2px(5f), padding)
    }

    interface OnCheckChange {
        fun onChange(str: String?)
    }

    companion object {
        /**
         * The layout is inflated with attachToParent false, because RecyclerView attaches holder
         * views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity): HolderAddress {
            val binding = ItemHomeAddressBinding.inflate(inflater, parent, false)
            return HolderAddress(activity, binding)
        }
    }
}
