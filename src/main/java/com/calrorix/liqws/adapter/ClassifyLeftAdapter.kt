/*
 * Renders category names in a differ-backed list, where ClassifyModel.DIFF_CALLBACK decides which
 * rows change when a new list is submitted. Selection is not handled here. Each bind reads the
 * model's isChecked flag and chooses either brand-coloured text on the red-bar background or black
 * text on a transparent background.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseDifferAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemClassifyLeftBinding
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.utils.KUtils

class ClassifyLeftAdapter : BaseDifferAdapter<ClassifyModel, ClassifyLeftAdapter.VH>(ClassifyModel.DIFF_CALLBACK) {

    /**
     * The binding defaults to a fresh inflation against the parent without attaching to it, so
     * onCreateViewHolder only needs to pass the parent.
     */
    class VH(parent : ViewGroup,val binding : ItemClassifyLeftBinding = ItemClassifyLeftBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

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
        KUtils.optimizeSetText(holder.binding.cbClassify,obj.className)
        // Both branches set the text colour and the background, so a recycled view always matches
        // the current item.
        if (obj.isChecked) {
            holder.binding.apply {
                cbClassify.setTextColor(MyApplication.self.brandPrimaryColor)
                cbClassify.setBackgroundResource(R.drawable.bg_white_with_red_bar)
            }
        } else {
            holder.binding.apply {
                cbClassify.setTextColor(MyApplication.self.blackColor)
                cbClassify.setBackgroundResource(R.drawable.transparent)
            }
        }
    }

}
