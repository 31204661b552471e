/*
 * Drives a single-choice category list in which each row shows a class name. When a row's model is
 * checked, the row shows a visible line, the brand text colour and a white background. Tapping a
 * row clears isChecked on every item, notifies the OnItemClick listener, marks the tapped position
 * as checked and resubmits the list so the rows redraw with the new state.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemCategoryLeftBinding
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class CategoryLeftAdapter : BaseQuickAdapter<ClassifyModel, CategoryLeftAdapter.VH>() {

    private var onItemClick: OnItemClick? = null

    class VH(val binding: ItemCategoryLeftBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
             binding.viewLine.setVisibility(View.INVISIBLE)
        }
    }

    fun setOnItemClick(listener : OnItemClick?){
        this.onItemClick = listener
    }

    /**
     * These four colours are read once, when the adapter is created, and reused for every bind.
     */
    private val colorCheck = MyApplication.self.brandPrimaryColor
    private val colorDefault = KUtils.getResColor(R.color.text_title)
    private val bgCheck = MyApplication.self.whiteColor
    private val bgDefault = KUtils.getResColor(R.color.input_background_gray)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(
            ItemCategoryLeftBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: ClassifyModel?
    ) {
        item ?: return
        holder.binding.apply {
            tvTitle.text = item.className
            // resetTv sets all three visuals in both the checked and unchecked cases, so a
            // recycled row never keeps the look of its previous item.
            item.isChecked.also { resetTv(it , holder) }
            tvTitle.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener

                items.forEach { model -> model.isChecked = false }
                // The listener runs after every flag is cleared and before the tapped one is set,
                // so during the callback no item is checked; a null ID is passed as an empty
                // string.
                onItemClick?.onItemClick(KUtils.emptyStringIfNull(item.ID),position,item)
                items.getOrNull(position)?.isChecked = true
                submitList(items.toList())
            }
        }
    }

    private fun resetTv(check: Boolean, holder: VH) {
        holder.binding.viewLine.setVisibility(if (check) View.VISIBLE else View.INVISIBLE)
        holder.binding.tvTitle.setTextColor(if (check) colorCheck else colorDefault)
        holder.binding.root.setBackgroundColor(if (check) bgCheck else bgDefault)
    }

    interface OnItemClick{
        fun onItemClick(tag : String,position : Int,cm : ClassifyModel)
    }

}
