/*
 * Shows one image per JsPageContentBean, taken from the first entry of listImageString, and hands
 * taps to an optional ShareClick listener. A tap on the row at position 2 calls onClick. A tap on
 * any other row calls onLinkClick with the first listImageData link and then onFinish, but only
 * when that link is not empty. With no listener set, taps do nothing.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemDynamicImageListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class PayResultImgAdapter : BaseQuickAdapter<JsPageContentBean, PayResultImgAdapter.VH>() {
    private var shareClick: ShareClick? = null

    fun setShareClick(sc: ShareClick?) {
        this.shareClick = sc
    }

    interface ShareClick {
        fun onClick()
        fun onLinkClick(linkUrl: String)
        fun onFinish()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = ItemDynamicImageListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: JsPageContentBean?) {
        if (item == null) {
            return
        }
        val img = KUtils.emptyStringIfNull(item.listImageString.firstOrNull())
        // An empty first image skips the load.
        if (img.isNotEmpty()) {
            UtilsGlide.loadViewHeight(img, holder.binding.icon)
        }
        val linkUrl = KUtils.emptyStringIfNull(item.listImageData.firstOrNull()?.linkURL)
        holder.binding.icon.setOnClickListener {
            if (AntiShake.check(it)) {
                return@setOnClickListener
            }
            // position is the value passed to this bind, fixed when the listener was set.
            if (position == 2) {
                shareClick?.onClick()
            } else {
                if (linkUrl.isNotEmpty()) {
                    shareClick?.onLinkClick(linkUrl)
                    shareClick?.onFinish()
                }
            }

        }
    }

    /**
     * Holds only the binding; all binding work is done in onBindViewHolder.
     */
    class VH(val binding: ItemDynamicImageListBinding) :
        RecyclerView.ViewHolder(binding.root)

}
