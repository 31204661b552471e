/*
 * Pages through a list of image strings, one PhotoView per page, loading each one with UtilsGlide
 * when it is bound. When a holder is recycled, UtilsGlide.glideClear is called on its PhotoView
 * before the view can be bound to another page.
 */
package com.calrorix.liqws.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calrorix.liqws.databinding.ItemPhotoViewBinding
import com.calrorix.liqws.glide.UtilsGlide

/**
 * 图片预览适配器。
 *
 * 回收时清除 PhotoView 上的图片加载。
 */
class TouchImagePagerAdapter(private val mImageList: List<String>) :
    RecyclerView.Adapter<TouchImagePagerAdapter.PhotoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(ItemPhotoViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // Indexes the list directly, and getItemCount reads its current size. If the list changes
        // size, the adapter must be notified before the next bind.
        UtilsGlide.load(mImageList[position], holder.binding.photoView)
    }

    override fun getItemCount(): Int {
        return mImageList.size
    }

    override fun onViewRecycled(holder: PhotoViewHolder) {
        super.onViewRecycled(holder)
        // Runs after the base class's recycling step.
        UtilsGlide.glideClear(holder.binding.photoView)
    }

    class PhotoViewHolder(val binding: ItemPhotoViewBinding) : RecyclerView.ViewHolder(binding.root)
}
