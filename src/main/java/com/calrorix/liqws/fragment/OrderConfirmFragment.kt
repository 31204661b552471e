/*
 * Runs the order confirmation screen. It draws order, promotion and coupon data from an
 * OrderConfirmViewModel UI state, and it passes the user's choices back to the view model, which
 * makes the requests: receive mode, address, invoice, coupons, payment assets and delivery time.
 * render compares a version counter for each section against the last version drawn, so a section
 * is redrawn only when its data changes. When the view is destroyed with an order on screen, the
 * visible texts, check states and versions are saved as a draft in the view model. The next view
 * restores that draft in a single render pass, with isRestoringDraft muting the listener-driven
 * requests, and one-shot results from pendingResults are handled one per render through
 * handleEvent.
 */
package com.calrorix.liqws.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.OrderDetailAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.InvoiceInformationCheck
import com.calrorix.liqws.databinding.FragmentOrderConfirmBinding
import com.calrorix.liqws.databinding.IncludeOrderDeductionBinding
import com.calrorix.liqws.databinding.IncludeOrderPayListBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.DeliveryTimeModel
import com.calrorix.liqws.model.InvoiceModel
import com.calrorix.liqws.model.MemberGiftTokenCanUseCalcResponse
import com.calrorix.liqws.model.OrderConfirmModel
import com.calrorix.liqws.model.OrderPromotionModel
import com.calrorix.liqws.model.PayModelOther
import com.calrorix.liqws.popupwindow.PWJinKaHelp
import com.calrorix.liqws.popupwindow.PWQuanQiuGou
import com.calrorix.liqws.popupwindow.PWTimeSelector
import com.calrorix.liqws.state.order.confirm.OrderConfirmCompletion
import com.calrorix.liqws.state.order.confirm.OrderConfirmDraft
import com.calrorix.liqws.state.order.confirm.OrderConfirmEvent
import com.calrorix.liqws.state.order.confirm.OrderConfirmMoneyRowDraft
import com.calrorix.liqws.state.order.confirm.OrderConfirmOtherDeductionDraft
import com.calrorix.liqws.state.order.confirm.OrderConfirmOtherPayment
import com.calrorix.liqws.state.order.confirm.OrderConfirmSelection
import com.calrorix.liqws.state.order.confirm.OrderConfirmSubmitError
import com.calrorix.liqws.state.order.confirm.OrderConfirmSubmitInput
import com.calrorix.liqws.state.order.confirm.OrderConfirmUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.OrderConfirmViewModel

/**
 * Holds no order data of its own beyond what the views show. Selection and order values are read
 * live from the view model's state, and the fields below only cache totals, availability flags and
 * rendering bookkeeping for the current view.
 */
class OrderConfirmFragment : BaseMVVMFragment<FragmentOrderConfirmBinding, OrderConfirmUiState, OrderConfirmViewModel>() {
    override val viewModel: OrderConfirmViewModel by viewModels()

    override val keepBroadcastsWhileFragmentStopped = true

    /**
     * These getters read uiState on every access. After a view model call such as confirmCoupons,
     * the next read already sees the updated selection, and initCoupon relies on this.
     */
    private val selection: OrderConfirmSelection get() = viewModel.uiState.value.selection
    private val addressIdZ get() = selection.addressIdZ
    private val addressIdS get() = selection.addressIdS
    private val selfMention get() = selection.selfMention
    private val receiveDate get() = selection.receiveDate
    private val receiveTime get() = selection.receiveTime
    private val cardNumber get() = selection.cardNumber
    private val giftTokenName get() = selection.giftTokenName
    private val invoiceId get() = selection.invoiceId
    private val invoiceName get() = selection.invoiceName
    private val giftBalance get() = selection.giftBalance
    /**
     * Falls back to a fresh OrderConfirmModel when no order is loaded yet. Reads such as
     * ocm.isMustLinkPay or ocm.listGiftToken then see that model's defaults instead of failing.
     */
    private val ocm: OrderConfirmModel get() = viewModel.uiState.value.order ?: OrderConfirmModel()
    private val listPayModelOther: List<OrderConfirmOtherPayment> get() = selection.otherPayments
    private val listCouponCheck: List<CouponModel> get() = selection.selectedCoupons

    /**
     * Created in initView and refilled by renderOrder through setData.
     */
    private lateinit var adapter: OrderDetailAdapter
    private var pwTimeSelector: PWTimeSelector? = null
    /**
     * Filled by renderOrder from planDeliverTime and handed to the time selector when the delivery
     * time row is tapped.
     */
    private var listDeliveryTime: List<DeliveryTimeModel> = arrayListOf()
    private var ids = ""
    /**
     * Set by renderOrder as productAmount + sendFee - discountMoney. For example, 100 + 10 - 15
     * gives 95.
     */
    private var total = 0f
    /**
     * The amount resetCouponSection restores as the pay total. It starts as total and is replaced
     * by unReceived whenever the order reports unReceived of 0 or more.
     */
    private var payTotalBase = 0f
    /**
     * Counts attempts to show the configured notice dialog. setPwBusyPromptShow acts only while
     * this is 0 or less, and the value is carried in the draft so a restored view does not show
     * the dialog again.
     */
    private var promptToast = 0
    private var pwJinKaHelp: PWJinKaHelp? = null
    private var pwQuanQiuGou: PWQuanQiuGou? = null
    private var invoiceModel = InvoiceModel()
    private var listInvoiceModel: MutableList<InvoiceModel> = arrayListOf()
    /**
     * These four flags are recomputed by updatePayOptionSection and read by
     * updatePayOptionVisibility to decide which asset rows stay visible while collapsed.
     */
    private var hasCouponAvailable = false
    private var hasGiftCardAvailable = false
    private var hasElectronicCardAvailable = false
    private var hasPointAvailable = false
    private var isPayOptionExpanded = false
    private var memberCartList = ""
    /**
     * A draft taken from the view model in initView and waiting for render to apply it. It stays
     * set until a state with an order arrives.
     */
    private var pendingDraft: OrderConfirmDraft? = null
    /**
     * The versions last drawn. -1 means nothing has been drawn, so any state version of 0 or more
     * counts as new.
     */
    private var renderedOrderVersion = -1
    private var renderedPromotionVersion = -1
    private var renderedCouponVersion = -1
    /**
     * Null until the first render, so the first state always pushes its coupon-loading flag to the
     * router.
     */
    private var renderedCouponLoading: Boolean? = null
    /**
     * True from initView until the draft has been applied. While it is set, checkbox listeners,
     * requestPromotion and getCheckCouponList return early, so restoring views does not send
     * selection changes or new requests.
     */
    private var isRestoringDraft = false

    /**
     * Missing arguments become empty strings. Both values are also written into the inherited
     * startDataMap under fixed keys.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        ids = bundle.getString("ids") ?: ""
        memberCartList = bundle.getString(ARG_MEMBER_CART_LIST) ?: ""
        startDataMap["order_confirm_ids"] = ids
        startDataMap["order_confirm_member_cart_list"] = memberCartList
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOrderConfirmBinding.inflate(inflater, container, false)

    override fun setTitle() = KUtils.getResString(R.string.label_confirm_order)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    /**
     * Resets the rendered versions so a recreated view redraws every section. It also picks up any
     * draft left by onDestroyView before creating views. If mainActivity is null it returns before
     * the adapter and popups exist.
     */
    override fun initView() {
        renderedOrderVersion = -1
        renderedPromotionVersion = -1
        renderedCouponVersion = -1
        renderedCouponLoading = null
        pendingDraft = viewModel.uiState.value.draft
        isRestoringDraft = pendingDraft != null
        val mainActivity = mainActivity ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.flexboxLayoutPromotion.setMaxLine(5)
        binding.flexboxLayoutDeduction.setMaxLine(5)
        // Before the order loads, ocm is a default model, so the adapter starts with its
        // supplierCart. renderOrder later replaces the data.
        adapter = OrderDetailAdapter(mainActivity, ocm.supplierCart, 1)
        binding.recyclerView.adapter = adapter
        // A card number confirmed in this popup goes straight to the view model. handleEvent opens
        // the popup for the IDENTITY submit error.
        pwQuanQiuGou = PWQuanQiuGou(mainActivity).apply {
            setSuccessClick { _, stringCard ->
                viewModel.onCardNumberConfirmed(stringCard)
            }
        }
        pwTimeSelector = PWTimeSelector(mainActivity).apply {
            // The displayed text joins the two labels with a separator resource, while the view
            // model receives the raw yMd and hm values.
            setSuccessClick { text1, text2, yMd, hm ->
                this@OrderConfirmFragment.binding.tvDeliveryTime.text = text1 + KUtils.getResString(R.string.label_empty_2) + text2
                viewModel.onDeliveryTimeConfirmed(yMd, hm)
            }
        }
    }

    /**
     * Every click target shares onClick. The coupon row gets its listener later, in
     * updatePayOptionSection, and loses it again in resetCouponSection.
     */
    override fun setupListeners() {
        binding.tvInvoice.setOnClickListener(::onClick)
        binding.tvCommit.setOnClickListener(::onClick)
        binding.rlDeliveryTime.setOnClickListener(::onClick)
        binding.rlAddress.setOnClickListener(::onClick)
        binding.rlPayOptionToggle.setOnClickListener(::onClick)
        binding.tvSelfMention.setOnClickListener(::onClick)
        binding.tvDelivery.setOnClickListener(::onClick)
        binding.tvElectronicHelp.setOnClickListener(::onClick)
        // Each payment box reports its change and then copies the other box's state from the
        // selection, so the view model decides whether online and cash payment may both be on. The
        // other box's listener runs only if that copy actually changes its state.
        binding.cbPayment.setOnCheckedChangeListener { _, isChecked ->
            if (isRestoringDraft) return@setOnCheckedChangeListener
            viewModel.onOnlinePayChanged(isChecked)
            binding.cbCashOnDelivery.isChecked = selection.cashOnDelivery
        }
        binding.cbCashOnDelivery.setOnCheckedChangeListener { _, isChecked ->
            if (isRestoringDraft) return@setOnCheckedChangeListener
            viewModel.onCashOnDeliveryChanged(isChecked)
            binding.cbPayment.isChecked = selection.onlinePay
        }
        // Any change to point, gift card or electronic card use recalculates the promotion.
        // updatePayCheckBox later replaces these listeners with equivalent ones.
        val requestPromotionChange: (CompoundButton, Boolean) -> Unit = { _, _ -> requestPromotion() }
        binding.cbPoint.setOnCheckedChangeListener(requestPromotionChange)
        binding.cbGiftCard.setOnCheckedChangeListener(requestPromotionChange)
        binding.cbElectronicCard.setOnCheckedChangeListener(requestPromotionChange)
    }

    /**
     * Work is done in this order: push the coupon-loading flag, apply a pending draft or redraw
     * the changed sections, then handle at most one pending result.
     */
    override fun render(state: OrderConfirmUiState) {
        // The router is told only when the flag differs from the value last pushed.
        if (renderedCouponLoading != state.isCalculatingCoupons) {
            renderedCouponLoading = state.isCalculatingCoupons
            mainRouter?.updateOrderConfirmCouponLoading(state.isCalculatingCoupons)
        }
        val draft = pendingDraft
        // A draft cannot be applied before an order exists. Until then only events are handled,
        // and returning here skips the finally block, so pendingDraft and isRestoringDraft stay
        // set for a later state.
        if (draft != null && state.order == null) {
            state.pendingResults.firstOrNull()?.let { event ->
                viewModel.consumePendingResult(event)
                handleEvent(event)
            }
            return
        }
        // The finally block clears the draft even if rendering throws, so a draft is applied at
        // most once.
        try {
            // On the restore path, the draft's selection is set first so renderOrder sees it.
            // renderOrder then rebuilds the order views, and restoreDraftViews overwrites them
            // with the saved texts and check states.
            if (draft != null) {
                restoreDraftFields(draft)
                state.order?.let(::renderOrder)
                restoreDraftViews(draft, state)
                // When the saved amounts are out of date, only sections whose version moved since
                // the draft are redrawn. For example, a draft saved at order 3 and promotion 5,
                // with state at order 3 and promotion 6, redraws the promotion but leaves coupons
                // alone if their version matches.
                if (!draft.hasCurrentAmounts(state)) {
                    val orderNeedRefresh = state.orderVersion != draft.orderVersion
                    val promotionNeedRefresh = state.promotionVersion != draft.promotionVersion
                    val couponNeedRefresh = state.availableCouponsVersion != draft.availableCouponsVersion
                    if (orderNeedRefresh || promotionNeedRefresh) {
                        state.promotion?.let(::renderPromotion)
                    }
                    if (couponNeedRefresh) {
                        state.availableCoupons?.let(::renderAvailableCoupons)
                    }
                }
                // Recording the state versions here keeps the next non-draft render from drawing
                // the same data again.
                renderedOrderVersion = state.orderVersion
                renderedPromotionVersion = state.promotionVersion
                renderedCouponVersion = state.availableCouponsVersion
            } else {
                // Outside a restore, each of the three sections is redrawn on its own only when
                // its version changed.
                if (state.orderVersion != renderedOrderVersion) {
                    renderedOrderVersion = state.orderVersion
                    state.order?.let(::renderOrder)
                }
                if (state.promotionVersion != renderedPromotionVersion) {
                    renderedPromotionVersion = state.promotionVersion
                    state.promotion?.let(::renderPromotion)
                }
                if (state.availableCouponsVersion != renderedCouponVersion) {
                    renderedCouponVersion = state.availableCouponsVersion
                    state.availableCoupons?.let(::renderAvailableCoupons)
                }
            }
        } finally {
            pendingDraft = null
            isRestoringDraft = false
        }
        // Events are handled after the views are updated, so handlers work on the current screen.
        // Only the first pending result is handled per call.
        state.pendingResults.firstOrNull()?.let { event ->
            viewModel.consumePendingResult(event)
            handleEvent(event)
        }
    }

    override fun shouldStartOnViewCreated(savedInstanceState: Bundle?): Boolean {
        // When a draft exists, the base start step is skipped so the restored screen is not
        // replaced by a fresh load.
        return viewModel.uiState.value.draft == null && super.shouldStartOnViewCreated(savedInstanceState)
    }

    /**
     * A draft is saved only when none is still pending, an order has actually been drawn, and the
     * state still holds an order. A pending draft is still in the view model, and an unrendered
     * screen has nothing worth capturing.
     */
    override fun onDestroyView() {
        if (pendingDraft == null && renderedOrderVersion >= 0 && viewModel.uiState.value.order != null) {
            viewModel.saveDraft(captureDraft())
        }
        // Popups are dismissed and released together with the view.
        pwTimeSelector?.dismiss()
        pwQuanQiuGou?.dismiss()
        pwJinKaHelp?.dismiss()
        pwTimeSelector = null
        pwQuanQiuGou = null
        pwJinKaHelp = null
        super.onDestroyView()
    }

    /**
     * Each pair is a row container and its amount text. captureDraft keys these by the row's view
     * id and restoreDraftViews looks them up by the same id, so a row added here is both saved and
     * restored.
     */
    private fun moneyRows(): List<Pair<View, MaterialTextView>> = listOf(
        binding.llProductTotal to binding.tvProductTotal,
        binding.llPromotion to binding.tvPromotion,
        binding.llFreightTotal to binding.tvFreightTotal,
        binding.llPackFeeTotal to binding.tvPackFeeTotal,
        binding.llDeposit to binding.tvDepositPrice,
        binding.llRedeemCardDeduction to binding.tvRedeemCardDeduction,
        binding.llCouponDeduction to binding.tvCouponDeduction,
        binding.llCardDeduction to binding.tvCardDeduction,
        binding.llCardDeductionElectronic to binding.tvCardDeductionElectronic,
        binding.llPointDeduction to binding.tvPointDeduction
    )

    /**
     * Snapshots both the selection and the literal screen contents.
     */
    private fun captureDraft(): OrderConfirmDraft {
        return OrderConfirmDraft(
            selfMention = selfMention,
            addressIdZ = addressIdZ,
            addressIdS = addressIdS,
            receiveDate = receiveDate,
            receiveTime = receiveTime,
            cardNumber = cardNumber,
            invoiceId = invoiceId,
            invoiceName = invoiceName,
            remark = binding.etRemark.text?.toString().orEmpty(),
            selectedCoupons = listCouponCheck.map { it.copy(listData = it.listData.toMutableList()) },
            couponIds = viewModel.couponIds(),
            giftBalance = giftBalance,
            giftTokenName = giftTokenName,
            useGiftCard = binding.cbGiftCard.isChecked,
            useElectronicCard = binding.cbElectronicCard.isChecked,
            usePoint = binding.cbPoint.isChecked,
            onlinePay = binding.cbPayment.isChecked,
            cashOnDelivery = binding.cbCashOnDelivery.isChecked,
            otherPayments = listPayModelOther.map { item ->
                PayModelOther(item.createTime, item.checked, item.amount, otherSystemType = item.type)
            },
            payOptionExpanded = isPayOptionExpanded,
            promptToast = promptToast,
            contactText = binding.tvContact.text.toString(),
            addressText = binding.tvAddress.text.toString(),
            invoiceText = binding.tvInvoice.text.toString(),
            deliveryTimeText = binding.tvDeliveryTime.text.toString(),
            deliveryTimeVisible = binding.rlDeliveryTime.isVisible,
            deliveryStoreText = binding.tvDeliveryStore.text.toString(),
            couponText = binding.tvCoupon.text.toString(),
            couponDetailsVisible = binding.tvCouponName.isVisible,
            payTotalText = binding.tvPayTotal.text.toString(),
            payTotalSpanned = binding.tvPayTotal.text is Spanned,
            moneyRows = moneyRows().associate { (row, text) ->
                row.id to OrderConfirmMoneyRowDraft(
                    text = text.text.toString(),
                    visible = row.isVisible,
                    spanned = text.text is Spanned
                )
            },
            otherDeductions = (0 until binding.flexboxLayoutDeduction.childCount).map { index ->
                val deduction = IncludeOrderDeductionBinding.bind(binding.flexboxLayoutDeduction.getChildAt(index))
                OrderConfirmOtherDeductionDraft(
                    label = deduction.tvPoint.text.toString(),
                    amount = deduction.tvPointDeduction.text.toString()
                )
            },
            orderVersion = renderedOrderVersion,
            promotionVersion = renderedPromotionVersion,
            availableCouponsVersion = renderedCouponVersion
        )
    }

    /**
     * Applies the draft's selection and local flags and redraws the receive mode.
     * restoreDraftViews calls it a second time after initCoupon and renderOrder have run, so the
     * draft's selection wins over whatever those steps wrote to the view model.
     */
    private fun restoreDraftFields(draft: OrderConfirmDraft) {
        viewModel.restoreDraftSelection(draft)
        isPayOptionExpanded = draft.payOptionExpanded
        promptToast = draft.promptToast
        renderReceiveMode()
    }

    /**
     * Puts the saved screen back over what renderOrder just drew. Saved money rows, the pay total
     * and deduction rows are used only when the draft's amounts are still current; otherwise
     * render redraws those sections from the changed data.
     */
    private fun restoreDraftViews(draft: OrderConfirmDraft, currentState: OrderConfirmUiState) {
        if (draft.selectedCoupons.isNotEmpty()) {
            // The coupon deduction row is left alone when the amounts are stale, because the
            // redrawn sections supply it.
            initCoupon(draft.selectedCoupons, updateDeduction = draft.hasCurrentAmounts(currentState))
        }
        restoreDraftFields(draft)
        binding.tvContact.setText(draft.contactText)
        binding.tvAddress.setText(draft.addressText)
        binding.tvInvoice.setText(draft.invoiceText)
        binding.tvInvoice.setTag(R.string.product_tag, draft.invoiceId)
        binding.etRemark.setText(draft.remark)
        binding.tvDeliveryTime.setText(draft.deliveryTimeText)
        binding.rlDeliveryTime.isVisible = draft.deliveryTimeVisible
        binding.tvDeliveryStore.setText(draft.deliveryStoreText)
        binding.tvCoupon.setText(draft.couponText)
        binding.tvCouponName.isVisible = draft.couponDetailsVisible
        binding.tvCouponAmount.isVisible = draft.couponDetailsVisible
        binding.viewCoupon1.isVisible = draft.couponDetailsVisible
        binding.cbGiftCard.isChecked = draft.useGiftCard
        binding.cbElectronicCard.isChecked = draft.useElectronicCard
        binding.cbPoint.isChecked = draft.usePoint
        binding.cbPayment.isChecked = draft.onlinePay
        binding.cbCashOnDelivery.isChecked = draft.cashOnDelivery
        // The other-payment checkboxes are matched to the selection by index. This holds because
        // renderOrder adds one row to flexboxLayoutPromotion per otherPayments entry, in the same
        // order.
        viewModel.restoreOtherPaymentChoices(draft)
        for (index in 0 until binding.flexboxLayoutPromotion.childCount) {
            val payBinding = IncludeOrderPayListBinding.bind(binding.flexboxLayoutPromotion.getChildAt(index))
            selection.otherPayments.getOrNull(index)?.let { payment ->
                payBinding.cbPoint.isChecked = payment.checked
            }
        }
        // Applied without animation, so the arrow jumps straight to the restored expanded or
        // collapsed angle.
        updatePayOptionVisibility(false)
        if (draft.hasCurrentAmounts(currentState)) {
            binding.tvPayTotal.text = if (draft.payTotalSpanned) {
                KUtils.formatDecimalAndCurrencySpan(draft.payTotalText)
            } else {
                draft.payTotalText
            }
            moneyRows().forEach { (row, text) ->
                draft.moneyRows[row.id]?.let { state ->
                    row.isVisible = state.visible
                    text.text = if (state.spanned) KUtils.formatDecimalAndCurrencySpan(state.text) else state.text
                }
            }
            // The placeholder deduction rows built by renderOrder are replaced with the saved
            // labels and amounts.
            binding.flexboxLayoutDeduction.removeAllViews()
            draft.otherDeductions.forEach { deductionDraft ->
                val deduction = IncludeOrderDeductionBinding.inflate(layoutInflater)
                deduction.tvPoint.text = deductionDraft.label
                deduction.tvPointDeduction.text = deductionDraft.amount
                binding.flexboxLayoutDeduction.addView(deduction.root)
            }
        }
    }

    /**
     * Redraws the mode controls purely from selfMention. Cash on delivery appears only for
     * delivery when isMustLinkPay is "N". Unlike selectDelivery and selectSelfPickup, it leaves
     * the delivery time text alone and sends no request.
     */
    private fun renderReceiveMode() {
        binding.tvAddress.isVisible = !selfMention
        binding.cbCashOnDelivery.isVisible = !selfMention && ocm.isMustLinkPay == "N"
        binding.cbPayment.isEnabled = !selfMention
        binding.tvDelivery.setBackgroundResource(
            if (selfMention) android.R.color.transparent else R.drawable.bg_frame_white_center_white_top_10
        )
        binding.tvSelfMention.setBackgroundResource(
            if (selfMention) R.drawable.bg_frame_white_center_white_top_10 else android.R.color.transparent
        )
        binding.tvDelivery.setTextColor(KUtils.getResColor(if (selfMention) R.color.black else R.color.brand_primary))
        binding.tvSelfMention.setTextColor(KUtils.getResColor(if (selfMention) R.color.brand_primary else R.color.black))
        binding.tvContact.hint = KUtils.getResString(
            if (selfMention) R.string.label_self_pickup_information else R.string.label_address_text_2
        )
        binding.tvDeliveryTimePrompt.text = KUtils.getResString(
            if (selfMention) R.string.label_pickup_time_2 else R.string.label_delivery_time_2
        )
        binding.tvDeliveryStore.isVisible = selfMention
    }

    /**
     * Draws the order only when it has no orderPayID. Otherwise only the background cover is
     * hidden.
     */
    private fun renderOrder(data: OrderConfirmModel) {
        binding.viewBg.isVisible = false
        if (KUtils.isNull(data.orderPayID)) {
            adapter.setData(data.supplierCart, "", false)
            // With productAmount 100, sendFee 10 and discountMoney 15, total and the first pay
            // total are 95.
            total = data.productAmount + data.sendFee - data.discountMoney
            listDeliveryTime = KUtils.orEmpty(data.planDeliverTime).toMutableList()
            updateMoneyRow(binding.llProductTotal, binding.tvProductTotal, data.productAmount, isFormatDecimal = true)
            updateMoneyRow(binding.llPromotion, binding.tvPromotion, data.discountMoney, isSubtract = true)
            payTotalBase = total
            setPayTotal(payTotalBase)
            // The row is only hidden here and never shown again by this method.
            if (listDeliveryTime.isEmpty()) {
                binding.rlDeliveryTime.isVisible = false
            }
            // An unReceived of 0 counts as present. Only a negative value allows the coupon branch
            // below.
            val hasUnreceived = data.unReceived >= 0
            // Shows the applied coupon name and subtracts its balance. For example, a total of 95
            // and a giftBalance of 20 show 75. This does not change payTotalBase.
            if (!hasUnreceived && data.listGiftToken.isNotEmpty() && !KUtils.isNull(giftTokenName) && listCouponCheck.isNotEmpty()) {
                binding.tvCoupon.text = giftTokenName
                setPayTotal(total - giftBalance)
            }
            // An unReceived of 30 replaces both the base and the shown total with 30, overriding
            // any coupon subtraction above.
            if (hasUnreceived) {
                payTotalBase = data.unReceived.toFloat()
                setPayTotal(payTotalBase)
            }
            updatePayOptionSection(data)
            // The first member invoice becomes the default passed to the invoice screen, and the
            // full list goes with it.
            val modelsZ = KUtils.orEmpty(data.memberInvoice)
            if (modelsZ.isNotEmpty()) {
                invoiceModel = modelsZ[0]
                listInvoiceModel = modelsZ.toMutableList()
            }
            // Any value other than "N", including null, hides cash on delivery.
            if (data.isMustLinkPay != "N") {
                binding.cbCashOnDelivery.isVisible = false
            }
            // Only enables self pickup; a later order without support does not disable it here.
            if (data.isSupportPickedUp == "Y") {
                binding.tvSelfMention.isEnabled = true
            }
            // Shows a previously chosen invoice again after the order reloads.
            if (!KUtils.isNull(invoiceId) && !KUtils.isNull(invoiceName)) {
                binding.tvInvoice.setTag(R.string.product_tag, invoiceId)
                binding.tvInvoice.text = invoiceName
            }
            updateMoneyRow(binding.llFreightTotal, binding.tvFreightTotal, data.sendFee, isAdd = true)
            updateMoneyRow(binding.llPackFeeTotal, binding.tvPackFeeTotal, data.packFee, isAdd = true)
            // The contact text is cleared first, so with no address it stays empty, and that empty
            // text is what showMissingAddressPrompt receives.
            binding.tvContact.text = ""
            binding.tvAddress.text = ""
            binding.tvDeliveryStore.text = KUtils.getResString(R.string.label_self_pickup_address) + data.storeAddress
            viewModel.addressForCurrentOrder()?.let { modelAddress ->
                binding.tvContact.text = KUtils.emptyStringIfNull(modelAddress.receiveMan) + KUtils.getResString(R.string.label_empty) + KUtils.emptyStringIfNull(modelAddress.receiveMobile)
                binding.tvAddress.text = if (selfMention) {
                    KUtils.getResString(R.string.label_self_pickup_address) + data.storeAddress
                } else {
                    KUtils.emptyStringIfNull(modelAddress.mapAddr) + KUtils.emptyStringIfNull(modelAddress.receiveAddr)
                }
            }
            viewModel.showMissingAddressPrompt(KUtils.emptyStringIfNull(binding.tvContact.text), isRestoringDraft)
            // When the view model picks a coupon automatically, it is applied and the promotion is
            // recalculated. requestPromotion does nothing while a draft is being restored.
            viewModel.autoSelectSingleCoupon(isRestoringDraft)?.let { coupon ->
                initCoupon(coupon)
                requestPromotion()
            }
            try {
                // Rebuilds the other-payment entries from the order, then one checkbox row and one
                // placeholder deduction row per entry, both at the same index. If this throws, the
                // error is logged and the rows built so far stay.
                viewModel.resetOtherPayments(KUtils.orEmpty(data.otherSystemAmount))
                binding.flexboxLayoutPromotion.removeAllViews()
                binding.flexboxLayoutDeduction.removeAllViews()
                listPayModelOther.forEachIndexed { index, payModelOther ->
                    val payBinding = IncludeOrderPayListBinding.inflate(layoutInflater)
                    // Entries with an amount of 0 or less get no listener and keep the checkbox's
                    // default enabled state.
                    if (payModelOther.amount > 0f) {
                        payBinding.cbPoint.isEnabled = true
                        payBinding.cbPoint.setOnCheckedChangeListener { _, isChecked ->
                            if (isRestoringDraft) return@setOnCheckedChangeListener
                            // The captured index ties this checkbox to its entry in the view
                            // model's otherPayments list.
                            viewModel.onOtherPaymentChanged(index, isChecked)
                            requestPromotion()
                        }
                    }
                    payBinding.tvPoint.text = payModelOther.type +
                            KUtils.getResString(R.string.label_currency_symbol_9) +
                            payModelOther.amount +
                            KUtils.getResString(R.string.label_symbol_value_4)
                    binding.flexboxLayoutPromotion.addView(payBinding.root)

                    val indexDeduct = IncludeOrderDeductionBinding.inflate(layoutInflater)
                    indexDeduct.tvPoint.text = payModelOther.type + KUtils.getResString(R.string.label_deduction_3)
                    indexDeduct.tvPointDeduction.text = KUtils.getResString(R.string.label_price_value_6)
                    binding.flexboxLayoutDeduction.addView(indexDeduct.root)
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
            // The deposit is shown as an addition and the redeem card amount as a subtraction.
            // Each row is hidden when its amount is 0 or less.
            updateMoneyRow(binding.llDeposit, binding.tvDepositPrice, data.yJAmount, isAdd = true)
            updateMoneyRow(binding.llRedeemCardDeduction, binding.tvRedeemCardDeduction, data.giftCountAmount, isSubtract = true)
            // The notice dialog is not shown while a draft is being restored.
            if (!isRestoringDraft) {
                setPwBusyPromptShow()
            }
        }
    }

    /**
     * Applies a promotion result: the point deduction, the amount still due, and one deduction row
     * per other-system payment, replacing renderOrder's placeholders.
     */
    private fun renderPromotion(otm: OrderPromotionModel) {
        updateMoneyRow(binding.llPointDeduction, binding.tvPointDeduction, otm.point, isSubtract = true)
        // Unlike setPayTotal, this text is plain, so a draft captured afterwards marks the pay
        // total as unspanned.
        binding.tvPayTotal.text = KUtils.getResString(R.string.label_currency_symbol) + KUtils.formatIntegerIfZeroDecimal(otm.unReceived)
        binding.flexboxLayoutDeduction.removeAllViews()

        // mOtherSystemPay is parsed as a JSON list of PayModelOther, and useAmount gives each
        // row's amount.
        val listOtherSystemPay = FastjsonUtil.jsonToList(otm.mOtherSystemPay, PayModelOther::class.java)
        for (payModelOtherNew in listOtherSystemPay) {
            val indexDeduct = IncludeOrderDeductionBinding.inflate(layoutInflater)
            indexDeduct.tvPoint.text = payModelOtherNew.otherSystemType + KUtils.getResString(R.string.label_deduction_3)
            indexDeduct.tvPointDeduction.text = KUtils.getResString(R.string.label_currency_symbol_5) + payModelOtherNew.useAmount
            binding.flexboxLayoutDeduction.addView(indexDeduct.root)
        }
        try {
            otm.giftCardTypeAmount?.let { types ->
                if (types.isNotEmpty()) {
                    var cardAmount = 0f
                    var cardElectronicAmount = 0f
                    // Type "1" fills the gift card row and "2" the electronic card row. The last
                    // entry of each type wins, and a type that is absent stays 0, which hides its
                    // row.
                    for (e in types) {
                        when (e.giftCardType) {
                            "1" -> cardAmount = e.amount
                            "2" -> cardElectronicAmount = e.amount
                        }
                    }
                    updateMoneyRow(binding.llCardDeduction, binding.tvCardDeduction, cardAmount, isSubtract = true)
                    updateMoneyRow(binding.llCardDeductionElectronic, binding.tvCardDeductionElectronic, cardElectronicAmount, isSubtract = true)
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Sends the usable coupon list to the router's coupon screen and recomputes the two card
     * deduction rows the same way renderPromotion does. An empty amount list hides both rows.
     */
    private fun renderAvailableCoupons(response: MemberGiftTokenCanUseCalcResponse) {
        mainRouter?.updateOrderConfirmCouponCheck(response.giftTokenList)
        if (response.giftCardTypeAmount.isNotEmpty()) {
            var cardAmount = 0f
            var cardElectronicAmount = 0f
            for (e in response.giftCardTypeAmount) {
                when (e.giftCardType) {
                    "1" -> cardAmount = e.amount
                    "2" -> cardElectronicAmount = e.amount
                }
            }
            updateMoneyRow(binding.llCardDeduction, binding.tvCardDeduction, cardAmount, isSubtract = true)
            updateMoneyRow(binding.llCardDeductionElectronic, binding.tvCardDeductionElectronic, cardElectronicAmount, isSubtract = true)
        } else {
            updateMoneyRow(binding.llCardDeduction, binding.tvCardDeduction, 0.0, isSubtract = true)
            updateMoneyRow(binding.llCardDeductionElectronic, binding.tvCardDeductionElectronic, 0.0, isSubtract = true)
        }
    }

    /**
     * Returns early when AntiShake.check reports the click. Without a router, every click is
     * ignored, including the toggle.
     */
    private fun onClick(v: View) {
        if (AntiShake.check(v)) return
        val router = mainRouter ?: return
        when (v) {
            binding.rlPayOptionToggle -> {
                isPayOptionExpanded = !isPayOptionExpanded
                updatePayOptionVisibility(true)
            }
            binding.tvCommit -> {
                // The checkbox states are copied to the view model first, so the submission uses
                // the boxes as they are on screen. Validation failures come back as InvalidSubmit
                // events.
                syncPaymentSelection()
                viewModel.submitOrder(
                    OrderConfirmSubmitInput(
                        remark = binding.etRemark.text?.toString().orEmpty(),
                        contactText = KUtils.emptyStringIfNull(binding.tvContact.text),
                        addressText = KUtils.emptyStringIfNull(binding.tvAddress.text),
                        addressVisible = binding.tvAddress.isVisible
                    )
                )
            }
            binding.rlAddress -> openAddressListFragment()
            binding.tvInvoice -> openInvoiceInformationFragment()
            binding.tvCoupon -> {
                // In the coupon screen callbacks, onCheck applies or clears the confirmed coupons
                // and then recalculates the promotion, while onChange only recalculates which
                // coupons are still usable for the tentative list.
                router.openOrderConfirmCouponCheck(ocm.listGiftToken, object : OrderConfirmCouponCheckFragment.OnChecked {
                    override fun onCheck(list: List<CouponModel>?) {
                        if (!list.isNullOrEmpty()) {
                            initCoupon(list)
                        } else {
                            viewModel.clearConfirmedCoupons(false)
                            // After clearing, giftBalance is read from the updated selection. The
                            // row shows only if that balance is still above 0.
                            updateMoneyRow(binding.llCouponDeduction, binding.tvCouponDeduction, giftBalance, isSubtract = true)
                            binding.tvCoupon.text = ocm.listGiftToken.size.toString() + KUtils.getResString(R.string.label_coupon_available)
                            binding.tvCouponAmount.isVisible = false
                            binding.tvCouponName.isVisible = false
                            binding.viewCoupon1.isVisible = false
                        }
                        requestPromotion()
                    }

                    override fun onChange(listCheck: List<CouponModel>?) {
                        viewModel.updateCalculationCoupons(listCheck.orEmpty())
                        getCheckCouponList()
                    }
                })
            }
            binding.rlDeliveryTime -> pwTimeSelector?.showPopWindow(binding.rlDeliveryTime, listDeliveryTime)
            binding.tvDelivery -> selectDelivery()
            binding.tvSelfMention -> selectSelfPickup()
            binding.tvElectronicHelp -> {
                // The help popup is created on first use. A null mainActivity ends onClick here.
                if (pwJinKaHelp == null) {
                    pwJinKaHelp = PWJinKaHelp(mainActivity ?: return)
                }
                pwJinKaHelp?.shoPopWindow(v)
            }
        }
    }

    /**
     * Switches to delivery, restores the delivery-mode controls and addresses, and reloads the
     * order. The time text is reset to the hint because a time chosen for the other mode no longer
     * applies.
     */
    private fun selectDelivery() {
        viewModel.selectReceiveMode(false)
        if (ocm.isMustLinkPay == "N") {
            binding.cbCashOnDelivery.isVisible = true
        }
        binding.tvAddress.isVisible = true
        binding.cbPayment.isEnabled = true
        binding.tvDelivery.setBackgroundResource(R.drawable.bg_frame_white_center_white_top_10)
        binding.tvSelfMention.setBackgroundResource(android.R.color.transparent)
        binding.tvDelivery.setTextColor(MyApplication.self.brandPrimaryColor)
        binding.tvSelfMention.setTextColor(MyApplication.self.blackColor)
        binding.tvContact.hint = KUtils.getResString(R.string.label_address_text_2)
        binding.tvDeliveryTime.text = KUtils.getResString(R.string.hint_select_delivery_time)
        binding.tvDeliveryTimePrompt.text = KUtils.getResString(R.string.label_delivery_time_2)
        binding.tvDeliveryStore.isVisible = false
        viewModel.addressForModeSwitch()?.let { modelAddress ->
            binding.tvContact.text = KUtils.emptyStringIfNull(modelAddress.receiveMan) + KUtils.getResString(R.string.label_empty) + KUtils.emptyStringIfNull(modelAddress.receiveMobile)
            binding.tvAddress.text = KUtils.emptyStringIfNull(modelAddress.mapAddr) + KUtils.emptyStringIfNull(modelAddress.receiveAddr)
        }
        requestOrder()
    }

    /**
     * Returns without touching the views when the view model refuses the switch.
     */
    private fun selectSelfPickup() {
        if (!viewModel.selectReceiveMode(true)) return
        binding.tvAddress.isVisible = false
        binding.cbCashOnDelivery.isVisible = false
        // Self pickup requires online payment, so the box is checked and locked. Checking it fires
        // its listener, which reports the change if the box was unchecked.
        binding.cbPayment.isChecked = true
        binding.cbPayment.isEnabled = false
        binding.tvDelivery.setBackgroundResource(android.R.color.transparent)
        binding.tvSelfMention.setBackgroundResource(R.drawable.bg_frame_white_center_white_top_10)
        binding.tvDelivery.setTextColor(MyApplication.self.blackColor)
        binding.tvSelfMention.setTextColor(MyApplication.self.brandPrimaryColor)
        binding.tvContact.hint = KUtils.getResString(R.string.label_self_pickup_information)
        binding.tvDeliveryTime.text = KUtils.getResString(R.string.hint_select_pickup_time)
        binding.tvDeliveryTimePrompt.text = KUtils.getResString(R.string.label_pickup_time_2)
        binding.tvDeliveryStore.isVisible = true
        viewModel.addressForModeSwitch()?.let { modelAddress ->
            binding.tvContact.text = KUtils.emptyStringIfNull(modelAddress.receiveMan) + KUtils.getResString(R.string.label_empty) + KUtils.emptyStringIfNull(modelAddress.receiveMobile)
            // The pickup label is prefixed to the address fields.
            binding.tvAddress.text = KUtils.getResString(R.string.label_self_pickup_address) + KUtils.emptyStringIfNull(modelAddress.mapAddr) + KUtils.emptyStringIfNull(modelAddress.receiveAddr)
        }
        requestOrder()
    }

    /**
     * Copies all five payment checkboxes into the view model's selection. Every request and the
     * submission call this first, so the view model never works from stale boxes.
     */
    private fun syncPaymentSelection() {
        viewModel.updatePaymentSelection(
            giftCard = binding.cbGiftCard.isChecked,
            electronicCard = binding.cbElectronicCard.isChecked,
            point = binding.cbPoint.isChecked,
            online = binding.cbPayment.isChecked,
            cash = binding.cbCashOnDelivery.isChecked
        )
    }

    /**
     * The address argument is passed through unchanged. Mode and address changes use the null
     * default.
     */
    private fun requestOrder(address: String? = null) {
        syncPaymentSelection()
        viewModel.requestOrderForSelection(address)
    }

    private fun openInvoiceInformationFragment() {
        val router = mainRouter ?: return
        // The chosen invoice updates the view model, the view tag and the text before the order is
        // reloaded.
        router.openInvoiceInformation(
            invoiceCheck = object : InvoiceInformationCheck {
                override fun invoiceCheckSuccess(type: String, id: String, name: String) {
                    viewModel.onInvoiceSelected(id, name)
                    binding.tvInvoice.setTag(R.string.product_tag, id)
                    binding.tvInvoice.text = KUtils.emptyStringIfNull(name)
                    // An invoice choice reloads the order; the empty address argument keeps the chosen one.
                    requestOrder("")
                }

                override fun orderMasterAddInvoiceSuccess(id: String, orderId: String) {}
            },
            invoiceList = listInvoiceModel,
            invoiceModel = invoiceModel
        )
    }

    private fun openAddressListFragment() {
        // Opens the address list in mode 1 with the current receive mode. Editing is allowed only
        // when the order's isReceiveAddrUpdate is "Y", and the chosen address is passed to the
        // overload below.
        mainRouter?.openAddressList(1, selfMention, ocm.isReceiveAddrUpdate == "Y", ocm.listAddress) { address ->
            openAddressListFragment(address)
        }
    }

    /**
     * Fills the contact and address texts from the chosen address (receiveAddr only), records it
     * in the view model and reloads the order.
     */
    private fun openAddressListFragment(address: AddressModel) {
        binding.tvContact.text = KUtils.emptyStringIfNull(address.receiveMan) + KUtils.getResString(R.string.label_empty) + KUtils.emptyStringIfNull(address.receiveMobile)
        binding.tvAddress.text = KUtils.emptyStringIfNull(address.receiveAddr)
        viewModel.onAddressSelected(address)
        requestOrder()
    }

    /**
     * The counter rises on the first call even when the dialog cannot be shown, so at most one
     * attempt is made per view or restored draft. The dialog needs a valid activity, this fragment
     * as the shown one, a non-empty configured message, and the toast flag set to "true".
     */
    private fun setPwBusyPromptShow() {
        if (promptToast <= 0) {
            promptToast++
            val myActivity = mainActivity
            if (myActivity != null && KUtils.isActivityValid()
                && myActivity.showFragment == javaClass.simpleName
                && !KUtils.isNull(MyApplication.myConfig.toasMessage)
                && MyApplication.myConfig.toast == "true"
            ) {
                WarnDialog(
                    myActivity,
                    KUtils.emptyStringIfNull(MyApplication.myConfig.toastTitle),
                    MyApplication.myConfig.toasMessage,
                    {}
                ).show()
            }
        }
    }

    /**
     * Skipped during a restore. Otherwise it syncs the checkboxes and asks the view model to
     * recalculate the promotion.
     */
    private fun requestPromotion() {
        if (isRestoringDraft) return
        syncPaymentSelection()
        viewModel.requestPromotionForSelection()
    }

    /**
     * Skipped during a restore. Otherwise it syncs the checkboxes and asks the view model which
     * coupons are usable for the tentative selection.
     */
    private fun getCheckCouponList() {
        if (isRestoringDraft) return
        syncPaymentSelection()
        viewModel.requestAvailableCouponsForSelection()
    }

    /**
     * Shows the row only for an amount above 0; zero or a negative amount hides it and leaves the
     * old text. The prefix resource follows the flags, with isSubtract taking precedence over
     * isAdd. isFormatDecimal wraps the text in formatDecimalAndCurrencySpan.
     */
    private fun updateMoneyRow(rowView: View, valueView: MaterialTextView, amount: Number, isSubtract: Boolean = false, isAdd: Boolean = false, isFormatDecimal: Boolean = false) {
        val value = amount.toDouble()
        if (value > 0) {
            rowView.isVisible = true
            val amountText = when {
                isSubtract -> KUtils.getResString(R.string.label_currency_symbol_5) + KUtils.formatIntegerIfZeroDecimal(value)
                isAdd -> KUtils.getResString(R.string.label_currency_symbol_7) + KUtils.formatIntegerIfZeroDecimal(value)
                else -> KUtils.getResString(R.string.label_currency_symbol) + KUtils.formatIntegerIfZeroDecimal(value)
            }
            valueView.text = if (isFormatDecimal) KUtils.formatDecimalAndCurrencySpan(amountText) else amountText
        } else {
            rowView.isVisible = false
        }
    }

    /**
     * Confirms the coupons in the view model first, then builds the name and amount lists from the
     * confirmed selection, which may differ from listCheck. Entries are separated by the
     * line-break resource and rendered through Html.fromHtml, so the two columns line up one
     * coupon per line. Errors are logged and may leave the views partly updated.
     */
    private fun initCoupon(listCheck: List<CouponModel>, updateDeduction: Boolean = true) {
        try {
            viewModel.confirmCoupons(listCheck)
            val lineBreak = KUtils.getResString(R.string.html_line_break_self_closing)
            val nameBuilder = StringBuilder()
            val amountBuilder = StringBuilder()
            selection.selectedCoupons.forEachIndexed { index, coupon ->
                if (index != 0) {
                    nameBuilder.append(lineBreak)
                    amountBuilder.append(lineBreak)
                }
                nameBuilder.append(coupon.giftTokenName)
                amountBuilder.append(KUtils.getResString(R.string.label_currency_symbol_5))
                amountBuilder.append(coupon.amount)
            }
            if (updateDeduction) {
                // giftBalance here is the balance after confirmCoupons.
                updateMoneyRow(binding.llCouponDeduction, binding.tvCouponDeduction, giftBalance.toDouble(), isSubtract = true)
            }
            binding.tvCoupon.text = giftTokenName
            binding.tvCouponName.text = Html.fromHtml(KUtils.emptyStringIfNull(nameBuilder), 0)
            binding.tvCouponAmount.text = Html.fromHtml(KUtils.emptyStringIfNull(amountBuilder), 0)
            binding.tvCouponAmount.isVisible = true
            binding.tvCouponName.isVisible = true
            binding.viewCoupon1.isVisible = true
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * The base class handles the event first. Event types not listed here are ignored by this
     * override.
     */
    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is OrderConfirmEvent.InvalidSubmit -> when (event.error) {
                OrderConfirmSubmitError.RECIPIENT -> ToastCustom.showToast(KUtils.getResString(R.string.hint_select_recipient))
                // Opens the card number popup anchored on the address text. Its confirmation goes
                // to onCardNumberConfirmed.
                OrderConfirmSubmitError.IDENTITY -> pwQuanQiuGou?.shoPopWindow(binding.tvAddress)
            }
            is OrderConfirmEvent.ShowMessage -> ToastCustom.showToast(event.message)
            is OrderConfirmEvent.LoadFailure -> {
                binding.viewBg.isVisible = false
                mainActivity?.backFragment()
                ToastCustom.showToast(event.message)
            }
            is OrderConfirmEvent.SaveOrderFailure -> ToastCustom.showToast(event.message)
            is OrderConfirmEvent.OpenPayDetail -> {
                mainActivity?.backFragment()
                mainRouter?.openPayDetail("", event.orderPayId)
            }
            is OrderConfirmEvent.SaveOrderSuccess -> handleSaveOrderSuccess(event)
            is OrderConfirmEvent.LoginRefresh -> {
                val myActivity = mainActivity ?: return
                if (myActivity.showFragment != javaClass.simpleName) return
                viewModel.clearLoginRetry()
                when (event.requestType) {
                    0 -> requestOrder("")
                    1 -> binding.tvCommit.performClick()
                }
            }
        }
    }

    /**
     * Recomputes the four availability flags from the order and refreshes each asset row's text
     * and checkbox. Deduction rows for unavailable assets are hidden before the expanded or
     * collapsed layout is applied.
     */
    private fun updatePayOptionSection(data: OrderConfirmModel) {
        val giftCardAmountList = KUtils.orEmpty(data.giftCardTypeAmount)

        hasCouponAvailable = data.listGiftToken.size > 0
        hasPointAvailable = data.memberPoint > 0
        hasGiftCardAvailable = false
        hasElectronicCardAvailable = false

        if (hasCouponAvailable) {
            // An already applied coupon keeps its name and detail lines; otherwise the row shows
            // the count of available coupons.
            if (giftTokenName.isBlank() || listCouponCheck.isEmpty()) {
                binding.tvCoupon.text = KUtils.emptyStringIfNull(data.listGiftToken.size) + KUtils.getResString(R.string.label_coupon_available)
                binding.tvCouponName.isVisible = false
                binding.tvCouponAmount.isVisible = false
                binding.viewCoupon1.isVisible = false
            }
            binding.tvCoupon.setTextColor(MyApplication.self.brandPrimaryColor)
            binding.tvCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, KUtils.getResDrawable(R.drawable.arrow_right), null)
            binding.tvCoupon.setOnClickListener(::onClick)
        } else {
            // With no coupons, the section is reset, which also clears the confirmed coupons.
            // During a restore this is skipped so the draft's coupons survive.
            if (!isRestoringDraft) {
                resetCouponSection()
            }
        }

        binding.tvPoint.text = KUtils.getResString(R.string.label_currency_symbol_8) + data.memberPoint + KUtils.getResString(R.string.label_symbol_value_4)
        updatePayCheckBox(binding.cbPoint, hasPointAvailable)
        if (!hasPointAvailable) {
            updateMoneyRow(binding.llPointDeduction, binding.tvPointDeduction, 0.0, isSubtract = true)
        }

        binding.tvGiftCard.text = KUtils.getResString(R.string.label_price_value_9)
        updatePayCheckBox(binding.cbGiftCard, false)
        binding.tvElectronicCard.text = KUtils.getResString(R.string.label_gold_card_payment_balance)
        updatePayCheckBox(binding.cbElectronicCard, false)
        // Both card checkboxes start disabled and are enabled only by a matching type entry with
        // an amount above 0. The last entry of each type wins.
        for (payModel in giftCardAmountList) {
            when (payModel.giftCardType) {
                "1" -> {
                    binding.tvGiftCard.text = KUtils.getResString(R.string.label_currency_symbol_10) + payModel.amount + KUtils.getResString(R.string.label_symbol_value_4)
                    hasGiftCardAvailable = payModel.amount > 0
                    updatePayCheckBox(binding.cbGiftCard, hasGiftCardAvailable)
                }
                "2" -> {
                    binding.tvElectronicCard.text = KUtils.getResString(R.string.label_currency_symbol_6) + payModel.amount + KUtils.getResString(R.string.label_symbol_value_4)
                    hasElectronicCardAvailable = payModel.amount > 0
                    updatePayCheckBox(binding.cbElectronicCard, hasElectronicCardAvailable)
                }
            }
        }

        if (!hasGiftCardAvailable) {
            updateMoneyRow(binding.llCardDeduction, binding.tvCardDeduction, 0.0, isSubtract = true)
        }
        if (!hasElectronicCardAvailable) {
            updateMoneyRow(binding.llCardDeductionElectronic, binding.tvCardDeductionElectronic, 0.0, isSubtract = true)
        }
        updatePayOptionVisibility(false)
    }

    /**
     * Each asset row is visible when it is available or the section is expanded. For example, with
     * coupons and points available but no cards, the collapsed view shows two rows and the toggle;
     * expanding shows all four and turns the arrow 180 degrees.
     */
    private fun updatePayOptionVisibility(animate: Boolean) {
        updatePayOptionVisible(binding.rlCoupon, binding.viewCouponDivider, hasCouponAvailable || isPayOptionExpanded)
        updatePayOptionVisible(binding.rlGiftCard, binding.viewGiftCardDivider, hasGiftCardAvailable || isPayOptionExpanded)
        updatePayOptionVisible(binding.rlElectronicCard, binding.viewElectronicCardDivider, hasElectronicCardAvailable || isPayOptionExpanded)
        updatePayOptionVisible(binding.rlPoint, binding.viewPointDivider, hasPointAvailable || isPayOptionExpanded)

        // The toggle appears only when at least one asset is unavailable.
        if (!(hasCouponAvailable && hasGiftCardAvailable && hasElectronicCardAvailable && hasPointAvailable)) {
            binding.rlPayOptionToggle.isVisible = true
            binding.tvPayOptionToggle.text = if (isPayOptionExpanded) {
                KUtils.getResString(R.string.hint_tap)
            } else {
                KUtils.getResString(R.string.label_done_use_assets)
            }
            if (animate) {
                binding.ivPayOptionToggleArrow.animate()
                    .rotation(if (isPayOptionExpanded) 180f else 0f)
                    .setDuration(220)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            } else {
                binding.ivPayOptionToggleArrow.rotation = if (isPayOptionExpanded) 180f else 0f
            }
        } else {
            // Every asset is available, so nothing is hidden behind the toggle.
            isPayOptionExpanded = false
            binding.rlPayOptionToggle.isVisible = false
            binding.ivPayOptionToggleArrow.rotation = 0f
        }
    }

    private fun updatePayOptionVisible(relativeLayout: View, dividerView: View, isShow: Boolean) {
        dividerView.isVisible = isShow
        relativeLayout.isVisible = isShow
    }

    /**
     * The listener is removed before unchecking, so disabling a box does not trigger a promotion
     * request. During a restore the check state is left as the draft set it. The same promotion
     * listener is attached again afterwards.
     */
    private fun updatePayCheckBox(checkBox: MaterialCheckBox, enable: Boolean) {
        checkBox.setOnCheckedChangeListener(null)
        if (!enable && !isRestoringDraft) {
            checkBox.isChecked = false
        }
        checkBox.isEnabled = enable
        checkBox.setOnCheckedChangeListener { _, _ -> requestPromotion() }
    }

    /**
     * Clears the confirmed coupons and makes the coupon row inert, with no arrow and no click
     * listener. The pay total is reset to payTotalBase, which drops any coupon amount subtracted
     * from the shown total.
     */
    private fun resetCouponSection() {
        viewModel.clearConfirmedCoupons(true)
        binding.tvCoupon.text = KUtils.getResString(R.string.label_available_coupon_promotion_product)
        binding.tvCoupon.setTextColor(MyApplication.self.blackColor)
        binding.tvCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.tvCoupon.setOnClickListener(null)
        binding.tvCouponName.text = ""
        binding.tvCouponAmount.text = ""
        binding.tvCouponName.isVisible = false
        binding.tvCouponAmount.isVisible = false
        binding.viewCoupon1.isVisible = false
        updateMoneyRow(binding.llCouponDeduction, binding.tvCouponDeduction, 0.0, isSubtract = true)
        setPayTotal(payTotalBase)
    }

    /**
     * Formats the amount with the currency symbol and wraps it in formatDecimalAndCurrencySpan, so
     * captureDraft records the result as spanned.
     */
    private fun setPayTotal(amount: Float) {
        binding.tvPayTotal.text = KUtils.formatDecimalAndCurrencySpan(
            KUtils.getResString(R.string.label_currency_symbol) + KUtils.formatIntegerIfZeroDecimal(amount)
        )
    }

    /**
     * The checkboxes are synced before backFragment, while the views still exist, so the view
     * model holds the final payment choices when it builds the completion. Depending on the
     * completion, either the payment detail or the order result screen opens.
     */
    private fun handleSaveOrderSuccess(event: OrderConfirmEvent.SaveOrderSuccess) {
        syncPaymentSelection()
        val completion = viewModel.savedOrderCompletion(event)
        mainActivity?.backFragment()
        viewModel.recordSavedOrderCompletion(completion)
        when (completion) {
            is OrderConfirmCompletion.Payment -> mainRouter?.openPayDetail("", completion.orderPayId)
            is OrderConfirmCompletion.Result -> mainRouter?.openPayResult(
                completion.orderId,
                KUtils.getResString(R.string.label_order_result),
                KUtils.getResString(R.string.message_order_success)
            )
        }
        // Sends the car_num_change action with the confirm_order_success extra to receivers
        // registered for that action.
        KUtils.sendBroadcast(
            Intent("car_num_change").apply {
                putExtra("car_num_change", "confirm_order_success")
            }
        )
    }

    companion object {
        /**
         * Stores ids and the cart list under the keys that handleBundleArguments reads.
         */
        fun newInstance(ids: String, memberCartList: String): OrderConfirmFragment {
            val fragment = OrderConfirmFragment()
            val args = Bundle()
            args.putString("ids", ids)
            args.putString(ARG_MEMBER_CART_LIST, memberCartList)
            fragment.arguments = args
            return fragment
        }

        /**
         * Prescription checkout: only the yiyao_id flag is passed, no ids.
         */
        fun newInstanceForYiYao(isYiYao: Boolean): OrderConfirmFragment {
            // This class's handleBundleArguments does not read yiyao_id, so ids and the cart list
            // fall back to empty strings there.
            val fragment = OrderConfirmFragment()
            val args = Bundle()
            args.putBoolean("yiyao_id", isYiYao)
            fragment.arguments = args
            return fragment
        }

        /**
         * The key shared by newInstance and handleBundleArguments for the member cart list.
         */
        private const val ARG_MEMBER_CART_LIST = "MemberCartList"
    }
}
