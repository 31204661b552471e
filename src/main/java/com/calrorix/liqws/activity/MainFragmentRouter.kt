/*
 * Routes navigation requests from screens to MainActivity. Each open method builds a fragment,
 * usually through its newInstance factory, and hands it to the activity through open; the
 * remaining methods forward tab, web view, store and login calls straight to activity methods.
 * Screens that report back use the FragmentManager result API. Before opening such a screen, a
 * register method clears any stale result and listener under a fixed string key, then installs a
 * listener tied to the activity that decodes the Bundle and calls the caller's callback. Most
 * listeners remove themselves after their first delivery; the address search and coupon check
 * listeners stay until a finishing result arrives. A key holds only one listener, so opening the
 * same screen again replaces the earlier caller's callback.
 */
package com.calrorix.liqws.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.calrorix.liqws.callback.AddressSearchTencentItemClick
import com.calrorix.liqws.callback.InvoiceInformationCheck
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.callback.TouchImagePopupWindowShow
import com.calrorix.liqws.fragment.AccountFragment
import com.calrorix.liqws.fragment.AddressCheckFragment
import com.calrorix.liqws.fragment.AddressEditFragment
import com.calrorix.liqws.fragment.AddressListFragment
import com.calrorix.liqws.fragment.AddressSearchNoMapTencentFragment
import com.calrorix.liqws.fragment.AddressSearchTencentFragment
import com.calrorix.liqws.fragment.AfterSalesDetailFragment
import com.calrorix.liqws.fragment.AfterSalesListFragment
import com.calrorix.liqws.fragment.ApplyAfterSalesFragment
import com.calrorix.liqws.fragment.BindingPhoneFragment
import com.calrorix.liqws.fragment.BindingVIPCardFragment
import com.calrorix.liqws.fragment.CapitalFragment
import com.calrorix.liqws.fragment.CarFragment
import com.calrorix.liqws.fragment.ChangePwdFragment
import com.calrorix.liqws.fragment.ChangePwdNextFragment
import com.calrorix.liqws.fragment.CityListFragment
import com.calrorix.liqws.fragment.CommentCenterFragment
import com.calrorix.liqws.fragment.CommentDetailFragment
import com.calrorix.liqws.fragment.CommentListFragment
import com.calrorix.liqws.fragment.CommentSuccessFragment
import com.calrorix.liqws.fragment.CouponExchangeFragment
import com.calrorix.liqws.fragment.CouponFragmentJumpFromHome
import com.calrorix.liqws.fragment.CouponListFragment
import com.calrorix.liqws.fragment.CouponRecordDetailFragment
import com.calrorix.liqws.fragment.CouponRecordFragment
import com.calrorix.liqws.fragment.DiscountCouponFragment
import com.calrorix.liqws.fragment.DiscountFragment
import com.calrorix.liqws.fragment.FavoriteFragment
import com.calrorix.liqws.fragment.FeedbackFragment
import com.calrorix.liqws.fragment.FeedbackListFragment
import com.calrorix.liqws.fragment.GiftCardDetailFragment
import com.calrorix.liqws.fragment.GiftCardFragment
import com.calrorix.liqws.fragment.GiftCardRecordFragment
import com.calrorix.liqws.fragment.GoodsDetailFragment
import com.calrorix.liqws.fragment.GoodsListFragment
import com.calrorix.liqws.fragment.GoodsListWithGiftTokenFragment
import com.calrorix.liqws.fragment.HotSaleFragment
import com.calrorix.liqws.fragment.InvitationWithGiftsFragment
import com.calrorix.liqws.fragment.InvoiceCenterFragment
import com.calrorix.liqws.fragment.InvoiceInformationFragment
import com.calrorix.liqws.fragment.LiveListFragment
import com.calrorix.liqws.fragment.LoginFragment
import com.calrorix.liqws.fragment.LogisticsFragment
import com.calrorix.liqws.fragment.LogisticsHelperFragment
import com.calrorix.liqws.fragment.MessageFragment
import com.calrorix.liqws.fragment.MyDepositFragment
import com.calrorix.liqws.fragment.NotificationFragment
import com.calrorix.liqws.fragment.OrderConfirmCouponCheckFragment
import com.calrorix.liqws.fragment.OrderConfirmFragment
import com.calrorix.liqws.fragment.OrderDetailFragment
import com.calrorix.liqws.fragment.OrderListFragment
import com.calrorix.liqws.fragment.PayDetailFragment
import com.calrorix.liqws.fragment.PayResultFragment
import com.calrorix.liqws.fragment.PdfFragment
import com.calrorix.liqws.fragment.RedeemCardAddressFragment
import com.calrorix.liqws.fragment.RedeemCardAddressListFragment
import com.calrorix.liqws.fragment.RedeemCardFragment
import com.calrorix.liqws.fragment.RedeemCardUseHistoryFragment
import com.calrorix.liqws.fragment.RegisterFragment
import com.calrorix.liqws.fragment.SearchFragment
import com.calrorix.liqws.fragment.SettingFragment
import com.calrorix.liqws.fragment.StoreListFragment
import com.calrorix.liqws.fragment.TouchImageFragment
import com.calrorix.liqws.fragment.UserInformationFragment
import com.calrorix.liqws.fragment.VerificationPhoneFragment
import com.calrorix.liqws.fragment.VipFragment
import com.calrorix.liqws.fragment.WebViewPayFragment
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.AgreementPage
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.GifttokenUseModel
import com.calrorix.liqws.model.InvoiceModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.FastjsonUtil

/**
 * Keeps no state besides the activity reference. Every listener it installs lives in
 * activity.supportFragmentManager with the activity as lifecycle owner, so pending callbacks are
 * dropped when the activity is destroyed.
 */
internal class MainFragmentRouter(private val activity: MainActivity) {

    /**
     * Single funnel to the activity, and openFragmentFromRouter decides what repeat means. repeat
     * defaults to false; openGoodsDetail always passes true, and openOrderList passes true unless
     * its caller says otherwise.
     */
    private fun open(fragment: Fragment, repeat: Boolean = false) {
        activity.openFragmentFromRouter(fragment, repeat)
    }

    fun openLogin() = open(LoginFragment())

    /**
     * Register and forget-password both use RegisterFragment; the chosen factory sets the mode.
     */
    fun openRegister() = open(RegisterFragment.newInstanceForRegister())

    fun openForgetPassword() = open(RegisterFragment.newInstanceForForgetPassword())

    fun openCoupon() = open(CouponListFragment())

    fun openCouponRecord() = open(CouponRecordFragment())

    /**
     * The listener is registered before the fragment is opened. Otherwise the clearFragmentResult
     * call in the register method could wipe a result the new screen had already posted. Every
     * open method that takes a callback keeps this register-then-open order.
     */
    fun openCouponExchange(exchangeOK: CouponExchangeFragment.ExchangeOK? = null) {
        registerCouponExchangeResult(exchangeOK)
        open(CouponExchangeFragment.newInstance())
    }

    fun openDiscount() = open(DiscountFragment())

    fun openDiscountCoupon() = open(DiscountCouponFragment())

    fun openRedeemCard() = open(RedeemCardFragment())

    fun openLiveList() = open(LiveListFragment())

    fun openInvitationWithGifts() = open(InvitationWithGiftsFragment())

    /**
     * A null onCheckChanged does not drop the result. registerStoreSelectedResult then falls back
     * to activity.changeStoreFromRouter, so a store picked here switches the current store by
     * default.
     */
    fun openStoreList(onCheckChanged: StoreCheckChanged? = null) {
        registerStoreSelectedResult(onCheckChanged)
        open(StoreListFragment.newInstance())
    }

    fun openCommentCenter(memberName: String?) = open(CommentCenterFragment.newInstance(memberName))

    fun openProductCommentList(productId: String?) = open(CommentListFragment.newInstance(productId))

    fun openOrderCommentDetail(orderModel: OrderModel?, showDetail: Boolean = false) = open(
        CommentDetailFragment.newInstance(orderModel, showDetail)
    )

    fun openCommentSuccess(orderModel: OrderModel?) = open(CommentSuccessFragment.newInstance(orderModel))

    @JvmOverloads
    fun openLogistics(orderId: String? = null, supplier: String? = null, freightNo: String? = null) = open(
        LogisticsFragment.newInstance(orderId, supplier, freightNo)
    )

    fun openLogisticsHelper() = open(LogisticsHelperFragment())

    /**
     * The item click can fire more than once. Its listener stays registered until a result with
     * finish set to true arrives, so location results and address picks can both reach the same
     * callback.
     */
    fun openAddressSearchTencent(city: String? = null, itemClick: AddressSearchTencentItemClick? = null) {
        registerAddressSearchTencentResult(itemClick)
        open(AddressSearchTencentFragment.newInstance(city))
    }

    /**
     * Same multi-result contract as the method above, with its own result key and callback type.
     */
    fun openAddressSearchNoMap(itemClick: AddressSearchNoMapTencentFragment.ItemClick? = null) {
        registerAddressSearchNoMapResult(itemClick)
        open(AddressSearchNoMapTencentFragment.newInstance())
    }

    fun openAddressEdit(
        model: AddressModel? = null,
        type: String? = null,
        selfMention: Boolean = false,
        addressId: String? = null,
        addSuccess: (() -> Unit)? = null,
        addressTitle: String? = null,
        addressDetail: String? = null
    ) {
        // addSuccess receives no data: it only signals that the edit screen posted a success
        // result. It fires at most once, and it is the only argument not passed to newInstance.
        registerAddressEditResult(addSuccess)
        open(AddressEditFragment.newInstance(model, type, selfMention, addressId, addressTitle, addressDetail))
    }

    /**
     * The default itemClick sends the chosen address to activity.chooseAddressFromRouter. The
     * listener therefore always has a target, which is why this callback, unlike the others, is
     * non-null.
     */
    fun openAddressCheck(
        addresses: List<AddressModel>,
        itemClick: AddressCheckFragment.ItemClick = AddressCheckFragment.ItemClick { id, address, addressDetail, latLng ->
            activity.chooseAddressFromRouter(id, address, addressDetail, latLng)
        }
    ) {
        registerAddressCheckedResult(itemClick)
        open(AddressCheckFragment.newInstance(addresses))
    }

    @JvmOverloads
    fun openAddressList(
        type: Int = 0,
        selfMention: Boolean = false,
        canEdit: Boolean = true,
        memberReceiveAddr: ArrayList<AddressModel>? = null,
        onBackClick: AddressListFragment.OnBackClick? = null
    ) {
        // onBackClick fires only when the returned address_model JSON decodes to an AddressModel.
        // With a null callback, the selection is consumed and discarded.
        registerAddressSelectedResult(onBackClick)
        open(AddressListFragment.newInstance(type, selfMention, canEdit, memberReceiveAddr))
    }

    fun openCityList(onSuccess: CityListFragment.OnSuccess? = null) {
        // The callback never receives null: a missing city_name reaches it as an empty string.
        registerCityListResult(onSuccess)
        open(CityListFragment.newInstance())
    }

    @JvmOverloads
    fun openTouchImage(urls: List<String>, position: Int = 0, popupWindowShow: TouchImagePopupWindowShow? = null) {
        // position is the starting index into urls and is passed on unchecked. popupWindowShow
        // runs once, when the image screen posts its closed result.
        registerTouchImageClosedResult(popupWindowShow)
        open(TouchImageFragment.newInstance(urls, position))
    }

    fun openAfterSalesList(orderNumber: String? = null) = open(AfterSalesListFragment.newInstance(orderNumber))

    fun openAfterSalesDetail(id: String?) = open(AfterSalesDetailFragment.newInstance(id))

    fun openApplyAfterSales(orderId: String, orderDetailId: String, isAll: Boolean) = open(
        ApplyAfterSalesFragment.newInstance(orderId, orderDetailId, isAll)
    )

    fun openFeedback() = open(FeedbackFragment())

    fun openFeedbackList() = open(FeedbackListFragment())

    fun openGiftCard(type: Int? = null) = open(GiftCardFragment.newInstance(type))

    fun openGiftCardDetail(model: String?, type: Int? = null) = open(
        GiftCardDetailFragment.newInstance(model, type)
    )

    fun openGiftCardRecord(id: String?) = open(GiftCardRecordFragment.newInstance(id))

    fun openCouponRecordDetail(id: String?) = open(CouponRecordDetailFragment.newInstance(id))

    fun openMessage() = open(MessageFragment())

    fun openCapital() = open(CapitalFragment())

    fun openNotification() = open(NotificationFragment())

    fun openVip() = open(VipFragment())

    fun openBindingVipCard() = open(BindingVIPCardFragment())

    fun openUserInformation() = open(UserInformationFragment())

    fun openVerificationPhone() = open(VerificationPhoneFragment())

    fun openBindingPhone() = open(BindingPhoneFragment())

    fun openAccount() = open(AccountFragment())

    fun openMyDeposit() = open(MyDepositFragment())

    fun openInvoiceCenter() = open(InvoiceCenterFragment())

    fun openSetting() = open(SettingFragment())

    fun openChangePassword() = open(ChangePwdFragment())

    fun openChangePasswordNext(phone: String, code: String, success: ChangePwdNextFragment.Success? = null) {
        // phone and code go to the next step unchanged. success fires once, when that step posts
        // its result.
        registerChangePasswordNextResult(success)
        open(ChangePwdNextFragment.newInstance(phone, code))
    }

    /**
     * All five values reach OrderDetailFragment in the same order. endTime defaults to 0L,
     * afterSale to false, and the rest to null.
     */
    fun openOrderDetail(
        orderId: String?,
        endTime: Long = 0L,
        deleteFlag: String? = null,
        afterSale: Boolean = false,
        backProductState: String? = null
    ) = open(OrderDetailFragment.newInstance(orderId, endTime, deleteFlag, afterSale, backProductState))

    fun openFavorite(tag: Int = 0) = open(FavoriteFragment.newInstance(tag))

    @JvmOverloads
    fun openOrderList(initialTab: Int = 0, removePayDetail: Boolean = false, repeat: Boolean = true) {
        // Steps run in a fixed order: select tab index 4, optionally remove the fragment
        // registered under PayDetailFragment's class name, then open the list. Unlike open, repeat
        // defaults to true here.
        activity.navigateTabFromRouter(4)
        if (removePayDetail) {
            activity.removeFragmentFromRouter(PayDetailFragment::class.java.name, false)
        }
        open(OrderListFragment.newInstance(initialTab), repeat)
    }

    @JvmOverloads
    fun openPayResult(payMasterId: String? = null, title: String? = null, content: String? = null) {
        // payMasterId does not travel with the fragment. It is handed to the activity before the
        // fragment is created, even when it is null.
        activity.savePayMasterIdFromRouter(payMasterId)
        open(PayResultFragment.newInstance(title, content))
    }

    @JvmOverloads
    fun openSearch(keyword: String = "") = open(SearchFragment.newInstance(keyword))

    /**
     * The router takes url before title, but the factory takes title first. The call reorders them
     * to match newInstance, so keep that mapping if either signature changes.
     */
    @JvmOverloads
    fun openWebViewPay(url: String? = null, title: String? = null, type: Int = 0) = open(
        WebViewPayFragment.newInstance(title, url, type)
    )

    fun openHotSale(classId1: String?, classId2: String?) = open(HotSaleFragment.newInstance(classId1, classId2))

    fun openGoodsList(
        keyword: String? = null,
        categoryId: String? = null,
        brandId: String? = null,
        from: Int = 0,
        activityName: String? = null,
        endTime: Long = 0L,
        type: Int = 0
    ) = open(GoodsListFragment.newInstance(keyword, categoryId, brandId, from, activityName, endTime, type))

    /**
     * Shortcut to openGoodsList with keyword and brandId left null and from fixed at 0. Named
     * arguments keep the mapping correct if openGoodsList's parameter order changes.
     */
    fun openProductList(categoryId: String?, activityName: String?, endTime: Long, type: Int) = openGoodsList(
        categoryId = categoryId,
        from = 0,
        activityName = activityName,
        endTime = endTime,
        type = type
    )

    /**
     * Unpacks a GifttokenUseModel: its secondClass becomes the category list and its
     * mainSupplierID the supplier id for the overload below.
     */
    fun openGiftTokenGoodsList(usePage: GifttokenUseModel, giftTokenId: String?, title: String?, promotionType: String?) =
        openGiftTokenGoodsList(
            usePage.secondClass,
            giftTokenId,
            usePage.mainSupplierID,
            title,
            promotionType
        )

    fun openGiftTokenGoodsList(
        categories: List<ClassifyModel>?,
        giftTokenId: String?,
        mainSupplierId: String?,
        title: String?,
        promotionType: String?
    ) = open(GoodsListWithGiftTokenFragment.newInstance(categories, giftTokenId, mainSupplierId, title, promotionType))

    fun openPayDetail(orderId: String?, payMasterId: String?) = open(PayDetailFragment.newInstance(orderId, payMasterId))

    /**
     * repeat is fixed at true; callers cannot turn it off.
     */
    fun openGoodsDetail(goodsId: String?, storeId: String?, openSpecPW: Boolean) = open(
        GoodsDetailFragment.newInstance(goodsId, storeId, openSpecPW),
        true
    )

    @JvmOverloads
    fun openCart(showBottom: Boolean = false) = open(CarFragment.newInstance(showBottom))

    fun openOrderConfirm(ids: String, memberCartList: String) {
        // A blank ids string, for example "" or "   ", silently opens nothing. memberCartList is
        // not checked.
        if (ids.isBlank()) return
        open(OrderConfirmFragment.newInstance(ids, memberCartList))
    }

    fun openOrderConfirmForYiYao(isYiYao: Boolean) = open(OrderConfirmFragment.newInstanceForYiYao(isYiYao))

    /**
     * orderId defaults to an empty string rather than null, and type defaults to 1. Java callers
     * using the generated overloads get these same defaults.
     */
    @JvmOverloads
    fun openInvoiceInformation(
        type: Int = 1,
        orderId: String? = "",
        invoiceCheck: InvoiceInformationCheck? = null,
        invoiceList: List<InvoiceModel>? = null,
        invoiceModel: InvoiceModel? = null
    ) {
        registerInvoiceInformationResult(invoiceCheck)
        open(InvoiceInformationFragment.newInstance(type, orderId, invoiceList, invoiceModel))
    }

    fun openPdf(url: String?) = open(PdfFragment.newInstance(url))

    fun openOrderConfirmCouponCheck(
        list: List<CouponModel>?,
        onChecked: OrderConfirmCouponCheckFragment.OnChecked?
    ) {
        // While this screen is open, onChecked can receive several onChange calls, then at most
        // one onCheck when the choice is confirmed.
        registerOrderConfirmCouponResult(onChecked)
        open(OrderConfirmCouponCheckFragment.newInstance(list))
    }

    /**
     * Sends a coupon list in the opposite direction. The result goes under a request key this
     * class never listens on, so only a listener set elsewhere receives it. With no active
     * listener, FragmentManager stores the latest value, and registerOrderConfirmCouponResult
     * clears that value before each open. The list is serialized to JSON under "coupons", the same
     * field couponList reads.
     */
    fun updateOrderConfirmCouponCheck(list: List<CouponModel>?) {
        activity.supportFragmentManager.setFragmentResult(
            "request_update_order_confirm_available_coupons",
            Bundle().apply {
                putString("coupons", FastjsonUtil.toJSONString(list))
            }
        )
    }

    /**
     * Passes repeat = false explicitly, which matches open's default.
     */
    fun openCouponJumpFromHome(
        listData: List<DiscountCouponModel>,
        bgImg: String? = null,
        bgColor: String? = null,
        storeImg: String? = null
    ) = open(CouponFragmentJumpFromHome.newInstance(listData, bgImg, bgColor, storeImg), false)

    fun openRedeemCardAddressList(cardId: String?) = open(RedeemCardAddressListFragment.newInstance(cardId))

    fun openRedeemCardAddress(cardId: String?, isAddressNew: Boolean) = open(
        RedeemCardAddressFragment.newInstance(cardId, isAddressNew)
    )

    fun openRedeemCardUseHistory(cardId: String) = open(RedeemCardUseHistoryFragment.newInstance(cardId))

    /**
     * Returns whatever activity.changeWebViewFromRouter reports. imageUrl defaults to an empty
     * string, not null, for Kotlin and Java callers alike.
     */
    @JvmOverloads
    fun openWeb(title: String?, linkUrl: String?, type: Int, imageUrl: String? = ""): Boolean = activity.changeWebViewFromRouter(
        title,
        linkUrl,
        type,
        imageUrl
    )

    @JvmOverloads
    fun shouldLoadUrlInCurrentWebView(title: String?, linkUrl: String?, type: Int, imageUrl: String? = ""): Boolean {
        return activity.shouldLoadUrlInCurrentWebViewFromRouter(title, linkUrl, type, imageUrl)
    }

    /**
     * imageUrl is left at openWeb's default empty string.
     */
    fun openAgreement(page: AgreementPage): Boolean = openWeb(page.title, page.url, page.webType)

    fun openScanCode(type: Int = 0) = activity.openScanCodeFromRouter(type)

    /**
     * These indices, like 4 in openOrderList, go straight to navigateTabFromRouter; nothing here
     * checks their range.
     */
    fun openHomeTab() = activity.navigateTabFromRouter(0)

    fun openCartTab() = activity.navigateTabFromRouter(3)

    /**
     * showToast and toastMessage are forwarded untouched, and the Boolean is the activity's own
     * answer.
     */
    fun changeStore(model: StoreModel?, showToast: Boolean = false, toastMessage: String? = null): Boolean {
        return activity.changeStoreFromRouter(model, showToast, toastMessage)
    }

    fun rememberStore(model: StoreModel?): Boolean = activity.rememberStoreFromRouter(model)

    fun changeToWebStore(): Boolean = activity.changeToWebStoreFromRouter()

    fun notifyStoreChanged() = activity.notifyStoreChangedFromRouter()

    fun storeChange(orderSupplierID: String?) = activity.storeChange(orderSupplierID)

    /**
     * Returns the result of activity.pwLoginShow() unchanged.
     */
    fun checkLoginPrompt(): Boolean = activity.pwLoginShow()

    /**
     * All register methods share this pattern. First drop any result already stored under the key,
     * then any older listener, then install a listener bound to the activity's lifecycle. Without
     * the first step, a result left by an earlier visit would be delivered to the new callback as
     * soon as the listener is set while the activity is started.
     */
    private fun registerCouponExchangeResult(exchangeOK: CouponExchangeFragment.ExchangeOK?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_coupon_exchange_ok")
        fragmentManager.clearFragmentResultListener("result_coupon_exchange_ok")
        fragmentManager.setFragmentResultListener("result_coupon_exchange_ok", activity) { _, _ ->
            fragmentManager.clearFragmentResult("result_coupon_exchange_ok")
            fragmentManager.clearFragmentResultListener("result_coupon_exchange_ok")
            exchangeOK?.change()
        }
    }

    private fun registerStoreSelectedResult(onCheckChanged: StoreCheckChanged?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_store_selected")
        fragmentManager.clearFragmentResultListener("result_store_selected")
        fragmentManager.setFragmentResultListener("result_store_selected", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_store_selected")
            fragmentManager.clearFragmentResultListener("result_store_selected")
            // If the store JSON does not decode, delivery ends here. The listener has already been
            // removed, so no callback runs for this open.
            val model = FastjsonUtil.jsonToBean(bundle.getString("store"), StoreModel::class.java) ?: return@setFragmentResultListener
            // A null callback means the selected store is applied through the activity instead.
            if (onCheckChanged == null) {
                activity.changeStoreFromRouter(model)
            } else {
                onCheckChanged.onChanged(model)
            }
        }
    }

    private fun registerAddressSearchTencentResult(itemClick: AddressSearchTencentItemClick?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_address_search_tencent")
        fragmentManager.clearFragmentResultListener("result_address_search_tencent")
        fragmentManager.setFragmentResultListener("result_address_search_tencent", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_address_search_tencent")
            // getBoolean returns false when "finish" is absent, so only an explicit true ends the
            // session.
            val finishParent = bundle.getBoolean("finish")
            val id = bundle.getString("id")
            // result_type picks the callback. "location" passes only the id; "address" also passes
            // the address, its detail and the decoded lat_lng. Any other or missing type calls
            // nothing but still honours finish.
            when (bundle.getString("result_type")) {
                "location" -> itemClick?.onLocationResult(id)
                "address" -> itemClick?.onClick(
                    id,
                    bundle.getString("address"),
                    bundle.getString("address_detail"),
                    latLng(bundle, "lat_lng")
                )
            }
            if (finishParent) {
                fragmentManager.clearFragmentResultListener("result_address_search_tencent")
            }
        }
    }

    /**
     * Same flow as the listener above, calling ItemClick's locationResult and click on its own
     * key.
     */
    private fun registerAddressSearchNoMapResult(itemClick: AddressSearchNoMapTencentFragment.ItemClick?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_address_search_no_map")
        fragmentManager.clearFragmentResultListener("result_address_search_no_map")
        fragmentManager.setFragmentResultListener("result_address_search_no_map", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_address_search_no_map")
            val finishParent = bundle.getBoolean("finish")
            val id = bundle.getString("id")
            when (bundle.getString("result_type")) {
                "location" -> itemClick?.locationResult(id)
                "address" -> itemClick?.click(
                    id,
                    bundle.getString("address"),
                    bundle.getString("address_detail"),
                    latLng(bundle, "lat_lng")
                )
            }
            if (finishParent) {
                fragmentManager.clearFragmentResultListener("result_address_search_no_map")
            }
        }
    }

    private fun registerAddressEditResult(addSuccess: (() -> Unit)?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_address_edit_success")
        fragmentManager.clearFragmentResultListener("result_address_edit_success")
        fragmentManager.setFragmentResultListener("result_address_edit_success", activity) { _, _ ->
            fragmentManager.clearFragmentResult("result_address_edit_success")
            fragmentManager.clearFragmentResultListener("result_address_edit_success")
            addSuccess?.invoke()
        }
    }

    private fun registerAddressCheckedResult(itemClick: AddressCheckFragment.ItemClick) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_address_checked")
        fragmentManager.clearFragmentResultListener("result_address_checked")
        fragmentManager.setFragmentResultListener("result_address_checked", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_address_checked")
            fragmentManager.clearFragmentResultListener("result_address_checked")
            // itemClick is never null, so every delivery calls through. Missing strings arrive as
            // null, and the coordinates come from latLng.
            itemClick.click(
                bundle.getString("id"),
                bundle.getString("address"),
                bundle.getString("address_detail"),
                latLng(bundle, "lat_lng")
            )
        }
    }

    private fun registerAddressSelectedResult(onBackClick: AddressListFragment.OnBackClick?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_address_selected")
        fragmentManager.clearFragmentResultListener("result_address_selected")
        fragmentManager.setFragmentResultListener("result_address_selected", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_address_selected")
            fragmentManager.clearFragmentResultListener("result_address_selected")
            val model = FastjsonUtil.jsonToBean(bundle.getString("address_model"), AddressModel::class.java)
            // If address_model does not decode, the callback is skipped; the listener is removed
            // either way.
            if (model != null) onBackClick?.onBack(model)
        }
    }

    private fun registerCityListResult(onSuccess: CityListFragment.OnSuccess?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_city_selected")
        fragmentManager.clearFragmentResultListener("result_city_selected")
        fragmentManager.setFragmentResultListener("result_city_selected", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_city_selected")
            fragmentManager.clearFragmentResultListener("result_city_selected")
            onSuccess?.onBack(bundle.getString("city_name").orEmpty())
        }
    }

    private fun registerChangePasswordNextResult(success: ChangePwdNextFragment.Success?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_change_pwd_success")
        fragmentManager.clearFragmentResultListener("result_change_pwd_success")
        fragmentManager.setFragmentResultListener("result_change_pwd_success", activity) { _, _ ->
            fragmentManager.clearFragmentResult("result_change_pwd_success")
            fragmentManager.clearFragmentResultListener("result_change_pwd_success")
            success?.success()
        }
    }

    private fun registerTouchImageClosedResult(popupWindowShow: TouchImagePopupWindowShow?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_touch_image_closed")
        fragmentManager.clearFragmentResultListener("result_touch_image_closed")
        fragmentManager.setFragmentResultListener("result_touch_image_closed", activity) { _, _ ->
            fragmentManager.clearFragmentResult("result_touch_image_closed")
            fragmentManager.clearFragmentResultListener("result_touch_image_closed")
            popupWindowShow?.show()
        }
    }

    private fun registerInvoiceInformationResult(invoiceCheck: InvoiceInformationCheck?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_invoice_information")
        fragmentManager.clearFragmentResultListener("result_invoice_information")
        fragmentManager.setFragmentResultListener("result_invoice_information", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_invoice_information")
            fragmentManager.clearFragmentResultListener("result_invoice_information")
            // Two outcomes share this key. "invoice_check" carries invoice type, id and name;
            // "order_invoice" carries id and order id. Missing strings become empty strings, and
            // an unknown type removes the listener without calling back.
            when (bundle.getString("result_type")) {
                "invoice_check" -> invoiceCheck?.invoiceCheckSuccess(
                    bundle.getString("invoice_type").orEmpty(),
                    bundle.getString("id").orEmpty(),
                    bundle.getString("name").orEmpty()
                )
                "order_invoice" -> invoiceCheck?.orderMasterAddInvoiceSuccess(
                    bundle.getString("id").orEmpty(),
                    bundle.getString("order_id").orEmpty()
                )
            }
        }
    }

    /**
     * Coupon selection uses two result keys. Changed results may arrive many times and leave both
     * listeners in place; the confirmed result removes both. The request key cleared here is the
     * one updateOrderConfirmCouponCheck writes, so a list pushed during an earlier visit is not
     * left pending. Its listener is not touched.
     */
    private fun registerOrderConfirmCouponResult(onChecked: OrderConfirmCouponCheckFragment.OnChecked?) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.clearFragmentResult("result_order_confirm_coupon_changed")
        fragmentManager.clearFragmentResult("result_order_confirm_coupon_confirmed")
        fragmentManager.clearFragmentResult("request_update_order_confirm_available_coupons")
        fragmentManager.clearFragmentResultListener("result_order_confirm_coupon_changed")
        fragmentManager.clearFragmentResultListener("result_order_confirm_coupon_confirmed")
        fragmentManager.setFragmentResultListener("result_order_confirm_coupon_changed", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_order_confirm_coupon_changed")
            // The changed listener keeps itself registered, so every change the screen posts
            // reaches onChange.
            onChecked?.onChange(couponList(bundle))
        }
        fragmentManager.setFragmentResultListener("result_order_confirm_coupon_confirmed", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_order_confirm_coupon_confirmed")
            // Removing the changed listener here stops any late onChange calls once the choice is
            // confirmed.
            fragmentManager.clearFragmentResultListener("result_order_confirm_coupon_changed")
            fragmentManager.clearFragmentResultListener("result_order_confirm_coupon_confirmed")
            onChecked?.onCheck(couponList(bundle))
        }
    }

    /**
     * Decodes the JSON string stored under key with FastjsonUtil; all three address listeners use
     * it for lat_lng.
     */
    private fun latLng(bundle: Bundle, key: String): LatLngModel? = FastjsonUtil.jsonToBean(
        bundle.getString(key),
        LatLngModel::class.java
    )

    /**
     * Decodes the "coupons" JSON string carried by both coupon result keys, the same field
     * updateOrderConfirmCouponCheck writes.
     */
    private fun couponList(bundle: Bundle): List<CouponModel>? = FastjsonUtil.jsonToList(
        bundle.getString("coupons"),
        CouponModel::class.java
    )
}
