/*
 * Binds shopping-cart rows of ProductModel into a RecyclerView through BaseQuickAdapter. Each bind
 * computes a line total, fills the name, price, property, deposit and gift text, and runs a
 * countdown for time-limited discount items. All row taps go through the view holder's single
 * onClick, which looks up the row's current model and either opens goods detail through the
 * activity's router or passes quantity, check, favorite and delete actions to the optional
 * ProductInteractionListener. The holder keeps its bound item so that timer callbacks and clicks
 * can tell whether the row has since been rebound. noParticipateActIndex is shared across all
 * binds and is reset only by setData.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.CountDownViewShoutDownListener
import com.calrorix.liqws.databinding.ItemCartListBinding
import com.calrorix.liqws.dialog.CarNumChangeDialog
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import java.util.Date

class CarListAdapter(
    private val activity: MainActivity,
    val interactionListener: ProductInteractionListener? = null
) : BaseQuickAdapter<ProductModel, CarListAdapter.CarListViewHolder>() {

    /**
     * Position of the one row allowed to show the "not participating in the gift activity" banner;
     * -1 means no row has claimed it yet. Rows bind in scroll order, so the first qualifying row
     * to be bound claims it, which is not always the lowest index.
     */
    private var noParticipateActIndex = -1

    /**
     * The adapter only reports actions through these callbacks. It never adds, removes or
     * re-counts list items itself.
     */
    interface ProductInteractionListener {
        /**
         * num is the requested new quantity as a string, and add is true only for the plus button.
         * id receives the productID and cardId receives the cart entry ID.
         */
        fun onNumChange(id: String, num: String, add: Boolean, cardId: String, pm: ProductModel)

        /**
         * type 0 means favorite, with productID passed as both ids. type 1 means delete, with the
         * cart entry ID as id. This adapter always passes false for collection.
         */
        fun onClickChange(id: String, productId: String, type: Int, collection: Boolean)

        /**
         * productPosition comes from resolveCurrentPosition. isChecked is the checkbox state after
         * the click has already toggled it.
         */
        fun onProductChecked(productPosition: Int, isChecked: Boolean)

        /**
         * Fired when a row's countdown ends while the row is still bound to the same item.
         */
        fun onProductExpired(productPosition: Int)
    }

    /**
     * Clears the banner claim so it can be handed out again for the new data. The list is copied,
     * so later edits to the caller's list do not change the adapter's items. A null list becomes
     * an empty list.
     */
    fun setData(list: MutableList<ProductModel>?) {
        noParticipateActIndex = -1
        submitList(list?.toList() ?: emptyList())
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CarListViewHolder {
        val binding = ItemCartListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarListViewHolder(binding)
    }

    /**
     * bindItem must run first so that the timer callbacks set up in bindContent can compare
     * against currentItem. Any exception is logged and leaves the row only partly bound instead of
     * crashing.
     */
    override fun onBindViewHolder(holder: CarListViewHolder, position: Int, item: ProductModel?) {
        if (item == null) return
        try {
            holder.bindItem(item)
            bindImage(holder, item)
            bindContent(holder, item, position)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Clearing currentItem means timer callbacks still pending for this holder no longer match
     * their captured model's ID.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CarListViewHolder) {
            // 主要为了停止某些预售商品的倒计时
            holder.binding.timerView.clearTimer()
            holder.currentItem = null
        }
        super.onViewRecycled(holder)
    }

    private fun bindImage(
        holder: CarListViewHolder,
        model: ProductModel
    ) {
        UtilsGlide.load(model.headImageURL, holder.binding.ivIcon)
        // With no tag image the foreground is reset to transparent. Otherwise a recycled view
        // would keep the previous item's tag overlay.
        if (KUtils.isNull(model.tagImageUrl))
            holder.binding.ivIcon.foreground = MyApplication.self.transparentDrawable
        else {
            UtilsGlide.loadForeGround(model.tagImageUrl, holder.binding.ivIcon)
        }
    }

    private fun bindContent(
        holder: CarListViewHolder,
        model: ProductModel,
        position: Int
    ) {
        val binding = holder.binding
        // The total is the effective unit price times the quantity, and it is written back into
        // the model. For example, promotionPrice 8.0, memberPrice 10.0, num 0 and qty 3 give 8.0 ×
        // 3 = 24.0.
        val quantity = resolveQuantity(model)
        model.total = calculateTotal(model, quantity)

        // 展示名称与规格
        binding.tvName.text = KUtils.emptyStringIfNull(model.displayName)
        binding.tvSpec.text = KUtils.formatDecimalAndCurrencySpan(
            KUtils.getResString(R.string.format_currency_symbol_14, model.total)
        )
        // 数量
        binding.tvNums.text = KUtils.formatIntegerIfZeroDecimal(model.qty)

        // 展示属性
        val property = model.productPropertyType
        // Property values are separated by ';' in the data and shown with the localized separator.
        // The text is also cleared when hidden, so a reused view shows nothing stale.
        if (KUtils.isNull(property)) {
            binding.tvSpecNew.visibility = View.GONE
            binding.tvSpecNew.text = ""
        } else {
            binding.tvSpecNew.text = KUtils.getResString(
                R.string.format_content_text_3,
                property.replace(";", KUtils.getResString(R.string.property_separator))
            )
            binding.tvSpecNew.visibility = View.VISIBLE
        }

        // 展示押金
        if (KUtils.isNull(model.depositName)) {
            binding.llDeposit.visibility = View.GONE
        } else {
            binding.llDeposit.visibility = View.VISIBLE
            binding.tvDepositName.text = KUtils.getResString(
                R.string.format_deposit,
                model.depositName,
                model.depositPrice,
                model.depositNum
            )
        }

        //会员价
        binding.tvPriceOld.text = KUtils.getResString(R.string.format_currency_symbol_5, model.memberPrice)

        //拼接价格 / + 单位
        val showPrice = buildPriceText(model)

        binding.tvPrice.text = showPrice
        // The struck-through member price shows only when buildPriceText has chosen the promotion
        // price, so the two stay consistent.
        binding.tvPriceOld.visibility = if (hasPromotionPrice(model)) View.VISIBLE else View.GONE

        //赠品
        if (model.promotionName == null) {
            // INVISIBLE rather than GONE keeps the prompt's space reserved when there is no
            // promotion name.
            binding.tvPrompt.visibility = View.INVISIBLE
        } else {
            binding.tvPrompt.visibility = View.VISIBLE
            binding.tvPrompt.text = KUtils.emptyStringIfNull(model.promotionName)
        }

        // bindTimer sets tvProductUnavailable first. The stock block below may only show or hide
        // that label, so its final state depends on both.
        bindTimer(holder, model)

        binding.cbCheck.isChecked = model.isSelect
        // The checked state still comes from model.isSelect even when the box is disabled.
        binding.cbCheck.isEnabled = isSelectableProduct(model)

        //是否有库存，是否上架
        if (model.stock < 1 || model.isSell != "Y") {
            binding.tvProductUnavailable.visibility = View.VISIBLE
        } else {
            if (model.expirationtime > Date().time || !model.isDiscount) {
                binding.tvProductUnavailable.visibility = View.GONE
            }
        }

        //是否参加赠品活动
        if ((noParticipateActIndex == -1 || noParticipateActIndex == position) && model.isUseGiftToken == "N") {
            binding.tvNoParticipateAct.visibility = View.VISIBLE
            binding.viewLineNoParticipateAct1.visibility = View.VISIBLE
            binding.viewLineNoParticipateAct2.visibility = View.VISIBLE
            noParticipateActIndex = position
        } else {
            binding.tvNoParticipateAct.visibility = View.GONE
            binding.viewLineNoParticipateAct1.visibility = View.GONE
            binding.viewLineNoParticipateAct2.visibility = View.GONE
        }

    }

    /**
     * A future expirationtime starts a countdown whose callbacks update the row. A past one shows
     * either the expired label (for a discount item) or the stock/sale label.
     */
    private fun bindTimer(holder: CarListViewHolder, model: ProductModel) {
        val binding = holder.binding
        if (model.expirationtime > Date().time) {
            binding.llTime.visibility = View.VISIBLE
            binding.timerView.setStopTime(model.expirationtime.toLong())
            // The callbacks capture this holder and this model. The holder may be rebound before
            // they fire, so each callback first compares the holder's currentItem ID with the
            // captured model's ID.
            binding.timerView.setShoutDown(object : CountDownViewShoutDownListener {
                override fun ok(pos: Int) {
                    // holder 可能已经被复用到别的数据上，这里要二次校验。
                    if (holder.currentItem?.ID != model.ID) return
                    if (model.stock >= 1 && model.isSell == "Y") binding.tvProductUnavailable.visibility = View.GONE
                    binding.tvProductUnavailable.text = KUtils.getResString(R.string.label_short_text_31)
                }

                // On expiry the row is locked in the same way as an unselectable item. The
                // listener gets the row's current position, or nothing if the position cannot be
                // found.
                override fun end(pos: Int) {
                    if (holder.currentItem?.ID != model.ID) return
                    binding.tvProductUnavailable.visibility = View.VISIBLE
                    binding.tvProductUnavailable.text = KUtils.getResString(R.string.label_done_3)
                    binding.cbCheck.isChecked = false
                    binding.cbCheck.isEnabled = false
                    holder.resolveCurrentPosition()
                        .takeIf { it != -1 }
                        ?.also { interactionListener?.onProductExpired(it) }
                }
            }, 0)
        } else {
            // Stops any countdown left over from the previous item bound to this reused holder.
            binding.timerView.clearTimer()
            // An expired discount keeps the timer area visible with the done label. Other items
            // hide the timer area with INVISIBLE and show the label only when out of stock or not
            // for sale.
            if (model.isDiscount) {
                binding.tvProductUnavailable.visibility = View.VISIBLE
                binding.tvProductUnavailable.text = KUtils.getResString(R.string.label_done_3)
                binding.llTime.visibility = View.VISIBLE
            } else {
                binding.tvProductUnavailable.visibility = if (model.stock >= 1 && model.isSell == "Y") View.GONE else View.VISIBLE
                binding.tvProductUnavailable.text = KUtils.getResString(R.string.label_short_text_31)
                binding.llTime.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Builds the currency-formatted unit price, then the label_symbol_value string, then unitName.
     * The price is chosen by the same rule as getUnitPrice.
     */
    private fun buildPriceText(model: ProductModel): SpannableStringBuilder {
        return SpannableStringBuilder()
            .append(
                KUtils.formatDecimalAndCurrencySpan(
                    KUtils.getResString(
                        R.string.format_currency_symbol_5,
                        if (hasPromotionPrice(model)) model.promotionPrice else model.memberPrice
                    )
                )
            )
            .append(KUtils.getResString(R.string.label_symbol_value))
            .append(model.unitName)
    }

    /**
     * A promotion counts only if it is above zero and below the member price. For example,
     * promotionPrice 0 or 12 against memberPrice 10 both fall back to the member price.
     */
    private fun hasPromotionPrice(model: ProductModel): Boolean {
        return model.promotionPrice > 0 && model.promotionPrice < model.memberPrice
    }

    /**
     * An item is selectable only if it is in stock, isSell is "Y", and it is either not a discount
     * or a discount whose expirationtime is still in the future.
     */
    private fun isSelectableProduct(model: ProductModel): Boolean {
        return model.stock >= 1 &&
                model.isSell == "Y" &&
                (!model.isDiscount || model.expirationtime > Date().time)
    }

    /**
     * For example, num 0 and qty 2 give 2, while num 3 gives 3 whatever qty is.
     */
    private fun resolveQuantity(model: ProductModel): Float {
        // num 小于 1 时以 qty 作为参与总价计算的数量。
        return if (model.num < 1) model.qty else model.num
    }

    private fun getUnitPrice(model: ProductModel): Double {
        return if (hasPromotionPrice(model)) model.promotionPrice else model.memberPrice
    }

    /**
     * The product is passed through formatIntegerIfZeroDecimal and parsed back to a Double. A
     * result that cannot be parsed becomes 0.0.
     */
    private fun calculateTotal(model: ProductModel, quantity: Float): Double {
        return KUtils.formatIntegerIfZeroDecimal(getUnitPrice(model) * quantity).toDoubleOrNull() ?: 0.0
    }

    /**
     * Declared inner so it can read the adapter's items, activity and listener.
     */
    inner class CarListViewHolder(val binding: ItemCartListBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Set on bind and cleared on recycle. Clicks and timer callbacks use it as the fallback
         * identity of the row.
         */
        var currentItem: ProductModel? = null

        fun bindItem(item: ProductModel) {
            currentItem = item
        }

        /**
         * Every clickable child goes to the one onClick. The timer view is styled once here rather
         * than on each bind, since holders are reused.
         */
        init {
            binding.tvPrice.setOnClickListener(this)
            binding.tvSpec.setOnClickListener(this)
            binding.tvSpecNew.setOnClickListener(this)
            binding.tvName.setOnClickListener(this)
            binding.ivIcon.setOnClickListener(this)
            binding.cbCheck.setOnClickListener(this)
            binding.tvMinus.setOnClickListener(this)
            binding.tvAdd.setOnClickListener(this)
            binding.tvNums.setOnClickListener(this)
            binding.clDeposit.setOnClickListener(this)
            binding.root.setOnClickListener(this)
            binding.tvDelete.setOnClickListener(this)
            binding.tvCollect.setOnClickListener(this)
            //预售时间样式库显示，设置样式
            binding.timerView.setTextViewPadding(3, 3, 3, 3)
            binding.timerView.setTextViewSize(13)
            binding.timerView.setTextViewDrawable(R.drawable.bg_frame_red_center_red_3)
            binding.timerView.setTextViewMargin(1, 0, 1, 0)
            binding.timerView.setTextViewColor1(
                MyApplication.self.brandPrimaryColor
            )
            //会员价删除线
            binding.tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        }

        /**
         * Does nothing if no model can be found, and logs any exception. The image, name, price
         * and spec views all open goods detail with the product ID.
         */
        override fun onClick(v: View) {
            try {
                val model = resolveCurrentItem() ?: return
                val itemID: String = KUtils.emptyStringIfNull(model.productID)
                when (v) {
                    binding.ivIcon, binding.tvName, binding.tvPrice, binding.tvSpec, binding.tvSpecNew -> {
                        if (!AntiShake.check(v)) activity.mainRouter.openGoodsDetail(
                            itemID,
                            "",
                            false
                        )
                    }

                    binding.tvAdd -> handleAdd(model)
                    binding.tvMinus -> handleMinus(model)
                    binding.cbCheck -> handleCheck(model, v)
                    binding.tvNums -> handleChangeNum(model)
                    // Tapping the row or the deposit area simulates a checkbox click, which then
                    // runs through handleCheck and its own debounce on cbCheck.
                    binding.clDeposit, binding.root -> {
                        if (!AntiShake.check(v)) {
                            binding.cbCheck.performClick()
                        }
                    }

                    binding.tvCollect -> //收藏
                        if (!AntiShake.check(v)) interactionListener?.onClickChange(
                            itemID, itemID, 0, false
                        )

                    binding.tvDelete ->  //删除
                        if (!AntiShake.check(v))
                            interactionListener?.onClickChange(
                                KUtils.emptyStringIfNull(model.ID),
                                itemID,
                                1,
                                false
                            )
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }

        /**
         * First uses the binding adapter position if it is inside items. Otherwise it scans items
         * for the cached model, matching by identity or by a non-empty equal ID. It returns
         * NO_POSITION (-1) if nothing matches, and callers check for that.
         */
        fun resolveCurrentPosition(): Int {
            val itemIndex = getBindingAdapterPosition()
            if (itemIndex >= 0 && itemIndex < items.size) {
                return itemIndex
            }

            val cachedItem = currentItem ?: return RecyclerView.NO_POSITION
            val cachedID = cachedItem.ID

            items.forEachIndexed { index, item ->
                if (item === cachedItem || (!KUtils.isNull(cachedID) && item?.ID == cachedID)) {
                    return index
                }
            }

            return RecyclerView.NO_POSITION
        }

        /**
         * Unlike resolveCurrentPosition, there is no ID search here. An out-of-range position,
         * including -1, falls straight back to currentItem.
         */
        private fun resolveCurrentItem(): ProductModel? {
            val itemIndex = bindingAdapterPosition
            return items.getOrNull(itemIndex) ?: currentItem
        }

        /**
         * Sends qty + 1 truncated to an integer; for example, qty 2.5 gives 3.5, sent as "3". No
         * upper limit is checked here.
         */
        private fun handleAdd(model: ProductModel) {
            interactionListener?.onNumChange(
                model.productID, KUtils.emptyStringIfNull((model.qty + 1).toInt()),
                true, KUtils.emptyStringIfNull(model.ID), model
            )
        }

        private fun handleMinus(model: ProductModel) {
            try {
                val currentQuantity = model.qty
                // A minQty below 1 is treated as 1, so at qty 1 the step 1 - 1 = 0 is below the
                // minimum. That case shows the delete confirmation, and its OK sends a type 1
                // delete with the cart entry ID.
                val minQuantity = if (model.minQty < 1) 1f else model.minQty
                val productID = KUtils.emptyStringIfNull(model.productID)
                if (currentQuantity - 1 >= minQuantity) {
                    val cardId = KUtils.emptyStringIfNull(model.ID)
                    interactionListener?.onNumChange(
                        model.productID,
                        KUtils.emptyStringIfNull((currentQuantity - 1).toInt()),
                        false,
                        cardId,
                        model
                    )
                } else WarnDialog(
                    activity, message = KUtils.getResString(R.string.message_delete_product),
                    okCallback = {
                        val cardId = KUtils.emptyStringIfNull(model.ID)
                        interactionListener?.onClickChange(cardId, productID, 1, false)
                    }
                ).show()
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }

        /**
         * By the time this runs, the click has already toggled the checkbox. Each early return
         * restores or locks the box because the listener is not told about that click.
         */
        private fun handleCheck(
            model: ProductModel,
            clickedView: View
        ) {
            if (!isSelectableProduct(model)) {
                binding.cbCheck.isChecked = false
                binding.cbCheck.isEnabled = false
                return
            }

            // 防抖：重复点击时恢复为原来的勾选状态
            if (AntiShake.check(clickedView)) {
                binding.cbCheck.isChecked = model.isSelect
                return
            }

            // 从当前绑定 item 实时回查列表位置，再把最新 position 和勾选态回传给监听器。
            val itemPosition = resolveCurrentPosition()
            if (itemPosition == RecyclerView.NO_POSITION) {
                binding.cbCheck.isChecked = model.isSelect
                return
            }
            interactionListener?.onProductChecked(itemPosition, binding.cbCheck.isChecked)
        }

        private fun handleChangeNum(
            model: ProductModel
        ) {
            // Debounced on tvNums itself. The dialog's value is sent as the new quantity with add
            // set to false, the same as a decrement.
            if (!AntiShake.check(binding.tvNums)) {
                // 弹出修改购物车数量弹框
                CarNumChangeDialog(activity) { mNums ->
                    //   修改商品数量
                    interactionListener?.onNumChange(
                        KUtils.emptyStringIfNull(model.productID), KUtils.emptyStringIfNull(mNums),
                        false, KUtils.emptyStringIfNull(model.ID), model
                    )
                }.show()
            }
        }
    }
}
