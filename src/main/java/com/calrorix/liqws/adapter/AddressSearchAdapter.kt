/*
 * Lists AddressModel entries in one of two layouts, chosen by the adapter's fixed DisplayMode, and
 * reports a tapped row to an AddressSearchItemClick listener. The mode acts as the view type and
 * decides which binding onCreateViewHolder inflates. It also decides which fields
 * AddressViewHolder.bind shows and which fields and coordinates a click passes on. Both holder
 * classes expose a title view and a content view, so one bind method serves both layouts.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.databinding.ItemCheckAddressBinding
import com.calrorix.liqws.databinding.ItemTencentMapAddressBinding
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class AddressSearchAdapter(private val displayMode: DisplayMode = DisplayMode.SEARCH) :
    BaseMultiItemAdapter<AddressModel>() {

    /**
     * Every row gets the same view type, the mode's ordinal, because displayMode never changes for
     * the adapter's lifetime.
     */
    override fun getItemViewType(position: Int, list: List<AddressModel>): Int {
        return displayMode.ordinal
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // The ordinal is mapped back to the enum: CHECK inflates the check layout, and any
            // other value inflates the search layout.
            DisplayMode.entries[viewType] == DisplayMode.CHECK -> CheckViewHolder(
                ItemCheckAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> SearchViewHolder(
                ItemTencentMapAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: AddressModel?) {
        item ?: return
        val addressHolder = holder as? AddressViewHolder ?: return
        addressHolder.bind(item, displayMode)
        // A new click listener is set on every bind so that it captures the item now shown in this
        // row. If no listener has been registered, the tap does nothing.
        holder.itemView.setOnClickListener { v ->
            if (AntiShake.check(v)) return@setOnClickListener
            val click = addressSearchItemClick ?: return@setOnClickListener
            try {
                when (displayMode) {
                    DisplayMode.SEARCH -> click.onItemClick(
                        item.ID,
                        item.receiveAreaID,
                        item.address,
                        item.addressDetail,
                        item.latLng
                    )
                    // CHECK sends mapAddrTitle, then mapAddr joined to receiveAddr, and parses
                    // addrY and then addrX into a LatLngModel. A value that is not a number, such
                    // as "abc", falls back to the fixed constant for that position.
                    DisplayMode.CHECK -> click.onItemClick(
                        item.ID,
                        item.receiveAreaID,
                        item.mapAddrTitle,
                        item.mapAddr + item.receiveAddr,
                        LatLngModel(
                            item.addrY.toDoubleOrNull() ?: 36.24033,
                            item.addrX.toDoubleOrNull() ?: 120.37357
                        )
                    )
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    private var addressSearchItemClick: AddressSearchItemClick? = null

    enum class DisplayMode {
        SEARCH,
        CHECK
    }

    /**
     * This replaces any earlier listener, since only one is held.
     */
    fun setItemClick(ic: AddressSearchItemClick) {
        addressSearchItemClick = ic
    }

    fun interface AddressSearchItemClick {
        fun onItemClick(id: String, receiveAreaID: String, address: String, addressDetail: String, latLngModel: LatLngModel?)
    }

    abstract class AddressViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract val titleView: MaterialTextView
        abstract val contentView: MaterialTextView

        /**
         * SEARCH shows address and addressDetail, while CHECK shows mapAddrTitle and mapAddr
         * joined to receiveAddr. These match the values that the click handler sends for each
         * mode.
         */
        fun bind(item: AddressModel, displayMode: DisplayMode) {
            when (displayMode) {
                DisplayMode.SEARCH -> {
                    titleView.text = KUtils.emptyStringIfNull(item.address)
                    contentView.text = KUtils.emptyStringIfNull(item.addressDetail)
                }
                DisplayMode.CHECK -> {
                    titleView.text = KUtils.emptyStringIfNull(item.mapAddrTitle)
                    contentView.text = KUtils.emptyStringIfNull(item.mapAddr) + KUtils.emptyStringIfNull(item.receiveAddr)
                }
            }
        }
    }

    private class SearchViewHolder(binding: ItemTencentMapAddressBinding) : AddressViewHolder(binding) {
        override val titleView: MaterialTextView = binding.tvTitle
        override val contentView: MaterialTextView = binding.tvContent
    }

    private class CheckViewHolder(binding: ItemCheckAddressBinding) : AddressViewHolder(binding) {
        override val titleView: MaterialTextView = binding.tvTitle
        override val contentView: MaterialTextView = binding.tvContent
    }
}
