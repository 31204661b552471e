/*
 * Shows each address entry as one row with the receiver's name, the phone and a combined address
 * line. The adapter keeps no state of its own; it only inflates the row binding and fills three
 * texts on bind.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemRedeemCardAddressBinding
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.utils.KUtils

class RedeemCardAddressListAdapter : BaseQuickAdapter<AddressModel, RedeemCardAddressListAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemRedeemCardAddressBinding = ItemRedeemCardAddressBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: AddressModel?) {
        /**
         * A null item returns before touching the holder, so a recycled row keeps its previous
         * texts.
         */
        val item = item ?: return

        val binding = holder.binding

        binding.tvName.text = KUtils.emptyStringIfNull(item.receiveMan)
        binding.tvPhone.text = KUtils.emptyStringIfNull(item.receiveMobile)
        /**
         * mapAddr comes first, and receiveAddr is appended with no separator between them.
         */
        binding.tvAddress.text =
            KUtils.emptyStringIfNull(item.mapAddr) + KUtils.emptyStringIfNull(item.receiveAddr)
    }
}
