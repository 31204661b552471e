/*
 * Binds a list of JsPageContentDetailBean items to image rows, choosing one image URL for each
 * item and a scale type from the adapter-wide type value. setType changes that value for rows
 * bound afterwards.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemDynamicImageListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.KUtils

class DynamicImageListAdapter(private var type: Int) :
    BaseQuickAdapter<JsPageContentDetailBean, DynamicImageListAdapter.VH>() {

    class VH(val binding: ItemDynamicImageListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only rows bound after this call use the new type, because nothing here triggers a rebind of
     * rows already on screen.
     */
    fun setType(dynamicType: Int) {
        type = dynamicType
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemDynamicImageListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: JsPageContentDetailBean?) {
        val model = item ?: return
        val binding = holder.binding
        binding.icon.maxWidth = MyApplication.deviceWidth
        // A type of 1 fits the whole image inside the view, and any other value stretches it to
        // fill both dimensions.
        binding.icon.scaleType = if (type == 1) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.FIT_XY
        }
        // A backgroundImageURL shorter than five characters counts as absent, so "abc" falls back
        // to productImageURL, while a longer value is used as it is.
        val imageUrl = if (model.backgroundImageURL.length >= 5) {
            model.backgroundImageURL
        } else {
            KUtils.emptyStringIfNull(model.productImageURL)
        }
        UtilsGlide.loadViewHeight(imageUrl, binding.icon)
    }
}
