/*
 * Lists stores in one of three layouts fixed at construction: nearby addresses, province chips, or
 * store cards with images. getItemViewType returns the constructor type for every row, so the
 * whole list uses a single holder class. Any type other than province or store falls back to the
 * address layout. Taps on address and store rows are sent to the StoreCheckChanged callback. Taps
 * on a province keep the isCheck flags to a single selection and then report the province name
 * through OnProvinceClick. Both callbacks are optional and are set through their setters.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.ItemStoreAddressBinding
import com.calrorix.liqws.databinding.ItemStoreProvinceBinding
import com.calrorix.liqws.databinding.ItemStoreStoreBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

/**
 * 门店列表 Adapter。
 *
 * 同一个 Adapter 按 type 展示地址、省份和门店三种列表。
 */
class StoreAdapter(private val type: Int) : BaseMultiItemAdapter<StoreModel>() {

    companion object {
        const val TYPE_ADDRESS = 0
        const val TYPE_PROVINCE = 1
        const val TYPE_STORE = 2
    }

    /**
     * While these are null, taps only update the selection state and notify no one.
     */
    private var onCheckClick: StoreCheckChanged? = null
    private var onProvinceClick: OnProvinceClick? = null
    /**
     * The drawables and colors are resolved once per adapter, and the same instances are applied
     * to every province chip.
     */
    private val checkedBackground = KUtils.getResDrawable(R.drawable.bg_frame_red_center_red_3)
    private val defaultBackground = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3)
    private val checkedColor = MyApplication.self.whiteColor
    private val defaultColor = MyApplication.self.brandPrimaryColor
    /**
     * width is the screen minus 50dp. The image is (width - 30dp) / 2 wide and width / 36 * 10
     * high, with the integer division done first. Example: on a 1080px screen at 3x, width 930
     * gives a 420 by 250 image.
     */
    private val storeImageLayoutParams = run {
        val width = MyApplication.deviceWidth - UtilsDensity.dip2px(50f)
        LinearLayout.LayoutParams((width - UtilsDensity.dip2px(30f)) / 2, width / 36 * 10)
    }

    fun setOnCheckClick(occ: StoreCheckChanged?) {
        onCheckClick = occ
    }

    fun setOnProvinceClick(opc: OnProvinceClick?) {
        onProvinceClick = opc
    }

    /**
     * The position and the list are ignored, so a list never mixes layouts.
     */
    override fun getItemViewType(position: Int, list: List<StoreModel>): Int {
        return type
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PROVINCE -> ProvinceViewHolder(
                ItemStoreProvinceBinding.inflate(LayoutInflater.from(context), parent, false)
            )

            TYPE_STORE -> StoreViewHolder(
                ItemStoreStoreBinding.inflate(LayoutInflater.from(context), parent, false)
            )

            else -> NearbyViewHolder(
                ItemStoreAddressBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: StoreModel?) {
        // A null item skips binding and leaves the recycled content in place.
        item ?: return
        when (holder) {
            is ProvinceViewHolder -> holder.bind(item)
            is StoreViewHolder -> holder.bind(item)
            is NearbyViewHolder -> holder.bind(item)
        }
    }

    inner class NearbyViewHolder(
        private val binding: ItemStoreAddressBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var currentItem: StoreModel? = null

        init {
            // One lambda is shared by the row and its three text views, so a tap anywhere in the
            // row reports the same store.
            val clickListener: (View) -> Unit = { onStoreClick(it, currentItem) }
            binding.tvName.setOnClickListener(clickListener)
            binding.tvDistance.setOnClickListener(clickListener)
            binding.tvAddress.setOnClickListener(clickListener)
            binding.root.setOnClickListener(clickListener)
        }

        fun bind(item: StoreModel) {
            currentItem = item
            binding.tvAddress.text = KUtils.emptyStringIfNull(item.supplierAddr)
            binding.tvDistance.text = KUtils.getResString(R.string.format_km, item.disTance)
            binding.tvName.text = KUtils.emptyStringIfNull(item.supplierDisplayName)
        }
    }

    inner class StoreViewHolder(
        private val binding: ItemStoreStoreBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var currentItem: StoreModel? = null

        init {
            // Every store card shares this single LayoutParams instance.
            binding.ivIcon.layoutParams = storeImageLayoutParams
            val clickListener: (View) -> Unit = { onStoreClick(it, currentItem) }
            binding.tvName.setOnClickListener(clickListener)
            binding.tvAddress.setOnClickListener(clickListener)
            // Only the name, address and image get listeners here. tvDistance and the root get
            // none.
            binding.ivIcon.setOnClickListener(clickListener)
        }

        fun bind(item: StoreModel) {
            currentItem = item
            binding.tvAddress.text = KUtils.emptyStringIfNull(item.supplierAddr)
            binding.tvDistance.text = KUtils.getResString(R.string.format_km, item.disTance)
            binding.tvName.text = KUtils.emptyStringIfNull(item.supplierDisplayName)
            UtilsGlide.load(KUtils.emptyStringIfNull(item.supplierImageURL), binding.ivIcon)
        }
    }

    inner class ProvinceViewHolder(
        private val binding: ItemStoreProvinceBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The getter is public so that onProvinceItemClick can read the bound item, but only bind
         * writes it.
         */
        var currentItem: StoreModel? = null
            private set

        init {
            binding.tvName.setOnClickListener { onProvinceItemClick(it, this) }
        }

        fun bind(item: StoreModel) {
            currentItem = item
            binding.tvName.text = KUtils.emptyStringIfNull(item.province)
            // The highlight comes entirely from the model's isCheck flag, so it survives
            // rebinding.
            renderProvinceState(binding, item.isCheck)
        }
    }

    interface OnProvinceClick {
        fun onClick(name: String)
    }

    private fun onStoreClick(view: View, item: StoreModel?) {
        if (AntiShake.check(view) || item == null) {
            return
        }
        onCheckClick?.onChanged(item)
    }

    private fun onProvinceItemClick(view: View, holder: ProvinceViewHolder) {
        if (AntiShake.check(view)) {
            return
        }

        // Uses the holder's adapter position when it is valid, for example 3 when there are 5
        // items. Otherwise, for example with NO_POSITION (-1), it looks up the bound item.
        val itemIndex = resolveItemIndex(holder.bindingAdapterPosition, holder.currentItem)
        if (itemIndex !in items.indices) {
            return
        }

        // Only rows whose flag flips are notified. Tapping the province that is already checked
        // therefore refreshes nothing, but still fires the callback below.
        items.forEachIndexed { index, item ->
            val shouldCheck = index == itemIndex
            if (item.isCheck != shouldCheck) {
                item.isCheck = shouldCheck
                notifyItemChanged(index)
            }
        }

        // The name is read from the list after the update and passed through
        // KUtils.emptyStringIfNull.
        onProvinceClick?.onClick(KUtils.emptyStringIfNull(items[itemIndex].province))
    }

    /**
     * Matches in this order of tests: the same object, then an equal non-blank ID, then the same
     * province and display name. The first matching index wins, and -1 is returned when nothing
     * matches. Blank IDs are never matched on ID alone.
     */
    private fun resolveItemIndex(position: Int, fallbackItem: StoreModel?): Int {
        if (position in items.indices) {
            return position
        }

        val target = fallbackItem ?: return RecyclerView.NO_POSITION
        return items.indexOfFirst { item ->
            item === target ||
                (target.ID.isNotBlank() && item.ID == target.ID) ||
                (item.province == target.province && item.supplierDisplayName == target.supplierDisplayName)
        }
    }

    /**
     * Selected chips get the red background with white text, and unselected chips get the white
     * background with the brand color.
     */
    private fun renderProvinceState(binding: ItemStoreProvinceBinding, checked: Boolean) {
        binding.tvName.background = if (checked) checkedBackground else defaultBackground
        binding.tvName.setTextColor(if (checked) checkedColor else defaultColor)
    }
}
