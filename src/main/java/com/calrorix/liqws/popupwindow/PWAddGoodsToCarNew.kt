/*
 * Bottom popup for choosing a product's spec options and a quantity, then handing the choice to a
 * caller-supplied OnSuccess callback. showPopAwindow loads the base product, its attribute tabs
 * and its spec variants, and wires the shared GoodsAttrsAdapter back to this popup as its
 * SKUInterface. As the user picks options, the adapter reports them through selectedAttribute and
 * uncheckAttribute, which record any missing-tab prompt in toast. getCheck then matches the
 * selected IDs to a variant, storing its ID and stock and refreshing price and images. The confirm
 * button runs the same checks again before dismissing and calling back.
 */
package com.calrorix.liqws.popupwindow

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom

@Suppress("DEPRECATION")
class PWAddGoodsToCarNew(private val mActivity: MainActivity) : PopupWindow(mActivity),
    SKUInterface {
    private val binding = PopupAddGoodsToCartBinding.inflate(LayoutInflater.from(mActivity))
    /**
     * Created on the first show only and reused afterwards; later shows refresh it through
     * updateData.
     */
    private var mAdapter: GoodsAttrsAdapter? = null
    /**
     * Image URLs of the shown product or matched variant, passed to the full-screen viewer.
     */
    private val listImg = ArrayList<String>()

    /**
     * Current quantity, stepped by increment and kept at 1 or more by the minus button.
     */
    private var nums = 1.0f
    /**
     * The int type given to showPopAwindow, stored as a float and passed as the callback's id
     * argument.
     */
    private var mType = 0.0f
    private var productModel: ProductModel? = null
    private var listGA: List<AttributesBean> = emptyList()
    private var listSpecProductModel: List<ProductModel>? = null
    private var unitName: String = ""
    /**
     * Set by getCheck to the matched variant's ID, or left empty when nothing matches.
     */
    private var productIDCheck: String? = null
    /**
     * Starts as the base product's stock and is replaced by a matched variant's stock; it caps the
     * plus button.
     */
    private var selectedStock: Float = 0f
    private val increment = 1.0f

    interface OnSuccess {
        /**
         * Receives mType as id, the confirmed quantity, the icon view, the matched variant ID or
         * "", and the adapter's text views.
         */
        fun onClick(
            id: Float,
            num: Float,
            iv: ImageView,
            productId: String,
            listTextView: List<TextView>
        )
    }

    private var goodsAttrsOkClick: GoodsAttrsOkClick? = null
    /**
     * Forwarded to the adapter on each showPopAwindow, so it must be set before showing to take
     * effect.
     */
    fun setOkClick(oc: GoodsAttrsOkClick?) {
        goodsAttrsOkClick = oc
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.Animation_PopupWindow_Bottom
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(
            ContextCompat.getDrawable(
                mActivity,
                R.drawable.prompt_popupwindow_bg
            )
        )
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // Taps on the dimmed backdrop, the top strip or the close icon all dismiss the popup.
        binding.root.setOnClickListener { dismiss() }
        binding.root.findViewById<View>(R.id.view_top)?.setOnClickListener { dismiss() }
        binding.imgClose.setOnClickListener { dismiss() }
        binding.tvAdd.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // The limit falls back from a positive selectedStock to the base product's stock, then
            // to 0. For example, with nums 3 and a stock of 3, 4 > 3 shows the limit toast.
            val maxStock = selectedStock.takeIf { stock -> stock > 0f } ?: productModel?.stock ?: 0f
            if (nums + increment <= maxStock) {
                nums += increment
                binding.tvNums.setText(nums.toInt().toString())
            } else {
                ToastCustom.showToast("商品数量需要小于等于$maxStock")
            }
        }
        binding.tvMinus.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // The quantity never drops below 1.
            if (nums - increment >= 1f) {
                nums -= increment
                binding.tvNums.setText(nums.toInt().toString())
            }
        }
        binding.btnOk.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // toast holds the prompt for the first unselected tab, so confirming is blocked until
            // every tab has a choice.
            if (!KUtils.isNull(toast)) {
                ToastCustom.showToast(toast!!)
                return@setOnClickListener
            }
            if (KUtils.isNull(binding.tvNums.text.toString())) {
                return@setOnClickListener
            }
            // The match is recomputed here rather than trusting the delayed refresh from
            // selectedAttribute.
            getCheck()
            if (listGA.isNotEmpty() && KUtils.isNull(productIDCheck)) {
                //商品规格存在，但是有售罄
                ToastCustom.showToast("商品已售罄")
                return@setOnClickListener
            }
            // The popup closes before the callback runs, so the callback sees it already
            // dismissed.
            setDismiss()
            /**
             * 将所有的信息传递到外部方法,成功之后的业务逻辑
             */
            oSuccess?.onClick(
                mType,
                binding.tvNums.text.toString().toFloat(),
                binding.ivIcon, productIDCheck ?: "",
                mAdapter?.listTextView ?: listOf()
            )
        }
        binding.ivIcon.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            if (listImg.isEmpty()) return@setOnClickListener
            // The popup closes while the viewer is open; the viewer's show callback reopens it.
            dismiss()
            mActivity.mainRouter.openTouchImage(
                listImg,
                0,
                object : TouchImagePopupWindowShow {
                    override fun show() {
                        showAtBottomAboveNavigation(mActivity.window.decorView)
                    }
                }
            )
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        // The old price is drawn struck through.
        binding.tvPriceOld.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Each call replaces the product data, resets quantity and stock, and reshows the popup.
     */
    fun showPopAwindow(
        model: ProductModel,
        nums1: Float,
        type: Int,
        listGA1: List<AttributesBean>,
        listGS1: List<StockGoodsBean>,
        lsm: List<ProductModel>,
        id: String
    ) {
        productModel = model
        this.listGA = listGA1
        listSpecProductModel = lsm
        // A unit "kg" becomes the suffix "/kg" after each price; an empty unit adds nothing.
        unitName = if (KUtils.isNull(model.unitName)) "" else "/" + model.unitName
        selectedStock = model.stock
        nums = nums1
        mType = type.toFloat()

        if (mAdapter == null) {
            mAdapter = GoodsAttrsAdapter(mActivity, listGS1, id)
            mAdapter?.setSKUInterface(this@PWAddGoodsToCarNew)
            binding.recyclerView.adapter = mAdapter
        }
        mAdapter?.setOkClick(goodsAttrsOkClick)
        mAdapter?.updateData(listGA, listGS1, id)
        binding.recyclerView.isFocusable = false
        if (model.listImg.isNotEmpty()) {
            UtilsGlide.load(model.listImg[0].imageURL, binding.ivIcon)
            listImg.clear()
            listImg.addAll(model.listImg.map { it.imageURL })
        }
        try {
            val productModelCheck = listSpecProductModel?.firstOrNull()
            // The first spec variant decides the price row: if its promotion price is positive and
            // below the base member price, the old price shows that variant's member price;
            // otherwise the old price is cleared and the base member price is shown.
            if (productModelCheck != null
                && productModelCheck.promotionPrice > 0
                && productModelCheck.promotionPrice < model.memberPrice
            ) {
                binding.tvPrice.text = "￥" + KUtils.formatIntegerIfZeroDecimal(model.promotionPrice) + unitName
                binding.tvPriceOld.text = "￥" + KUtils.formatIntegerIfZeroDecimal(productModelCheck.memberPrice)
            } else {
                binding.tvPriceOld.text = ""
                binding.tvPrice.text =
                    "￥" + KUtils.formatIntegerIfZeroDecimal(model.memberPrice) + unitName
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        binding.tvName.text = KUtils.emptyStringIfNull(model.displayName)
        binding.ivIcon.setTag(R.string.product_id, model.ID)
        // Drops the decimal part for display, so 2.0 shows as "2" and 2.5 as "2".
        val strNum =
            if (nums1.toString().contains(".")) nums1.toString().substring(
                0,
                nums1.toString().indexOf(".")
            ) else nums1.toString()
        binding.tvNums.setText(strNum)
        // Applies the changed popup settings before it is shown.
        update()
        showAtBottomAboveNavigation(mActivity.window.decorView)
    }

    private var oSuccess: OnSuccess? = null

    fun setSuccessClick(os: OnSuccess?) {
        oSuccess = os
    }

    fun setDismiss() {
        if (isShowing) {
            dismiss()
        }
    }

    private var toast: String? = null

    /**
     * The return inside forEach leaves the whole method, so when any tab is unselected the delayed
     * getCheck is never scheduled. An index past listGA throws, is logged, and still lets the
     * refresh run.
     */
    override fun selectedAttribute(attr: Array<String>?) {
        try {
            toast = ""
            var index = 0
            attr?.forEach {
                if (KUtils.isNull(it)) {
                    toast = "请选择" + listGA[index].tabName
                    return
                }
                index++
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        // Refreshes the matched variant, price and images 500 ms after each selection.
        binding.root.postDelayed({ getCheck() }, 500)
    }

    /**
     * Updates the missing-tab prompt the same way as selectedAttribute but does not rerun the
     * variant match.
     */
    override fun uncheckAttribute(attr: Array<String>?) {
        try {
            toast = ""
            var index = 0
            attr?.forEach {
                if (KUtils.isNull(it)) {
                    toast = "请选择" + listGA[index].tabName
                    return
                }
                index++
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    //获取规格商品提交商品id
    private fun getCheck() {
        // Cleared first, so an early return below leaves no variant chosen.
        productIDCheck = ""
        try {
            val selectedSpecIds = mAdapter?.checkIds ?: return
            if (selectedSpecIds.isEmpty()) return
            // A variant matches when every one of its properties has its ID among the selected
            // IDs. For example, selected [a, b] and properties [a, b] give specMachNum 2, equal to
            // the size 2. The first matching buyable variant wins.
            listSpecProductModel?.forEach { model ->
                model.specMachNum = 0
                var index = 0
                selectedSpecIds.forEach { url ->
                    model.listProperty.forEach {
                        if (url == KUtils.emptyStringIfNull(it.propertyTypeDetailID)) {
                            index += 1
                            model.specMachNum = index
                        }
                    }
                }
                if (model.specMachNum == model.listProperty.size && isDetailSpecBuyable(model)) {
                    val productModelCheck = model
                    productIDCheck = productModelCheck.ID
                    selectedStock = productModelCheck.stock
                    unitName = if (productModelCheck.unitName.isEmpty()) "" else "/" + productModelCheck.unitName
                    binding.tvPrice.text =
                        "￥" + KUtils.formatIntegerIfZeroDecimal(productModelCheck.memberPrice) + unitName

                    if (productModelCheck.listImg.isNotEmpty()) {
                        UtilsGlide.load(productModelCheck.listImg[0].imageURL, binding.ivIcon)
                        listImg.clear()
                        listImg.addAll(productModelCheck.listImg.map { it.imageURL })
                    }
                    // The promotion is compared with the base product's member price; with no base
                    // product the comparison uses 0.0, so the promotion row is never shown.
                    if (productModelCheck.promotionPrice > 0
                        && productModelCheck.promotionPrice < productModel?.memberPrice ?: 0.0
                    ) {
                        binding.tvPrice.text =
                            "￥" + KUtils.formatIntegerIfZeroDecimal(productModelCheck.promotionPrice) + unitName
                        binding.tvPriceOld.text =
                            "￥" + KUtils.formatIntegerIfZeroDecimal(productModelCheck.memberPrice)
                    } else {
                        binding.tvPriceOld.text = ""
                        binding.tvPrice.text = "￥" +
                                KUtils.formatIntegerIfZeroDecimal(productModelCheck.memberPrice) + unitName
                    }
                    // Stops at the first match, so later variants are neither counted nor shown.
                    return
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * A blank isSale or isSell flag counts as "Y". The variant also needs at least 1 in stock and
     * a non-empty ID.
     */
    private fun isDetailSpecBuyable(model: ProductModel): Boolean {
        val isSale = KUtils.isNull(model.isSale) || model.isSale == "Y"
        val isSell = KUtils.isNull(model.isSell) || model.isSell == "Y"
        return model.stock >= 1f && isSale && isSell && !KUtils.isNull(model.ID)
    }
}
