/*
 * Shows classify entries as square icons with titles, sizing each icon to the itemWidth given at
 * construction and coloring the title by the entry's checked flag; list changes are diffed through
 * ClassifyModel.DIFF_CALLBACK.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseDifferAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemClassifyTopBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.utils.KUtils

class ClassifyTopAdapter(
    private val itemWidth: Int,
) : BaseDifferAdapter<ClassifyModel, ClassifyTopAdapter.VH>(ClassifyModel.DIFF_CALLBACK) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)
    override fun onBindViewHolder(holder: VH, position: Int, item: ClassifyModel?) {
        // A null item returns early, so the recycled row keeps its previous content.
        if (item == null) return
        val binding = holder.binding
        // Width and height both take itemWidth, so an itemWidth of 120 gives a 120x120 icon.
        binding.ivIcon.layoutParams = binding.ivIcon.layoutParams.apply {
            width = itemWidth
            height = itemWidth
        }
        // itemWidth is passed as both dimensions of the image load.
        UtilsGlide.loadWH(item.classImageURL, binding.ivIcon, itemWidth, itemWidth)
        binding.tvTitle.text = KUtils.emptyStringIfNull(item.className)
        // Both branches set a color, so a recycled row never keeps a stale checked color.
        binding.tvTitle.setTextColor(
            item.isChecked.let {
                if (it) MyApplication.self.brandPrimaryColor
                else MyApplication.self.blackColor
            }
        )
    }

    /**
     * The binding is inflated with the parent but not attached, since RecyclerView attaches rows
     * itself.
     */
    class VH(parent: ViewGroup, val binding: ItemClassifyTopBinding = ItemClassifyTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)
}
