/*
 * Fills the home list's top bar with the current store's name, address and distance, loads up to
 * four server-provided icons, and routes taps on the bar. Text taps open the store picker through
 * activity.mainRouter. A picked store rewrites the texts, goes to changeStore, and is then
 * reported to the listener set with setOnCheckChange. The coupon and search icons open other
 * mainRouter screens.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.HolderServiceCurrentStoreNameInfoBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

/**
 * 首页 最上层 需要切换的Holder 背景图 是可变的
 */
class ServiceCurrentStoreNameInfoHolder(
  private val activity: MainActivity,
  binding: HolderServiceCurrentStoreNameInfoBinding
) :
  DynamicBaseHolder<HolderServiceCurrentStoreNameInfoBinding>(binding), View.OnClickListener {

  /**
   * Stays null until setOnCheckChange is called; while null, store picks are not reported to
   * anyone.
   */
  private var onCheckChange: OnCheckChange? = null

  interface OnCheckChange {
    fun onChange(tag: String)
  }

  companion object {
    /**
     * Inflates with attachToRoot false so that the parent RecyclerView attaches the item view
     * itself.
     */
    fun create(
      inflater: LayoutInflater,
      parent: ViewGroup,
      activity: MainActivity
    ): ServiceCurrentStoreNameInfoHolder {
      val binding =
        HolderServiceCurrentStoreNameInfoBinding.inflate(inflater, parent, false)
      return ServiceCurrentStoreNameInfoHolder(
        activity, binding
      )
    }
  }

  /**
   * All five views share the onClick below, which tells them apart by identity.
   */
  init {
    binding.tvAddress.setOnClickListener(this)
    binding.ivCoupon.setOnClickListener(this)
    binding.tvDistance.setOnClickListener(this)
    binding.ivSearch.setOnClickListener(this)
    binding.tvStoreName.setOnClickListener(this)
  }

  fun setOnCheckChange(occ: OnCheckChange?) {
    this.onCheckChange = occ
  }


  /**
   * A null model leaves the previous texts in place. Null fields become empty strings, so a
   * missing distance still shows the km label on its own.
   */
  fun setData(model: StoreModel?) {
    if (model == null) return
    binding.tvStoreName.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
    binding.tvAddress.text = KUtils.emptyStringIfNull(model.supplierAddr)
    binding.tvDistance.text =
      KUtils.emptyStringIfNull(model.disTance) + KUtils.getResString(R.string.label_km)
  }


  /**
   * Entries map to icons by position: 0 to ivLocation, 1 to ivArrowDown, 2 to ivSearch and 3 to
   * ivCoupon. A two-entry list loads only the first two, and entries past the fourth are ignored.
   */
  fun setData(list: List<JsPageContentDetailBean>?) {
    val list = KUtils.orEmpty(list?.toMutableList())
    if (list.isEmpty()) return
    UtilsGlide.loadViewHeight(list.first().backgroundImageURL, binding.ivLocation)
    if (list.size > 1) {
      UtilsGlide.loadViewHeight(list[1].backgroundImageURL, binding.ivArrowDown)
    }
    if (list.size > 2) {
      UtilsGlide.loadViewHeight(list[2].backgroundImageURL, binding.ivSearch)
    }
    if (list.size > 3) {
      UtilsGlide.loadViewHeight(list[3].backgroundImageURL, binding.ivCoupon)
    }
    setTextColor(list.first().backgroundColor)
  }

  /**
   * Only a seven-character value containing '#', such as "#FF6600", is applied. An alpha form like
   * "#80FF6600" is skipped, and parse errors are logged rather than thrown.
   */
  fun setTextColor(col: String?) {
    val sCol = KUtils.emptyStringIfNull(col)
    if (KUtils.isNull(sCol)) return
    if (!sCol.contains("#")) return
    if (sCol.length != 7) return
    try {
      binding.tvStoreName.setTextColor(Color.parseColor(sCol))
    } catch (e: Exception) {
      KLog.eLog(e)
    }
  }

  override fun onClick(v: View) {
    // Clicks that AntiShake.check flags are dropped before any navigation.
    if (AntiShake.check(v)) return
    if (v == binding.tvAddress || v == binding.tvDistance||v == binding.tvStoreName) {
      // The picker hands back the chosen store here. The texts are updated before changeStore, and
      // the listener then gets an empty tag, unlike the "NearBy" tag used by the other holders.
      activity.mainRouter.openStoreList(object : StoreCheckChanged {
        override fun onChanged(model: StoreModel?) {
          model?.let {
            binding.tvAddress.text = KUtils.emptyStringIfNull(model.supplierAddr)
            binding.tvStoreName.text = KUtils.emptyStringIfNull(model.supplierDisplayName)
            binding.tvDistance.text =
              KUtils.emptyStringIfNull(model.disTance) + KUtils.getResString(R.string.label_km)
            activity.mainRouter.changeStore(it)
            onCheckChange?.onChange("")
          }
        }
      })
    } else if (v == binding.ivCoupon) {
      // The VIP screen opens only when checkLoginPrompt returns false.
      val isLogin = activity.mainRouter.checkLoginPrompt()
      if (!isLogin) {
        activity.mainRouter.openVip()
      }
    } else if (v == binding.ivSearch) {
      activity.mainRouter.openSearch()
    }
  }
}
