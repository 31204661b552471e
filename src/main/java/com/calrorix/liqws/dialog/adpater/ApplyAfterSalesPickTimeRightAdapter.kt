/*
 * Shows the GoToBackTimeS entries nested under GoToBackTimeSelect as checkable rows. It uses the
 * same ItemPickTimeBinding layout as the left list, labels each row with its time and checks it
 * from its select flag.
 */
package com.calrorix.liqws.dialog.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemPickTimeBinding
import com.calrorix.liqws.model.GoToBackTimeSelect

class ApplyAfterSalesPickTimeRightAdapter(list: MutableList<GoToBackTimeSelect.GoToBackTimeS>) :
    BaseQuickAdapter<GoToBackTimeSelect.GoToBackTimeS, ApplyAfterSalesPickTimeRightAdapter.VH>(
        list
    ) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: GoToBackTimeSelect.GoToBackTimeS?
    ) {
        // A null item returns before any view is touched, so the row keeps whatever text and check
        // it was last bound with.
        item ?: return
        val cbPickTime = holder.binding.cbPickTime
        cbPickTime.text = item.time
        cbPickTime.isChecked = item.select
    }

    /**
     * The row is inflated with attachToParent false because RecyclerView adds the item view
     * itself.
     */
    class VH(parent: ViewGroup, val binding: ItemPickTimeBinding=ItemPickTimeBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(
        binding.root
    )

}
