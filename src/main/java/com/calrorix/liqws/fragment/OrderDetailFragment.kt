/*
 * Shows the detail screen for one order, built from state held by OrderDetailViewModel. Launch
 * arguments are read in handleBundleArguments, and render redraws the views through renderOrder
 * only when the state's detailVersion changes. renderOrder fills the delivery or pickup section,
 * the amounts, the invoice rows, the status row and the timer, then the after-sale overrides,
 * bottom actions, coupons, deductions, gift cards and product replacements. Clicks go to onClick,
 * which reads the newest order from the state (falling back to om) and opens routes or shows
 * confirm dialogs that call view-model actions. One-shot results queued in the state are consumed
 * one per render and handled in handleEvent.
 */
package com.calrorix.liqws.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.OrderDetailAdapter
import com.calrorix.liqws.adapter.OrderProductReplaceAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.InvoiceInformationCheck
import com.calrorix.liqws.databinding.FragmentOrderDetailBinding
import com.calrorix.liqws.databinding.IncludeOrderDeductionBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.PayModelOther
import com.calrorix.liqws.model.ProductReplaceItem
import com.calrorix.liqws.state.order.detail.OrderDetailBottomActions
import com.calrorix.liqws.state.order.detail.OrderDetailEvent
import com.calrorix.liqws.state.order.detail.OrderDetailUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.OrderDetailViewModel

class OrderDetailFragment : BaseMVVMFragment<FragmentOrderDetailBinding, OrderDetailUiState, OrderDetailViewModel>() {

    /**
     * Scoped to this fragment through viewModels(), so loaded state outlives view recreation;
     * shouldStartOnViewCreated relies on that.
     */
    override val viewModel: OrderDetailViewModel by viewModels()

    override val keepBroadcastsWhileFragmentStopped: Boolean = true

    companion object {
        /**
         * These keys name the Bundle entries written by newInstance, and handleBundleArguments
         * reuses them as keys in startDataMap. Renaming one changes both places.
         */
        private const val ARG_ORDER_ID = "order_detail_order_id"
        private const val ARG_END_TIME = "order_detail_end_time"
        private const val ARG_DELETE_FLAG = "order_detail_delete_flag"
        private const val ARG_AFTER_SALE = "order_detail_after_sale"
        private const val ARG_BACK_PRODUCT_STATE = "order_detail_back_product_state"

        /**
         * Null orderId or deleteFlag is stored as null here; handleBundleArguments turns it into
         * an empty string with orEmpty.
         */
        fun newInstance(
            orderId: String?,
            endTime: Long,
            deleteFlag: String?,
            afterSale: Boolean,
            backProductState: String?,
        ): OrderDetailFragment {
            return OrderDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORDER_ID, orderId)
                    putLong(ARG_END_TIME, endTime)
                    putString(ARG_DELETE_FLAG, deleteFlag)
                    putBoolean(ARG_AFTER_SALE, afterSale)
                    putString(ARG_BACK_PRODUCT_STATE, KUtils.emptyStringIfNull(backProductState))
                }
            }
        }
    }

    /**
     * Read from the arguments. Used for pay, logistics, after-sale progress, invoice adding and
     * the copy dialog.
     */
    private var orderId = ""
    /**
     * Fallback countdown value, used only when the order's remainingTime is not numeric.
     */
    private var endtime = 0L
    /**
     * Only the value "Y" selects the deleted-order status. A missing argument becomes "" after
     * orEmpty, which takes the same path as the default "N".
     */
    private var delFlag = "N"
    /**
     * First master order of the last rendered detail. productReplace reads it, and onClick and
     * openInvoiceInformationFragment fall back to it when the state has no detail.
     */
    private var om: OrderModel = OrderModel()//订单信息
    /**
     * Rebuilt from giftTokenList on every renderOrder call.
     */
    private var listCoupon: MutableList<CouponModel> = mutableListOf()
    /**
     * Copied from om in renderOrder; onClick declares its own local of the same name and reads the
     * state instead.
     */
    private var invoiceType: Int = 0
    /**
     * When true, renderOrder hides most sections and passes true to the adapter after the normal
     * layout is applied.
     */
    private var isAfterSale = false
    /**
     * The same list instance is handed to productReplaceAdapter in initView and is refilled in
     * place by productReplace.
     */
    private val productReplaceList: MutableList<ProductReplaceItem> = mutableListOf()
    /**
     * Set only when the order's invoiceType is non-zero; otherwise it keeps its previous value.
     */
    private var eInvoiceUrl = ""

    //region 对象
    private lateinit var adapter: OrderDetailAdapter
    /**
     * lateinit like adapter: renderOrder and productReplace expect initView to have assigned both.
     */
    private lateinit var productReplaceAdapter: OrderProductReplaceAdapter
    //endregion


    private val draFalse: Drawable? by lazy {
        KUtils.getResDrawable(R.drawable.ripple_order_detail_frame_gray)
    }
    /**
     * Background for the enabled pay button.
     */
    private val draTrue: Drawable? by lazy {
        KUtils.getResDrawable(R.drawable.ripple_order_detail_frame_red)
    }
    /**
     * Horizontal padding in pixels, converted from 10 dp, applied by initTextView to the
     * highlighted status view.
     */
    private val padding: Int by lazy {
        UtilsDensity.dip2px(10f)
    }
    /**
     * Horizontal and vertical pay-button paddings, converted from 10 dp and 5 dp and applied last
     * in initPayButton.
     */
    private val paddingLeft: Int by lazy {
        UtilsDensity.dip2px(10f)
    }
    private val paddingTop: Int by lazy {
        UtilsDensity.dip2px(5f)
    }
    /**
     * Pixel size passed to QRCodeEncoder for the self-pickup code bitmap.
     */
    private val rqCodeWidth: Int by lazy {
        UtilsDensity.dip2px(150f)
    }

    /**
     * Copies the arguments into fields and mirrors them into startDataMap as strings. The Long and
     * Boolean values are turned into strings through KUtils.emptyStringIfNull.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        orderId = bundle.getString(ARG_ORDER_ID).orEmpty()
        endtime = bundle.getLong(ARG_END_TIME)
        delFlag = bundle.getString(ARG_DELETE_FLAG).orEmpty()
        isAfterSale = bundle.getBoolean(ARG_AFTER_SALE)
        startDataMap[ARG_ORDER_ID] = orderId
        startDataMap[ARG_END_TIME] = KUtils.emptyStringIfNull(endtime)
        startDataMap[ARG_DELETE_FLAG] = delFlag
        startDataMap[ARG_AFTER_SALE] = KUtils.emptyStringIfNull(isAfterSale)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOrderDetailBinding = FragmentOrderDetailBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_order_details)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        // Resetting to -1 makes the first render after a view recreation redraw the new, empty
        // views, even if the state's detailVersion did not change.
        renderedDetailVersion = -1
        // Without mainActivity this returns before either adapter is created, so later rendering
        // depends on this succeeding.
        val mainActivity = mainActivity ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), //上下文
            LinearLayoutManager.VERTICAL, //布局方向，不填默认为VERTICAL
            false//是否反向显示
        )
        adapter = OrderDetailAdapter(mainActivity, emptyList(), 0)
        binding.recyclerView.adapter = adapter
        // Limits the deduction rows that renderOrder adds to five lines of the flexbox.
        binding.flexboxLayoutDeduction.setMaxLine(5)

        binding.rvProductReplace.layoutManager = LinearLayoutManager(
            requireContext(), //上下文
            LinearLayoutManager.VERTICAL, //布局方向，不填默认为VERTICAL
            false//是否反向显示
        )
        // Receives productReplaceList itself, not a copy, so productReplace can refill it in
        // place.
        productReplaceAdapter = OrderProductReplaceAdapter(productReplaceList)
        binding.rvProductReplace.adapter = productReplaceAdapter
    }

    override fun setupListeners() {
        // One shared listener for all clickable views; onClick tells them apart by comparing view
        // identity.
        val onClickListener = View.OnClickListener { onClick(it) }
        binding.tvComment.setOnClickListener(onClickListener)
        binding.tvAgain.setOnClickListener(onClickListener)
        binding.tvCheckLogistics.setOnClickListener(onClickListener)
        binding.tvConfirmReceipt.setOnClickListener(onClickListener)
        binding.tvCancelOrder.setOnClickListener(onClickListener)
        binding.tvPay.setOnClickListener(onClickListener)
        binding.tvReturnGoods.setOnClickListener(onClickListener)
        binding.tvAfterSaleProgress.setOnClickListener(onClickListener)
        binding.tvInvoiceLook.setOnClickListener(onClickListener)
        binding.tvSupplementaryOpenInvoice.setOnClickListener(onClickListener)
        binding.tvCopy.setOnClickListener(onClickListener)
        binding.tvInvoice.setOnClickListener(onClickListener)
    }

    /**
     * detailVersion of the last drawn detail; -1 means nothing has been drawn into the current
     * views yet.
     */
    private var renderedDetailVersion = -1

    override fun shouldStartOnViewCreated(savedInstanceState: Bundle?): Boolean {
        // Skips the automatic start when the view model already holds data after a recreation, so
        // the kept state is shown instead of reloaded.
        return !viewModel.hasRestorableDataAfterRecreate() && super.shouldStartOnViewCreated(savedInstanceState)
    }

    override fun render(state: OrderDetailUiState) {
        // Redrawing only on a new version keeps repeated states from rebuilding rows or restarting
        // the timer. For example, with version 3 drawn, a new state with version 3 and one pending
        // result only handles the result. A new version with a null detail is recorded but draws
        // nothing.
        if (state.detailVersion != renderedDetailVersion) {
            renderedDetailVersion = state.detailVersion
            state.detail?.let { detailModel ->
                renderOrder(detailModel, state.bottomActions, state.otherPayments)
            }
        }
        // Only the first pending result is taken per call. It is consumed before it is handled, so
        // a later render does not handle it again; any further results wait for later render
        // calls.
        state.pendingResults.firstOrNull()?.let { event ->
            viewModel.consumePendingResult(event)
            handleEvent(event)
        }
    }

    override fun onDestroyView() {
        // The timer lives in this view binding, so it is released before the base class tears the
        // view down.
        binding.timerView.releaseTimer()
        super.onDestroyView()
    }

    override fun handleEvent(event: Any) {
        // The base handler runs first; the branches below only add this screen's reactions.
        super.handleEvent(event)
        when (event) {
            is OrderDetailEvent.ActionFailure -> {
                ToastCustom.showToast(event.message)
            }

            OrderDetailEvent.BuyAgainSuccess -> {
                mainRouter?.openCartTab()
            }

            OrderDetailEvent.DeleteOrderSuccess -> {
                // Sends a broadcast whose action and extra both carry the same string, then leaves
                // this screen.
                KUtils.sendBroadcast(Intent("cancel_order_success").apply {
                    putExtra("cancel_order_success", "cancel_order_success")
                })
                mainActivity?.backFragment()
            }

            OrderDetailEvent.LoginRefresh -> {
                val currentFragment = mainActivity?.showFragment
                // Refreshes only when mainActivity reports this class's simple name as the shown
                // fragment, so an instance that is not on top does not reload.
                if (currentFragment == javaClass.simpleName) {
                    viewModel.refresh()
                }
            }
        }
    }

    private fun renderOrder(
        detailModel: OrderModel,
        bottomActions: OrderDetailBottomActions,
        otherPayments: List<PayModelOther>,
    ) {
        // An empty orderMasterList leaves every view unchanged. Otherwise om becomes the first
        // entry, and every later step and productReplace read from it.
        val orders = detailModel.orderMasterList.orEmpty()
        if (orders.isEmpty()) return
        om = orders.first()
        // The false flag here is replaced by true further down when isAfterSale is set.
        adapter.setData(orders, om.mainSupplierID, false)
        adapter.setCount(detailModel.goodsCount)
        binding.tvProductTotal.text =
            KUtils.formatDecimalAndCurrencySpan(KUtils.getResString(R.string.label_currency_symbol) + KUtils.formatIntegerIfZeroDecimal(om.productPrice))
        binding.tvOrderNumber.text = KUtils.emptyStringIfNull(om.ID)
        binding.tvOrderTime.text = KUtils.emptyStringIfNull(om.createTime)

        val contact = KUtils.getResString(R.string.label_recipient) +
                KUtils.emptyStringIfNull(om.receiveMan) + "  " + KUtils.emptyStringIfNull(om.receiveMobile)
        binding.tvContact.text = contact
        binding.tvContact1.text = contact
        // receiverType "R" takes the delivery layout. Any other value takes the self-pickup
        // layout, with the store rows, the QR code and the pickup code.
        if (om.receiverType == "R") {
            binding.llRqCode.visibility = View.GONE
            binding.tvDeliveryMode.text = KUtils.getResString(R.string.label_short_text_18)
            binding.llStoreName.visibility = View.GONE
            binding.llStorePhone.visibility = View.GONE
            binding.llSelfMentionAddress.visibility = View.GONE
            binding.llBusinessHours.visibility = View.GONE
            binding.viewBusinessHours.visibility = View.GONE

            binding.tvSelfMention.text = KUtils.getResString(R.string.label_delivery_2)
            binding.llMyAddress.visibility = View.GONE
            binding.rlMyAddress.visibility = View.VISIBLE
            binding.tvAddress.visibility = View.VISIBLE
        } else {
            binding.tvDeliveryMode.text = KUtils.getResString(R.string.label_store_self_pickup)
            binding.llRqCode.visibility = View.VISIBLE

            binding.llStoreName.visibility = View.VISIBLE
            binding.llStorePhone.visibility = View.VISIBLE
            binding.llSelfMentionAddress.visibility = View.VISIBLE
            binding.llBusinessHours.visibility = View.VISIBLE
            binding.viewBusinessHours.visibility = View.VISIBLE

            binding.tvSelfMention.text = KUtils.getResString(R.string.label_self_pickup)
            binding.llMyAddress.visibility = View.VISIBLE
            binding.rlMyAddress.visibility = View.GONE


            // Skipped when selfQRCode is empty. An encoding failure is only logged and leaves the
            // image view as it was.
            try {
                if (!KUtils.isNull(om.selfQRCode)) {
                    val qrcodeBitmap = QRCodeEncoder.createQRCode(om.selfQRCode, rqCodeWidth)
                    binding.ivRqCode.setImageBitmap(qrcodeBitmap)
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
            // The opening HTML comes from a resource formatted with two colours, then the raw
            // pickup code, then the closing resource. The result is parsed with legacy HTML mode.
            val htmlPickupCode = KUtils.getResString(
                R.string.html_pickup_code,
                KUtils.getResHtmlColor(R.color.black),
                KUtils.getResHtmlColor(R.color.brand_primary)
            ) +
                    om.selfReceiveCode +
                    KUtils.getResString(R.string.html_font_close)
            val textRqCode = Html.fromHtml(htmlPickupCode, Html.FROM_HTML_MODE_LEGACY)
            binding.tvRqCode.text = textRqCode
        }
        invoiceType = om.invoiceType
        // invoiceType 0 shows the plain invoice label and hides the view button. Any other value
        // shows the e-invoice label and offers the view button only when a URL is present.
        if (invoiceType == 0) {
            binding.tvInvoice.text = KUtils.getResString(R.string.label_invoice_6)
            binding.tvInvoiceLook.visibility = View.GONE
        } else {
            binding.tvInvoice.text = KUtils.getResString(R.string.label_e_invoice_2)
            eInvoiceUrl = om.eInvoiceURL
            if (!KUtils.isNull(eInvoiceUrl)) {
                // The URL is stored on tvInvoice as a tag under the key R.string.product_id.
                binding.tvInvoice.setTag(R.string.product_id, eInvoiceUrl)
                binding.tvInvoiceLook.visibility = View.VISIBLE
            } else {
                binding.tvInvoiceLook.visibility = View.GONE
            }
        }
        binding.tvPackFeeTotal.text = KUtils.getResString(R.string.label_currency_symbol_7) + KUtils.formatIntegerIfZeroDecimal(om.orderPackFee)
        binding.tvSupplementaryOpenInvoice.isVisible = om.canAddInvoice

        binding.tvPayOrderNumber.text = KUtils.emptyStringIfNull(om.orderPayID)
        // Pay type and remark are only written when non-empty, so otherwise the layout's existing
        // text stays.
        if (!KUtils.isNull(om.orderMasterPayName)) {
            binding.tvPayType.text = om.orderMasterPayName
        }
        binding.tvFreightTotal.text = KUtils.getResString(R.string.label_currency_symbol_7) + KUtils.formatIntegerIfZeroDecimal(om.sendFee)

        binding.tvAddress.text = KUtils.emptyStringIfNull(om.receiveAddr)

        if (!KUtils.isNull(om.memberRemark)) {
            binding.tvRemark.text = om.memberRemark
        }

        binding.tvIntegral.text = KUtils.getResString(R.string.label_currency_symbol_5) + KUtils.formatIntegerIfZeroDecimal(om.pointMoney)
        binding.tvPromotion.text = KUtils.getResString(R.string.label_currency_symbol_5) + KUtils.formatIntegerIfZeroDecimal(om.discountMoney)
        binding.tvStoreName.text = KUtils.emptyStringIfNull(om.orderMasterSupplierDisplayName)
        binding.tvStorePhone.text = KUtils.emptyStringIfNull(om.orderMasterLinkTel)
        binding.tvSelfMentionAddress.text = KUtils.emptyStringIfNull(om.orderMasterSupplierAddr)
        binding.tvBusinessHours.text =
            KUtils.emptyStringIfNull(om.orderMasterOpenTime) + KUtils.getResString(R.string.label_symbol_value_2) + KUtils.emptyStringIfNull(om.orderMasterEndTime)

        // One planReceiveTime fills both the delivery-time row and the appointment-time text; when
        // it is empty the row is hidden.
        if (!KUtils.isNull(om.planReceiveTime)) {
            binding.rlDeliveryTime.visibility = View.VISIBLE
            binding.tvDeliveryTime.text = om.planReceiveTime
            binding.tvTimeOfAppointment.text = om.planReceiveTime
        } else {
            binding.rlDeliveryTime.visibility = View.GONE
        }

        binding.tvDifferencePrice.text =
            KUtils.getResString(R.string.label_currency_symbol_7) + KUtils.formatIntegerIfZeroDecimal(om.outStockAddPrice)

        // A positive om.payMoney is shown with one suffix string. Otherwise detailModel.payTotal
        // is shown with a different suffix. For example, payMoney 0.0 and payTotal 25.5 shows
        // 25.5.
        if (om.payMoney > 0.0f) {
            binding.tvPromptPay.text =
                KUtils.getResString(R.string.label_short_text_65) + KUtils.formatIntegerIfZeroDecimal(detailModel.goodsCount) + KUtils.getResString(R.string.label_item_product_amount_2)
            binding.tvPayTotal.text =
                KUtils.formatDecimalAndCurrencySpan(KUtils.getResString(R.string.label_currency_symbol) + KUtils.formatIntegerIfZeroDecimal(om.payMoney))
        } else {
            binding.tvPromptPay.text =
                KUtils.getResString(R.string.label_short_text_65) + KUtils.formatIntegerIfZeroDecimal(detailModel.goodsCount) + KUtils.getResString(R.string.label_item_product_amount)
            binding.tvPayTotal.text =
                KUtils.formatDecimalAndCurrencySpan(KUtils.getResString(R.string.label_currency_symbol) + KUtils.formatIntegerIfZeroDecimal(detailModel.payTotal))
        }
        if (KUtils.isNull(om.sendTimeContent)) {
            binding.llPredictSendTime.visibility = View.GONE
            binding.viewPredictSendTime.visibility = View.GONE
        } else {
            binding.llPredictSendTime.visibility = View.VISIBLE
            binding.viewPredictSendTime.visibility = View.VISIBLE
            binding.tvPredictSendTime.text = om.sendTimeContent
        }
        // The branches are checked in order. A "Y" delete flag wins over any order state. An
        // unpaid order needs an empty payTime, isLinkPay other than "N" and orderState "N".
        // Everything else is treated as paid and branches on orderState.
        if (delFlag == "Y") {
            //已删除
            initTextView(binding.tvSorting, KUtils.getResString(R.string.label_done_cancel))
            binding.llRqCode.visibility = View.GONE
        } else if (KUtils.isNull(om.payTime) && om.isLinkPay != "N" && om.orderState == "N") {
            //#region 未付款
            if (KUtils.isNull(om.payTime)) {
                // A numeric remainingTime is parsed with toInt and then widened. For example,
                // "120" gives 120. A non-numeric value uses endtime from the arguments. A value of
                // 0 or less hides the timer and disables the pay button.
                val payTime = if (KUtils.isNumeric(om.remainingTime)) {
                    om.remainingTime.toInt().toLong()
                } else {
                    endtime
                }
                binding.timerView.isVisible = payTime > 0
                binding.timerView.setEndTime(payTime)
                initPayButton(payTime)
                initTextView(binding.tvSorting, KUtils.getResString(R.string.label_pending_payment_2))
                binding.llRqCode.visibility = View.GONE
            }
            //#endregion
        } else {
            // Paid orders show payTime and mark one status step through initTextView, chosen by
            // orderState; unknown states get the same text as "A".
            binding.tvPayTime.text = KUtils.emptyStringIfNull(om.payTime)
            binding.viewSorting.setBackgroundResource(R.drawable.bg_frame_red_center_red_50)
            when (om.orderState) {
                "A" -> {
                    initTextView(binding.tvSorting, KUtils.getResString(R.string.label_short_text_63))
                }

                "O" -> {
                    // Empty text makes initTextView keep the view's existing text and only restyle
                    // it.
                    initTextView(binding.tvSelfMention, "")
                }

                "R" -> {
                    initTextView(binding.tvComplete, "")
                }

                "B" -> {
                    initTextView(binding.tvComplete, KUtils.getResString(R.string.label_done_return))
                    binding.llRqCode.visibility = View.GONE
                }

                "C" -> {
                    initTextView(binding.tvSorting, KUtils.getResString(R.string.label_done_cancel))
                    binding.llRqCode.visibility = View.GONE
                }

                else -> {
                    initTextView(binding.tvSorting, KUtils.getResString(R.string.label_short_text_63))
                }
            }
        }
        // Runs after the status branch, so these GONE settings override the visibility chosen
        // above. It also retitles the screen and re-sets the adapter data with true.
        if (isAfterSale) {
            binding.llRqCode.visibility = View.GONE
            binding.timerView.visibility = View.GONE
            binding.llSelfMention.visibility = View.GONE
            binding.llSelfMentionPrompt.visibility = View.GONE
            binding.viewSelfMentionPrompt.visibility = View.GONE
            binding.llStoreName.visibility = View.GONE
            binding.llStorePhone.visibility = View.GONE
            binding.llSelfMentionAddress.visibility = View.GONE
            binding.llBusinessHours.visibility = View.GONE
            binding.viewBusinessHours.visibility = View.GONE

            binding.viewPredictSendTime.visibility = View.GONE
            binding.rlMyAddress.visibility = View.GONE
            binding.viewMy1.visibility = View.GONE
            binding.rlDeliveryTime.visibility = View.GONE

            binding.llBottomMoney.visibility = View.GONE
            binding.llInvoice.visibility = View.GONE
            binding.llTimeOfAppointment.visibility = View.GONE
            binding.viewMy2.visibility = View.GONE
            tvTitle?.text = KUtils.getResString(R.string.label_apply_after_sales)

            adapter.setData(orders, om.mainSupplierID, true)
            binding.llPredictSendTime.visibility = View.GONE
        }
        // Bottom actions come from the view model's state. renderBottomActions always hides three
        // of the buttons.
        renderBottomActions(bottomActions)
        listCoupon = detailModel.giftTokenList.orEmpty().toMutableList()
        // Coupon entries are joined with an HTML line break before every entry except the first.
        // For example, coupons A with amount 5 and B with amount 10 give names A, break, B and
        // amounts symbol+5, break, symbol+10, with a count of 2.
        if (listCoupon.isNullOrEmpty()) {
            binding.llCouponNum.visibility = View.GONE
            binding.rlCouponName.visibility = View.GONE
        } else {
            binding.llCouponNum.visibility = View.VISIBLE
            binding.rlCouponName.visibility = View.VISIBLE
            val couponNameBuilder = StringBuilder()
            val couponNumBuilder = StringBuilder()
            val htmlLineBreak = KUtils.getResString(R.string.html_line_break)
            listCoupon.forEachIndexed { index, couponModel ->
                if (0 != index) {
                    couponNameBuilder.append(htmlLineBreak)
                    couponNumBuilder.append(htmlLineBreak)
                }
                couponNameBuilder.append(couponModel.giftTokenName)
                couponNumBuilder.append(KUtils.getResString(R.string.label_currency_symbol_5))
                couponNumBuilder.append(couponModel.giftTokenAmount)
            }
            binding.tvCouponNum.text = KUtils.getResString(R.string.quantity_prefix) + listCoupon.size

            binding.tvCouponName.text =
                Html.fromHtml(KUtils.emptyStringIfNull(couponNameBuilder), Html.FROM_HTML_MODE_LEGACY)
            binding.tvCouponAmount.text =
                Html.fromHtml(KUtils.emptyStringIfNull(couponNumBuilder), Html.FROM_HTML_MODE_LEGACY)
        }
        // Old deduction rows are removed, then one row is inflated per otherPayments entry. An
        // exception is logged, and rows added before the failure stay.
        try {
            binding.flexboxLayoutDeduction.removeAllViews()
            otherPayments.forEach { pm ->
                IncludeOrderDeductionBinding.inflate(layoutInflater).apply {
                    tvPoint.text = pm.otherSystemType +
                            KUtils.getResString(R.string.label_deduction_6)
                    tvPointDeduction.text =
                        KUtils.getResString(R.string.label_currency_symbol_5) + pm.useAmount
                }.run {
                    binding.flexboxLayoutDeduction.addView(this.root)
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }

        val couponText = KUtils.getResString(R.string.label_currency_symbol_5)
        // Gift card type "1" and type "2" write to separate views; other types are ignored. When
        // several entries share a type, the last one's amount is kept.
        detailModel.giftCartTypeList.orEmpty().forEach { goodsModel ->
            val couponAmount = couponText +
                    KUtils.formatIntegerIfZeroDecimal(goodsModel.amount)
            if (goodsModel.giftCardType == "1") {
                binding.tvGiftCard.text = couponAmount
            } else if (goodsModel.giftCardType == "2") {
                binding.tvGiftCardElectronic.text = couponAmount
            }
        }
        // Must run after om is assigned above, because it reads om.productReplaceBalance.
        productReplace(detailModel)
    }

    /**
     * Pay, cancel, logistics, return and after-sale buttons follow the flags. Buy-again,
     * confirm-receipt and comment are always hidden, whatever the state holds.
     */
    private fun renderBottomActions(actions: OrderDetailBottomActions) {
        binding.tvPay.isVisible = actions.pay
        binding.tvCancelOrder.isVisible = actions.cancelOrder
        binding.tvCheckLogistics.isVisible = actions.checkLogistics
        binding.tvReturnGoods.isVisible = actions.returnGoods
        binding.tvAfterSaleProgress.isVisible = actions.afterSaleProgress
        binding.tvAgain.isVisible = false
        binding.tvConfirmReceipt.isVisible = false
        binding.tvComment.isVisible = false
    }

    private fun onClick(view: View) {
        // A click is dropped when AntiShake.check returns true for the view.
        if (AntiShake.check(view)) return
        val currentDetail = viewModel.uiState.value.detail
        // Prefers the newest detail in the view-model state and falls back to om when the state
        // has no detail or no master order.
        val orderModel = currentDetail?.orderMasterList?.firstOrNull() ?: om
        //#region 发票类型--变量赋值
        val invoiceType = orderModel.invoiceType
        val eInvoiceURL = orderModel.eInvoiceURL
        //#endregion
        when (view) {
            binding.tvCopy -> {
                mainActivity?.let {
                    WarnDialog(
                        it,
                        KUtils.getResString(R.string.label_prompt_4),
                        KUtils.getResString(R.string.message_order_information),
                        {
                            // Qualified with the fragment so the lambda copies the argument
                            // orderId, and only after the dialog's confirm callback runs.
                            KUtils.copyStr(this@OrderDetailFragment.orderId)
                        }
                    ).show()
                }
            }
            binding.tvInvoiceLook,
            binding.tvInvoice -> {
                // For invoiceType 0 the click does nothing. Otherwise an empty URL shows a toast,
                // and a present URL is opened as a PDF.
                if (invoiceType != 0) {
                    if (KUtils.isNull(eInvoiceURL)) {
                        ToastCustom.showToast(KUtils.getResString(R.string.message_product_received_again_invoice))
                    } else {
                        mainRouter?.openPdf(eInvoiceURL)
                    }
                }
            }

            binding.tvSupplementaryOpenInvoice -> {
                openInvoiceInformationFragment()
            }

            binding.tvAgain -> {
                viewModel.buyAgain()
            }

            binding.tvPay -> {
                // Uses the argument orderId, while the return-goods branch below uses
                // orderModel.ID.
                mainRouter?.openPayDetail(orderId, "")
            }

            binding.tvCheckLogistics -> {
                mainRouter?.openLogistics(
                    KUtils.emptyStringIfNull(orderId),
                    KUtils.emptyStringIfNull(orderModel.supplierName)
                )
            }

            binding.tvConfirmReceipt -> {
                mainActivity?.let {
                    // Each of these dialog branches calls its view-model action only from the
                    // dialog's confirm callback. Cancelling the order calls deleteOrder, whose
                    // DeleteOrderSuccess event broadcasts and goes back.
                    WarnDialog(
                        it,
                        KUtils.getResString(R.string.label_prompt_4),
                        KUtils.getResString(R.string.message_confirm_receipt),
                        {
                            viewModel.confirmReceive()
                        }
                    ).show()
                }
            }

            binding.tvCancelOrder -> {
                mainActivity?.let {
                    WarnDialog(
                        it,
                        KUtils.getResString(R.string.label_prompt_4),
                        KUtils.getResString(R.string.message_cancel_order),
                        {
                            viewModel.deleteOrder()
                        }
                    ).show()
                }
            }

            binding.tvReturnGoods -> {
                mainRouter?.openApplyAfterSales(orderModel.ID, "", true)
            }

            binding.tvAfterSaleProgress -> {
                mainRouter?.openAfterSalesList(orderId)
            }
        }
    }

    /**
     * Opens the invoice form with type 2 for this order. After an invoice is added successfully,
     * the view model refreshes, which yields a new detail version to render. invoiceCheckSuccess
     * is ignored here. The invoice data comes from the newest state, falling back to om.
     */
    private fun openInvoiceInformationFragment() {
        mainRouter?.openInvoiceInformation(
            type = 2,
            orderId = orderId,
            invoiceCheck = object : InvoiceInformationCheck {
                override fun orderMasterAddInvoiceSuccess(id: String, orderId: String) {
                    viewModel.refresh()
                }

                override fun invoiceCheckSuccess(type: String, id: String, name: String) {
                }
            },
            invoiceModel = (viewModel.uiState.value.detail?.orderMasterList?.firstOrNull() ?: om).invoiceInfo,
        )
    }

    private fun productReplace(detailModel: OrderModel) {
        // Refills the shared list in place before submitting it, and shows the section only when
        // it has entries.
        productReplaceList.clear()
        productReplaceList.addAll(detailModel.productReplaceList.orEmpty())
        productReplaceAdapter.submitList(productReplaceList)
        binding.llProductReplace.isVisible = productReplaceList.isNotEmpty()

        //商品置换差额
        val productReplaceBalance = om.productReplaceBalance
        // A balance above 0.0 is shown with its currency prefix; 0.0 or a negative balance hides
        // the row.
        if (productReplaceBalance > 0.0) {
            binding.tvProductReplacePrice.text =
                KUtils.formatDecimalAndCurrencySpan(KUtils.getResString(R.string.label_currency_symbol_4) + KUtils.formatIntegerIfZeroDecimal(productReplaceBalance))
            binding.llProductReplacePrice.visibility = View.VISIBLE
        } else {
            binding.llProductReplacePrice.visibility = View.GONE
        }
    }

    /**
     * Marks one status step. It hides the self-pickup rows and shows the prompt divider, puts the
     * red background on three step views and on textView, and sets white text with horizontal
     * padding. The text is only replaced when it is non-empty.
     */
    private fun initTextView(textView: MaterialTextView, text: String) {
        binding.llSelfMention.visibility = View.GONE

        binding.llSelfMentionPrompt.visibility = View.GONE
        binding.viewSelfMentionPrompt.visibility = View.VISIBLE
        binding.viewSorting.setBackgroundResource(R.drawable.bg_frame_red_center_red_50)
        binding.viewSelfMention.setBackgroundResource(R.drawable.bg_frame_red_center_red_50)
        binding.viewComplete.setBackgroundResource(R.drawable.bg_frame_red_center_red_50)
        textView.setBackgroundResource(R.drawable.bg_frame_red_center_red_50)
        textView.setTextColor(MyApplication.self.whiteColor)
        textView.setPadding(padding, 0, padding, 0)
        if (!KUtils.isNull(text)) {
            textView.text = text
        }
    }

    private fun initPayButton(time: Long) {
        // A time below 1 disables the button with the gray background and black text. For example,
        // 0 disables and 1 enables with the red background and brand colour.
        if (time < 1L) {
            binding.tvPay.isEnabled = false
            binding.tvPay.text = KUtils.getResString(R.string.label_payment_2)
            binding.tvPay.background = draFalse
            binding.tvPay.setTextColor(MyApplication.self.blackColor)
        } else {
            binding.tvPay.isEnabled = true
            binding.tvPay.text = KUtils.getResString(R.string.label_pay_now)
            binding.tvPay.background = draTrue
            binding.tvPay.setTextColor(MyApplication.self.brandPrimaryColor)
        }

        // Applied after the background is replaced, since a new background drawable can change the
        // view's padding.
        binding.tvPay.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop)
    }
}
