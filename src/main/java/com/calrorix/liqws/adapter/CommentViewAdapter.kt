/*
 * Turns a list of CommentModel into RecyclerView rows: one row per comment, then a single footer
 * row. setData replaces the list and resubmits rows built by buildRows. Each comment row holds a
 * nested four-column image grid; tapping an image opens the image viewer through the activity's
 * router. Tag views are rebuilt on every bind. The footer reads mType and nums, which setMType
 * stores, and passes clicks that pass the AntiShake check to the OnCheckChange listener.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.IncludeSpecBinding
import com.calrorix.liqws.databinding.ItemCommentViewBinding
import com.calrorix.liqws.databinding.ItemFooterLoadingBinding
import com.calrorix.liqws.model.CommentModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

open class CommentViewAdapter(private val activity: MainActivity) :
    BaseMultiItemAdapter<CommentViewAdapter.Row>() {

    companion object {
        /**
         * 表示将数据展示为评论列表项。
         */
        private const val TYPE_COMMENT = 0
        /**
         * 表示将数据展示为页脚加载项。
         */
        private const val TYPE_FOOTER = 1
    }

    sealed interface Row {
        data class CommentItem(val model: CommentModel) : Row

        data object FooterItem : Row
    }

    /**
     * The only source for buildRows; setData swaps it for a new list, with null becoming empty.
     */
    private var dataList: List<CommentModel> = emptyList()  ///数据
    var mType = 0
    private var nums = 0
    var refresh = false //是否刷新

    private val dp5 = UtilsDensity.dip2px(5f)
    private val dp2 = UtilsDensity.dip2px(2f)

    init {
        // dataList is still empty here, so the adapter starts with no rows and no footer.
        submitList(buildRows())
    }

    override fun getItemViewType(position: Int, list: List<Row>): Int {
        return when (list[position]) {
            is Row.CommentItem -> TYPE_COMMENT
            Row.FooterItem -> TYPE_FOOTER
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type other than TYPE_COMMENT gets a footer holder.
        return when (viewType) {
            TYPE_COMMENT -> {
                val binding = ItemCommentViewBinding.inflate(LayoutInflater.from(context), parent, false)
                CommentViewHolder(binding)
            }

            else -> {
                val binding = ItemFooterLoadingBinding.inflate(LayoutInflater.from(context), parent, false)
                FooterViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Row?) {
        when {
            // A comment holder is bound only when its item is really a CommentItem; a null or
            // mismatched item leaves the holder as it was.
            holder is CommentViewHolder && item is Row.CommentItem -> holder.bind(item.model)
            holder is FooterViewHolder -> holder.bind()
        }
    }

    /**
     * 设置数据
     */
    fun setData(list: List<CommentModel>?) {
        dataList = list.orEmpty()
        submitList(buildRows())
    }

    /**
     * 设置类型、数量与刷新标志
     */
    fun setMType(type: Int, num: Int, isRefresh: Boolean) {
        // Nothing is resubmitted here, so the new values show only when the footer is next bound.
        nums = num
        mType = type
        refresh = isRefresh
    }

    private var onCheckChange: OnCheckChange? = null
    fun setOnCheckChange(onCheckChange: OnCheckChange?) {
        this.onCheckChange = onCheckChange
    }

    fun interface OnCheckChange {
        fun onCheckChange()
    }

    private fun buildRows(): List<Row> {
        // An empty list gives no rows at all, so the footer appears only when there is at least
        // one comment.
        if (dataList.isEmpty()) return emptyList()
        // Room for every comment plus the footer; three comments give four rows, with the footer
        // at index 3.
        val rows = ArrayList<Row>(dataList.size + 1)
        dataList.forEach { model -> rows.add(Row.CommentItem(model)) }
        rows.add(Row.FooterItem)
        return rows
    }

    private inner class CommentViewHolder(
        private val binding: ItemCommentViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder keeps one image adapter and reuses it across binds, feeding it new lists in
         * bind.
         */
        private val adapter = ImageCommentAdapter(0)

        init {
            // The tapped position and a copy of the image list are passed to the router.
            adapter.setOnCheckChange { _, position, _, data, _ ->
                activity.mainRouter.openTouchImage(ArrayList(data), position)
            }
            binding.recyclerView.layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = adapter
        }

        fun bind(model: CommentModel) {
            binding.tvContent.text = model.txtContent
            binding.tvName.text = KUtils.getResString(R.string.format_user, model.memberMobile)
            // Only the first 10 characters of createTime are shown; shorter values are shown
            // whole.
            binding.tvTime.text = if (model.createTime.length > 10) model.createTime.substring(0, 10) else model.createTime

            // Clamps the rating into 1..5 (0 becomes 1, 7.5 becomes 5) and writes it back to the
            // model, so later reads see the clamped value.
            val rating = model.starNum.coerceIn(1f, 5f)
            if (rating != model.starNum) {
                model.starNum = rating
            }
            binding.ratingBarProduct.rating = rating

            adapter.submitList(model.listImg)
            // The grid is hidden when KUtils.orEmpty of the image list is empty.
            binding.recyclerView.visibility = if (KUtils.orEmpty(model.listImg).isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Holders are recycled, so old tags must be removed first or tags from earlier
            // comments would pile up.
            binding.flexboxLayoutSellingPoints.removeAllViews()
            KUtils.orEmpty(model.tagName).forEach { tag ->
                binding.flexboxLayoutSellingPoints.addView(createTagView(binding.flexboxLayoutSellingPoints, tag))
            }
        }
    }

    private fun createTagView(container: ViewGroup, text: String): View {
        // Inflated without attaching; the caller adds the view to the flexbox.
        val tagBinding = IncludeSpecBinding.inflate(LayoutInflater.from(container.context), container, false)
        tagBinding.tvContent.background = KUtils.getResDrawable(R.drawable.bg_frame_yellow_center_white_10)
        // Uses the 5dp and 2dp pixel sizes computed once for the adapter.
        tagBinding.tvContent.setPadding(dp5, dp2, dp5, dp2)
        tagBinding.tvContent.setTextColor(KUtils.getResColor(R.color.highlight_yellow))
        tagBinding.tvContent.text = KUtils.emptyStringIfNull(text)
        return tagBinding.root
    }

    private inner class FooterViewHolder(binding: ItemFooterLoadingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val footer = binding.footer

        init {
            footer.textView.text = ""
            footer.textView.visibility = View.GONE
            footer.loadMoreComment.setOnClickListener { view ->
                if (!AntiShake.check(view)) {
                    onCheckChange?.onCheckChange()
                }
            }
        }

        fun bind() {
            // Shown only when mType is 1 and nums is above zero; mType 1 with nums 0 hides it. The
            // padding is zeroed only in this branch, and the else branch does not restore it.
            if (mType == 1 && nums > 0) {
                footer.loadMoreComment.visibility = View.VISIBLE
                footer.loadMoreComment.text = KUtils.getResString(R.string.format_done_help_review, nums)
                footer.rLLoad.setPadding(0, 0, 0, 0)
                footer.rLContent.setBackgroundResource(R.color.white)
            } else {
                footer.loadMoreComment.visibility = View.GONE
                footer.rLContent.setBackgroundResource(R.color.transparent)
            }
        }
    }
}
