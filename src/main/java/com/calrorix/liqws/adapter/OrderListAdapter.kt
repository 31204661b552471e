/*
 * Binds order rows for a RecyclerView by turning each OrderModel into an OrderItemUiState, which
 * holds the status text, the visible action buttons, the pay-button look and the invoice label.
 * bindActionArea hides every action view and then applies that state. After that, invoice-center
 * mode and recycle mode override it. The adapter-wide flags viewTypeMode and isInvoiceCenter shape
 * the layout, while orderRecycle can change at runtime. Each VH remembers the bound order and a
 * few per-bind values, and its click handler turns taps into numeric action codes for
 * OrderListClickListener. onBindViewHolder must call bindItem before bindActionArea, because
 * bindActionArea writes over the values that bindItem resets.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.callback.OnPopupWindowClickListener
import com.calrorix.liqws.callback.OrderListClickListener
import com.calrorix.liqws.callback.TimerFinish
import com.calrorix.liqws.databinding.ItemOrderListBinding
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.popupwindow.PWOrderMore
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.utils.ToastCustom.showToast

/**
 * viewTypeMode and isInvoiceCenter never change after construction, so VH's init applies the
 * layout that depends on them only once per holder; only the recycle flag can change afterwards
 * through setIsRecycle.
 */
class OrderListAdapter(
    private val activity: MainActivity,
    private val viewTypeMode: Int,
    isRecycle: Boolean,
    val isInvoiceCenter: Boolean
) :
    BaseQuickAdapter<OrderModel, OrderListAdapter.VH>() {
    /**
     * Every click path calls this through a safe call, so taps do nothing until a listener is set.
     */
    private var orderListClickListener: OrderListClickListener? = null

    /**
     * Loaded once per adapter, and each action button gets its own copy of them as background.
     */
    private val draFalse: Drawable? = KUtils.getResDrawable(R.drawable.ripple_order_detail_frame_gray)
    private val draTrue: Drawable? = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_50)
    private val colorRed: Int = KUtils.getResColor(R.color.brand_primary)
    private val colorBlack: Int = KUtils.getResColor(R.color.black)
    private val colorHint: Int = KUtils.getResColor(R.color.registration_text_gray)

    /**
     * Converted from dp once and used by both action styles, so primary and secondary buttons keep
     * the same size.
     */
    private val paddingLeft: Int = UtilsDensity.dip2px(8f)
    private val paddingTop: Int = UtilsDensity.dip2px(3f)
    /**
     * Read live by the click handlers, so the deleted-order toast starts at once, while button
     * visibility only follows on the next bind of a row.
     */
    private var orderRecycle: Boolean = isRecycle

    /**
     * Does not refresh any rows itself; rows already on screen keep their current buttons until
     * they are bound again.
     */
    fun setIsRecycle(isRecycle: Boolean) {
        orderRecycle = isRecycle
    }

    fun setOnOrderListClickListener(orderListClickListener: OrderListClickListener?) {
        this.orderListClickListener = orderListClickListener
    }

    /**
     * Marks the orders whose ID is in the set as checked and the others unchecked, refreshing only
     * the rows that changed.
     */
    fun updateInvoiceSelection(selectedOrderIds: Set<String>) {
        // Only rows whose flag actually flips get notified. For example, with selection {A} and
        // rows A (unchecked) and B (checked), both rows change and both are redrawn; a row already
        // matching the set is left alone.
        items.forEachIndexed { index, item ->
            val checked = item.ID in selectedOrderIds
            if (item.checked != checked) {
                item.checked = checked
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = ItemOrderListBinding.inflate(inflater, parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: OrderModel?) {
        // A null item leaves the holder showing whatever it had before.
        val safeItem = item ?: return
        // Resets the holder's per-order state first, so that bindActionArea can then store the
        // values for this order.
        holder.bindItem(safeItem)

        val binding = holder.binding
        bindBaseInfo(binding, safeItem)
        bindActionArea(holder, safeItem, buildOrderUiState(safeItem))
        bindProductList(holder, safeItem)
    }

    private fun bindBaseInfo(binding: ItemOrderListBinding, item: OrderModel) {
        binding.tvOrderNumber.text = buildOrderNumberSpan(item.ID)
        binding.tvOrderTime.text = KUtils.emptyStringIfNull(item.createTime)
        binding.tvOrderLogistics.text = KUtils.emptyStringIfNull(item.orderMasterSupplierDisplayName)
        binding.tvPrice.text = KUtils.formatDecimalAndCurrencySpan("总价：￥${item.productPrice}")

        // Mode 0 counts detailCount and every other mode counts orderMasterQty; a whole-number
        // decimal is shown as an integer.
        val itemCount = if (viewTypeMode == 0) item.detailCount else item.orderMasterQty
        binding.tvNum.text = "共${KUtils.formatIntegerIfZeroDecimal(itemCount)}件商品"
        // The self-pickup tag is visible only in mode 0 and only when receiverType is not "R".
        binding.tvSelfMention.visibility = if ("R" == item.receiverType || viewTypeMode != 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun bindActionArea(
        holder: VH,
        originItem: OrderModel,
        uiState: OrderItemUiState
    ) {
        val binding = holder.binding
        // Holders are reused, so every action view is hidden first; otherwise a button shown for
        // an earlier order would remain visible.
        resetActionViews(binding)

        binding.tvOrderStatus.text = uiState.statusText
        binding.tvCheckLogistics.show(uiState.showCheckLogistics)
        binding.tvAgain.show(uiState.showAgain)
        binding.tvCancelOrder.show(uiState.showCancelOrder)
        binding.tvConfirmReceipt.show(uiState.showConfirmReceipt)
        binding.tvMore.show(uiState.showMore)
        binding.tvDelete.show(uiState.showDelete)
        binding.tvAfterRecover.show(uiState.showRestore)
        binding.tvDeletePermanent.show(uiState.showPermanentDelete)
        binding.tvAfterSale.show(uiState.showAfterSale)
        binding.tvPay.show(uiState.showPay)
        binding.tvRemainTime.show(uiState.showRemainTime)

        // Stored on the holder because the click handler runs later and needs these values for the
        // More popup, the after-sale detail and the detail call.
        holder.showConfirmActionInMore = uiState.showConfirmActionInMore
        holder.currentBackProductState = uiState.backProductState
        holder.currentRemainSeconds = uiState.remainSeconds

        if (uiState.showPay) {
            binding.tvPay.text = uiState.payText
            binding.tvPay.isEnabled = uiState.payEnabled
            if (uiState.payPrimaryStyle) {
                applyPrimaryActionStyle(binding.tvPay)
            } else {
                applySecondaryActionStyle(binding.tvPay)
            }
        }

        // showRemainTime is derived from remainSeconds > 0, so the countdown is started only for a
        // positive value and is never set to zero.
        if (uiState.showRemainTime && uiState.remainSeconds > 0) {
            binding.tvRemainTime.endTime = uiState.remainSeconds
        }

        // Invoice-center mode runs after the invoice and countdown have been bound, so it can hide
        // the countdown, More and the bottom bars whatever uiState asked for.
        bindInvoice(binding, uiState.invoiceUiState)
        bindInvoiceCenterMode(binding, originItem)

        // Applied last so recycle mode overrides every flag from uiState and from invoice-center
        // mode. Only restore, permanent delete and, where the order offers it, buy again stay as
        // actions here.
        if (orderRecycle) {
            binding.tvAfterRecover.show(true)
            binding.tvDeletePermanent.show(true)
            binding.tvConfirmReceipt.show(false)
            binding.tvCancelOrder.show(false)
            binding.tvCheckLogistics.show(false)
            binding.tvPay.show(false)
            binding.tvMore.show(false)
            binding.tvAfterSale.show(false)
            binding.tvDelete.show(false)
            binding.tvInvoice.show(false)
        }
    }

    private fun bindInvoiceCenterMode(binding: ItemOrderListBinding, originItem: OrderModel) {
        // The non-invoice branch re-shows the status only in mode 0. It does not restore llBottom
        // or llBottomComment, because isInvoiceCenter is fixed and these were already set in VH's
        // init.
        if (isInvoiceCenter) {
            binding.cbCheck.show(true)
            binding.cbCheck.isChecked = originItem.checked
            binding.tvOrderStatus.show(false)
            binding.line4.show(false)
            binding.tvRemainTime.show(false)
            binding.llBottom.show(false)
            binding.tvMore.show(false)
            binding.llBottomComment.show(false)
        } else {
            binding.cbCheck.show(false)
            binding.tvOrderStatus.show(viewTypeMode == 0)
            binding.line4.show(true)
        }
    }

    private fun bindProductList(holder: VH, originItem: OrderModel) {
        // With more than one product the list scrolls horizontally; with zero or one product it
        // uses a single-column grid. Both managers belong to this holder, so swapping them on
        // rebind creates nothing new.
        holder.binding.recyclerView.layoutManager = if (originItem.productList.orEmpty().size > 1) {
            holder.horizontalProductLayoutManager
        } else {
            holder.singleProductLayoutManager
        }
        // Passes a new list copy, so the goods adapter never holds the order's own list.
        holder.goodsAdapter.submitList(originItem.productList.orEmpty().toList())
    }

    private fun buildOrderNumberSpan(orderId: String?): CharSequence {
        val safeOrderId = KUtils.emptyStringIfNull(orderId)
        return SpannableStringBuilder().apply {
            appendColored("订单号：", colorHint)
            appendColored(safeOrderId, colorBlack)
        }
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended after this part,
     * so the label and the ID each keep their own colour.
     */
    private fun SpannableStringBuilder.appendColored(text: String, color: Int) {
        val start = length
        append(text)
        setSpan(ForegroundColorSpan(color), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Clears every action button that bindActionArea or bindInvoice can show; the pay text and
     * enabled state are not reset here, because they are rewritten whenever pay is shown.
     */
    private fun resetActionViews(binding: ItemOrderListBinding) {
        binding.tvConfirmReceipt.show(false)
        binding.tvPay.show(false)
        binding.tvCancelOrder.show(false)
        binding.tvRemainTime.show(false)
        binding.tvAfterSale.show(false)
        binding.tvDeletePermanent.show(false)
        binding.tvMore.show(false)
        binding.tvDelete.show(false)
        binding.tvCheckLogistics.show(false)
        binding.tvAgain.show(false)
        binding.tvAfterRecover.show(false)
        binding.tvInvoice.show(false)
    }

    /**
     * Only the reissue case uses the primary (red) style; viewing an invoice and an invoice in
     * progress use the secondary style.
     */
    private fun bindInvoice(binding: ItemOrderListBinding, invoiceUiState: InvoiceUiState) {
        when (invoiceUiState) {
            InvoiceUiState.Hidden -> {
                binding.tvInvoice.show(false)
            }

            InvoiceUiState.ViewInvoice -> {
                binding.tvInvoice.show(true)
                binding.tvInvoice.text = "查看发票"
                applySecondaryActionStyle(binding.tvInvoice)
            }

            InvoiceUiState.ReissueInvoice -> {
                binding.tvInvoice.show(true)
                binding.tvInvoice.text = "补开发票"
                applyPrimaryActionStyle(binding.tvInvoice)
            }

            InvoiceUiState.ProcessingInvoice -> {
                binding.tvInvoice.show(true)
                binding.tvInvoice.text = "正在开票"
                applySecondaryActionStyle(binding.tvInvoice)
            }
        }
    }

    private fun applyPrimaryActionStyle(view: TextView) {
        // Falls back to the shared drawable when it has no constant state to copy.
        view.background = draTrue?.constantState?.newDrawable()?.mutate() ?: draTrue
        view.setTextColor(colorRed)
        view.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop)
    }

    private fun applySecondaryActionStyle(view: TextView) {
        view.background = draFalse?.constantState?.newDrawable()?.mutate() ?: draFalse
        view.setTextColor(colorBlack)
        view.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop)
    }

    private fun buildOrderUiState(item: OrderModel): OrderItemUiState {
        // Checked before payment, so a delFlag of "Y" always gives the cancelled state with only
        // buy-again and delete, whatever the payment or order fields say.
        if ("Y" == item.delFlag) {
            return OrderItemUiState(
                statusText = "已取消",
                showAgain = true,
                showDelete = true
            )
        }

        // An order counts as paid when ifPay is "Y" or isLinkPay is "N"; with ifPay "N" and
        // isLinkPay "Y" it is unpaid.
        val isPaid = "Y" == item.ifPay || "N" == item.isLinkPay
        if (!isPaid) {
            return buildUnpaidOrderUiState(item)
        }
        return buildPaidOrderUiState(item)
    }

    private fun buildUnpaidOrderUiState(item: OrderModel): OrderItemUiState {
        val remainTimeText = item.remainingTime
        // "120" gives a 120-second countdown with an enabled, primary pay button. "0" counts as
        // timed out, so there is no countdown and the pay button is disabled, secondary and shows
        // the timeout label. A value that KUtils.isNumber rejects gives no countdown but still an
        // enabled pay button.
        val remainTime = if (KUtils.isNumber(remainTimeText)) remainTimeText.toLong() else 0L
        val isTimeout = remainTimeText == "0"

        return OrderItemUiState(
            statusText = "待支付",
            showAgain = true,
            showCancelOrder = true,
            showPay = true,
            showRemainTime = remainTime > 0,
            remainSeconds = remainTime,
            payEnabled = !isTimeout,
            payText = if (isTimeout) "支付超时" else "立即支付",
            payPrimaryStyle = !isTimeout
        )
    }

    private fun buildPaidOrderUiState(item: OrderModel): OrderItemUiState {
        // Every paid state starts from this base state: logistics and buy-again shown, the status
        // chosen by receiverType, and after-sale plus its back-product state only when
        // shouldShowAfterSale allows it. Each branch below then changes only the fields it
        // overrides.
        val baseState = OrderItemUiState(
            statusText = if ("R" == item.receiverType) "待收货" else "待自提",
            showCheckLogistics = true,
            showAgain = true,
            showAfterSale = shouldShowAfterSale(item),
            backProductState = if (shouldShowAfterSale(item)) item.backProductState else null
        )

        // An orderState that is not listed keeps the base status text and adds cancel.
        return when (item.orderState) {
            "A" -> baseState.copy(
                statusText = "备货中",
                showCancelOrder = true
            )

            "B" -> baseState.copy(
                statusText = "已退货"
            )

            "C" -> baseState.copy(
                statusText = "已取消",
                showCheckLogistics = false,
                showDelete = true
            )

            "R" -> baseState.copy(
                statusText = "已完成",
                showAgain = false,
                showMore = true,
                invoiceUiState = buildInvoiceUiState(item)
            )

            "O" -> {
                // For receiverType "R" the confirm action is not a button of its own; it is
                // offered inside the More popup through showConfirmActionInMore.
                if ("R" == item.receiverType) {
                    baseState.copy(
                        statusText = "待收货",
                        showAgain = false,
                        showMore = true,
                        showConfirmActionInMore = true,
                        invoiceUiState = buildInvoiceUiState(item)
                    )
                } else {
                    baseState.copy(
                        statusText = "待自提",
                        showConfirmReceipt = false,
                        invoiceUiState = buildInvoiceUiState(item)
                    )
                }
            }

            else -> baseState.copy(showCancelOrder = true)
        }
    }

    /**
     * True only for the back-product states "N" and "P"; any other value, and a null value, hide
     * after-sale.
     */
    private fun shouldShowAfterSale(item: OrderModel): Boolean {
        val state = item.backProductState
        return !KUtils.isNull(state) && ("N" == state || "P" == state)
    }

    /**
     * Used only by the paid branches "R" and "O"; any other invoiceState, including null, hides
     * the invoice button.
     */
    private fun buildInvoiceUiState(item: OrderModel): InvoiceUiState {
        return when (item.invoiceState) {
            "C" -> InvoiceUiState.ReissueInvoice
            "N" -> InvoiceUiState.ProcessingInvoice
            "Y" -> InvoiceUiState.ViewInvoice
            else -> InvoiceUiState.Hidden
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden buttons take no space in the action row.
     */
    private fun View.show(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A sealed interface, so the when in bindInvoice must cover all four cases and no else branch
     * is needed.
     */
    private sealed interface InvoiceUiState {
        data object Hidden : InvoiceUiState
        data object ViewInvoice : InvoiceUiState
        data object ReissueInvoice : InvoiceUiState
        data object ProcessingInvoice : InvoiceUiState
    }

    /**
     * Every flag defaults to hidden and the pay settings default to an enabled primary button, so
     * each builder names only what it shows, and copy() derives the state variants.
     */
    private data class OrderItemUiState(
        val statusText: String,
        val showCheckLogistics: Boolean = false,
        val showAgain: Boolean = false,
        val showCancelOrder: Boolean = false,
        val showPay: Boolean = false,
        val showAfterSale: Boolean = false,
        val showDelete: Boolean = false,
        val showMore: Boolean = false,
        val showConfirmReceipt: Boolean = false,
        val showRestore: Boolean = false,
        val showPermanentDelete: Boolean = false,
        val showRemainTime: Boolean = false,
        val remainSeconds: Long = 0L,
        val payEnabled: Boolean = true,
        val payText: String = "立即支付",
        val payPrimaryStyle: Boolean = true,
        val showConfirmActionInMore: Boolean = false,
        val backProductState: String? = null,
        val invoiceUiState: InvoiceUiState = InvoiceUiState.Hidden,
        var checked: Boolean = false,
    )

    /**
     * An inner class, so click handling can read the adapter's listener, recycle flag, invoice
     * mode and activity directly.
     */
    inner class VH(val binding: ItemOrderListBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        /**
         * A LayoutManager can be attached to only one RecyclerView, so each holder keeps its own
         * pair for bindProductList to switch between.
         */
        val singleProductLayoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        val horizontalProductLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val goodsAdapter = OrderListGoodsAdapter()

        /**
         * Set by bindItem on every bind; all click paths stop when it is null.
         */
        private var currentItem: OrderModel? = null
        var showConfirmActionInMore = false
        var currentBackProductState: String? = null
        var currentRemainSeconds = 0L

        init {
            binding.root.setOnClickListener(this)
            binding.cbCheck.setOnClickListener(this)
            binding.llBottomComment.setOnClickListener(this)
            binding.llBottom.setOnClickListener(this)
            binding.tvComment.setOnClickListener(this)
            binding.tvAgain.setOnClickListener(this)
            binding.tvCheckLogistics.setOnClickListener(this)
            binding.tvConfirmReceipt.setOnClickListener(this)
            binding.tvCancelOrder.setOnClickListener(this)
            binding.tvPay.setOnClickListener(this)
            binding.tvAfterSale.setOnClickListener(this)
            binding.tvMore.setOnClickListener(this)
            binding.tvDelete.setOnClickListener(this)
            binding.tvAfterRecover.setOnClickListener(this)
            binding.tvDeletePermanent.setOnClickListener(this)
            binding.tvInvoice.setOnClickListener(this)
            // When the countdown ends, the view is hidden and the stored seconds drop to zero, so
            // a later tap opens the detail with 0 and not the stale value from the bind.
            binding.tvRemainTime.setTimerFinish(object : TimerFinish {
                override fun finish() {
                    binding.tvRemainTime.visibility = View.GONE
                    currentRemainSeconds = 0L
                }
            })

            binding.recyclerView.layoutManager = singleProductLayoutManager
            binding.recyclerView.adapter = goodsAdapter
            binding.recyclerView.setOnClickListener(this)
            // A finger lifted over empty space in the product list, with no child under it, is
            // handled as a click on the row and consumed. A lift over a product is not intercepted
            // and reaches the goods adapter's item click.
            binding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.action == MotionEvent.ACTION_UP) {
                        val childView: View? = rv.findChildViewUnder(e.x, e.y)
                        if (childView == null) {
                            onClick(binding.recyclerView)
                            return true
                        }
                    }
                    return false
                }
            })

            // Mode 0 shows the status and the action bar; any other mode shows the comment row,
            // with mode 1 getting one label and every other mode another.
            if (viewTypeMode == 0) {
                binding.tvOrderStatus.visibility = View.VISIBLE
                binding.llBottom.visibility = View.VISIBLE
                binding.tvComment.visibility = View.GONE
                binding.llBottomComment.visibility = View.GONE
            } else {
                binding.tvOrderStatus.visibility = View.GONE
                binding.llBottom.visibility = View.GONE
                binding.tvComment.visibility = View.VISIBLE
                binding.llBottomComment.visibility = View.VISIBLE

                if (viewTypeMode == 1) {
                    binding.tvComment.text = "点击评价"
                } else {
                    binding.tvComment.text = "查看评价"
                }
            }

            binding.tvMore.visibility = View.GONE

            // Tapping a product follows the same rules as tapping the row: in invoice center it
            // toggles the selection, in recycle mode it shows a toast, and otherwise it opens the
            // detail.
            goodsAdapter.setOnItemClickListener { _, _, _ ->
                val currentItem = currentItem

                if (currentItem != null && isInvoiceCenter) {
                    toggleInvoiceChecked(currentItem)
                    return@setOnItemClickListener
                }

                if (orderRecycle) {
                    "订单已删除，如需查看订单详情，请先还原订单。".showToast()
                } else if (currentItem != null) {
                    orderListClickListener?.orderDetail(currentItem, currentRemainSeconds, false, null)
                }
            }
            binding.tvInvoice.visibility = View.GONE
        }

        override fun onClick(v: View) {
            // When AntiShake.check reports true for this view, the tap is dropped.
            if (AntiShake.check(v)) {
                return
            }

            val item = currentItem ?: return

            // CompoundButton toggles itself before its click listener runs, so isChecked already
            // holds the new state and is passed on unchanged.
            if (v == binding.cbCheck && isInvoiceCenter) {
                notifyInvoiceCheckedChange(item, binding.cbCheck.isChecked)
                return
            }

            // Buttons that map straight to an action code (comment 0, buy again 1, pay 2,
            // logistics 4, confirm 5, cancel 6) go through okClick; any other view falls through
            // to the when below.
            val index = when {
                v == binding.tvComment || v == binding.llBottomComment -> 0
                v == binding.tvAgain -> 1
                v == binding.tvPay -> 2
                v == binding.tvCheckLogistics -> 4
                v == binding.tvConfirmReceipt -> 5
                v == binding.tvCancelOrder -> 6
                else -> -1
            }

            if (index != -1) {
                orderListClickListener?.okClick(item, index)
                return
            }

            when {
                // The row, the bottom bar and the empty area of the product list all open the same
                // detail, unless invoice-center or recycle mode intercepts the tap.
                v === binding.root || v === binding.llBottom || v === binding.recyclerView -> {
                    if (isInvoiceCenter) {
                        toggleInvoiceChecked(item)
                        return
                    }
                    KLog.dLog("点击查看详情: " + v.javaClass.simpleName)
                    if (orderRecycle) {
                        "订单已删除，如需查看订单详情，请先还原订单。".showToast()
                    } else {
                        orderListClickListener?.orderDetail(item, currentRemainSeconds, false, null)
                    }
                }

                v === binding.tvAfterSale -> {
                    if (orderRecycle) {
                        "订单已删除，如需查看订单详情，请先还原订单。".showToast()
                    } else {
                        // Opens the detail in after-sale mode with the back-product state saved at
                        // bind time, which is null unless the after-sale button was shown.
                        orderListClickListener?.orderDetail(item, currentRemainSeconds, true, currentBackProductState)
                        return
                    }
                }

                v === binding.tvMore -> {
                    // The popup's choices reuse the codes of the matching buttons: 0 deletes (8),
                    // 1 confirms (5) and 2 buys again (1).
                    PWOrderMore(activity, object : OnPopupWindowClickListener {
                        override fun onClick(type: Int) {
                            when (type) {
                                0 -> orderListClickListener?.okClick(item, 8)
                                1 -> orderListClickListener?.okClick(item, 5)
                                2 -> orderListClickListener?.okClick(item, 1)
                            }
                        }
                    }).shoPopWindow(v, showConfirmActionInMore)
                }

                // Restore is 10, permanent delete 9, delete 8 and invoice 11; an invoice tap sends
                // the same code whatever label the button shows.
                v === binding.tvAfterRecover -> orderListClickListener?.okClick(item, 10)
                v === binding.tvDeletePermanent -> orderListClickListener?.okClick(item, 9)
                v === binding.tvDelete -> orderListClickListener?.okClick(item, 8)
                v === binding.tvInvoice -> {
                    orderListClickListener?.okClick(item, 11)
                }
            }
        }

        /**
         * Clears the per-order values so that none carry over from the previous order;
         * bindActionArea sets them again straight after.
         */
        fun bindItem(item: OrderModel) {
            currentItem = item
            showConfirmActionInMore = false
            currentBackProductState = null
            currentRemainSeconds = 0L
        }

        /**
         * Reads the checkbox rather than the model, so the toggle flips whatever state the row is
         * showing.
         */
        private fun toggleInvoiceChecked(item: OrderModel) {
            notifyInvoiceCheckedChange(item, !binding.cbCheck.isChecked)
        }

        /**
         * Updates the checkbox before calling the listener, so the row shows the new state even
         * though the model's checked field is only changed by updateInvoiceSelection.
         */
        private fun notifyInvoiceCheckedChange(item: OrderModel, checked: Boolean) {
            binding.cbCheck.isChecked = checked
            orderListClickListener?.onOrderCheckedChange(item, checked)
        }
    }
}
