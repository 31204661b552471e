/*
 * Renders category tabs for a popup from ClassifyModel items and has no click handling of its own;
 * the model's isChecked flag alone decides each tab's look. Checked tabs get the brand colour and
 * the secondary indicator background, while the others get black text and the normal indicator.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemClassifyPopupTabBinding
import com.calrorix.liqws.model.ClassifyModel

class ClassifyPWTabAdapter : BaseQuickAdapter<ClassifyModel, ClassifyPWTabAdapter.VH>() {

    /**
     * Inflates its own binding from the parent by default, without attaching it.
     */
    class VH(parent : ViewGroup,val binding : ItemClassifyPopupTabBinding = ItemClassifyPopupTabBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: ClassifyModel?
    ) {
        val obj = item?: return
        holder.binding.apply {
            tvClassifyTab.text = obj.className
            // Each branch sets both the text colour and the background, so a reused view drops the
            // previous tab's styling.
            if (obj.isChecked) {
                tvClassifyTab.setTextColor(MyApplication.self.brandPrimaryColor)
                tvClassifyTab.setBackgroundResource(R.drawable.tab_indicator_secondary)
            } else {
                tvClassifyTab.setTextColor(MyApplication.self.blackColor)
                tvClassifyTab.setBackgroundResource(R.drawable.tab_indicator_normal)
            }
        }
    }

}
