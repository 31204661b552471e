/*
 * Shows image buttons whose size depends on the type fixed at construction: a quarter or a fifth
 * of the device width for button rows, or shared RelativeLayout params for horizontal image
 * strips. Each image is loaded through UtilsGlide and opens its link through the activity's router
 * when tapped.
 */
package com.calrorix.liqws.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemDynamicImageActionBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake

// 动态图片按钮
@SuppressLint("NotifyDataSetChanged")
class DynamicImageActionAdapter(
    private val activity: MainActivity,            // Activity（必传）
    private val type: Int                          // 类型（必传）
) :
    BaseQuickAdapter<JsPageContentDetailBean, DynamicImageActionAdapter.VH>() {
  private companion object {
    // 每行四个按钮
    @Deprecated("")
    const val TYPE_FOUR_BUTTONS = 5

    // 每行五个按钮
    @Deprecated("")
    const val TYPE_FIVE_BUTTONS = 6

    // 横向图片
    @Deprecated("")
    const val TYPE_HORIZONTAL_IMAGES = 8

    // 横向图片（每屏五个半）
    @Deprecated("")
    const val TYPE_HORIZONTAL_IMAGES_FIVE_AND_HALF = 11
  }

  /**
   * Computed once from deviceWidth when the adapter is created; a width of 1080 gives 270 and 216,
   * and integer division drops any remainder.
   */
  private val fourButtonWidth: Int = MyApplication.deviceWidth / 4
  private val fiveButtonWidth: Int = MyApplication.deviceWidth / 5

  // 8
  private val rl8: RelativeLayout.LayoutParams

  // 11
  private val rl11: RelativeLayout.LayoutParams

  init {
    // rl8 and rl11 are single instances shared by every holder's icon; with a width of 1080, rl8
    // is 216 + 10 = 226 wide.
    rl8 = RelativeLayout.LayoutParams(MyApplication.deviceWidth / 5 + 10,
      ViewGroup.LayoutParams.WRAP_CONTENT)
    rl8.setMargins(0, 0, 0, 0)
    // The division happens before the multiplication, so a width of 1080 gives 98 * 2 = 196 rather
    // than 196.36.
    rl11 = RelativeLayout.LayoutParams(MyApplication.deviceWidth / 11 * 2,
      ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
    return VH(ItemDynamicImageActionBinding.inflate(LayoutInflater.from(parent.context),
      parent,
      false))
  }

  override fun onBindViewHolder(holder: VH, position: Int, item: JsPageContentDetailBean?) {
    if (item == null) {
      return
    }
    holder.bind(item)
  }

  inner class VH(val binding: ItemDynamicImageActionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
      // An unsupported type is caught only here, when the first holder is created, not when the
      // adapter is constructed.
      when (type) {
        TYPE_FOUR_BUTTONS, TYPE_FIVE_BUTTONS -> {
          binding.ivIcon.layoutParams = RecyclerView.LayoutParams(
            if (type == TYPE_FOUR_BUTTONS) fourButtonWidth else fiveButtonWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        TYPE_HORIZONTAL_IMAGES -> binding.ivIcon.layoutParams = rl8
        TYPE_HORIZONTAL_IMAGES_FIVE_AND_HALF -> binding.ivIcon.layoutParams = rl11
        else -> {
          throw IllegalStateException("Unsupported DynamicImageActionAdapter type: $type")
        }
      }
    }

    fun bind(item: JsPageContentDetailBean) {
      UtilsGlide.loadViewHeight(item.backgroundImageURL, binding.ivIcon)

      //点击事件
      binding.ivIcon.setOnClickListener { view: View ->
        if (AntiShake.check(view)) {
          return@setOnClickListener
        }
        // The listener is replaced on each bind and captures that item, so a recycled icon opens
        // the link of its current item.
        activity.mainRouter.openWeb(item.title, item.linkURL, 0, item.backgroundImageURL)
      }
    }
  }
}
