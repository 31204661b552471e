/*
 * Shows one product's detail screen. It turns each GoodsDetailUiState from GoodsDetailViewModel
 * into views, sends clicks to the view model, and turns each GoodsDetailEvent into navigation, a
 * dialog, a toast or a cart addition. render() is the entry point for state. The large product
 * layout runs only when productRevision changes, and the HTML body plus a second pass of product
 * content are posted 200 ms later on the view lifecycle scope. The spec chips, the coupon dialog
 * and the options dialog report choices back through view model calls. Adding to cart goes through
 * MainActivity.addCar with an animation built on first use. onDestroyView resets the view-bound
 * fields and render markers so a recreated view renders from scratch.
 */
package com.calrorix.liqws.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.DynamicAdapter
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.CountDownViewShoutDownListener
import com.calrorix.liqws.callback.GoodsAttrsOkClick
import com.calrorix.liqws.databinding.FragmentGoodsDetailBinding
import com.calrorix.liqws.databinding.IncludeCommentRatingTagBinding
import com.calrorix.liqws.databinding.IncludeSpecBinding
import com.calrorix.liqws.databinding.IncludeSpecCouponBinding
import com.calrorix.liqws.dialog.BottomContentDialog
import com.calrorix.liqws.dialog.GoodsDetailCouponDialog
import com.calrorix.liqws.dialog.GoodsDetailOptionsDialog
import com.calrorix.liqws.dialog.ShareDialog
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.PromoModel
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.state.goodsdetail.GoodsDetailCartRequest
import com.calrorix.liqws.state.goodsdetail.GoodsDetailEvent
import com.calrorix.liqws.state.goodsdetail.GoodsDetailJsPageContentSnapshot
import com.calrorix.liqws.state.goodsdetail.GoodsDetailProductSnapshot
import com.calrorix.liqws.state.goodsdetail.GoodsDetailSnapshotIdentity
import com.calrorix.liqws.state.goodsdetail.GoodsDetailUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.RecyclerViewItemDecorationUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.utils.VerticalImageSpan
import com.calrorix.liqws.vm.GoodsDetailViewModel
import com.calrorix.liqws.widget.banner.listener.OnBannerListener
import com.calrorix.liqws.widget.banner.transformer.Transformer
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Overrides the BaseMVVMFragment hooks. Screen data is read from viewModel.uiState and written to
 * the binding. The fields here only cache resources, open dialogs and markers of what has already
 * been rendered.
 */
class GoodsDetailFragment : BaseMVVMFragment<FragmentGoodsDetailBinding, GoodsDetailUiState, GoodsDetailViewModel>() {

    /**
     * Scoped to this fragment through viewModels(), so its state outlives view recreation. The
     * render markers below are reset with the view.
     */
    override val viewModel: GoodsDetailViewModel by viewModels()

    /**
     * Three dp in pixels, used as the horizontal padding of selling-point chips and the margin of
     * timer digits.
     */
    private val dp3 by lazy { UtilsDensity.dip2px(3f) }

    /**
     * Each drawable and colour is loaded on first use, and the same instance is reused every time
     * a view is restyled.
     */
    private val collectionDrawable by lazy { KUtils.getResDrawable(R.drawable.ripple_detail_fav_press) }

    private val unCollectionDrawable by lazy { KUtils.getResDrawable(R.drawable.ripple_detail_fav_normal) }

    private val deliveryDrawable by lazy { KUtils.getResDrawable(R.drawable.ic_limited_delivery) }

    private val pickupDrawable by lazy { KUtils.getResDrawable(R.drawable.ic_limited_pickup) }

    private val rippleSpecOption by lazy { KUtils.getResDrawable(R.drawable.ripple_spec_option) }

    private val textSecondaryColor by lazy { KUtils.getResColor(R.color.text_secondary) }

    private val bgGoodsSpecOptionSelected by lazy { KUtils.getResDrawable(R.drawable.bg_goods_spec_option_selected) }

    /**
     * Text colour of the selected spec chip, read from the application instance.
     */
    private val brandPrimary by lazy { MyApplication.self.brandPrimaryColor }

    private val bgFrameYellowCenterWhite3 by lazy { KUtils.getResDrawable(R.drawable.bg_frame_yellow_center_white_3) }

    private val highlightYellow by lazy { KUtils.getResColor(R.color.highlight_yellow) }

    private val btnRedAngleLarge by lazy { KUtils.getResDrawable(R.drawable.btn_red_angle_large) }

    private val rippleDetailBuy by lazy { KUtils.getResDrawable(R.drawable.ripple_detail_buy) }

    private val bgFrameGrayCenterGray50 by lazy { KUtils.getResDrawable(R.drawable.bg_frame_gray_center_gray_50) }

    /**
     * Built on the first add-to-cart with tvCar as its anchor, then reused.
     */
    private var addCarAnimation: PWAddCarAnimation? = null

    /**
     * Built in initView and nulled in onDestroyView, so the deferred render reaches it only
     * through a safe call.
     */
    private var goodsAdapter: GoodsAdapter? = null

    /**
     * Kept so that CouponClaimed, onStop and onDestroyView can dismiss the open coupon dialog.
     */
    private var couponDialog: GoodsDetailCouponDialog? = null

    /**
     * Replaced on every showGoodsOptions call. It is dismissed only when replaced or in
     * onDestroyView.
     */
    private var goodsOptionsDialog: GoodsDetailOptionsDialog? = null

    /**
     * Banner URLs taken from the product's headImage list and refilled on each deferred render.
     * Banner clicks read this list, and cart requests from the options dialog take its first
     * entry.
     */
    private val imageUrls = ArrayList<String>()

    /**
     * Image URLs of the last rendered evaluateComment. They are handed to the view model when the
     * first comment thumbnail is tapped.
     */
    private var commentImageUrls: List<String> = emptyList()

    private var isLoadImg: Boolean = false

    /**
     * productRevision last passed to renderProduct. -1 marks that this view has not rendered a
     * product yet.
     */
    private var renderedProductRevision = -1

    /**
     * Activity content last handed to DynamicAdapter. It is compared with each new list so the
     * adapter is not rebuilt when the content is equal.
     */
    private var renderedActivityContent: List<GoodsDetailJsPageContentSnapshot> = emptyList()

    /**
     * Copies the launch arguments into startDataMap as strings. Missing IDs go through
     * emptyStringIfNull. The popup flag becomes "true" or "false", and getBoolean gives false when
     * the key is absent.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        startDataMap["goodsId"] = KUtils.emptyStringIfNull(bundle.getString(ARG_GOODS_ID))
        startDataMap["storeId"] = KUtils.emptyStringIfNull(bundle.getString(ARG_STORE_ID))
        startDataMap["openSpecPopup"] = bundle.getBoolean(ARG_OPEN_SPEC_POPUP).toString()
    }

    /**
     * Inflates without attaching to the container; the fragment framework adds the returned root
     * itself.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentGoodsDetailBinding {
        return FragmentGoodsDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Overridden as a no-op. Back navigation on this screen goes through ivBack and the
     * NavigateBack event.
     */
    override fun setBack() = Unit

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_product_details_2)
    }

    override fun initView() {
        // The adapter below needs MainActivity; without one the view is left unconfigured.
        val activity = getMainActivity() ?: return
        val verticalDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        KUtils.getResDrawable(R.drawable.item_decoration_vertical_10)?.let { verticalDecoration.setDrawable(it) }
        // Each spec chip may take half the screen width minus 60 dp. On a 1080 px screen where
        // dip2px(60f) gives 180 px, each chip caps at 540 - 180 = 360 px.
        val maxSpecWidth = MyApplication.deviceWidth / 2 - UtilsDensity.dip2px(60f)
        binding.tvSpec1.maxWidth = maxSpecWidth
        binding.tvSpec2.maxWidth = maxSpecWidth
        // Recommendations form a three-column vertical grid. setViewEnd gives the adapter tvCar,
        // the same view that anchors the add-to-cart animation.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        val adapter = GoodsAdapter(activity, GoodsAdapter.TYPE_THREE_GOODS_DETAIL)
        adapter.setViewEnd(binding.tvCar)
        goodsAdapter = adapter
        binding.recyclerView.adapter = adapter
        // Item offsets are registered under the "goods-detail-recommend" key from the adapter's
        // holder offsets. The vertical divider drawable is added on top of them.
        RecyclerViewItemDecorationUtils.setItemOffsets(binding.recyclerView, "goods-detail-recommend", adapter.holderItemOffsets())
        binding.recyclerView.addItemDecoration(verticalDecoration)
        // Loads the cart badge as soon as the view exists, before the first product state arrives.
        viewModel.refreshCartCount()
    }

    override fun setupListeners() {
        // Every listed view shares handleClick. rlCoupon is not in the list;
        // renderCouponsAndPromotions wires it only while the product has coupons.
        listOf<View>(
            binding.tvCollection,
            binding.tvCar,
            binding.tvMoreSpec,
            binding.tvAddCar,
            binding.ivBack,
            binding.ivShare,
            binding.tvBuy,
            binding.tvDelivery,
            binding.llLingquan,
            binding.tvStoreBottom,
            binding.ivStoreImg,
            binding.llTopClass,
            binding.tvCommentNumRight,
            binding.ivCommentImg1,
            binding.rlComment,
            binding.tvSpec1,
            binding.tvSpec2,
            binding.clAfterSales,
        ).forEach { it.setOnClickListener(::handleClick) }
    }

    /**
     * Called for each state emission. The cart badge and collection icon are applied every time.
     * The product and activity blocks are guarded so that repeated emissions with the same data do
     * not rebuild views.
     */
    override fun render(state: GoodsDetailUiState) {
        binding.tvMsgCount.text = state.cartCount
        binding.tvMsgCount.visibility = if (state.showCartCount) View.VISIBLE else View.GONE
        binding.tvCollection.setCompoundDrawablesWithIntrinsicBounds(
            null,
            if (state.isCollected) collectionDrawable else unCollectionDrawable,
            null,
            null
        )
        val product = state.product
        // Example: after revision 4 is rendered, a state that only changes cartCount still carries
        // revision 4, so renderProduct is skipped. A reloaded product with revision 5 renders
        // again.
        if (product != null && state.productRevision != renderedProductRevision) {
            renderedProductRevision = state.productRevision
            renderProduct(state, product)
        }
        // An empty list leaves the previous adapter in place. The != check on lists compares
        // elements with equals, so a new but equal list does not rebuild the adapter.
        if (state.activityContent.isNotEmpty() && state.activityContent != renderedActivityContent) {
            // One identity instance is shared by every toModel conversion in this batch.
            val identity = GoodsDetailSnapshotIdentity()
            renderedActivityContent = state.activityContent
            initDynamicAdapter(state.activityContent.map { it.toModel(identity) })
        }
    }

    /**
     * The base class handles the event first, then each event type maps to one UI action. Most
     * navigation goes through getMainRouter(), so the event is dropped when no router is
     * available.
     */
    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            GoodsDetailEvent.NavigateBack -> getMainActivity()?.backFragment()
            GoodsDetailEvent.OpenCart -> getMainRouter()?.openCart()
            GoodsDetailEvent.OpenCouponDialog -> showCouponDialog()
            is GoodsDetailEvent.CouponClaimed -> {
                couponDialog?.dismiss()
                couponDialog = null
                ToastCustom.showToast(event.message)
            }
            is GoodsDetailEvent.CouponClaimFailed -> ToastCustom.showToast(event.message)
            is GoodsDetailEvent.ShowMessage -> ToastCustom.showToast(event.message)
            is GoodsDetailEvent.OpenImagePreview -> getMainRouter()?.openTouchImage(ArrayList(event.urls), event.position)
            is GoodsDetailEvent.OpenProductComments -> getMainRouter()?.openProductCommentList(event.productId)
            is GoodsDetailEvent.OpenWeb -> getMainRouter()?.openWeb("", event.url, 0)
            is GoodsDetailEvent.OpenHotSale -> getMainRouter()?.openHotSale(event.firstClassId, event.secondClassId)
            is GoodsDetailEvent.OpenStore -> {
                // Switches the current store first, then opens the home tab.
                getMainRouter()?.storeChange(event.storeId)
                getMainRouter()?.openHomeTab()
            }
            is GoodsDetailEvent.ShowShare -> {
                // Both dialogs need MainActivity. The return leaves handleEvent for this event
                // only.
                val activity = getMainActivity() ?: return
                ShareDialog(activity, 3, event.shareData).show()
            }
            is GoodsDetailEvent.ShowAfterSales -> {
                val activity = getMainActivity() ?: return
                BottomContentDialog(activity, KUtils.getResString(R.string.label_after_sales), event.content).show()
            }
            is GoodsDetailEvent.ShowGoodsOptions -> showGoodsOptions(event.type)
            is GoodsDetailEvent.AddGoodsToCart -> performAddToCart(event.request, null)
            is GoodsDetailEvent.LoginRefresh -> handleLoginRefresh(event.operationType, event.cartRequest)
        }
    }

    /**
     * The cart count is refreshed on resume, pause and stop, so the badge picks up changes made on
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshCartCount()
    }

    override fun onPause() {
        super.onPause()
        viewModel.refreshCartCount()
    }

    /**
     * The coupon dialog closes when the fragment stops. The options dialog stays until
     * onDestroyView.
     */
    override fun onStop() {
        super.onStop()
        viewModel.refreshCartCount()
        couponDialog?.dismiss()
        couponDialog = null
    }

    /**
     * Releases everything tied to this view before super: dialogs, the countdown timer, banner
     * autoplay and both RecyclerView adapters. The render markers are reset so a recreated view
     * redraws the product and activity content even when the view model state is unchanged.
     */
    override fun onDestroyView() {
        couponDialog?.dismiss()
        couponDialog = null
        goodsOptionsDialog?.dismiss()
        goodsOptionsDialog = null
        binding.recyclerView.removeAllViews()
        binding.recyclerViewJs.removeAllViews()
        binding.timerView.clearTimer()
        binding.timerView.removeAllViews()
        binding.banner.stopAutoPlay()
        binding.banner.removeAllViews()
        binding.rlContent.removeAllViews()
        binding.recyclerView.adapter = null
        binding.recyclerViewJs.adapter = null
        goodsAdapter = null
        renderedProductRevision = -1
        renderedActivityContent = emptyList()
        super.onDestroyView()
    }

    /**
     * Dispatches every detail-page click. Nothing happens when AntiShake.check returns true or
     * when no router is available. Any exception thrown from a branch is logged and does not
     * propagate.
     */
    private fun handleClick(view: View) {
        if (!AntiShake.check(view)) {
            val mainRouter = getMainRouter() ?: return
            try {
                when (view) {
                    // Collection and buy-now share one guard. The click is ignored before a
                    // product is loaded, the operation type is reset to -1, and the flow stops if
                    // checkLoginPrompt returns true; only then is the view model called.
                    binding.tvCollection -> {
                        if (viewModel.uiState.value.product == null) return
                        viewModel.setOperationType(-1)
                        if (mainRouter.checkLoginPrompt()) return
                        viewModel.onCollectionClicked()
                    }
                    binding.tvCar -> viewModel.onCartClicked()
                    binding.tvMoreSpec -> viewModel.onMoreSpecClicked()
                    binding.tvAddCar -> viewModel.onAddToCartClicked()
                    binding.ivBack -> viewModel.onBackClicked()
                    binding.ivShare -> viewModel.onShareClicked()
                    binding.tvBuy -> {
                        if (viewModel.uiState.value.product == null) return
                        viewModel.setOperationType(-1)
                        if (mainRouter.checkLoginPrompt()) return
                        viewModel.onBuyNowClicked()
                    }
                    // rlCoupon reaches this branch through the listener set in
                    // renderCouponsAndPromotions.
                    binding.tvDelivery,
                    binding.rlCoupon,
                    binding.llLingquan,
                    -> viewModel.onCouponClicked()
                    binding.tvStoreBottom -> viewModel.onStoreClicked()
                    binding.ivStoreImg -> viewModel.onProductImageClicked()
                    binding.llTopClass -> viewModel.onTopClassClicked()
                    binding.tvCommentNumRight,
                    binding.rlComment,
                    -> viewModel.onCommentClicked()
                    binding.ivCommentImg1 -> viewModel.onCommentImageClicked(commentImageUrls)
                    // selectSpec restyles the two spec chips locally before the view model hears
                    // the choice.
                    binding.tvSpec1,
                    binding.tvSpec2,
                    -> selectSpec(view)
                    binding.clAfterSales -> viewModel.onAfterSalesClicked()
                }
            } catch (exception: Exception) {
                KLog.eLog(exception)
            }
        }
    }

    /**
     * Highlights the tapped chip, dims the other one and reports the chip's tag to the view model.
     * The tag is the option ID set in renderSpecifications; an untagged chip gives the string
     * "null" from toString.
     */
    private fun selectSpec(view: View) {
        val specId = view.getTag(R.string.product_tag).toString()
        if (view === binding.tvSpec1) {
            binding.tvSpec1.background = bgGoodsSpecOptionSelected
            binding.tvSpec1.setTextColor(brandPrimary)
            binding.tvSpec2.background = rippleSpecOption
            binding.tvSpec2.setTextColor(textSecondaryColor)
        } else {
            binding.tvSpec2.background = bgGoodsSpecOptionSelected
            binding.tvSpec2.setTextColor(brandPrimary)
            binding.tvSpec1.background = rippleSpecOption
            binding.tvSpec1.setTextColor(textSecondaryColor)
        }
        viewModel.onSpecOptionClicked(specId)
    }

    /**
     * Rebuilds the options dialog each time and shows it only if withGoodsOptionsProduct supplies
     * a product. The selected spec ID comes from the state read at call time, and attributes and
     * stock goods are built fresh from the view model. If building the dialog throws, the error is
     * logged and the null-safe showDialog call does nothing.
     */
    private fun showGoodsOptions(type: Int) {
        val activity = getMainActivity() ?: return
        val state = viewModel.uiState.value
        try {
            initGoodsDetailOptionsDialog(activity)
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
        viewModel.withGoodsOptionsProduct { product, relatedProducts ->
            goodsOptionsDialog?.showDialog(
                product,
                1f,
                type,
                viewModel.buildAttributes(),
                viewModel.buildStockGoods(),
                relatedProducts,
                state.selectedSpecId
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun initGoodsDetailOptionsDialog(activity: MainActivity) {
        goodsOptionsDialog?.dismiss()
        goodsOptionsDialog = null
        // A null request from createCartRequestFromOptions adds nothing. The dialog's picture view
        // is passed on only when cartType is 0f, and performAddToCart forwards it only if the
        // request type is also 0.
        goodsOptionsDialog = GoodsDetailOptionsDialog(activity, { cartType: Float, quantity: Float, picture: ShapeableImageView, itemCode: String ->
            viewModel.createCartRequestFromOptions(cartType.toInt(), quantity, itemCode, imageUrls.firstOrNull())?.let {
                performAddToCart(it, if (cartType == 0f) picture else null)
            }
        }, object : GoodsAttrsOkClick {
            override fun onClick(position: Int, spec: String?, itemId: String?) {
                // Both chips are reset to unselected first, so a result other than 1 or 2 leaves
                // neither highlighted.
                binding.tvSpec1.setBackgroundDrawable(rippleSpecOption)
                binding.tvSpec1.setTextColor(textSecondaryColor)
                binding.tvSpec2.setBackgroundDrawable(rippleSpecOption)
                binding.tvSpec2.setTextColor(textSecondaryColor)
                // The view model receives the dialog choice plus both chips' texts and tags, and
                // its result picks which chip to highlight.
                when (
                    viewModel.onGoodsOptionsConfirmed(
                        KUtils.emptyStringIfNull(spec),
                        KUtils.emptyStringIfNull(itemId),
                        KUtils.emptyStringIfNull(binding.tvSpec1.text),
                        KUtils.emptyStringIfNull(binding.tvSpec2.text),
                        binding.tvSpec1.getTag(R.string.product_tag).toString(),
                        binding.tvSpec2.getTag(R.string.product_tag).toString(),
                    )
                ) {
                    1 -> {
                        binding.tvSpec1.setBackgroundDrawable(bgGoodsSpecOptionSelected)
                        binding.tvSpec1.setTextColor(brandPrimary)
                        // performClick runs through handleClick, so AntiShake applies. selectSpec
                        // then reports the chip's tag to the view model.
                        binding.tvSpec1.performClick()
                    }
                    2 -> {
                        binding.tvSpec2.setBackgroundDrawable(bgGoodsSpecOptionSelected)
                        binding.tvSpec2.setTextColor(brandPrimary)
                        binding.tvSpec2.performClick()
                    }
                }
            }
        })
    }

    /**
     * Calls MainActivity.addCar with the request fields, the cart badge view and the shared
     * animation, then switches the current store to the request's store. The animation's source
     * image is passed only for requests of type 0.
     */
    private fun performAddToCart(request: GoodsDetailCartRequest, imageView: ShapeableImageView?) {
        val activity = getMainActivity() ?: return
        if (addCarAnimation == null) {
            addCarAnimation = PWAddCarAnimation(activity, binding.tvCar)
        }
        activity.addCar(
            request.productId,
            request.storeId,
            request.quantity,
            request.promotionId,
            binding.tvMsgCount,
            addCarAnimation,
            if (request.type == 0) imageView else null,
            true,
            "",
            request.isSpu,
            request.mainSupplierId,
            false
        )
        getMainRouter()?.storeChange(request.storeId)
    }

    private fun handleLoginRefresh(operationType: Int, cartRequest: GoodsDetailCartRequest?) {
        val activity = getMainActivity() ?: return
        // Acts only while MainActivity reports this fragment as shown, compared by simple class
        // name, so a login finished elsewhere does not replay actions here.
        if (javaClass.simpleName != activity.showFragment) return
        // Operation types 0 and 1 replay the collection click. Types 2 and 3 re-send the stored
        // cart request, and a null request does nothing. Other values are ignored.
        when (operationType) {
            0,
            1,
            -> binding.tvCollection.performClick()
            2,
            3,
            -> cartRequest?.let { performAddToCart(it, null) }
        }
    }

    /**
     * Converts the current product's coupons, or an empty list when there is no product, and shows
     * them in a new dialog whose claims go to viewModel.requestCoupon. Any earlier dialog is
     * dismissed first, and the new one is stored for later dismissal.
     */
    private fun showCouponDialog() {
        val activity = getMainActivity() ?: return
        val identity = GoodsDetailSnapshotIdentity()
        val coupons = viewModel.uiState.value.product
            ?.giftTokenGiveOutList
            .orEmpty()
            .map { it.toModel(identity) }
        couponDialog?.dismiss()
        val dialog = GoodsDetailCouponDialog(
            activity,
            coupons,
            viewModel::requestCoupon,
        )
        dialog.show()
        couponDialog = dialog
    }

    /**
     * Fills the static product section and is called from render only when productRevision
     * changes. The HTML body, its images and the rest of the layout in
     * renderDeferredProductContent are posted after 200 ms on the view lifecycle scope. That scope
     * cancels them if the view is destroyed first.
     */
    private fun renderProduct(state: GoodsDetailUiState, product: GoodsDetailProductSnapshot) {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200L.milliseconds)
            binding.goodsBottomView.setData(product.contentHtml)
            binding.goodsBottomView.setDataList(product.contentImage)
        }
        // Strike-through for the original price
        binding.tvPriceOld.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.tvPriceOldTimer.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.tvName.text = product.displayName
        // A member price of zero or less leaves both price views blank.
        if (product.memberPrice > 0.0) {
            val price = KUtils.formatDecimalAndCurrencySpan(KUtils.formatIntegerIfZeroDecimal(product.memberPrice))
            binding.tvPrice.text = price
            binding.tvPriceTimer.text = price
        } else {
            binding.tvPrice.text = ""
            binding.tvPriceTimer.text = ""
        }
        binding.tvMerchant.text = KUtils.getSupplierType(product.supplierType)
        // tvMerchant is hidden when KUtils.isNull reports the supplier type text as empty.
        binding.tvMerchant.visibility = if (KUtils.isNull(KUtils.getSupplierType(product.supplierType))) View.GONE else View.VISIBLE
        binding.tvDollar.visibility = View.VISIBLE
        binding.tvCode.text = product.ID
        binding.tvBrand.text = product.brandName
        binding.tvStore.text = product.supplierName
        if (!KUtils.isNull(product.packDescription)) {
            binding.llSpecifications.visibility = View.VISIBLE
            binding.tvSpecifications.text = KUtils.emptyStringIfNull(product.packDescription)
        } else {
            binding.llSpecifications.visibility = View.GONE
        }
        if (!KUtils.isNull(product.pSInfo)) {
            // Written only when present; otherwise the layout's existing text stays.
            binding.tvSendFree.text = product.pSInfo?.trim()
        }
        // Falls back to a fixed resource string when afterSaleInfo is absent.
        binding.tvAfterSale.text = if (!KUtils.isNull(product.afterSaleInfo)) {
            product.afterSaleInfo
        } else {
            KUtils.getResString(R.string.label_random_packaging_notice)
        }
        // The after-sales row needs backTitle. Its arrow shows only when backContent also exists.
        if (!KUtils.isNull(product.backTitle)) {
            binding.tvAfterSaleTime.text = product.backTitle
            binding.clAfterSales.visibility = View.VISIBLE
            binding.ivAfterSales.visibility = if (!KUtils.isNull(product.backContent)) View.VISIBLE else View.GONE
        } else {
            binding.clAfterSales.visibility = View.GONE
        }
        if (KUtils.isNull(product.place)) {
            binding.llPlace.visibility = View.GONE
        } else {
            binding.tvPlace.text = product.place
        }
        if (!KUtils.isNull(product.titleInfo)) {
            binding.tvTitleInfo.text = product.titleInfo
        } else {
            binding.tvTitleInfo.visibility = View.GONE
        }
        if (!KUtils.isNull(product.weight500Price)) {
            // Joins the currency symbol, weight500Price and the 500 g label; for example, "8.5"
            // sits between the symbol and the label.
            binding.tvSpec.text = KUtils.getResString(R.string.label_currency_symbol) + product.weight500Price +
                KUtils.getResString(R.string.label_500g)
        } else {
            binding.tvSpec.visibility = View.GONE
        }
        // The old prices are cleared first, so a revision without a valid promotion drops struck
        // text left by an earlier one.
        binding.tvPriceOld.text = ""
        binding.tvPriceOldTimer.text = ""
        // The promotion price wins only when it is positive and below the member price. Example:
        // member 12.0 and promotion 9.9 show 9.9 as the main price, with the member price struck
        // out after the currency symbol. A promotion of 15.0 leaves the member price alone.
        if (product.promotionPrice > 0.0 && product.promotionPrice < product.memberPrice) {
            val promotionPrice = KUtils.formatDecimalAndCurrencySpan(
                KUtils.emptyStringIfNull(KUtils.formatIntegerIfZeroDecimal(product.promotionPrice))
            )
            binding.tvPrice.text = promotionPrice
            binding.tvPriceTimer.text = promotionPrice
            val oldPrice = KUtils.getResString(R.string.label_currency_symbol) +
                KUtils.formatIntegerIfZeroDecimal(product.memberPrice)
            binding.tvPriceOld.text = oldPrice
            binding.tvPriceOldTimer.text = oldPrice
        }
        if (!KUtils.isNull(product.unitName)) {
            val unit = KUtils.getResString(R.string.goods_detail_unit_name_d, product.unitName.orEmpty())
            binding.tvUnit.text = unit
            binding.tvUnitTimer.text = unit
        }
        // The best-seller row needs both bSR and bSRClass.
        if (!KUtils.isNull(product.bSR) && !KUtils.isNull(product.bSRClass)) {
            binding.tvTopClassNumber.text = KUtils.getResString(R.string.label_top) + product.bSR
            binding.tvTopClass.text = product.bSRClass + KUtils.getResString(R.string.label_best_selling_2)
            binding.llTopClass.visibility = View.VISIBLE
        } else {
            binding.llTopClass.visibility = View.GONE
        }
        renderCouponsAndPromotions(product)
        renderBuyState(state.isBuyable)
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200L.milliseconds)
            renderDeferredProductContent()
        }
        // When the openSpecPopup flag is set, every product render simulates a tap on add-to-cart,
        // which reaches onAddToCartClicked through handleClick.
        if (state.openSpecPopup) {
            binding.tvAddCar.performClick()
        }
    }

    /**
     * Rebuilds the promotion flexbox with coupon reduction tags first, then one tag per promotion.
     * Whether the coupon row is clickable depends on the product having coupons.
     */
    private fun renderCouponsAndPromotions(product: GoodsDetailProductSnapshot) {
        val coupons = product.giftTokenGiveOutList.orEmpty()
        // Cleared so a re-render replaces the tags instead of appending to them.
        binding.flexboxLayoutPromotion.removeAllViews()
        // With no coupons, the row stays visible but its listener is removed. The tag box stays
        // hidden unless promotions reopen it below.
        if (coupons.isEmpty()) {
            binding.rlCoupon.visibility = View.VISIBLE
            binding.flexboxLayoutPromotion.visibility = View.GONE
            binding.llLingquan.visibility = View.GONE
            binding.rlCoupon.setOnClickListener(null)
        } else {
            binding.rlCoupon.setOnClickListener { handleClick(it) }
            binding.rlCoupon.visibility = View.VISIBLE
            binding.tvDelivery.visibility = View.VISIBLE
            binding.llLingquan.visibility = View.VISIBLE
            binding.flexboxLayoutPromotion.maxLine = 3
            // Duplicates are checked per coupon. activityNumList is rebuilt for each coupon, so
            // the same reduction text from two coupons appears twice.
            coupons.map { it.detailList }.forEach { details ->
                val activityNumList = arrayOfNulls<String>(details.size)
                details.forEachIndexed { index, detail ->
                    val binder = IncludeSpecCouponBinding.inflate(LayoutInflater.from(requireContext()))
                    // Example: useAmount 100 and amount 20 give the formatted 100, the reduction
                    // label, then 20.
                    val reduction = KUtils.formatIntegerIfZeroDecimal(detail.useAmount) +
                        KUtils.getResString(R.string.label_reduction) +
                        KUtils.formatIntegerIfZeroDecimal(detail.amount)
                    binder.tvTag.text = reduction
                    // Only show each reduction label once per coupon
                    var existing = false
                    for (item in activityNumList) {
                        if (KUtils.emptyStringIfNull(item) == reduction) {
                            existing = true
                            break
                        }
                    }
                    if (!existing) {
                        // The text is stored at this detail's index so later details of the same
                        // coupon can find it.
                        activityNumList[index] = reduction
                        binding.flexboxLayoutPromotion.addView(binder.root)
                    }
                }
            }
            binding.flexboxLayoutPromotion.visibility = View.VISIBLE
        }
        // Promotion tags are added even when there are no coupons, and the box is shown again if
        // any promotions exist.
        if (renderPromotions(product.promotionList.orEmpty()).isNotEmpty()) {
            binding.flexboxLayoutPromotion.visibility = View.VISIBLE
        }
    }

    /**
     * Adds one tag per promotion, showing its name and the title from getPromoTitleName. The same
     * list is returned so the caller can test it for emptiness.
     */
    private fun renderPromotions(promotions: List<PromoModel>): List<PromoModel> {
        promotions.forEach { promotion ->
            val binder = IncludeSpecCouponBinding.inflate(LayoutInflater.from(requireContext()))
            binder.tvTag.text = promotion.promoName
            binder.tvTagTag.text = KUtils.getPromoTitleName(promotion.promoType)
            binding.flexboxLayoutPromotion.addView(binder.root)
        }
        return promotions
    }

    @Suppress("DEPRECATION")
    private fun renderBuyState(buyable: Boolean) {
        if (buyable) {
            binding.tvAddCar.isEnabled = true
            binding.tvBuy.isEnabled = true
            binding.tvAddCar.text = KUtils.getResString(R.string.label_content_text)
            binding.tvBuy.text = KUtils.getResString(R.string.label_buy_now)
            binding.tvAddCar.setBackgroundDrawable(btnRedAngleLarge)
            binding.tvBuy.setBackgroundDrawable(rippleDetailBuy)
        } else {
            binding.tvAddCar.isEnabled = false
            binding.tvBuy.isEnabled = false
            val done = KUtils.getResString(R.string.label_done_2)
            binding.tvAddCar.text = done
            binding.tvBuy.text = done
            binding.tvAddCar.setBackgroundDrawable(bgFrameGrayCenterGray50)
            binding.tvBuy.setBackgroundDrawable(bgFrameGrayCenterGray50)
        }
    }

    /**
     * Runs 200 ms after renderProduct and rereads the latest state instead of the one
     * renderProduct received; it returns if the product is gone. It sets up the banner,
     * recommendations, countdown, selling points, images, comments, specs and sales line. The
     * risky parts sit in try blocks so one failure does not stop the rest.
     */
    private fun renderDeferredProductContent() {
        val product = viewModel.uiState.value.product ?: return
        val state = viewModel.uiState.value
        // The banner is a square as wide as the device.
        binding.banner.layoutParams = LinearLayout.LayoutParams(MyApplication.deviceWidth, MyApplication.deviceWidth)
        binding.banner.setBannerAnimation(Transformer.Default)
        binding.banner.setOnBannerListener(object : OnBannerListener {
            override fun onBannerClick(position: Int) {
                viewModel.onBannerImageClicked(imageUrls, position)
            }
        })
        binding.nestedScrollview.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { scrollView: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                if (scrollView.childCount == 0) return@OnScrollChangeListener
                // The bottom is reached when scrollY equals the child height minus the viewport
                // height; a 3000 px child in an 1800 px view reaches it at 1200.
                if (scrollY == scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight && !isLoadImg) {
                    isLoadImg = true
                }
            }
        )
        // Cleared before refilling so repeated renders do not append duplicates. Banner clicks
        // read this same list.
        imageUrls.clear()
        product.headImage.orEmpty().forEach { imageUrls.add(it.imageURL) }
        binding.banner.setTagUrl(product.tagImageUrl)
        binding.banner.setImages(imageUrls)
        binding.banner.start(false, false)
        try {
            val identity = GoodsDetailSnapshotIdentity()
            val recommended = product.recommendProduct
            // An empty recommendation list hides the section; otherwise at most the first six
            // items are shown.
            if (recommended.isEmpty()) {
                binding.tvRecommend.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            } else {
                goodsAdapter?.let { adapter ->
                    adapter.setStoreType(KUtils.getSupplierType(product.supplierType))
                    adapter.setData(recommended.take(6).map { it.toModel(identity) })
                }
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
        // Tells the view model that the product section has been presented, before the delivery,
        // timer and comment parts render.
        viewModel.onProductPresentationComplete()
        renderDeliveryRequirement(product, state.isCollected)
        try {
            // A positive expiration, counted in seconds, switches to the countdown layout.
            // Example: 90.4 rounds to 90, so the stop time is now plus 90000 ms.
            if (product.promotionExpirationtime > 0.0) {
                binding.rlTime.visibility = View.VISIBLE
                binding.llPrice.visibility = View.GONE
                UtilsGlide.loadViewBG(
                    "https://images.shop.example/O2O/Static/Product/PromotionTime1.png",
                    binding.rlTime
                )
                binding.timerView.setDayVisible(true)
                binding.timerView.setTextViewDrawable(R.drawable.bg_frame_black_center_black_3)
                binding.timerView.setTextViewMargin(dp3, 0, dp3, 0)
                binding.timerView.setTextViewColor1(MyApplication.self.whiteColor)
                binding.timerView.setStopTime(Date().time + product.promotionExpirationtime.roundToLong() * 1000)
                binding.timerView.setShoutDown(object : CountDownViewShoutDownListener {
                    // When the countdown ends, the normal price row returns and the product detail
                    // is requested again.
                    override fun end(tag: Int) {
                        binding.rlTime.visibility = View.GONE
                        binding.llPrice.visibility = View.VISIBLE
                        viewModel.requestProductDetail()
                    }

                    override fun ok(tag: Int) = Unit
                }, 0)
            } else {
                // Without a promotion, any running countdown is stopped.
                binding.timerView.clearTimer()
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
        if (!KUtils.isNull(product.maiDian)) {
            binding.flexboxLayoutSellingPoints.removeAllViews()
            // Selling points come from maiDian split on "|", skipping the parts that KUtils.isNull
            // reports; "fresh|local" gives two yellow chips.
            product.maiDian.orEmpty().split("|")
                .filter { !KUtils.isNull(it) }
                .forEach { sellingPoint ->
                    val binder = IncludeSpecBinding.inflate(LayoutInflater.from(requireContext()))
                    binder.tvContent.background = bgFrameYellowCenterWhite3
                    binder.tvContent.setPadding(dp3, 0, dp3, 0)
                    binder.tvContent.setTextColor(highlightYellow)
                    binder.tvContent.text = sellingPoint
                    binding.flexboxLayoutSellingPoints.addView(binder.root)
                }
        }
        if (!KUtils.isNull(product.productImageURL)) {
            // The store image shows only when productImageURL exists.
            binding.ivStoreImg.visibility = View.VISIBLE
            UtilsGlide.loadViewHeight(product.productImageURL, binding.ivStoreImg)
        }
        UtilsGlide.load("https://images.shop.example/O2O/Static/Product/tag1.png", binding.ivGoodLife)
        renderComments(product)
        renderSpecifications(product, state)
        try {
            if (!KUtils.isNull(product.sellMemberCount)) {
                val sales = KUtils.getResString(R.string.label_short_text_95) +
                    product.sellMemberCount +
                    KUtils.getResString(R.string.label_done_4)
                binding.tvSalesTimer.text = sales
                binding.tvSales.text = sales
            } else {
                // With no sellMemberCount, the timer copy becomes INVISIBLE and keeps its space in
                // the countdown row, while the normal copy is GONE.
                binding.tvSalesTimer.visibility = View.INVISIBLE
                binding.tvSales.visibility = View.GONE
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    /**
     * Reapplies the collection icon from the state read after the delay. For IsMustSelfReceiver
     * values "Y" and "R", the name gets an icon span as a prefix; other values keep the plain name
     * set in renderProduct.
     */
    private fun renderDeliveryRequirement(product: GoodsDetailProductSnapshot, collected: Boolean) {
        binding.tvCollection.setCompoundDrawablesWithIntrinsicBounds(
            null,
            if (collected) collectionDrawable else unCollectionDrawable,
            null,
            null
        )
        try {
            val type = KUtils.emptyStringIfNull(product.IsMustSelfReceiver)
            when (type) {
                "Y" -> {
                    val message = SpannableString(KUtils.getResString(R.string.label_empty_2) + product.displayName)
                    pickupDrawable?.let {
                        // setBounds sizes the drawable to its minimum size, because an ImageSpan
                        // draws at the drawable's bounds. The span covers the first character of
                        // the combined text.
                        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                        message.setSpan(VerticalImageSpan(it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvName.text = message
                }
                "R" -> {
                    val message = SpannableString(KUtils.getResString(R.string.label_empty_2) + product.displayName)
                    deliveryDrawable?.let {
                        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                        message.setSpan(VerticalImageSpan(it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvName.text = message
                }
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    /**
     * Fills the comment summary and the top good-reputation line. commentImageUrls is updated
     * before the count check so the thumbnail click uses this product's images.
     */
    private fun renderComments(product: GoodsDetailProductSnapshot) {
        try {
            product.evaluateComment?.let { comment ->
                commentImageUrls = comment.listImg.orEmpty()
                // A zero count keeps the comment row but hides its bottom details.
                if (comment.totalCount > 0) {
                    binding.rlComment.visibility = View.VISIBLE
                    binding.rlCommentBottom.visibility = View.VISIBLE
                    binding.flexboxLayoutComment.removeAllViews()
                    // Each tag gets a rating bar whose star count is starNum truncated to an Int.
                    comment.tagName.orEmpty().forEach { tag ->
                        addRatingTag(binding.flexboxLayoutComment, tag, comment.starNum.toInt())
                    }
                    if (commentImageUrls.isNotEmpty()) {
                        UtilsGlide.load(commentImageUrls.first(), binding.ivCommentImg1)
                        binding.ivCommentImg1.visibility = View.VISIBLE
                        // Shows how many images there are beyond the first; three URLs give the
                        // symbol text plus 2.
                        binding.tvCommenImgNum.text = KUtils.getResString(R.string.label_symbol_value_3) +
                            (commentImageUrls.size - 1)
                    } else {
                        binding.ivCommentImg1.visibility = View.INVISIBLE
                    }
                    binding.tvCommenUser.text = comment.memberMobile
                    // Keeps only the first ten characters of a longer createTime.
                    binding.tvCommenUserRatingTime.text = if (comment.createTime.length > 10) {
                        comment.createTime.substring(0, 10)
                    } else {
                        comment.createTime
                    }
                    // Large counts are replaced with fixed labels: 150000 gives label_10, 50000
                    // gives label_1_2, and 500 stays "500".
                    var commentCount = KUtils.emptyStringIfNull(comment.totalCount)
                    if (comment.totalCount > 100000) {
                        commentCount = KUtils.getResString(R.string.label_10)
                    } else if (comment.totalCount > 10000) {
                        commentCount = KUtils.getResString(R.string.label_1_2)
                    }
                    binding.tvCommentNum.text = KUtils.getResString(R.string.label_review_2) +
                        commentCount +
                        KUtils.getResString(R.string.label_symbol_value_4)
                    binding.tvCommentNumRight.text = KUtils.getResString(R.string.label_positive_review) +
                        comment.haoPingRate
                    viewModel.onCommentPresentationComplete()
                    binding.tvCommenUserRatingContent.text = KUtils.emptyStringIfNull(comment.txtContent)
                } else {
                    binding.rlComment.visibility = View.VISIBLE
                    binding.rlCommentBottom.visibility = View.GONE
                }
            }
            // The good-reputation line needs both text and a member mobile. When
            // topEvaluateComment is null, the run block hides it.
            product.topEvaluateComment?.let { topComment ->
                if (!KUtils.isNull(topComment.txtContent) && !KUtils.isNull(topComment.memberMobile)) {
                    binding.llGoodReputation.visibility = View.VISIBLE
                    binding.tvGoodReputation.text = topComment.memberMobile +
                        KUtils.getResString(R.string.label_short_text_72) +
                        topComment.txtContent
                    UtilsGlide.load(
                        "https://images.shop.example/O2O/Static/Page/Evaluation/Good.png",
                        binding.ivCommentZan,
                        R.drawable.ic_comment_like_selected
                    )
                } else {
                    binding.llGoodReputation.visibility = View.GONE
                }
            } ?: run {
                binding.llGoodReputation.visibility = View.GONE
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    /**
     * Shows up to two options from the first property group as chips. The more button appears when
     * there are more options or groups than the chips can show. The selected chip follows
     * state.selectedSpecId and defaults to the first option.
     */
    @Suppress("DEPRECATION")
    private fun renderSpecifications(product: GoodsDetailProductSnapshot, state: GoodsDetailUiState) {
        try {
            val specifications = product.propertyinfo.orEmpty().firstOrNull()
            val list = specifications?.listSpec.orEmpty()
            val size = list.size
            if (size == 0 || specifications == null) {
                binding.rlSpec.visibility = View.GONE
                return
            }
            binding.rlSpec.visibility = View.VISIBLE
            binding.tvSpec1.visibility = View.VISIBLE
            val detail1 = list[0]
            binding.tvSpec1.text = KUtils.emptyStringIfNull(detail1.propertyTypeDetailName)
            binding.tvSpec1.setTag(R.string.product_tag, detail1.ID)
            val detail2 = list.getOrNull(1)
            if (size >= 2 && detail2 != null) {
                binding.tvSpec2.visibility = View.VISIBLE
                binding.tvSpec2.text = KUtils.emptyStringIfNull(detail2.propertyTypeDetailName)
                binding.tvSpec2.setTag(R.string.product_tag, detail2.ID)
            }
            // Example: one group with three options, or two groups with any options, shows the
            // more button; one group with two options hides it.
            binding.tvMoreSpec.visibility = if (size > 2 || product.propertyinfo.orEmpty().size > 1) View.VISIBLE else View.GONE
            // With no selection yet, the first chip is highlighted and its ID is reported so the
            // view model holds a default. Options 5 and 7 with an empty selection report "5".
            if (detail1.ID.toString() == state.selectedSpecId || KUtils.isNull(state.selectedSpecId)) {
                binding.tvSpec1.setBackgroundDrawable(bgGoodsSpecOptionSelected)
                binding.tvSpec1.setTextColor(brandPrimary)
                if (KUtils.isNull(state.selectedSpecId)) {
                    viewModel.onSpecOptionClicked(detail1.ID.toString())
                }
            } else {
                binding.tvSpec1.setBackgroundDrawable(rippleSpecOption)
                binding.tvSpec1.setTextColor(textSecondaryColor)
            }
            if (detail2 != null && detail2.ID.toString() == state.selectedSpecId) {
                binding.tvSpec2.setBackgroundDrawable(bgGoodsSpecOptionSelected)
                binding.tvSpec2.setTextColor(brandPrimary)
            } else {
                binding.tvSpec2.setBackgroundDrawable(rippleSpecOption)
                binding.tvSpec2.setTextColor(textSecondaryColor)
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    /**
     * Adds a read-only rating bar with the given star count and the tag text to the layout.
     */
    private fun addRatingTag(layout: FlexboxLayout, text: String, stars: Int) {
        val binder = IncludeCommentRatingTagBinding.inflate(LayoutInflater.from(requireContext()))
        binder.ratingBarProduct.numStars = stars
        binder.ratingBarProduct.setIsIndicator(true)
        binder.tvCommentCheck.text = text
        layout.addView(binder.root)
    }

    /**
     * Builds a ten-span grid driven by the adapter's spanSizeLookup. The lookup is set in its own
     * try block so a failure there still lets the adapter attach.
     */
    private fun initDynamicAdapter(data: List<JsPageContentBean>) {
        val activity = getMainActivity() ?: return
        try {
            val adapter = DynamicAdapter(activity, data)
            val layoutManager = GridLayoutManager(activity, 10)
            try {
                layoutManager.spanSizeLookup = adapter.spanSizeLookup
            } catch (exception: Exception) {
                KLog.eLog(exception)
            }
            binding.recyclerViewJs.adapter = adapter
            binding.recyclerViewJs.layoutManager = layoutManager
            binding.recyclerViewJs.visibility = View.VISIBLE
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    companion object {
        private const val ARG_GOODS_ID = "id"
        private const val ARG_STORE_ID = "storeId"
        private const val ARG_OPEN_SPEC_POPUP = "openpw"

        /**
         * Packs the three keys that handleBundleArguments reads. Null IDs are stored as null and
         * become emptyStringIfNull results when read.
         */
        fun newInstance(goodsId: String?, storeId: String?, openSpecPopup: Boolean): GoodsDetailFragment {
            return GoodsDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_GOODS_ID, goodsId)
                    putString(ARG_STORE_ID, storeId)
                    putBoolean(ARG_OPEN_SPEC_POPUP, openSpecPopup)
                }
            }
        }
    }
}
