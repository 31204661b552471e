/*
 * Shows a two-column grid of recent stores under a "nearby" button and handles switching stores.
 * The grid adapter is built once from the list passed to create and is exposed as adapter. Tapping
 * the button opens the store picker; a picked store goes to mainRouter.changeStore, and the
 * listener hears the tag "NearBy". setBg switches the button between a remote background image and
 * a plain text label.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.ServiceRecentTwoStoresAdapter
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.HolderServiceRecentTwoStoresInfoBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

/**
 * 首页 最上层 需要切换的Holder 背景图 是可变的
 */
class ServiceRecentTwoStoresInfoHolder(
  private val activity: MainActivity,
  binding: HolderServiceRecentTwoStoresInfoBinding,
  list: List<StoreModel>?
) :
  DynamicBaseHolder<HolderServiceRecentTwoStoresInfoBinding>(binding) {

  companion object {
    fun create(
      inflater: LayoutInflater,
      parent: ViewGroup,
      activity: MainActivity,
      list: List<StoreModel>?
    ): ServiceRecentTwoStoresInfoHolder {
      val binding =
        HolderServiceRecentTwoStoresInfoBinding.inflate(inflater, parent, false)
      return ServiceRecentTwoStoresInfoHolder(
        activity, binding, list
      )
    }
  }

  val adapter: ServiceRecentTwoStoresAdapter

  private var onCheckChange: ServiceCurrentStoreNameInfoHolder.OnCheckChange? = null

  fun setOnCheckChange(occ: ServiceCurrentStoreNameInfoHolder.OnCheckChange?) {
    this.onCheckChange = occ
  }

  init {
    adapter = ServiceRecentTwoStoresAdapter(activity, list)
    // The grid has nested scrolling, item animations and overscroll turned off, so the outer list
    // does the scrolling and items don't animate on rebind.
    binding.recyclerView.layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
    binding.recyclerView.isNestedScrollingEnabled = false
    binding.recyclerView.itemAnimator = null
    binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    binding.recyclerView.adapter = adapter
    binding.tvNearBy.setOnClickListener {
      if (AntiShake.check(it)) return@setOnClickListener
      // storeCheckChanged is declared below init, but this lambda reads it only on click, after
      // construction has finished.
      activity.mainRouter.openStoreList(storeCheckChanged)
    }
  }

  private val storeCheckChanged = object : StoreCheckChanged {
    override fun onChanged(model: StoreModel?) {
      model?.let {
        activity.mainRouter.changeStore(it)
        onCheckChange?.onChange("NearBy")
      }
    }
  }

  /**
   * A non-empty URL containing "http" is loaded as the button background, with left and right
   * passed through, and the text is cleared. Anything else, such as null, removes the background,
   * stretches the button to full width and shows the address label. Both paths pass the same
   * padding: left, right, 0 and 10dp.
   */
  fun setBg(url: String?, left: Float, right: Float) {
    if (!KUtils.isNull(url) && url?.contains("http") == true) {
      UtilsGlide.loadBackground(url, binding.tvNearBy, left, right)
      binding.tvNearBy.text = ""
      applyRootHorizontalPadding(left, right, 0, UtilsDensity.dip2px(10f))
    } else {
      binding.tvNearBy.setBackgroundResource(0)
      binding.tvNearBy.layoutParams =
        binding.tvNearBy.layoutParams?.apply {
          width = ViewGroup.LayoutParams.MATCH_PARENT
          height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
      binding.tvNearBy.text = KUtils.getResString(R.string.label_address_text)
      applyRootHorizontalPadding(left, right, 0, UtilsDensity.dip2px(10f))
    }
  }
}
