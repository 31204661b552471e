/*
 * Bottom-sheet dialog where the user picks attribute values and a quantity for a product. It then
 * returns the type, the quantity, the icon view and the matched specification id through oSuccess.
 * showDialog loads the product, attribute groups, stock entries and specification products, shows
 * the dialog, binds the attribute adapter and renders the first price. The adapter reports picks
 * through the SKUInterface callbacks, which check for missing attributes and then match the picked
 * ids against the specifications to refresh price and images. Quantity, the missing-attribute name
 * and the selected id all live in selectionController, which every click handler reads.
 */
package com.calrorix.liqws.dialog

import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAttrsAdapter
import com.calrorix.liqws.callback.GoodsAttrsOkClick
import com.calrorix.liqws.callback.SKUInterface
import com.calrorix.liqws.callback.TouchImagePopupWindowShow
import com.calrorix.liqws.databinding.PopupAddGoodsToCartBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.AttributesBean
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.StockGoodsBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog.eLog
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.formatIntegerIfZeroDecimal
import com.calrorix.liqws.utils.KUtils.getResString
import com.calrorix.liqws.utils.KUtils.isNull
import com.calrorix.liqws.utils.KUtils.orZero
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.helper.GoodsDetailSelectionController

class GoodsDetailOptionsDialog(
    override val activity: MainActivity,
    private val oSuccess: ((type: Float, nums: Float, ivIcon: ShapeableImageView, id: String) -> Unit)? = null,
    private val goodsAttrsOkClick: GoodsAttrsOkClick? = null
) : BaseDialog<PopupAddGoodsToCartBinding>(activity, R.style.Animation_Dialog_Bottom, width = 1.0) , SKUInterface{
    /**
     * Attribute groups. Their tabName values feed the missing-attribute check, and a non-empty
     * list means confirming needs a matched specification id.
     */
    private var listGA: List<AttributesBean> = emptyList()
    /**
     * Specification products matched against the adapter's checked ids; the first one seeds the
     * price shown before any pick.
     */
    private var listSpecProductModel : List<ProductModel>? =null
    private var productModel: ProductModel? = null
    /**
     * Received as an Int in showDialog and kept as a Float only to be passed back through
     * oSuccess.
     */
    private var mType: Float = 0f
    /**
     * Unit suffix added to every rendered price. It is empty when the product has no unit name,
     * and getCheck replaces it with the matched specification's unit.
     */
    private var unitName: String = ""
    /**
     * Image URLs opened by tapping the icon. They are replaced only when the product or matched
     * specification has images, so otherwise the previous list stays.
     */
    private val listImg = arrayListOf<String>()
    private val selectionController = GoodsDetailSelectionController()

    override fun initializeViewBinding() = PopupAddGoodsToCartBinding.inflate(layoutInflater)

    /**
     * Built on the first showDialog call and reused; later calls only push new data into it.
     */
    private var mAdapter: GoodsAttrsAdapter? = null


    override fun initView() {
        with(binding) {
            imgClose.setOnClickListener { dismiss() }
            tvAdd.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                // The stock limit is zero when no product is loaded. StockLimit only shows a toast
                // with that stock, and Unchanged leaves the field as it is.
                when (val change = selectionController.increase(productModel?.stock.orZero())) {
                    is GoodsDetailSelectionController.QuantityChange.Changed ->
                        tvNums.setText(change.quantity.toInt().emptyStringIfNull())
                    is GoodsDetailSelectionController.QuantityChange.StockLimit ->
                        ToastCustom.showToast(getResString(R.string.format_product_quantity, change.stock))
                    GoodsDetailSelectionController.QuantityChange.Unchanged -> Unit
                }
            }
            tvMinus.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                // Only a Changed result updates the field; any other outcome is ignored without
                // feedback.
                when (val change = selectionController.decrease()) {
                    is GoodsDetailSelectionController.QuantityChange.Changed ->
                        tvNums.setText(change.quantity.toInt().emptyStringIfNull())
                    else -> Unit
                }
            }
            btnOk.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                // The name is set by uncheckAttribute, so confirming is blocked until every
                // attribute group has a value.
                selectionController.missingAttributeName?.let { attrName ->
                    ToastCustom.showToast(
                        getResString(
                            R.string.hint_select_2,
                            attrName
                        )
                    )
                    return@setOnClickListener
                }
                // An empty quantity silently aborts, which protects the toFloat call below, since
                // it throws on an empty string.
                if (tvNums.text.emptyStringIfNull().isNull()) {
                    return@setOnClickListener
                }

                // —— 检测是否选择了商品规格 —— //
                getCheck()
                // getCheck runs synchronously first, so selectedProductId reflects the current
                // picks rather than waiting for the delayed run. If attribute groups exist but no
                // id matched, confirmation is refused.
                if (selectionController.requiresSelectedProduct(listGA.isNotEmpty(), selectionController.selectedProductId.isNull())) {
                    ToastCustom.showToast(getResString(R.string.label_product_done_2))
                    return@setOnClickListener
                }

                dismiss()

                // —— 把最终参数回传给调用方 —— //
                oSuccess?.invoke(
                    mType,
                    tvNums.text.emptyStringIfNull().toFloat(),
                    ivIcon,
                    selectionController.selectedProductId.emptyStringIfNull()
                )
            }

            ivIcon.setOnClickListener {
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                if (listImg.isEmpty()) {
                    return@setOnClickListener
                }
                dismiss()
                // The dialog is dismissed before the image viewer opens. The viewer's show
                // callback reopens this same instance, so the selection and quantity survive the
                // round trip.
                activity.mainRouter.openTouchImage(listImg, 0, object : TouchImagePopupWindowShow {
                    override fun show() {
                        this@GoodsDetailOptionsDialog.show()
                    }
                })
            }

            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            // Assigning flags replaces any existing paint flags, so anti-aliasing is set again
            // next to the strike-through.
            tvPriceOld.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            showBottom()
        }

    }

    /**
     * nums1 is the starting quantity and id is passed to the adapter. Fields are assigned before
     * show(), and the adapter and views are bound after it.
     */
    fun showDialog(
        model: ProductModel,
        nums1: Float,
        type: Int,
        listGA1: List<AttributesBean>,
        listGS1: List<StockGoodsBean>,
        lsm:List<ProductModel>,
        id: String
    ) {
        productModel = model
        this.listGA = listGA1
        listSpecProductModel = lsm
        // —— 更新计量单位文本 —— //
        unitName = if (model.unitName.isNull()) "" else getResString(R.string.goods_detail_unit_name_d, model.unitName)
        // Gives the controller the starting quantity and the stock that bounds later increase
        // calls.
        selectionController.configure(nums1, model.stock)

        mType = type.toFloat()

        show()

        if (mAdapter == null) {
            mAdapter = GoodsAttrsAdapter(activity, listGS1, id)
            mAdapter?.setSKUInterface(this)
            binding.recyclerView.adapter = mAdapter
        }
        mAdapter?.setOkClick(goodsAttrsOkClick)

        mAdapter?.updateData(listGA, listGS1, id)

        binding.recyclerView.isFocusable = false

        // —— 绑定主图 —— //
        if (model.listImg.isNotEmpty()) {
            // Runs only when the product has images; otherwise the icon and listImg keep what an
            // earlier call left.
            UtilsGlide.load(model.listImg.first().imageURL, binding.ivIcon)
            listImg.clear()
            listImg.addAll(model.listImg.map { it.imageURL })
        }

        // —— 绑定价格 —— //
        try {
            // A failure while pricing is only logged, so the name and quantity below are still
            // bound.
            val initialPrice = selectionController.initialPrice(
                base = model.toSelectionFacts(),
                firstSpecification = listSpecProductModel?.firstOrNull()?.toSelectionFacts()
            )
            binding.renderPrice(initialPrice)
        } catch (e: Exception) {
            e.eLog()
        }

        // 名称
        binding.tvName.text = model.displayName.emptyStringIfNull()

        // 数量
        binding.ivIcon.setTag(R.string.product_id, model.ID)
        // Shows the quantity as an integer by cutting at the first dot, so 2.0 becomes "2" and 2.7
        // also becomes "2" (truncation, not rounding).
        binding.tvNums.setText(
            nums1.emptyStringIfNull().let { if (it.contains(".")) it.substring(0, it.indexOf(".")) else it })
    }

    /**
     * The missing-attribute check runs at once. Matching runs 500 ms later on the root view's
     * message queue.
     */
    override fun selectedAttribute(attr: Array<String>?) {
        uncheckAttribute(attr)
        binding.root.postDelayed({
            getCheck()
        }, 500)
    }


    /**
     * 判断未选属性名称
     */
    override fun uncheckAttribute(attr: Array<String>?) {
        // 1. 把 Array<String>? 变成 List<Boolean>
        val isAttrBlank: List<Boolean>? =
            attr?.map { it.isNull() }

        // 2. 取出属性名称列表
        val propertyNames: List<String> =
            listGA.map { it.tabName }

        // 3. 交给控制器校验
        selectionController.validateAttributes(
            missingValues = isAttrBlank,
            groupNames  = propertyNames
        )
    }


    /**
     * 根据已选属性ID，找到对应规格商品，
     */
    private fun getCheck() {
        try {
            // Uses the adapter's checked ids, or none if there is no adapter. updateMatchCount
            // writes a count into each specification's specMachNum, changing the shared models. A
            // null match returns without touching the display.
            val model = selectionController.matchSelection(
                checkIds = mAdapter?.checkIds.orEmpty(),
                products = listSpecProductModel.orEmpty(),
                facts = { it.toSelectionFacts() },
                updateMatchCount = { spec, count ->
                    spec.specMachNum = count
                }
            ) ?: return

            // —— 显示价格 —— //
            unitName = if (model.unitName.isNull()) ""
            else getResString(R.string.goods_detail_unit_name_d, model.unitName)

            binding.tvPrice.text = getResString(
                R.string.format_currency_symbol_2,
                model.memberPrice.formatIntegerIfZeroDecimal(),
                unitName
            )

            // —— 更新图片 —— //
            if (model.listImg.isNotEmpty()) {
                UtilsGlide.load(model.listImg.first().imageURL, binding.ivIcon)
                listImg.apply {
                    clear()
                    addAll(model.listImg.map { it.imageURL })
                }
            }

            // —— start 样式 —— //
            val price = selectionController.selectedPrice(
                selected = model.toSelectionFacts(),
                baseMemberPrice = productModel?.memberPrice.orZero()
            )
            // The price comes from the matched specification, with the base product's member price
            // (zero if none) passed alongside.
            binding.renderPrice(price)
        } catch (e: Exception) {
            // Any exception is only logged, which can leave price and image partly updated.
            e.eLog()
        }
    }

    private fun PopupAddGoodsToCartBinding.renderPrice(
        price: GoodsDetailSelectionController.Price
    ) {
        // A null old price blanks the strike-through line; otherwise it uses its own currency
        // format without the unit suffix.
        if (price.old == null) {
            tvPriceOld.text = ""
        } else {
            tvPriceOld.text = getResString(
                R.string.format_currency_symbol_5,
                price.old.formatIntegerIfZeroDecimal()
            )
        }
        tvPrice.text = getResString(
            R.string.format_currency_symbol_2,
            price.current.formatIntegerIfZeroDecimal(),
            unitName
        )
    }

    /**
     * Absent ID and sale/sell flags are reported as separate booleans through isNull, so the
     * controller can tell missing from false. Property ids are coalesced to strings.
     */
    private fun ProductModel.toSelectionFacts() =
        GoodsDetailSelectionController.ProductFacts(
            id = ID,
            idMissing = ID.isNull(),
            stock = stock,
            memberPrice = memberPrice,
            promotionPrice = promotionPrice,
            saleFlag = isSale,
            saleFlagMissing = isSale.isNull(),
            sellFlag = isSell,
            sellFlagMissing = isSell.isNull(),
            propertyIds = listProperty.map { it.propertyTypeDetailID.emptyStringIfNull() }
        )

}
