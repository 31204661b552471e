/*
 * Renders one review row per ProductModel, either as an editable comment form or, when isDetail is
 * true, as a read-only review. Each row has an image, a title, a star rating whose label comes
 * from comment_star_content, a flexbox of tag chips, a horizontal photo list and a remark field.
 * Edits to stars, chips, photos and remark text are written straight back into the ProductModel
 * objects in items. Expanded rows are tracked by position in two sets that live outside the
 * holders, so a recycled holder rebuilds its expand state through bindDetailState or
 * bindCommentState. Photo capture is handed to the host through CommentChanged.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.IncludeCommentBinding
import com.calrorix.liqws.databinding.ItemGoodsCommentRowBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.widget.rating.AndRatingBar

class CommentProductAdapter(
    private val activity: MainActivity,
    private val isDetail: Boolean = false
) : BaseQuickAdapter<ProductModel, CommentProductAdapter.VH>() {

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemGoodsCommentRowBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    /**
     * A null item returns early, so the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: ProductModel?) {
        if (item == null) {
            return
        }
        holder.bind(item, position)
    }

    /**
     * Never reassigned here, so on every bind the row at position 0 is added to the current mode's
     * expanded set, and collapsing that row lasts only until it is bound again.
     */
    private var commentPosition = 0
    /**
     * Pixel paddings for chips and the remark field; chips set them again after each background
     * change because a background drawable can reset a view's padding.
     */
    private val paddingL = UtilsDensity.dip2px(15f)
    private val paddingT = UtilsDensity.dip2px(5f)

    private val draArroDown = KUtils.getResDrawable(R.drawable.ic_baseline_arrow_drop_down_24_red)
    private val draArroRight = KUtils.getResDrawable(R.drawable.ic_baseline_arrow_right_24_red)

    /**
     * Indexed by rating.toInt() - 1, so the array needs at least five entries for a rating of 5 to
     * map to index 4.
     */
    val commentContent = activity.resources.getStringArray(R.array.comment_star_content)

    /**
     * Both sets are keyed by adapter position, not by item, so inserting or removing items leaves
     * the flags on whatever now sits at those positions.
     */
    private val detailExpanded = mutableSetOf<Int>()
    private val commentExpanded = mutableSetOf<Int>()

    /**
     * Builds one chip for items[position].listProperty[index]; any exception during inflation or
     * lookup is logged and that chip is skipped.
     */
    private fun createCommentChip(flexboxLayout: FlexboxLayout, position: Int, index: Int) {
        try {
            val commentBinding = IncludeCommentBinding.inflate(
                LayoutInflater.from(flexboxLayout.context),
                flexboxLayout,
                false
            )

            val textView = commentBinding.tvCommentCheck
            val bean = items[position].listProperty[index]
            textView.text = KUtils.emptyStringIfNull(bean.productContentTagName)

            if (!isDetail) {
                textView.setOnClickListener {
                    if (AntiShake.check(it)) {
                        return@setOnClickListener
                    }
                    // Toggles the model flag: 0 becomes 1, and any other value becomes 0. Detail
                    // mode attaches no listener, so its chips are display-only.
                    bean.state = if (bean.state == 0) 1 else 0
                    applyChipState(textView, bean.state == 1)
                    textView.setPadding(paddingL, paddingT, paddingL, paddingT)
                }
            }

            applyChipState(textView, bean.state == 1)
            textView.setPadding(paddingL, paddingT, paddingL, paddingT)

            flexboxLayout.addView(commentBinding.root)

        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Selected chips use the brand color with the selected background; every other state uses
     * black with the plain background.
     */
    private fun applyChipState(textView: MaterialTextView, selected: Boolean) {
        if (selected) {
            textView.setTextColor(MyApplication.self.brandPrimaryColor)
            textView.setBackgroundResource(R.drawable.bg_comment_option_selected)
        } else {
            textView.setTextColor(MyApplication.self.blackColor)
            textView.setBackgroundResource(R.drawable.bg_comment_option)
        }
    }

    /**
     * Host callback; this file only calls it from the camera button, with type 3 and a null model.
     */
    private var commentChanged: CommentChanged? = null

    fun setCommentChanged(cc: CommentChanged?) {
        this.commentChanged = cc
    }

    private var supplierID = ""

   /**
    * Passed to openGoodsDetail when the product image is tapped.
    */
   fun setSupplierID(id: String?) {
        this.supplierID = KUtils.emptyStringIfNull(id)
    }
    /**
     * Each holder keeps one photo adapter and layout manager for its lifetime; only the row index
     * and list change on rebind.
     */
    inner class VH(private val binding: ItemGoodsCommentRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so the previous watcher can be removed before another is added; otherwise a reused
         * holder would also write typed text into the item it showed before.
         */
        private var remarkWatcher: TextWatcher? = null
        private val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        private val adapter = ImageCommentAdapter(1)

        init {
            binding.recyclerPhotos.also {
                it.layoutManager = layoutManager
                it.adapter = adapter
                // item is the row index handed to the photo adapter through setItem. Type 0 opens
                // the image viewer on a copy of the list at the tapped index; type 1 asks for
                // confirmation and then removes url from that row's photo list.
                adapter.setOnCheckChange { type, position, item, listImg, url ->
                    when (type) {
                        0 -> {
                            activity.mainRouter.openTouchImage(
                                ArrayList<String>(listImg), position
                            )
                        }
                        1 -> {
                            WarnDialog(
                                activity, null, KUtils.getResString(R.string.message_delete_2), {
                                    // Stores a new list without url and resubmits it, so the model
                                    // and the visible photos stay in step.
                                    items.getOrNull(item)?.let { it.listPromotion = it.listPromotion - url }
                                    adapter.submitList(
                                        items.getOrNull(
                                            item
                                        )?.listPromotion
                                    )
                                }).show()
                        }
                        else -> {}
                    }
                }
            }
        }

        fun bind(model: ProductModel, position: Int) {
            // Detached first so that setting text during this bind cannot fire the old watcher.
            remarkWatcher?.let { binding.etRemarkProduct.removeTextChangedListener(it) }

            UtilsGlide.load(model.orderDetailImageURL, binding.ivTop)

            binding.tvTitle.text =
                if (KUtils.isNull(model.productName)) KUtils.getResString(R.string.label_unknown_product) else model.productName

            // Star counts outside (0, 5] fall back to 5, and the label index rating.toInt() - 1
            // is floored at 0, so it stays within 0..4. For example, 3.5 shows commentContent[2].
            val rating = model.starNum.takeIf { it > 0f && it <= 5f } ?: 5f

            // fromUser is ignored, so any change the bar reports is written to items[position] and
            // relabels, with a rating of 0 clamped to label index 0.
            binding.ratingBarProduct.setOnRatingChangeListener(object :
                AndRatingBar.OnRatingChangeListener {
                override fun onRatingChanged(
                    ratingBar: AndRatingBar?,
                    rating: Float,
                    fromUser: Boolean
                ) {
                    items[position].starNum = rating
                    binding.tvRating.text = commentContent[(rating.toInt() - 1).coerceAtLeast(0)]
                }

            })
            binding.ratingBarProduct.rating = rating
            binding.tvRating.text = commentContent[(rating.toInt() - 1).coerceAtLeast(0)]

            if (position == commentPosition) {
                if (isDetail) {
                    detailExpanded.add(position)
                } else {
                    commentExpanded.add(position)
                }
            }

            // ================= UI MODE =================
            if (isDetail) {
                // INVISIBLE rather than GONE keeps tvComment's layout space, and the bar becomes
                // read-only.
                binding.llRating.visibility = View.VISIBLE
                binding.tvComment.visibility = View.INVISIBLE
                binding.tvSeeDetail.visibility = View.VISIBLE
                binding.ratingBarProduct.setIsIndicator(true)
                bindDetailState(position, model)
            } else {
                binding.tvComment.visibility = View.VISIBLE
                binding.tvSeeDetail.visibility = View.GONE
                binding.ratingBarProduct.setIsIndicator(false)

                // The new watcher captures this bind's position.
                remarkWatcher = createRemarkWatcher(position)
                binding.etRemarkProduct.addTextChangedListener(remarkWatcher)

                bindCommentState(position)
            }

            // Chips are rebuilt from scratch on each bind because the holder may have shown
            // another product.
            binding.flexboxProduct.removeAllViews()
            model.listProperty.indices.forEach {
                createCommentChip(binding.flexboxProduct, position, it)
            }

            adapter.setItem(position)
            adapter.submitList(model.listPromotion)

            if (isDetail) {
                val remark = model.returnRemark
                // isVisible is true when the remark is empty, and that case hides the merchant
                // response block.
                val isVisible = KUtils.isNull(remark)
                if (isVisible) {
                    binding.cbvMerchantResponse.root.visibility = View.GONE
                } else {
                    binding.cbvMerchantResponse.tvMerchantResponse.text =
                        KUtils.getResString(R.string.format_merchant, remark)
                    binding.cbvMerchantResponse.root.visibility = View.VISIBLE
                }
            } else {
                binding.cbvMerchantResponse.root.visibility = View.GONE
            }


            // Listeners are replaced on every bind so they capture the current position and model.
            binding.tvSeeDetail.setOnClickListener {
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                // Flips this row's detail expand flag and redraws only the detail state.
                detailExpanded.apply { if (contains(position)) remove(position) else add(position) }
                bindDetailState(position, model)
            }

            binding.tvComment.setOnClickListener {
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                commentExpanded.apply { if (contains(position)) remove(position) else add(position) }
                bindCommentState(position)
            }

            binding.tvCamera.setOnClickListener {

                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                // A photo may be added while the list holds at most 9: with 9 the request goes
                // out, giving 10, and with 10 the limit toast shows. The !! throws if the list is
                // null.
                if (position < items.size && items[position].listPromotion!!.size <= 9) {
                    commentChanged?.change(null, position, 3)
                } else {
                    ToastCustom.showToast(KUtils.getResString(R.string.label_image_10))
                }
            }

            binding.ivTop.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                // Opens the product using the supplier ID set on the adapter.
                activity.mainRouter.openGoodsDetail(model.productID,supplierID,false)
            }
        }

        /**
         * Shows chips, photos and review text only when expanded, and always hides the camera, pen
         * and editing in detail mode.
         */
        private fun bindDetailState(position: Int, model: ProductModel) {
            val expanded = detailExpanded.contains(position)

            binding.flexboxProduct.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.recyclerPhotos.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.rlImg.visibility = if (expanded) View.VISIBLE else View.GONE

            binding.tvCamera.visibility = View.GONE

            binding.etRemarkProduct.isEnabled = false
            binding.etRemarkProduct.hint = ""
            binding.ivPen.visibility = View.GONE

            binding.tvSeeDetail.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                if (expanded) draArroDown else draArroRight,
                null
            )

            if (!KUtils.isNull(model.txtContent)) {
                // Formats the review text into an HTML template with two resource colors, rendered
                // through Html.fromHtml in legacy mode.
                val context = KUtils.getResString(
                    R.string.html_text_review,
                    KUtils.getResHtmlColor(R.color.registration_text_gray),
                    KUtils.getResHtmlColor(R.color.color_333333),
                    model.txtContent
                )
                // Only right padding, so the text lines up with the row's left edge.
                binding.etRemarkProduct.setPadding(0, 0, paddingL, 0)
                binding.etRemarkProduct.setText(
                    Html.fromHtml(
                        context,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
                binding.etRemarkProduct.visibility = if (expanded) View.VISIBLE else View.GONE
            } else {
                binding.etRemarkProduct.visibility = View.GONE
            }
        }

        /**
         * In comment mode the arrow, rating, chips, photos and camera follow the expand flag,
         * while the remark field stays editable and shows the reward hint.
         */
        private fun bindCommentState(position: Int) {
            val expanded = commentExpanded.contains(position)

            binding.tvComment.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                if (expanded) draArroDown else draArroRight,
                null
            )

            binding.llRating.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.flexboxProduct.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.rlImg.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.recyclerPhotos.visibility = if (expanded) View.VISIBLE else View.GONE

            binding.tvSeeDetail.visibility = View.GONE
            binding.tvCamera.visibility = if (expanded) View.VISIBLE else View.GONE

            binding.etRemarkProduct.isEnabled = true
            binding.etRemarkProduct.hint =
                KUtils.getResString(R.string.label_positive_review_redeem_gift_100)
            binding.ivPen.visibility = View.VISIBLE

            val text = KUtils.emptyStringIfNull(items.getOrNull(position)?.txtContent)

            // Text is reset only when it differs from the model, so a rebind while the user is
            // typing keeps the cursor. The watcher is detached during setText so the reset is not
            // written back.
            if (KUtils.emptyStringIfNull(binding.etRemarkProduct.text) != text) {
                remarkWatcher?.let { binding.etRemarkProduct.removeTextChangedListener(it) }
                binding.etRemarkProduct.setText(text)
                binding.etRemarkProduct.setSelection(KUtils.emptyStringIfNull(binding.etRemarkProduct.text).length)
                remarkWatcher = createRemarkWatcher(position)
                binding.etRemarkProduct.addTextChangedListener(remarkWatcher)
            }
        }

        /**
         * Every edit is saved, capped at MAX_REMARK_LENGTH characters, into the item at the
         * captured position, if that position still exists.
         */
        private fun createRemarkWatcher(position: Int) = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


            override fun afterTextChanged(s: Editable?) {
                val text = KUtils.emptyStringIfNull(s).take(MAX_REMARK_LENGTH)
                items.getOrNull(position)?.txtContent = text

                // Pasting 120 characters saves 100, rewrites the field to those 100 and moves the
                // cursor to the end. The rewrite fires this watcher again, but the length is then
                // 100, so it stops there.
                if (s != null && s.length > MAX_REMARK_LENGTH) {
                    binding.etRemarkProduct.setText(text)
                    binding.etRemarkProduct.setSelection(KUtils.emptyStringIfNull(binding.etRemarkProduct.text).length)
                }
            }

        }

    }

    /**
     * type tells the host what happened; the camera button in this file sends 3 with the row
     * position.
     */
    interface CommentChanged {
        fun change(pm: ProductModel?, position: Int, type: Int)
    }

    companion object {
        /**
         * Upper bound on remark length, enforced in afterTextChanged.
         */
        private const val MAX_REMARK_LENGTH = 100
    }

}
