/*
 * Builds the shopping cart's address bar from the store held in MyApplication.store and lets the
 * user switch stores. The store is read once in init. Its name goes into tvAddress, and its ID
 * picks one of two looks and actions for tvNearByStore. A store picked from the list is passed to
 * mainRouter.changeStore, and "NearBy" is reported to the listener from setOnCheckChange.
 */
package com.calrorix.liqws.adapter.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.HolderShoppingAddressInfoBarBinding
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

/**
 * 购物车 地址信息条
 */
class ShoppingAddressInfoBarHolder(
  private val activity: MainActivity,
  binding: HolderShoppingAddressInfoBarBinding
) :
  DynamicBaseHolder<HolderShoppingAddressInfoBarBinding>(binding) {

  companion object {
    fun create(
      inflater: LayoutInflater,
      parent: ViewGroup,
      activity: MainActivity
    ): ShoppingAddressInfoBarHolder {
      val binding = HolderShoppingAddressInfoBarBinding.inflate(inflater, parent, false)
      return ShoppingAddressInfoBarHolder(
        activity, binding
      )
    }
  }

  private var onCheckChange: OnCheckChange? = null

  interface OnCheckChange {
    fun onChange(tag: String)
  }

  init {
    binding.tvAddress.setOnClickListener {
      if (AntiShake.check(it)) return@setOnClickListener
      activity.mainRouter.openStoreList(storeCheckChanged)
    }
    // The texts are set only at construction; this holder does not refresh them itself after
    // changeStore.
    binding.tvAddress.text = MyApplication.store.supplierDisplayName
    // A non-empty ID that does not contain the fixed code gets a white 13dp "back" button with a
    // leading arrow that calls changeHome. Otherwise it gets a transparent 15dp "nearby stores"
    // label with a trailing expand icon that opens the store list.
    if (!KUtils.isNull(MyApplication.store.ID) &&
      !MyApplication.store.ID.contains("SU200108000001")
    ) {
      binding.tvNearByStore.text = KUtils.getResString(R.string.label_back_delivery)
      binding.tvNearByStore.setTextColor(MyApplication.self.brandPrimaryColor)
      binding.tvNearByStore.setBackgroundResource(R.drawable.bg_frame_white_center_white_100)
      binding.tvNearByStore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
      binding.tvNearByStore.setCompoundDrawablesWithIntrinsicBounds(
        KUtils.getResDrawable(R.drawable.ic_arrow_back_red_24dp),
        null, null, null
      )
      binding.tvNearByStore.setOnClickListener {
        if (AntiShake.check(it)) return@setOnClickListener
        changeHome()
      }
    } else {
      binding.tvNearByStore.text = KUtils.getResString(R.string.label_nearby_stores)
      binding.tvNearByStore.setTextColor(MyApplication.self.whiteColor)
      binding.tvNearByStore.setBackgroundResource(R.drawable.transparent)
      binding.tvNearByStore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
      binding.tvNearByStore.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null, KUtils.getResDrawable(R.drawable.ic_baseline_expand_more_24), null
      )
      binding.tvNearByStore.setOnClickListener {
        if (AntiShake.check(it)) return@setOnClickListener
        activity.mainRouter.openStoreList(storeCheckChanged)
      }
    }
    // Set after both branches so the 3/2/5/2 dp padding applies to either look. It must stay after
    // setBackgroundResource, which can replace the padding with the drawable's own.
    binding.tvNearByStore.setPadding(
      UtilsDensity.dip2px(3f), UtilsDensity.dip2px(2f),
      UtilsDensity.dip2px(5f), UtilsDensity.dip2px(2f)
    )
  }

  fun setOnCheckChange(occ: OnCheckChange?) {
    this.onCheckChange = occ
  }

  /**
   * Declared after init but read only inside click lambdas, which run once construction has
   * finished.
   */
  private val storeCheckChanged = object : StoreCheckChanged {
    override fun onChanged(model: StoreModel?) {
      model?.let {
        activity.mainRouter.changeStore(it)
        onCheckChange?.onChange("NearBy")
      }
    }
  }

  /**
   * Leaves for the web store through mainRouter; the onCheckChange listener is not notified on
   * this path.
   */
  fun changeHome() {
    activity.mainRouter.changeToWebStore()
  }
}
