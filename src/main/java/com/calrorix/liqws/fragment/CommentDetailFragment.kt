/*
 * Lets a user rate an order's packaging, delivery speed and service with three star bars, pick
 * tags, type a remark, attach product images and submit. In detail mode it shows an existing
 * review read-only instead. The order and mode flag are read from the arguments and handed to
 * CommentDetailViewModel. Text edits, star changes, tag clicks and picked images then flow into
 * the view model, and render redraws the widgets from each CommentDetailUiState it receives.
 * One-off toasts, errors and submit success arrive through handleEvent. Saved picker state that
 * arrives before the ImagePicker exists is parked in pendingImagePickerState until initImagePicker
 * applies it.
 */
package com.calrorix.liqws.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.CommentProductAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCommentDetailBinding
import com.calrorix.liqws.databinding.IncludeCommentTagBinding
import com.calrorix.liqws.dialog.BottomSelectDialog
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PropertyInfoModel
import com.calrorix.liqws.state.comment.CommentDetailEvent
import com.calrorix.liqws.state.comment.CommentDetailUiState
import com.calrorix.liqws.state.comment.CommentNavigationArgs
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.ImagePicker
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.utils.savedStateViewModel
import com.calrorix.liqws.vm.CommentDetailViewModel
import com.calrorix.liqws.widget.rating.AndRatingBar

/**
 * 订单评价页面。
 *
 * 页面只负责 Android View 绑定、RecyclerView、图片选择器、输入框以及系统回调同步；
 * 评论星级、选中标签、商品图、留言和提交请求均由 [CommentDetailViewModel] 管理。
 */
class CommentDetailFragment : BaseMVVMFragment<FragmentCommentDetailBinding, CommentDetailUiState, CommentDetailViewModel>() {

    /**
     * Built in initProductList and read by render for the supplier id and product list, so render
     * relies on initProductList having run first.
     */
    private lateinit var adapterCommentProduct: CommentProductAdapter
    /**
     * Star captions for one to five stars at indexes 0 to 4, looked up through commentText. The
     * lazy read waits until first use, when resources are reachable.
     */
    private val commentContent: Array<String> by lazy { resources.getStringArray(R.array.comment_star_content) }

    private var orderModel: OrderModel? = null
    /**
     * True means read-only detail mode. setTitle and syncEditText read this argument copy, while
     * render and the text watcher use state.showDetail from the view model.
     */
    private var showDetail: Boolean = false

    /**
     * Horizontal and vertical padding in pixels applied to every tag view built in renderTagGroup.
     */
    private val paddingL: Int = UtilsDensity.dip2px(15f)
    private val paddingT: Int = UtilsDensity.dip2px(5f)

    private lateinit var imagePicker: ImagePicker
    /**
     * Copy of the saved Bundle kept for initImagePicker; it is set back to null once applied, so
     * it is used only once.
     */
    private var pendingImagePickerState: Bundle? = null

    override val viewModel: CommentDetailViewModel by savedStateViewModel { CommentDetailViewModel(it) }

    /**
     * Reads the order and mode from the arguments built by newInstance and passes both to the view
     * model, which owns the review state. A missing "ShowDetail" key opens the editable submit
     * mode.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        orderModel = CommentNavigationArgs.readOrderModel(bundle)
        showDetail = bundle.getBoolean("ShowDetail", false)
        viewModel.bindArgs(orderModel, showDetail)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommentDetailBinding = FragmentCommentDetailBinding.inflate(inflater, container, false)

    /**
     * Picks the title from the argument flag; render later sets tvTitle again from
     * state.showDetail.
     */
    override fun setTitle(): String? {
        return if (showDetail) {
            KUtils.getResString(R.string.label_review_details)
        } else {
            KUtils.getResString(R.string.label_review_center)
        }
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // State can be saved before initView has built the picker, hence the guard.
        if (::imagePicker.isInitialized) {
            imagePicker.onSaveInstanceState(outState)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // Copied so the values survive until initImagePicker builds the picker; if the picker
        // already exists it is restored directly as well.
        pendingImagePickerState = Bundle(savedInstanceState)
        if (::imagePicker.isInitialized) {
            imagePicker.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun initView() {
        initProductList()
        initImagePicker()
        initStaticUi()
    }

    override fun setupListeners() {
        // Ignored in detail mode, so the formatted text set by renderOrderRemark never reaches the
        // view model. Text over 100 characters is cut back with setText, which re-enters this
        // watcher with the trimmed text. Only then does that text go to updateOrderRemark. Pasting
        // 120 characters keeps the first 100, with the cursor at the end.
        binding.etRemarkOrder.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.uiState.value.showDetail) {
                    return
                }
                val text = KUtils.emptyStringIfNull(s)
                if (text.length > MAX_TEXT_LENGTH) {
                    binding.etRemarkOrder.setText(text.take(MAX_TEXT_LENGTH))
                    binding.etRemarkOrder.setSelection(KUtils.emptyStringIfNull(binding.etRemarkOrder.text).length)
                } else {
                    viewModel.updateOrderRemark(text)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Indexes 0, 1 and 2 mean package, speed and service, the same order renderOrderTags uses
        // for orderContentTypes.
        binding.ratingBarPackage.setOnRatingChangeListener(createOrderRatingListener(0))
        binding.ratingBarSpeed.setOnRatingChangeListener(createOrderRatingListener(1))
        binding.ratingBarService.setOnRatingChangeListener(createOrderRatingListener(2))

        // A repeat tap that AntiShake.check flags is dropped. Submission runs only from the
        // confirm callback of WarnDialog, and no dialog opens while mainActivity is null.
        binding.tvCommit.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            mainActivity?.let { activity ->
                WarnDialog(
                    activity = activity,
                    message = KUtils.getResString(R.string.message_confirm_submit),
                    okCallback = {
                        viewModel.submitComment()
                    }
                ).show()
            }
        }
    }

    /**
     * Redraws from the whole state on every emission. toList hands the adapter a new list instance
     * rather than the state's own list.
     */
    override fun render(state: CommentDetailUiState) {
        tvTitle?.text = if (state.showDetail) {
            KUtils.getResString(R.string.label_review_details)
        } else {
            KUtils.getResString(R.string.label_review_center)
        }

        adapterCommentProduct.setSupplierID(state.supplierId)
        adapterCommentProduct.submitList(state.products.toList())

        renderMode(state)
        renderOrderRating(state)
        renderOrderTags(state)
        renderOrderRemark(state)
        renderMerchantResponse(state)
    }

    /**
     * Toasts, errors and submit success are one-off events, kept apart from the redrawable state.
     */
    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is CommentDetailEvent.Toast -> ToastCustom.showToast(event.message)
            is CommentDetailEvent.ShowError -> showError(event.errorModel)
            is CommentDetailEvent.SubmitSuccess -> handleSubmitSuccess(event.orderModel)
        }
    }

    override fun onDestroy() {
        if (::imagePicker.isInitialized) {
            // Stops any picker work still running once the fragment is destroyed.
            imagePicker.cancel()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so detaching it here drops the RecyclerView's hold
        // on it; initProductList assigns an adapter again when the view is set up.
        binding.recyclerViewProduct.adapter = null
        super.onDestroyView()
    }

    /**
     * 初始化商品评价列表。
     *
     * 图片选择能力通过 Adapter 回调交给页面处理：页面只负责弹出图片来源选择，
     * 具体“当前正在给哪个商品加图”仍由 ViewModel 保存。
     */
    private fun initProductList() {
        mainActivity?.let { adapterCommentProduct = CommentProductAdapter(it, showDetail) }
        // The callback ignores pm and type. beginAddProductImages records the product position in
        // the view model, and its result decides whether the source dialog opens.
        adapterCommentProduct.setCommentChanged(object : CommentProductAdapter.CommentChanged {
            override fun change(pm: ProductModel?, position: Int, type: Int) {
                if (viewModel.beginAddProductImages(position)) {
                    showImageSourceDialog()
                }
            }
        })

        binding.recyclerViewProduct.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = adapterCommentProduct
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    KUtils.getResDrawable(R.drawable.item_decoration_horizontal_1_gray)?.let { setDrawable(it) }
                }
            )
        }
    }

    private fun initImagePicker() {
        // Picked paths go to setPendingProductImages; per the class note, the view model keeps
        // which product is being given images.
        imagePicker = ImagePicker.Builder(this, object : ImagePicker.Callback {
            override fun onImagesPicked(paths: List<String>) {
                viewModel.setPendingProductImages(paths)
            }

            override fun onError(e: Exception) {
                KLog.eLog(e)
                ToastCustom.showToast(KUtils.getResString(R.string.message_image_select_failure_retry))
            }

            override fun onProgress(progress: Int) {}

            override fun onCancelled() {}
        })
            .maxSelectCount(MAX_PRODUCT_IMAGE_COUNT)
            .saveToMediaStore()
            .enableCompression()
            .compressThreshold(2L * 1024 * 1024)
            .build()
            .also {
                // Applies state saved before the picker existed, if any, then clears it. The
                // builder above allows up to 10 images, and its compression threshold is 2 * 1024
                // * 1024 = 2,097,152 bytes.
                it.onRestoreInstanceState(pendingImagePickerState)
                pendingImagePickerState = null
            }
    }

    private fun initStaticUi() {
        // Index 4 is the five-star caption, shown until renderOrderRating writes the real values.
        binding.tvRatingPackage.text = commentContent[4]
        binding.tvRatingSpeed.text = commentContent[4]
        binding.tvRatingService.text = commentContent[4]
        binding.tvWordsNumOrder.isVisible = false
    }

    /**
     * fromUser is not checked, so every change the bar reports is forwarded with the bar's index.
     */
    private fun createOrderRatingListener(index: Int) = object : AndRatingBar.OnRatingChangeListener {
        override fun onRatingChanged(ratingBar: AndRatingBar?, rating: Float, fromUser: Boolean) {
            viewModel.updateOrderStar(index, rating)
        }
    }

    private fun renderMode(state: CommentDetailUiState) {
        // In detail mode the bars only display values, submit is hidden, and the pen stays in the
        // layout but invisible. The remark box is disabled with an empty hint.
        binding.ratingBarPackage.setIsIndicator(state.showDetail)
        binding.ratingBarSpeed.setIsIndicator(state.showDetail)
        binding.ratingBarService.setIsIndicator(state.showDetail)
        binding.tvCommit.isVisible = !state.showDetail
        binding.ivPen.isInvisible = state.showDetail
        binding.tvLogisticsTitleInfo.isVisible = !state.showDetail
        binding.etRemarkOrder.isEnabled = !state.showDetail
        binding.etRemarkOrder.hint = if (state.showDetail) {
            ""
        } else {
            KUtils.getResString(R.string.hint_enter_problem_help_service_100)
        }
    }

    private fun renderOrderRating(state: CommentDetailUiState) {
        // syncRating skips bars already showing the value.
        syncRating(binding.ratingBarPackage, state.packageStar)
        syncRating(binding.ratingBarSpeed, state.speedStar)
        syncRating(binding.ratingBarService, state.serviceStar)

        binding.tvRatingPackage.text = commentText(state.packageStar)
        binding.tvRatingSpeed.text = commentText(state.speedStar)
        binding.tvRatingService.text = commentText(state.serviceStar)

        // Tag rows appear only for three stars or fewer: 3.0 shows them, 3.5 or 4.0 hides them.
        binding.flexboxGoodsPackage.isVisible = state.packageStar <= 3f
        binding.flexboxGoodsSpeed.isVisible = state.speedStar <= 3f
        binding.flexboxGoodsService.isVisible = state.serviceStar <= 3f
    }

    private fun renderOrderTags(state: CommentDetailUiState) {
        // Positions 0 to 2 map to package, speed and service. A missing entry gets the resource
        // title and an empty tag group.
        val contentTypes = state.orderContentTypes

        bindOrderTypeTitle(
            target = binding.tvKuaiDiBaoZhuang,
            model = contentTypes.getOrNull(0),
            fallback = KUtils.getResString(R.string.label_packaging)
        )
        bindOrderTypeTitle(
            target = binding.tvSongHuoSuDu,
            model = contentTypes.getOrNull(1),
            fallback = KUtils.getResString(R.string.label_delivery_goods)
        )
        bindOrderTypeTitle(
            target = binding.tvFuWuTaiDu,
            model = contentTypes.getOrNull(2),
            fallback = KUtils.getResString(R.string.label_service_attitude)
        )

        // Every render rebuilds all three groups from the current tag selection state.
        renderTagGroup(
            container = binding.flexboxGoodsPackage,
            propertyInfoModel = contentTypes.getOrNull(0),
            position = 0,
            showDetail = state.showDetail
        )
        renderTagGroup(
            container = binding.flexboxGoodsSpeed,
            propertyInfoModel = contentTypes.getOrNull(1),
            position = 1,
            showDetail = state.showDetail
        )
        renderTagGroup(
            container = binding.flexboxGoodsService,
            propertyInfoModel = contentTypes.getOrNull(2),
            position = 2,
            showDetail = state.showDetail
        )
    }

    private fun renderOrderRemark(state: CommentDetailUiState) {
        // Detail mode hides the box when the remark is empty. Otherwise the remark is escaped
        // before it enters the HTML template with the two colours, so its characters show as text
        // and not as markup. It is then shown on white with no padding.
        if (state.showDetail) {
            if (KUtils.isNull(state.orderRemark)) {
                binding.etRemarkOrder.setText("")
                binding.etRemarkOrder.isVisible = false
            } else {
                val detailText = KUtils.getResString(
                    R.string.html_logistics_review,
                    KUtils.getResHtmlColor(R.color.registration_text_gray),
                    KUtils.getResHtmlColor(R.color.color_333333),
                    Html.escapeHtml(KUtils.emptyStringIfNull(state.orderRemark))
                )
                binding.etRemarkOrder.syncEditText(Html.fromHtml(detailText, 0))
                binding.etRemarkOrder.isVisible = true
                binding.etRemarkOrder.setBackgroundColor(MyApplication.self.whiteColor)
                binding.etRemarkOrder.setPadding(0, 0, 0, 0)
            }
        } else {
            // Edit mode syncs the plain remark, skipping the write when the box already matches.
            binding.etRemarkOrder.syncEditText(state.orderRemark)
            binding.etRemarkOrder.isVisible = true
        }
    }

    private fun renderMerchantResponse(state: CommentDetailUiState) {
        val response = state.merchantResponse
        // Shown only in detail mode and only for a non-blank response.
        binding.cbvMerchantResponse.root.isVisible = state.showDetail && response.isNotBlank()
        if (state.showDetail && response.isNotBlank()) {
            binding.cbvMerchantResponse.tvMerchantResponse.text =
                KUtils.getResString(R.string.format_merchant, response)
        }
    }

    private fun bindOrderTypeTitle(
        target: MaterialTextView,
        model: PropertyInfoModel?,
        fallback: String
    ) {
        // A null or blank type name falls back to the resource title.
        target.text = model?.orderContentTypeName?.takeIf { it.isNotBlank() } ?: fallback
    }

    /**
     * 将一组标签动态加到 FlexboxLayout 中。
     *
     * 每个点击先做防抖，再交给 ViewModel 更新选择状态。
     */
    private fun renderTagGroup(
        container: FlexboxLayout,
        propertyInfoModel: PropertyInfoModel?,
        position: Int,
        showDetail: Boolean
    ) {
        // Cleared first so repeated renders do not stack duplicate tags.
        container.removeAllViews()
        val specList = propertyInfoModel?.listSpec ?: emptyList()
        specList.forEachIndexed { childIndex, specModel ->
            val itemBinding = IncludeCommentTagBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            with(itemBinding.tvCommentCheck) {
                text = KUtils.emptyStringIfNull(specModel.orderContentTypeTagName)
                // Only state 1 counts as selected; any other value is drawn unselected.
                applyOrderTagState(this, specModel.state == 1)
                setPadding(paddingL, paddingT, paddingL, paddingT)
                // Clicks are wired only in edit mode. The group position and child index identify
                // the tag toggled in the view model.
                if (!showDetail) {
                    setOnClickListener { view ->
                        if (AntiShake.check(view)) return@setOnClickListener
                        viewModel.toggleOrderTag(position, childIndex)
                    }
                }
            }
            container.addView(itemBinding.root)
        }
    }

    private fun applyOrderTagState(textView: MaterialTextView, selected: Boolean) {
        // Selected tags get the brand colour and the selected background; others get black text
        // and the plain background.
        if (selected) {
            textView.setTextColor(MyApplication.self.brandPrimaryColor)
            textView.setBackgroundResource(R.drawable.bg_comment_option_selected)
        } else {
            textView.setTextColor(MyApplication.self.blackColor)
            textView.setBackgroundResource(R.drawable.bg_comment_option)
        }
    }

    private fun showImageSourceDialog() {
        val options = mutableListOf<String>().apply {
            add(KUtils.getResString(R.string.label_take_photo))
            add(KUtils.getResString(R.string.label_gallery_select))
        }

        mainActivity?.let { activity ->
            BottomSelectDialog(
                activity = activity,
                list = options
            ) { index ->
                imagePicker.setSelectedImages(viewModel.getPendingProductImages())
                // Option order sets the index: 0 opens the camera and 1 the gallery, and any other
                // index launches nothing. The picker is seeded first with the view model's pending
                // images.
                when (index) {
                    0 -> imagePicker.launchCamera()
                    1 -> imagePicker.launchGalleryMultiple()
                }
            }.show()
        }
    }

    /**
     * Clears the picker's selection and temp files, broadcasts "comment_order_success" with the
     * same string as its extra, pops this page, then opens the success page with the order.
     */
    private fun handleSubmitSuccess(orderModel: OrderModel?) {
        ToastCustom.showToast(KUtils.getResString(R.string.message_submit_success))
        if (::imagePicker.isInitialized) {
            imagePicker.clearSelectedImages()
            imagePicker.clearTempFiles()
        }
        KUtils.sendBroadcast(
            Intent("comment_order_success").apply {
                putExtra("comment_order_success", "comment_order_success")
            }
        )
        mainActivity?.backFragment()
        mainRouter?.openCommentSuccess(orderModel)
    }

    private fun syncRating(ratingBar: AndRatingBar, rating: Float) {
        // Writing only on change avoids setting a bar to the value it already shows.
        if (ratingBar.rating == rating) {
            return
        }
        ratingBar.rating = rating
    }

    private fun EditText.syncEditText(newValue: CharSequence?) {
        // An equal value returns early, which keeps the cursor and avoids a setText that would
        // fire the TextWatcher again. In edit mode the cursor moves to the end after a write.
        if (KUtils.emptyStringIfNull(text) == KUtils.emptyStringIfNull(newValue)) {
            return
        }
        setText(newValue)
        if (!showDetail) {
            setSelection(KUtils.orZero(text?.length))
        }
    }

    private fun commentText(star: Float): String {
        // The star count is truncated, clamped to 1..5 and shifted to an index. So 0 or 0.5 gives
        // index 0, 4.5 gives index 3, and 7 gives index 4. An index missing from the array yields
        // emptyStringIfNull of null.
        val starIndex = star.toInt().coerceIn(1, 5) - 1
        return KUtils.emptyStringIfNull(commentContent.getOrNull(starIndex))
    }

    /**
     * 创建订单评价页面：查看详情时只展示订单已有评价，
     * 否则展示“提交评价”按钮。
     */
    companion object {
        /**
         * Limit passed to the picker's maxSelectCount.
         */
        private const val MAX_PRODUCT_IMAGE_COUNT = 10
        /**
         * Remark length cap enforced in the text watcher.
         */
        private const val MAX_TEXT_LENGTH = 100

        /**
         * Packs the order and mode into the arguments that handleBundleArguments reads back.
         */
        fun newInstance(orderModel: OrderModel?, showDetail: Boolean) =
            CommentDetailFragment().apply {
                arguments = CommentNavigationArgs.orderCommentDetail(orderModel, showDetail)
            }
    }
}
