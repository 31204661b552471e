/*
 * Shows at most the first two stores of a list as cards, and a tap on a card opens the home tab
 * and switches the activity to that store through its mainRouter. setData trims the incoming list
 * with normalizeStoreData and compares store IDs in order with the current items. It submits the
 * list only when they differ. Each view holder registers one click listener in init, and that
 * listener reads the holder's currentItem when the tap happens, so it always acts on whatever bind
 * last stored.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemServiceRecentTwoStoresInfoBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

/**
 * Service 页的两家最近门店列表。
 *
 * 这里只负责展示最近门店和点击跳转，不维护额外业务状态。
 */
class ServiceRecentTwoStoresAdapter(
    private val activity: MainActivity,
    list: List<StoreModel>?
) : BaseQuickAdapter<StoreModel, ServiceRecentTwoStoresAdapter.VH>(normalizeStoreData(list)) {

    /**
     * The card width is the screen width minus 60dp. The image gets half of it, and a height of
     * 176/628 of the full width, with the multiplication done before the integer division.
     * Example: a 1080px screen at 3x density gives 900px, so the image is 450 by 252.
     */
    private val itemWidth = MyApplication.deviceWidth - UtilsDensity.dip2px(60f)
    /**
     * This single LayoutParams object is assigned to the image view of every holder.
     */
    private val imageLayoutParams = RelativeLayout.LayoutParams(itemWidth / 2, itemWidth * 176 / 628)

    /**
     * 更新门店数据并避免在相同数据下重复刷新 UI。
     */
    fun setData(list: List<StoreModel>?): Boolean {
        // A null list becomes empty, and a longer list keeps only its first two stores.
        val nextData = normalizeStoreData(list)
        // Returns false without touching the UI when the count and the IDs match position by
        // position, even if other fields such as distance have changed.
        if (isSameData(nextData)) {
            return false
        }
        submitList(nextData)
        return true
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemServiceRecentTwoStoresInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: StoreModel?) {
        // A null item leaves the holder showing whatever it was last bound to.
        val model = item ?: return
        holder.bind(model)
    }

    inner class VH(
        val binding: ItemServiceRecentTwoStoresInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var currentItem: StoreModel? = null

        init {
            binding.ivIcon.layoutParams = imageLayoutParams
            // The listener is created once per holder but reads currentItem at click time, so
            // rebinding changes the target without re-registering.
            binding.root.setOnClickListener { onStoreClick(it, currentItem) }
        }

        fun bind(item: StoreModel) {
            currentItem = item
            binding.tvTitle.text = KUtils.emptyStringIfNull(item.supplierDisplayName)
            binding.tvAddress.text = KUtils.emptyStringIfNull(item.supplierAddr)
            binding.tvDistance.text = KUtils.getResString(R.string.format_km, KUtils.formatIntegerIfZeroDecimal(item.disTance))
            UtilsGlide.load(KUtils.emptyStringIfNull(item.supplierImageURL), binding.ivIcon)
        }
    }

    private fun onStoreClick(view: View, item: StoreModel?) {
        // The tap is dropped when AntiShake.check returns true for this view, or when nothing has
        // been bound yet.
        if (AntiShake.check(view) || item == null) {
            return
        }
        // The home tab is opened first, and only then is the chosen store passed to changeStore.
        activity.mainRouter.openHomeTab()
        activity.mainRouter.changeStore(item)
    }

    private fun isSameData(nextData: List<StoreModel>): Boolean {
        if (items.size != nextData.size) {
            return false
        }
        // The sizes are already equal here, so zip pairs every old item with the new item at the
        // same index.
        return items.zip(nextData).all { (oldItem, newItem) ->
            oldItem.ID == newItem.ID
        }
    }
}

/**
 * Example: five stores yield a new list holding the first two, and null or an empty list yields an
 * empty list.
 */
private fun normalizeStoreData(list: List<StoreModel>?): List<StoreModel> {
    return list
        ?.take(2)
        ?.toList()
        .orEmpty()
}
