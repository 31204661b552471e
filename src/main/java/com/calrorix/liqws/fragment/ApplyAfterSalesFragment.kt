/*
 * Runs the after-sales application form for an order or a single order line: each user edit goes
 * to ApplyAfterSalesViewModel as a call, and render redraws the views from the
 * ApplyAfterSalesState it receives. handleBundleArguments reads the order ID, detail ID and
 * whole-order flag and hands them to the view model's draft scope. The view model owns the voucher
 * image list: the adapter and ImagePicker callbacks write into it, and a lifecycle-bound collector
 * pushes each new list back to both. Radio buttons and state strings are linked by the letter
 * codes T/H and S/R in both directions, and a confirmed submit ends with the SubmitSuccess event,
 * which clears picker data and navigates back.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.ImagePickerAdapter
import com.calrorix.liqws.adapter.ReturnGoodsAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentApplyAfterSalesBinding
import com.calrorix.liqws.dialog.ApplyAfterSalesPickTimeDialog
import com.calrorix.liqws.dialog.BottomSelectDialog
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.OrderCanBackListGetFromOrderIDResponse
import com.calrorix.liqws.state.aftersales.apply.ApplyAfterSalesEvent
import com.calrorix.liqws.state.aftersales.apply.ApplyAfterSalesState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.ImagePicker
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.savedStateViewModel
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.ApplyAfterSalesViewModel
import kotlinx.coroutines.launch

/**
 * 申请售后页面（MVVM）
 */
class ApplyAfterSalesFragment :
    BaseMVVMFragment<FragmentApplyAfterSalesBinding, ApplyAfterSalesState, ApplyAfterSalesViewModel>() {

    // ViewModel 通过 SavedStateHandle 创建
    // The SavedStateHandle carries the fragment's saved state, so the draft can outlive
    // recreation of the fragment.
    override val viewModel: ApplyAfterSalesViewModel by savedStateViewModel { ApplyAfterSalesViewModel(it) }

    // 这里仅声明；真实赋值在 initView() 中完成
    private lateinit var returnGoodsAdapter: ReturnGoodsAdapter
    /**
     * Shows up to three voucher images in the grid and reports the add action and list edits back
     * through its constructor callbacks.
     */
    lateinit var imagePickerAdapter: ImagePickerAdapter

    // ImagePicker - 用于处理相机和相册选择
    // 赋值在 initView() 中完成
    lateinit var imagePicker: ImagePicker

    /**
     * These three are copied from the arguments in handleBundleArguments. When isAll is true, the
     * quantity views are hidden and no quantity listeners are attached.
     */
    private var orderId: String? = null
    private var orderDetailId: String? = null
    private var isAll = false // 是否全部退货

    /**
     * Holds a copy of the restored bundle for the case where onRestoreState runs before
     * imagePicker exists. initImagePicker replays it and then nulls it, so a cached copy is
     * applied at most once.
     */
    private var pendingImagePickerState: Bundle? = null

    companion object {
        /**
         * newInstance writes these keys and handleBundleArguments reads them, so both sides must
         * keep the same strings.
         */
        const val ARG_ORDER_ID = "order_id"
        const val ARG_ORDER_DETAIL_ID = "order_detail_id"
        const val ARG_IS_ALL = "is_all"

        /**
         * 创建 Fragment 实例
         */
        fun newInstance(orderId: String, orderDetailId: String, isAll: Boolean): ApplyAfterSalesFragment {
            // The three values travel in the fragment arguments, so a recreated fragment can read
            // them again.
            val fragment = ApplyAfterSalesFragment()

            val args = Bundle().apply {
                putString(ARG_ORDER_ID, orderId)
                putString(ARG_ORDER_DETAIL_ID, orderDetailId)
                putBoolean(ARG_IS_ALL, isAll)
            }
            fragment.arguments = args

            return fragment
        }

        /**
         * The view model stores only the index that BottomSelectDialog reports, and
         * renderFormState maps it back to a label with getOrNull. Reordering or inserting entries
         * changes what a stored index means. The strings are resolved once, when the companion
         * object is initialised.
         */
        private val backCauseTypeList = mutableListOf(
            KUtils.getResString(R.string.label_7_return),
            KUtils.getResString(R.string.label_product_not_satisfied),
            KUtils.getResString(R.string.label_product_price),
            KUtils.getResString(R.string.label_order_product),
            KUtils.getResString(R.string.label_use_coupon),
            KUtils.getResString(R.string.message_address_information_error),
            KUtils.getResString(R.string.label_shipping),
            KUtils.getResString(R.string.label_delivery_goods_2),
            KUtils.getResString(R.string.label_product_price_drop),
            KUtils.getResString(R.string.label_packaging_not_satisfied),
            KUtils.getResString(R.string.label_other_reason)
        )
    }

    override fun setTitle(): String? {
        return KUtils.getResString(R.string.label_apply_after_sales)
    }

    /**
     * attachToParent is false, so the inflated root is returned without being added to container.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentApplyAfterSalesBinding {
        return FragmentApplyAfterSalesBinding.inflate(inflater, container, false)
    }

    /**
     * Before initImagePicker has built the picker there is no picker state to save, hence the
     * isInitialized check.
     */
    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        if (this::imagePicker.isInitialized) {
            imagePicker.onSaveInstanceState(outState)
        }
    }

    /**
     * The copy is cached whether or not the picker already exists. If the picker exists it is
     * restored immediately as well, and initImagePicker uses the cache the next time it builds a
     * picker.
     */
    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // Bundle(savedInstanceState) makes a separate bundle, so later changes to the incoming one
        // do not alter the cache.
        pendingImagePickerState = Bundle(savedInstanceState)  // 先缓存状态
        if (this::imagePicker.isInitialized) {
            imagePicker.onRestoreInstanceState(savedInstanceState)
        }
    }

    /**
     * A missing ID key yields null and a missing flag yields false. bindDraftScope receives
     * exactly these three values, keying the view model's draft to this order line.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)

        orderId = bundle.getString(ARG_ORDER_ID)
        orderDetailId = bundle.getString(ARG_ORDER_DETAIL_ID)
        isAll = bundle.getBoolean(ARG_IS_ALL, false)

        viewModel.bindDraftScope(
            orderId = orderId,
            orderDetailId = orderDetailId,
            isAll = isAll
        )

        // OrderId is always put into startDataMap, and OrderDetailId only for a single-line
        // request. Null IDs are stored as empty strings through emptyStringIfNull.
        startDataMap["OrderId"] = KUtils.emptyStringIfNull(orderId)
        if (!isAll) {
            startDataMap["OrderDetailId"] = KUtils.emptyStringIfNull(orderDetailId)
        }
    }

    /**
     * initImagePicker must run before observeSelectedImages. The collector touches the lateinit
     * imagePickerAdapter and imagePicker, and reading either too early throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        initGoodsList()
        initImagePicker()
        initStaticUi()
        initListeners()

        // 监听图片变化（如相机拍照返回、ImagePicker回调）
        observeSelectedImages()

        // Permissions are requested only while a host activity is available.
        if (mainActivity != null) {
            PermissionHelper.requestAllPermissionsWithDialog()
        }
    }

    private fun initGoodsList() {

        // The back image opens the image viewer with a one-element list at index 0, and a null URL
        // becomes an empty string. The icon opens goods detail with the row's productID. getItem
        // can return null, so both lookups are null-tolerant.
        returnGoodsAdapter = ReturnGoodsAdapter()
            .apply {
                addOnItemChildClickListener(R.id.iv_back_img) { _, _, position ->
                    mainRouter?.openTouchImage(
                        arrayListOf(getItem(position)?.backImageURL.orEmpty()),
                        0
                    )
                }
                    .apply {
                        addOnItemChildClickListener(R.id.iv_icon) { _, _, position ->
                            mainRouter?.openGoodsDetail(getItem(position)?.productID, "", false)
                        }
                    }
            }

        binding.rvReturnGoods.run {
            layoutManager = LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false)
            adapter = returnGoodsAdapter
        }
    }

    /**
     * The adapter and the ImagePicker both report through viewModel.setSelectedImages, which keeps
     * the view model as the single holder of the image list. The adapter's maxImageCount and the
     * picker's maxSelectCount are both 3. The picker's compressThreshold is 2 * 1024 * 1024 =
     * 2,097,152 bytes.
     */
    private fun initImagePicker() {

        // 初始化 ImagePickerAdapter（最多3张图片）
        imagePickerAdapter = ImagePickerAdapter(
            maxImageCount = 3,
            onAddImageListener = {
                KLog.dLog("选图片")
                showImageSourceDialog()
            },
            onImagesChanged = { images ->
                viewModel.setSelectedImages(images)
            }
        )

        // 使用 ImagePicker 类来处理相机和相册
        imagePicker = ImagePicker.Builder(
            caller = this,
            callback = object : ImagePicker.Callback {
                // The picked paths go straight to the view model. The collector in
                // observeSelectedImages then refreshes both the adapter and the picker from that
                // single list.
                override fun onImagesPicked(paths: List<String>) {
                    // 直接更新 ViewModel 状态
                    viewModel.setSelectedImages(paths)
                }

                // A picker failure is logged and shown as a retry toast, and the image list is
                // left as it was.
                override fun onError(e: Exception) {
                    KLog.eLog(e)
                    ToastCustom.showToast(KUtils.getResString(R.string.message_image_select_failure_retry))
                }

                override fun onCancelled() {
                    // 用户取消，不需要处理
                }

                override fun onProgress(progress: Int) {
                    // 进度更新，不需要处理
                }
            }
        )
            .maxSelectCount(3) // 最多选择3张图片
            .saveToMediaStore()  // 保存照片到MediaStore
            .enableCompression() // 启用压缩
            .compressThreshold(2 * 1024 * 1024L) // 2MB
            .build()

        binding.rvUploadVoucher.run {
            // Three columns match the three-image cap, so a full selection fills one row.
            layoutManager = GridLayoutManager(mainActivity, 3)
            adapter = imagePickerAdapter
        }

        // The cached state is replayed only after build, because onRestoreInstanceState needs a
        // built picker. The parameter accepts null, which is what arrives when nothing was
        // restored. Clearing the cache stops a later rebuild from reapplying old state.
        imagePicker.onRestoreInstanceState(pendingImagePickerState)
        pendingImagePickerState = null
    }

    /**
     * These views depend only on isAll, so they are set once here rather than in render. When
     * isAll is true, all five quantity views are hidden.
     */
    private fun initStaticUi() {
        binding.run {
            KLog.dLog("isAll=$isAll")
            // 如果是整单退货（isAll为true），隐藏退货数量相关UI
            val isAllV = if (isAll) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvReturnNumTitle.visibility = isAllV
            ivDecrease.visibility = isAllV
            etNum.visibility = isAllV
            ivIncrease.visibility = isAllV
            tvMaxNumTips.visibility = isAllV

            // KUtils.setSpecificCharRed is applied to each of the five section titles.
            KUtils.setSpecificCharRed(tvApplyType)
            KUtils.setSpecificCharRed(tvApplyReason)
            KUtils.setSpecificCharRed(tvProblemDescription)
            KUtils.setSpecificCharRed(tvUploadVoucher)
            KUtils.setSpecificCharRed(tvPickupTimeTitle)
        }
    }

    /**
     * Every listener forwards a value to the view model and none writes views directly. The
     * visible result comes back through render, which keeps the views consistent with state.
     */
    private fun initListeners() {
        binding.run {

            etNum.run {
                // The quantity listeners are attached only for a single-line request, because the
                // whole-order layout never shows these controls.
                if (!isAll) {
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                            // 不需要实现
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // 不需要实现
                        }

                        override fun afterTextChanged(s: android.text.Editable?) {
                            // Each edit sends the full text, with null turned into an empty
                            // string. When render writes a value back, syncEditText skips
                            // identical text, so this watcher is not re-triggered in a loop.
                            viewModel.updateQty(KUtils.emptyStringIfNull(s))
                        }
                    })
                }
            }

            ivDecrease.run {
                if (!isAll) {
                    setOnClickListener {
                        // 使用防抖函数，防止重复点击
                        if (AntiShake.check(it)) return@setOnClickListener
                        viewModel.decreaseQty()
                    }
                }
            }
            ivIncrease.run {
                if (!isAll) {
                    setOnClickListener {
                        // 使用防抖函数，防止重复点击
                        if (AntiShake.check(it)) return@setOnClickListener
                        viewModel.increaseQty()
                    }
                }
            }

            etProblemDescription.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // 不需要实现
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 不需要实现
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateRemark(KUtils.emptyStringIfNull(s))
                }
            })

            // The dialog reports the index of the chosen entry in backCauseTypeList, and that
            // index is what the view model stores.
            tvApplyReasonContent.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                mainActivity?.also { activity ->
                    BottomSelectDialog(
                        activity = activity,
                        list = backCauseTypeList,
                        itemClick = { idx ->
                            viewModel.updateBackCause(idx)
                        }
                    ).apply {
                        show()
                    }
                }
            }

            // Any checked change, including one caused by check() in syncRadioGroupSelection,
            // reaches this listener. A rendered selection therefore sends back the same code it
            // was drawn from, and a cleared group maps to an empty string.
            rgReturnGoodsType.setOnCheckedChangeListener { _, checkedId ->
                viewModel.updateReturnGoodsType(mapReturnGoodsType(checkedId))
            }

            rgAfterSaleType.setOnCheckedChangeListener { _, checkedId ->
                viewModel.updateAfterSaleType(mapAfterSaleType(checkedId))
            }

            // The listener reads the current uiState snapshot. If no pickup slots have loaded, the
            // tap does nothing. The dialog receives a mutable copy, so the state's list is not
            // handed over.
            tvPickupTimeValue.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                val goToBackTimes = viewModel.uiState.value.goToBackTimes
                if (goToBackTimes.isEmpty()) return@setOnClickListener
                mainActivity?.also { activity ->
                    ApplyAfterSalesPickTimeDialog(
                        activity = activity,
                        goToBackTimeList = goToBackTimes.toMutableList(),
                        confirmClick = { day, time ->
                            viewModel.updatePickupTime(day, time)
                        }
                    ).show()
                }
            }

            // The confirmation text differs for whole-order and single-line requests. submit is
            // called only from the OK callback, so dismissing the dialog sends nothing.
            btnCommit.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                mainActivity?.also { activity ->
                    WarnDialog(
                        activity = activity,
                        message = if (isAll) KUtils.getResString(R.string.message_return) else KUtils.getResString(R.string.label_apply_return),
                        okCallback = {
                            viewModel.submit()
                        }
                    ).show()
                }
            }
        }
    }

    /**
     * Positions 0 and 1 follow the order of options, so the two lists must stay aligned.
     */
    private fun showImageSourceDialog() {
        val options = mutableListOf(
            KUtils.getResString(R.string.label_take_photo),
            KUtils.getResString(R.string.label_gallery_select)
        )

        mainActivity?.also { activity ->
            BottomSelectDialog(
                activity = activity,
                list = options,
                itemClick = { position ->
                    imagePicker.setSelectedImages(viewModel.selectedImages.value)
                    when (position) {
                        0 -> {
                            // 拍照
                            imagePicker.launchCamera()
                        }
                        1 -> {
                            // 相册
                            imagePicker.launchGalleryMultiple()
                        }
                    }
                }
            ).apply {
                show()
            }
        }
    }

    /**
     * 监听 ViewModel 中选中图片的变化
     * 当图片更新时，同时更新 ImagePicker 和 Adapter
     */
    private fun observeSelectedImages() {
        // Collection is scoped to viewLifecycleOwner and runs only while the view is at least
        // STARTED. It is cancelled when the view stops and restarted when it starts again, and
        // each restart receives the current list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedImages.collect { images ->
                    // 更新 ImagePickerAdapter
                    imagePickerAdapter.submitImages(images)
                    // 同步 ImagePicker 的已选图片
                    imagePicker.setSelectedImages(images)
                }
            }
        }
    }

    /**
     * The picker may never have been built if the fragment is destroyed before initView runs,
     * hence the isInitialized check.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理 ImagePicker 资源
        if (this::imagePicker.isInitialized) {
            imagePicker.cancel()
        }
    }

    /**
     * Form fields are redrawn on every state. The order sections are redrawn only once orderInfo
     * is non-null, and until then they keep whatever they last showed.
     */
    override fun render(state: ApplyAfterSalesState) {
        renderFormState(state)

        state.orderInfo?.also {
            returnGoodsAdapter.submitList(it.detail)
            renderOrderInfo(it)
            renderAfterSaleTypeSection(it, state)
            renderReturnGoodsTypeSection(it, state)
        }
    }

    private fun renderFormState(state: ApplyAfterSalesState) {
        // For a deposit order, the reason, description and voucher views are hidden together.
        val goneVisibility = if (state.isDeposit) {
            // 如果是定金商品，隐藏申请原因、问题描述和上传凭证
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.run {
            // getOrNull returns null for -1 or an index past the end, so the hint is shown. With
            // the 11 entries, index 10 shows the last reason, and 11 falls back to the hint.
            tvApplyReasonContent.text = backCauseTypeList.getOrNull(state.backCauseIndex)
                ?: KUtils.getResString(R.string.hint_select)
            syncEditText(etProblemDescription, state.remark)

            if (!isAll) {
                syncEditText(etNum, state.qty)
                // canBackQty is passed through KUtils.formatIntegerIfZeroDecimal before it fills
                // the format string.
                tvMaxNumTips.text = KUtils.getResString(R.string.format_return_quantity_2, KUtils.formatIntegerIfZeroDecimal(state.canBackQty))
            }

            // Blank parts are dropped before joining with the label_empty_2 separator. If both day
            // and time are blank, the text is empty, and if only the day is set, it appears alone.
            tvPickupTimeValue.text = listOf(state.goToBackDay, state.goToBackTime)
                .filter { it.isNotBlank() }
                .joinToString(KUtils.getResString(R.string.label_empty_2))

            tvApplyReason.visibility = goneVisibility
            tvApplyReasonContent.visibility = goneVisibility
            tvProblemDescription.visibility = goneVisibility
            tvProblemDescriptionTips.visibility = goneVisibility
            etProblemDescription.visibility = goneVisibility
            tvUploadVoucher.visibility = goneVisibility
            rvUploadVoucher.visibility = goneVisibility

            // The radio groups are re-synced on every render, so state overrides any selection the
            // user made that the view model did not accept.
            syncRadioGroupSelection(
                radioGroup = rgAfterSaleType,
                checkedId = getAfterSaleCheckedId(state.selectedAfterSaleType)
            )
            syncRadioGroupSelection(
                radioGroup = rgReturnGoodsType,
                checkedId = getReturnGoodsCheckedId(state.selectedReturnGoodsType)
            )
            updateReturnGoodsTypeViews(state)
        }
    }

    /**
     * Null receiver or supplier fields become empty strings, so the three-line format always
     * receives three arguments.
     */
    private fun renderOrderInfo(orderInfo: OrderCanBackListGetFromOrderIDResponse) {
        binding.run {
            tvOrderId.text = KUtils.getResString(R.string.format_order_number_2, orderInfo.ID)
            tvPickupAddress.text = KUtils.getResString(
                R.string.format_three_line_text,
                KUtils.emptyStringIfNull(orderInfo.receiveAddr),
                KUtils.emptyStringIfNull(orderInfo.receiveMan),
                KUtils.emptyStringIfNull(orderInfo.receiveMobile)
            )
            tvStoreAddress.text = KUtils.getResString(
                R.string.format_three_line_text,
                KUtils.emptyStringIfNull(orderInfo.orderMasterSupplierDisplayName),
                KUtils.emptyStringIfNull(orderInfo.orderMasterSupplierAddr),
                KUtils.emptyStringIfNull(orderInfo.orderMasterLinkTel)
            )
        }
    }

    private fun renderAfterSaleTypeSection(
        orderInfo: OrderCanBackListGetFromOrderIDResponse,
        state: ApplyAfterSalesState
    ) {
        binding.run {
            // An option is shown only when its letter code appears in backResultType. The checked
            // state is then re-applied from state, so a hidden button can still be the group's
            // checked one.
            tvReturnGoods.visibility = if (orderInfo.backResultType.contains("T")) View.VISIBLE else View.GONE
            tvExchangeGoods.visibility = if (orderInfo.backResultType.contains("H")) View.VISIBLE else View.GONE
            syncRadioGroupSelection(
                radioGroup = rgAfterSaleType,
                checkedId = getAfterSaleCheckedId(state.selectedAfterSaleType)
            )
        }
    }

    private fun renderReturnGoodsTypeSection(
        orderInfo: OrderCanBackListGetFromOrderIDResponse,
        state: ApplyAfterSalesState
    ) {
        binding.run {
            // Same rule as the after-sale type: S shows the store option and R shows the pickup
            // option.
            rbReturnGoodsTypeStore.visibility = if (orderInfo.backProductType.contains("S")) View.VISIBLE else View.GONE
            rbReturnGoodsTypePickUp.visibility = if (orderInfo.backProductType.contains("R")) View.VISIBLE else View.GONE
            syncRadioGroupSelection(
                radioGroup = rgReturnGoodsType,
                checkedId = getReturnGoodsCheckedId(state.selectedReturnGoodsType)
            )
            updateReturnGoodsTypeViews(state)
        }
    }

    /**
     * Every branch sets all the views it controls, so no view keeps a visibility from an earlier
     * state. A gift product hides the whole return-way section. S shows only the store address. R
     * shows the pickup address, plus the time unless the order is a deposit. Any other code hides
     * all three.
     */
    private fun updateReturnGoodsTypeViews(state: ApplyAfterSalesState) {
        binding.run {
            if (state.isGiftProduct) {
                tvReturnWayTitle.visibility = View.GONE
                rgReturnGoodsType.visibility = View.GONE

                tvStoreTitle.visibility = View.GONE
                tvStoreAddress.visibility = View.GONE

                tvPickupAddressTitle.visibility = View.GONE
                tvPickupAddress.visibility = View.GONE

                tvPickupTimeTitle.visibility = View.GONE
                tvPickupTimeValue.visibility = View.GONE
            } else {
                tvReturnWayTitle.visibility = View.VISIBLE
                rgReturnGoodsType.visibility = View.VISIBLE

                when (state.selectedReturnGoodsType) {
                    "S" -> {
                        tvStoreTitle.visibility = View.VISIBLE
                        tvStoreAddress.visibility = View.VISIBLE

                        tvPickupAddressTitle.visibility = View.GONE
                        tvPickupAddress.visibility = View.GONE

                        tvPickupTimeTitle.visibility = View.GONE
                        tvPickupTimeValue.visibility = View.GONE
                    }
                    "R" -> {
                        tvStoreTitle.visibility = View.GONE
                        tvStoreAddress.visibility = View.GONE

                        tvPickupAddressTitle.visibility = View.VISIBLE
                        tvPickupAddress.visibility = View.VISIBLE

                        if (state.isDeposit) {
                            tvPickupTimeTitle.visibility = View.GONE
                            tvPickupTimeValue.visibility = View.GONE
                        } else {
                            tvPickupTimeTitle.visibility = View.VISIBLE
                            tvPickupTimeValue.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        tvStoreTitle.visibility = View.GONE
                        tvStoreAddress.visibility = View.GONE

                        tvPickupAddressTitle.visibility = View.GONE
                        tvPickupAddress.visibility = View.GONE

                        tvPickupTimeTitle.visibility = View.GONE
                        tvPickupTimeValue.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Identical text is left alone, so the cursor is not reset and the TextWatcher does not fire.
     * For example, state "12" against text "12" does nothing, while state "3" replaces the text
     * and puts the cursor at 1. orZero covers a null length.
     */
    private fun syncEditText(editText: EditText, newValue: String) {
        if (KUtils.emptyStringIfNull(editText.text) == newValue) return
        editText.setText(newValue)
        editText.setSelection(KUtils.orZero(editText.text?.length))
    }

    /**
     * The group is changed only when it differs from the target. Unneeded clearCheck or check
     * calls would fire the change listener again.
     */
    private fun syncRadioGroupSelection(radioGroup: RadioGroup, checkedId: Int) {
        if (checkedId == View.NO_ID) {
            if (radioGroup.checkedRadioButtonId != View.NO_ID) {
                radioGroup.clearCheck()
            }
        } else if (radioGroup.checkedRadioButtonId != checkedId) {
            radioGroup.check(checkedId)
        }
    }

    /**
     * S and R map to their radio button IDs, and any other code, including an empty one, gives
     * NO_ID, which makes syncRadioGroupSelection clear the group.
     */
    private fun getReturnGoodsCheckedId(type: String): Int {
        return when (type) {
            "S" -> binding.rbReturnGoodsTypeStore.id
            "R" -> binding.rbReturnGoodsTypePickUp.id
            else -> View.NO_ID
        }
    }

    /**
     * T and H map to the two after-sale buttons, and any other code clears the group.
     */
    private fun getAfterSaleCheckedId(type: String): Int {
        return when (type) {
            "T" -> binding.tvReturnGoods.id
            "H" -> binding.tvExchangeGoods.id
            else -> View.NO_ID
        }
    }

    /**
     * This is the inverse of getReturnGoodsCheckedId. The two must stay in step, or a rendered
     * selection would map back to a different code.
     */
    private fun mapReturnGoodsType(checkedId: Int): String {
        return when (checkedId) {
            binding.rbReturnGoodsTypeStore.id -> "S"
            binding.rbReturnGoodsTypePickUp.id -> "R"
            else -> ""
        }
    }

    /**
     * This is the inverse of getAfterSaleCheckedId. NO_ID from a cleared group, or any unknown ID,
     * becomes an empty string.
     */
    private fun mapAfterSaleType(checkedId: Int): String {
        return when (checkedId) {
            binding.tvReturnGoods.id -> "T"
            binding.tvExchangeGoods.id -> "H"
            else -> ""
        }
    }

    /**
     * On SubmitSuccess, a toast is shown, the picker's selection and temporary files are cleared,
     * and the fragment is popped. ShowError passes the event's errorModel to showError.
     */
    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            ApplyAfterSalesEvent.SubmitSuccess -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_submit_success))
                // 清理已选图片
                imagePicker.clearSelectedImages()
                // 清理临时文件
                imagePicker.clearTempFiles()
                mainActivity?.backFragment()
            }
            is ApplyAfterSalesEvent.ShowError -> showError(event.errorModel)

        }
    }
}
