/*
 * Shows logistics-helper rows that display no item data; each row only reacts to taps by opening
 * the logistics view for its account's order ID. The click listener is replaced on every bind.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemLogisticsHelperBinding
import com.calrorix.liqws.model.AccountModel
import com.calrorix.liqws.utils.AntiShake

class LogisticsHelperAdapter(private val activity: MainActivity) : BaseQuickAdapter<AccountModel, LogisticsHelperAdapter.VH>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(
            ItemLogisticsHelperBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: AccountModel?
    ) {
        // The listener is set again on each bind, capturing that bind's item, so a recycled row
        // opens its current order. A null item still installs a listener, which passes a null
        // order ID.
        holder.binding.root.setOnClickListener { view ->
            if (AntiShake.check(view)) {
                return@setOnClickListener
            }
            activity.mainRouter.openLogistics(item?.orderID)
        }
    }

    class VH(val binding: ItemLogisticsHelperBinding) : RecyclerView.ViewHolder(binding.root)
}
