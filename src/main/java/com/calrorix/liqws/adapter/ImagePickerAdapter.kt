/*
 * Drives an image picker grid that holds up to maxImageCount image paths, plus a trailing add tile
 * while there is room. The list is replaced through submitImages and shrunk through each image's
 * delete button, which calls removeImage. The add tile only invokes onAddImageListener, so new
 * images arrive through submitImages. onImagesChanged fires only on removal, with a copy of the
 * remaining paths.
 */
package com.calrorix.liqws.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.databinding.ItemImagePickerBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.AntiShake

class ImagePickerAdapter(
    private val maxImageCount: Int = 10,
    private val onAddImageListener: (() -> Unit)? = null,
    private val onImagesChanged: ((List<String>) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_IMAGE = 2
        const val VIEW_TYPE_ADD = 1
    }

    private val dataList = mutableListOf<String>()

    /**
     * Returns the live backing list, not a copy, so it changes with later submissions and
     * removals.
     */
    fun getData(): List<String> = dataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types inflate the same layout. The holders differ only in which children they
        // show.
        val binding = ItemImagePickerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return when (viewType) {
            VIEW_TYPE_ADD -> AddImageViewHolder(binding)
            VIEW_TYPE_IMAGE -> ImageViewHolder(binding)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddImageViewHolder -> holder.bind()
            is ImageViewHolder -> {
                // Positions beyond the image list are skipped.
                if (position < dataList.size) {
                    holder.bind(dataList[position], position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // With max 10 and 3 images this gives 4 rows, the last being the add tile. At 10 images
        // the add tile is dropped and the count stays 10.
        return if (dataList.size < maxImageCount) dataList.size + 1 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The position right after the last image is the add tile. When the list is full, that
        // position is never reached because getItemCount excludes it.
        return if (position == dataList.size) VIEW_TYPE_ADD else VIEW_TYPE_IMAGE
    }

    fun submitImages(images: List<String>) {
        dataList.clear()
        // Paths beyond maxImageCount are dropped, and onImagesChanged is not called here.
        dataList.addAll(images.take(maxImageCount))
        notifyDataSetChanged()
    }

    fun removeImage(position: Int) {
        // This check also rejects NO_POSITION (-1), which bindingAdapterPosition can return.
        if (position in 0 until dataList.size) {
            dataList.removeAt(position)
            notifyItemRemoved(position)
            // Dropping from full to one below full brings the add tile back. With max 10, removing
            // one of 10 images leaves 9, and the tile is inserted at position 9.
            if (dataList.size == maxImageCount - 1) {
                notifyItemInserted(dataList.size)
            }
            onImagesChanged?.invoke(dataList.toList())
        }
    }

    inner class AddImageViewHolder(
        private val binding: ItemImagePickerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Each bind sets all three children explicitly, because both holder types use the same
            // layout.
            binding.tvAdd.isVisible = true
            binding.ivImage.isVisible = false
            binding.ivDelete.isVisible = false

            binding.tvAdd.setOnClickListener {
                if (!AntiShake.check(it)) {
                    onAddImageListener?.invoke()
                }
            }
        }
    }

    inner class ImageViewHolder(
        private val binding: ItemImagePickerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(imagePath: String, position: Int) {
            // An image row hides the add label and shows the picture with its delete button, the
            // reverse of the add tile.
            binding.tvAdd.isVisible = false
            binding.ivImage.isVisible = true
            binding.ivDelete.isVisible = true

            // 加载图片
            UtilsGlide.load(imagePath, binding.ivImage)

            binding.ivDelete.setOnClickListener {
                // 删除后其余项不会重新绑定,需取当前位置
                removeImage(bindingAdapterPosition)
            }
        }
    }
}
