/*
 * Lays out image thumbnails, choosing between two item layouts by the mType given at construction.
 * Each holder remembers the position and URL it was last bound to, so its click listeners, set
 * once at creation, report current values. Clicks and long presses both go to one OnCheckChange
 * callback, together with mItem and the whole item list, and the receiver tells them apart by the
 * type argument.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.databinding.ItemImageCommentBinding
import com.calrorix.liqws.databinding.ItemImageSingleBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

class ImageCommentAdapter(private val mType: Int) :
    BaseQuickAdapter<String, ImageCommentAdapter.VH>() {

    /**
     * This value is passed unchanged to every callback, so set it with setItem before the user
     * interacts.
     */
    private var mItem = 0

    private var onCheckChange: OnCheckChange? = null

    // 图片大小
    private val imageSize = UtilsDensity.dip2px(120f)

    fun setOnCheckChange(occ: OnCheckChange?) {
        this.onCheckChange = occ
    }

    fun setItem(item: Int) {
        this.mItem = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        // mType 1 selects the comment layout and also enables long press. Any other value uses the
        // single layout.
        val v = when (mType) {
            1 -> ItemImageCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemImageSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        // The URL is read from items by position rather than from the item parameter, and the
        // result passes through KUtils.emptyStringIfNull.
        val url = KUtils.emptyStringIfNull(items.getOrNull(position))

        // bind must run before any click, so that the listeners read this row's position and URL.
        holder.bind(position, url)

        UtilsGlide.loadWH(url, holder.icon, imageSize, imageSize)
    }

    inner class VH(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ShapeableImageView
        private var boundPosition = 0
        private var boundUrl = ""

        init {
            // Both layouts expose a ShapeableImageView named icon. Any other binding type throws.
            icon = when (binding) {
                is ItemImageCommentBinding -> binding.icon
                is ItemImageSingleBinding -> binding.icon
                else -> error("Unsupported binding: ${binding.javaClass.simpleName}")
            }

            icon.setOnClickListener {
                if (!AntiShake.check(it)) {
                    onCheckChange?.onCheck(0, boundPosition, mItem, items, "")
                }
            }

            // 长按
            if (mType == 1) {
                icon.setOnLongClickListener {
                    onCheckChange?.onCheck(1, boundPosition, mItem, items, boundUrl)
                    // Returning false leaves the long press unconsumed, so a normal click can
                    // still follow it.
                    false
                }
            }
        }

        fun bind(position: Int, url: String) {
            this.boundPosition = position
            this.boundUrl = url
        }
    }

    fun interface OnCheckChange {
        /**
         * @param type 0-点击,1-长按
         * @param position 位置
         * @param item 索引
         * @param list 全部数据
         * @param url 图片地址(点击时为空)
         */
        fun onCheck(type: Int, position: Int, item: Int, list: List<String>, url: String)
    }
}
