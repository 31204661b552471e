/*
 * Shows product rows for several list modes chosen by mType, binding each ProductModel into an
 * inflated row. Sizes, layout params and drawables are computed once in init and shared by every
 * view holder. VH.bind sets the image and name from fallbacks, then the price and promotion tags,
 * the mode-specific best-seller badge and the sizing, and finally a tag-background pass that reads
 * the visibility left by the earlier steps. Taps go through MainActivity to product detail, add to
 * cart or hot sale, or they report collection and checkbox changes through NumChanged. Listeners
 * hold the position from bind time, so each one checks it against items before writing.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemGoodsFavoriteRowBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity

/**
 * mType is read once by initValues for the precomputed sizes and again on every bind. Changing it
 * later affects the bind branches but not the sizes already computed. Modes 2, 11 and 22 keep the
 * inflated layout, and every other value uses the shared three-column params.
 */
class GoodsFavAdapter(private val activity: MainActivity, private var mType: Int) :
    BaseQuickAdapter<ProductModel, GoodsFavAdapter.VH>() {

    // Color / Drawable fields
    private var colorYellowTxt = 0
    /**
     * The yellow set styles the best-seller rank badge and the green set styles the mode-11 "more
     * best selling" badge. All are loaded once and assigned to every holder.
     */
    private var bgYellow: Drawable? = null
    private var srcYellow: Drawable? = null
    private var colorGreenTxt = 0
    private var bgGreen: Drawable? = null
    private var srcGreen: Drawable? = null
    /**
     * The red frames style the promotion tags. bind reloads bgFrameRed and bgFrameRedRight for
     * every row that has a promotion, while bgRed and bgTagTagFrame serve the final tvTagTag
     * fallback.
     */
    private var bgFrameRed: Drawable? = null
    private var bgFrameRedRight: Drawable? = null
    private var bgRed: Drawable? = null
    private var bgTagTagFrame: Drawable? = null

    /**
     * These pixel sizes are converted from dp once, so rows never convert units during scrolling.
     */
    private var dp2 = 0
    private var dp20 = 0
    private var dp10 = 0
    private var dp1 = 0
    private var dp5 = 0
    /**
     * Each of these single instances is handed to every holder bound in a non-2/11/22 mode, so a
     * change to one of them reaches all those rows.
     */
    private lateinit var img3: LinearLayout.LayoutParams
    private lateinit var rl3: LinearLayout.LayoutParams
    private lateinit var rlNone: RelativeLayout.LayoutParams
    /**
     * This is half the screen width less 30dp, used as the image request size in modes 2 and 22.
     */
    private var imgWidth2 = 0
    /**
     * Created on the first add-to-cart tap and then reused for every later tap.
     */
    private var pwAddCarAnimation: PWAddCarAnimation? = null
    /**
     * When this is null, collection taps do nothing at all, but checkbox changes still update the
     * item.
     */
    var numChanged: NumChanged? = null
    /**
     * Read only during bind, so rows already on screen change only when they are bound again.
     */
    var showCheck = false
    /**
     * Read only when pwAddCarAnimation is first created, so a later change does not affect the
     * animation target.
     */
    var showAnim = true

    init {
        initValues()
    }

    private fun initValues() {
        // This is three 3dp gaps, one beside each of the three images in a row.
        val imgSpace = UtilsDensity.dip2px(3f) * 3
        dp2 = UtilsDensity.dip2px(2f)
        dp20 = UtilsDensity.dip2px(20f)
        dp10 = UtilsDensity.dip2px(10f)
        dp1 = UtilsDensity.dip2px(1f)
        dp5 = UtilsDensity.dip2px(5f)
        // For example, a 1080px screen at density 3 gives (1080 - 90) / 2 = 495.
        imgWidth2 = (MyApplication.deviceWidth - UtilsDensity.dip2px(30f)) / 2
        // Modes 3 and 20 take 20dp away from the available width and mode 5 takes 60dp, which
        // shrinks each image.
        val leftMargin = when (mType) {
            3 -> dp20
            5 -> dp20 * 3
            20 -> dp20
            else -> 0
        }
        // For example, at 1080px and density 3 in mode 3: (1080 - 27 - 60) / 3 = 331px per image.
        val imgWidth = (MyApplication.deviceWidth - imgSpace - leftMargin) / 3

        // A 60dp sold-out badge centred inside the square image. With imgWidth 331 and 60dp =
        // 180px, each margin is (331 - 180) / 2 = 75.
        rlNone = RelativeLayout.LayoutParams(
            UtilsDensity.dip2px(60f),
            UtilsDensity.dip2px(60f)
        ).apply {
            this.leftMargin = ((imgWidth - UtilsDensity.dip2px(60f)) / 2)
            topMargin = ((imgWidth - UtilsDensity.dip2px(60f)) / 2)
        }

        // img3 makes the image square. rl3 gives the content column the same width plus a 3dp
        // right gap.
        img3 = LinearLayout.LayoutParams(imgWidth, imgWidth)
        rl3 = LinearLayout.LayoutParams(imgWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        rl3.rightMargin = UtilsDensity.dip2px(3f)

        colorYellowTxt = KUtils.getResColor(R.color.bar_yellow_dark)
        bgYellow = KUtils.getResDrawable(R.drawable.bg_frame_yellow_center_yellow_50_top)
        srcYellow = KUtils.getResDrawable(R.drawable.hot_fire)

        colorGreenTxt = KUtils.getResColor(R.color.hot_text_green)
        bgGreen = KUtils.getResDrawable(R.drawable.bg_frame_green_center_green_50)
        srcGreen = KUtils.getResDrawable(R.drawable.hot_fire_green)

        bgFrameRed = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3)
        bgFrameRedRight = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3_right)
        bgRed = KUtils.getResDrawable(R.drawable.bg_frame_red_center_red_3)
        bgTagTagFrame = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3_left)
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH {
        // The view is inflated without being attached, because RecyclerView attaches it itself.
        val binding = ItemGoodsFavoriteRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ProductModel?) {
        // A null item skips binding, so the holder keeps whatever a previous row left in it.
        item ?: return
        holder.bind(item, position)
    }

    /**
     * The URL fields are tried in order: product, background, head, then image. If all of them are
     * null, the result is an empty string.
     */
    private fun resolveImageUrl(model: ProductModel): String {
        var imageUrl = model.productImageURL
        if (KUtils.isNull(imageUrl)) imageUrl = model.backgroundImageURL
        if (KUtils.isNull(imageUrl)) imageUrl = model.headImageURL
        if (KUtils.isNull(imageUrl)) imageUrl = model.imageURL
        return KUtils.emptyStringIfNull(imageUrl)
    }

    /**
     * The display name is used first, then the product name, then a fixed unknown-product label.
     */
    private fun resolveName(model: ProductModel): String {
        val name = model.displayName
        if (!KUtils.isNull(name)) return KUtils.emptyStringIfNull(name)
        val productName = model.productName
        if (!KUtils.isNull(productName)) return KUtils.emptyStringIfNull(productName)
        return KUtils.getResString(R.string.label_unknown_product)
    }

    /**
     * Anything other than "Y" counts as not collected, so a tap turns it into "Y". The new state,
     * !isCollected, is written to both the captured model and items[position], then reported.
     * Without a listener, or when the position is out of range, nothing changes.
     */
    private fun handleCollection(model: ProductModel, position: Int) {
        val listener = numChanged ?: return
        if (position < 0 || position >= items.size) return
        val isCollected = model.isCollection == "Y"
        val newStatus = if (isCollected) "N" else "Y"
        model.isCollection = newStatus
        items[position].isCollection = newStatus
        listener.collection(
            model, model.mainSupplierID, !isCollected, position
        )
    }

    /**
     * A product that fails canPurchaseWithResolvedId only shows a toast and is never sent to the
     * cart.
     */
    private fun handleAddCar(model: ProductModel, iv: ShapeableImageView) {
        if (!model.canPurchaseWithResolvedId()) {
            ToastCustom.showToast(KUtils.getResString(R.string.label_product_done_2))
            return
        }
        val resolvedId = model.resolvedProductId()
        // showAnim decides here, and only here, whether the animation flies toward
        // activity.viewEnd.
        if (pwAddCarAnimation == null) {
            pwAddCarAnimation = PWAddCarAnimation(activity, if (showAnim) activity.viewEnd else null)
        }
        // Always adds a quantity of "1", with the promotion ID or an empty string. The product
        // image is passed as the animation source.
        activity.addCar(
            resolvedId,
            "",
            "1",
            KUtils.emptyStringIfNull(model.promotionID),
            null,
            pwAddCarAnimation,
            iv,
            true,
            "",
            model.isSPU,
            model.mainSupplierID,
            false
        )
    }

    /**
     * A missing class ID is passed as an empty string rather than null.
     */
    private fun openHotSale(model: ProductModel) {
        activity.mainRouter.openHotSale(
            KUtils.emptyStringIfNull(model.firstClassID), KUtils.emptyStringIfNull(model.secondClassID)
        )
    }

    /**
     * Holders are recycled, so bind must reset every view it changes in any branch. Otherwise
     * state from a previous row would carry over.
     */
    inner class VH(private val binding: ItemGoodsFavoriteRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These are the layout params from inflation, captured once. Modes 2, 11 and 22 restore
         * them, because a holder may earlier have been given the shared three-column params.
         */
        private val defaultImageLayoutParams: ViewGroup.LayoutParams =
            binding.ivTop.layoutParams
        private val defaultContentLayoutParams: ViewGroup.LayoutParams =
            binding.rlContent.layoutParams
        private val defaultProductStatusLayoutParams: ViewGroup.LayoutParams =
            binding.tvProductStatus.layoutParams

        /**
         * Runs once per holder, so the strike-through on the old price and the bold price persist
         * through recycling.
         */
        init {
            binding.tvOldPrice.paintFlags =
                android.graphics.Paint.ANTI_ALIAS_FLAG or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvPrice.typeface = Typeface.DEFAULT_BOLD
        }

        fun bind(model: ProductModel, position: Int) {
            val priceDouble = model.memberPrice
            val productId = model.resolvedProductId()
            val unitName = model.unitName

            // From position 21 onward, modes 2 and 22 request images at half size. For example,
            // 495 becomes 247px.
            if (mType == 2 || mType == 22) {
                val w = if (position > 20) imgWidth2 / 2 else imgWidth2
                UtilsGlide.loadWH(resolveImageUrl(model), binding.ivTop, w, w)
            } else {
                UtilsGlide.load(resolveImageUrl(model), binding.ivTop)
            }

            // Without a tag image, the foreground is set to a transparent drawable, which clears a
            // tag overlay left by a recycled row.
            if (!KUtils.isNull(model.tagImageUrl)) {
                UtilsGlide.loadForeGround(
                    model.tagImageUrl, binding.ivTop
                )
            } else {
                binding.ivTop.foreground = MyApplication.self.transparentDrawable
            }

            binding.tvTitle.text = resolveName(model)

            // 价格标签
            if (model.promotionPrice > 0 && model.promotionPrice < model.memberPrice) {
                // A promotion counts only when it is above zero and below memberPrice. For
                // example, member 12.5 and promotion 10 show 10 as the price and 2.5 as the saving
                // in tvTag. tvTagTag is cleared here but left visible.
                binding.tvPrice.text = KUtils.formatDecimalAndCurrencySpan(
                    KUtils.getResString(
                        R.string.format_currency_symbol_5, KUtils.formatIntegerIfZeroDecimal(model.promotionPrice)
                    )
                )
                // The struck-through member price appears only in modes 2, 22 and 11, and only
                // when a promotion applies.
                binding.tvOldPrice.visibility = if (mType == 2 || mType == 22 || mType == 11) View.VISIBLE else View.GONE
                binding.tvTag.text = KUtils.getResString(
                    R.string.format_short_text_3, KUtils.formatIntegerIfZeroDecimal(priceDouble - model.promotionPrice)
                )
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTagTag.text = ""
                binding.tvTagTag.visibility = View.VISIBLE
            } else {
                binding.tvTag.visibility = View.GONE
                binding.tvTagTag.visibility = View.GONE
                // A member price of zero or less leaves the price blank.
                binding.tvPrice.text = if (priceDouble > 0) KUtils.formatDecimalAndCurrencySpan(KUtils.getResString(R.string.format_currency_symbol_5, KUtils.formatIntegerIfZeroDecimal(priceDouble))) else ""
                binding.tvOldPrice.visibility = View.GONE
            }

            // When both the promo type and the promo name are present, this block overrides the
            // tag texts and visibility set by the price block above.
            binding.tvTag2.visibility = View.GONE
            if (!KUtils.isNull(model.promoType) && !KUtils.isNull(model.promoName)) {
                binding.tvTagTag.text = KUtils.getPromoTitleName(model.promoType)
                binding.tvTag.text = model.promoName
                binding.tvTag2.text = model.promoName
                // For "MG", the tag title and tvTag show together with the right-side frame. Any
                // other type hides both and shows the name in tvTag2 instead.
                val isManGift = model.promoType == "MG"
                if (isManGift) {
                    binding.tvTagTag.visibility = View.VISIBLE
                    binding.tvTag.visibility = View.VISIBLE
                    bgFrameRedRight =
                        KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3_right)
                    binding.tvTag.background = bgFrameRedRight
                    binding.tvTag2.visibility = View.GONE
                } else {
                    binding.tvTagTag.visibility = View.GONE
                    binding.tvTag.visibility = View.GONE
                    bgFrameRed =
                        KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3)
                    binding.tvTag.background = bgFrameRed
                    binding.tvTag2.visibility = View.VISIBLE
                }
                binding.tvTag.setPadding(dp2, 0, dp2, 0)
            }

            // Hidden by default and shown again only for a best-seller rank.
            binding.tvOldPriceShelter.visibility = View.GONE

            // Badge, sub-heading and sales are shown only in modes 2, 11 and 22. Every other mode
            // hides and clears them.
            when (mType) {
                2, 11, 22 -> {
                    // A rank wins over the category-only badge, and the category-only badge is
                    // used only in mode 11.
                    if (!KUtils.isNull(model.bsr)) {
                        binding.tvEconomize.visibility = View.VISIBLE
                        binding.tvEconomize.text = KUtils.getResString(
                            R.string.format_best_selling_top, KUtils.emptyStringIfNull(model.bsrClass), model.bsr
                        )
                        binding.tvEconomize.setTextColor(colorYellowTxt)
                        binding.tvEconomize.background = bgYellow
                        binding.ivEconomize.setImageDrawable(srcYellow)
                        binding.ivEconomize.visibility = View.VISIBLE
                        binding.tvOldPriceShelter.visibility = View.VISIBLE
                    } else if (!KUtils.isNull(model.bsrClass) && mType == 11) {
                        binding.tvEconomize.visibility = View.VISIBLE
                        binding.tvEconomize.text =
                            KUtils.getResString(R.string.format_more_best_selling, model.bsrClass)
                        binding.tvEconomize.setTextColor(colorGreenTxt)
                        binding.tvEconomize.background = bgGreen
                        binding.ivEconomize.setImageDrawable(srcGreen)
                        binding.ivEconomize.visibility = View.VISIBLE
                    } else {
                        binding.tvEconomize.visibility = View.GONE
                        binding.ivEconomize.visibility = View.GONE
                        binding.tvEconomize.text = ""
                    }
                    binding.tvEconomize.setPadding(dp20, 0, dp10, 0)
                    // Mode 11 uses INVISIBLE rather than GONE, so the space stays reserved and
                    // rows with and without the text line up.
                    binding.tvSubHeading.visibility = if (!KUtils.isNull(model.maiDian)) View.VISIBLE
                    else if (mType == 11) View.INVISIBLE
                    else View.GONE
                    if (KUtils.isNull(model.sellMemberCount)) {
                        binding.tvSales.text = ""
                        binding.tvSales.visibility =
                            if (mType == 11) View.INVISIBLE else View.GONE
                    } else {
                        binding.tvSales.visibility = View.VISIBLE
                        binding.tvSales.text = KUtils.getResString(R.string.format_done, model.sellMemberCount)
                    }
                }

                else -> {
                    binding.tvEconomize.visibility = View.GONE
                    binding.ivEconomize.visibility = View.GONE
                    binding.tvSubHeading.visibility = View.GONE
                    binding.tvEconomize.text = ""
                    binding.tvSales.text = ""
                    binding.tvSales.visibility = View.GONE
                }
            }

            // Always filled with the member price, but seen only where the price block made it
            // visible.
            binding.tvOldPrice.text = KUtils.getResString(
                R.string.format_currency_symbol_5, KUtils.formatIntegerIfZeroDecimal(priceDouble)
            )
            binding.tvUnit.text = if (!KUtils.isNull(unitName)) KUtils.getResString(
                R.string.goods_detail_unit_name_d, unitName
            ) else ""
            binding.tvProductStatus.visibility =
                if (model.shouldShowSoldOutStatus()) View.VISIBLE else View.GONE

            // Modes 2, 22 and 11 show the supplier type and put back the inflated layout params.
            // The other modes blank the supplier label and apply the shared three-column sizing.
            if (mType == 2 || mType == 22 || mType == 11) {
                binding.tvNewUser.text = KUtils.getSupplierType(model.supplierType)
                binding.tvNewUser.setCompoundDrawablesWithIntrinsicBounds(
                    KUtils.getSupplierTypeDra(model.supplierType), null, null, null
                )
                binding.tvNewUser.visibility = View.VISIBLE
                binding.tvUnit.visibility = View.VISIBLE
                binding.ivTop.layoutParams = defaultImageLayoutParams
                binding.rlContent.layoutParams = defaultContentLayoutParams
                binding.tvProductStatus.layoutParams = defaultProductStatusLayoutParams
            } else {
                binding.tvNewUser.text = ""
                binding.tvNewUser.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.tvNewUser.visibility = View.INVISIBLE
                binding.ivTop.layoutParams = img3
                binding.rlContent.layoutParams = rl3
                binding.tvUnit.visibility = View.GONE
                binding.tvProductStatus.layoutParams = rlNone
            }

            // The maiDian text has one resource string replaced by another before it is shown.
            binding.tvSubHeading.text = KUtils.emptyStringIfNull(model.maiDian)
                .replace(KUtils.getResString(R.string.label_short_text_68), KUtils.getResString(R.string.label_empty))

            // 标签背景逻辑
            if (binding.tvTagTag.visibility == View.GONE) {
                if (binding.tvTag.visibility == View.GONE) {
                    if (binding.tvTag2.visibility == View.GONE) {
                        binding.tvTagTag.visibility = View.VISIBLE
                        binding.tvTagTag.text =
                            KUtils.getResString(R.string.label_short_text_62)
                        binding.tvTagTag.background = bgRed
                        binding.tvTagTag.setTextColor(MyApplication.self.whiteColor)
                    } else {
                        binding.tvTagTag.setTextColor(MyApplication.self.brandPrimaryColor)
                        binding.tvTagTag.background = bgTagTagFrame
                    }
                } else {
                    binding.tvTagTag.setTextColor(MyApplication.self.brandPrimaryColor)
                    binding.tvTagTag.background = bgTagTagFrame
                }
            } else {
                binding.tvTagTag.setTextColor(MyApplication.self.brandPrimaryColor)
                binding.tvTagTag.background = bgTagTagFrame
            }
            binding.tvTagTag.setPadding(dp5, dp1, dp5, dp1)

            // tvFav appears only in mode 22, while tvCollect gets the same handler in every mode.
            binding.tvFav.visibility =
                if (mType == 22) View.VISIBLE else View.GONE
            binding.cbCheck.visibility = if (showCheck) View.VISIBLE else View.GONE

            // Check logic
            binding.cbCheck.setOnCheckedChangeListener(null)
            // The old listener is removed just before this line so that setting the state does not
            // fire a recycled row's callback against its previous position.
            binding.cbCheck.isChecked = model.isSelect
            // The listener holds the position from bind time, so the bounds check guards against
            // the list having shrunk before the tap.
            binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
                if (position >= 0 && position < items.size) {
                    items[position].isSelect = isChecked
                    numChanged?.check(position, isChecked)
                }
            }

            // Click listeners
            binding.rlContent.setOnClickListener {
                // When AntiShake.check returns true the tap is dropped. The same guard is used on
                // every click below.
                if (AntiShake.check(it)) return@setOnClickListener
                // A product with an empty resolved ID does not open the detail page.
                if (productId.isNotEmpty()) {
                    activity.mainRouter.openGoodsDetail(productId, "", false)
                }
            }
            binding.ivAdd.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                handleAddCar(model, binding.ivTop)
            }
            // tvFav and tvCollect both toggle collection, using the model and position captured at
            // bind.
            binding.tvFav.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                handleCollection(model, position)
            }
            binding.tvCollect.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                handleCollection(model, position)
            }
            // The badge and the shelter overlay open the same hot-sale page for the product's
            // first and second class IDs.
            binding.tvEconomize.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                openHotSale(model)
            }
            binding.tvOldPriceShelter.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                openHotSale(model)
            }
        }
    }

    /**
     * collection receives the product, its main supplier ID, the new collected state and the
     * position. check receives the position and the new checkbox state.
     */
    interface NumChanged {
        fun collection(pm: ProductModel, supplierId: String, isSelect: Boolean, position: Int)
        fun check(position: Int, check: Boolean)
    }
}
