/*
 * Builds each screen of the main container as a fragment and hands it to MainActivity, which does
 * the actual showing, tab switching, store switching and web view loading. Every open method
 * creates its fragment through a factory and passes it to the private open helper. Methods that
 * take a callback first register a FragmentManager result listener under a fixed string key, so
 * the opened page reports back by setting a Bundle result instead of holding the callback. Model
 * objects travel through those Bundles as JSON strings decoded with FastjsonUtil. Two methods push
 * data the other way, to a coupon selection page that is already open.
 */
package com.calrorix.liqws.router

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.calrorix.liqws.activity.MainActivity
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
import com.calrorix.liqws.utils.KUtils

/**
 * 主容器页面路由入口。
 *
 * 新增跳转时优先在这里增加语义方法，不要把 Fragment 构造或结果监听散落到调用方。
 * 集中管理 Fragment 构造、[MainActivity.openFragmentFromRouter] 调用和结果监听。
 */
class MainFragmentRouter(private val activity: MainActivity) {
    /**
     * Single funnel to the activity. repeat defaults to false here; openOrderList defaults it to
     * true, openGoodsDetail always passes true, and its effect is decided inside
     * MainActivity.openFragmentFromRouter.
     */
    private fun open(fragment: Fragment, repeat: Boolean = false) {
        activity.openFragmentFromRouter(fragment, repeat)
    }

    fun openLogin() {
        open(LoginFragment())
    }

    /**
     * Register and forget-password share RegisterFragment and differ only in which factory method
     * builds it.
     */
    fun openRegister() {
        open(RegisterFragment.newInstanceForRegister())
    }

    fun openForgetPassword() {
        open(RegisterFragment.newInstanceForForgetPassword())
    }

    fun openCoupon() {
        open(CouponListFragment())
    }

    fun openCouponRecord() {
        open(CouponRecordFragment())
    }

    /**
     * The listener is registered before the page is opened, so it is already in place when the
     * exchange page reports success. Registration happens even when exchangeOK is null; the result
     * is then consumed with no effect.
     */
    fun openCouponExchange(exchangeOK: CouponExchangeFragment.ExchangeOK? = null) {
        registerCouponExchangeResult(exchangeOK)
        open(CouponExchangeFragment.newInstance())
    }

    fun openDiscount() {
        open(DiscountFragment())
    }

    fun openDiscountCoupon() {
        open(DiscountCouponFragment())
    }

    fun openRedeemCard() {
        open(RedeemCardFragment())
    }

    fun openLiveList() {
        open(LiveListFragment())
    }

    fun openInvitationWithGifts() {
        open(InvitationWithGiftsFragment())
    }

    /**
     * With a null onCheckChanged, a picked store is applied directly through the activity; with a
     * callback, the callback replaces that default (see registerStoreSelectedResult).
     */
    fun openStoreList(onCheckChanged: StoreCheckChanged? = null) {
        registerStoreSelectedResult(onCheckChanged)
        open(StoreListFragment.newInstance())
    }

    fun openCommentCenter(memberName: String?) {
        open(CommentCenterFragment.newInstance(memberName))
    }

    fun openProductCommentList(productId: String?) {
        open(CommentListFragment.newInstance(productId))
    }

    fun openOrderCommentDetail(orderModel: OrderModel?, showDetail: Boolean = false) {
        open(CommentDetailFragment.newInstance(orderModel, showDetail))
    }

    fun openCommentSuccess(orderModel: OrderModel?) {
        open(CommentSuccessFragment.newInstance(orderModel))
    }

    fun openLogistics(orderId: String? = null, supplier: String? = null, freightNo: String? = null) {
        open(LogisticsFragment.newInstance(orderId, supplier, freightNo))
    }

    fun openLogisticsHelper() {
        open(LogisticsHelperFragment())
    }

    /**
     * city goes only to the fragment. itemClick is wired to a listener that can receive several
     * results from the search page until one of them carries finish set to true.
     */
    fun openAddressSearchTencent(city: String? = null, itemClick: AddressSearchTencentItemClick? = null) {
        registerAddressSearchTencentResult(itemClick)
        open(AddressSearchTencentFragment.newInstance(city))
    }

    /**
     * Same flow as openAddressSearchTencent, on its own result key and with the ItemClick
     * interface of the no-map page.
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
        registerAddressEditResult(addSuccess)
        open(AddressEditFragment.newInstance(model, type, selfMention, addressId, addressTitle, addressDetail))
    }

    /**
     * The default itemClick forwards the chosen id, address, detail and coordinates to
     * MainActivity.chooseAddressFromRouter. Callers that only need that standard handling can pass
     * just the address list.
     */
    fun openAddressCheck(addresses: List<AddressModel>, itemClick: AddressCheckFragment.ItemClick
    = AddressCheckFragment.ItemClick { id, address, detail, latLng ->
        activity.chooseAddressFromRouter(id, address, detail, latLng)
    }) {
        registerAddressCheckedResult(itemClick)
        open(AddressCheckFragment.newInstance(addresses))
    }

    /**
     * Only onBackClick is used by the router. type, selfMention, canEdit and the optional preset
     * address list are passed through to the fragment unchanged.
     */
    fun openAddressList(
        type: Int = 0,
        selfMention: Boolean = false,
        canEdit: Boolean = true,
        memberReceiveAddr: List<AddressModel>? = null,
        onBackClick: AddressListFragment.OnBackClick? = null
    ) {
        registerAddressSelectedResult(onBackClick)
        open(AddressListFragment.newInstance(type, selfMention, canEdit, memberReceiveAddr))
    }

    fun openCityList(onSuccess: CityListFragment.OnSuccess? = null) {
        registerCityListResult(onSuccess)
        open(CityListFragment.newInstance())
    }

    /**
     * popupWindowShow.show() runs when the viewer sets the closed result. urls and position are
     * only forwarded to the fragment factory.
     */
    fun openTouchImage(urls: List<String>, position: Int = 0, popupWindowShow: TouchImagePopupWindowShow? = null) {
        registerTouchImageClosedResult(popupWindowShow)
        open(TouchImageFragment.newInstance(urls, position))
    }

    fun openAfterSalesList(orderNumber: String? = null) {
        open(AfterSalesListFragment.newInstance(orderNumber))
    }

    fun openAfterSalesDetail(id: String?) {
        open(AfterSalesDetailFragment.newInstance(id))
    }

    fun openApplyAfterSales(orderId: String, orderDetailId: String, isAll: Boolean) {
        open(ApplyAfterSalesFragment.newInstance(orderId, orderDetailId, isAll))
    }

    fun openFeedback() {
        open(FeedbackFragment())
    }

    fun openFeedbackList() {
        open(FeedbackListFragment())
    }

    fun openGiftCard(type: Int? = null) {
        open(GiftCardFragment.newInstance(type))
    }

    fun openGiftCardDetail(model: String?, type: Int? = null) {
        open(GiftCardDetailFragment.newInstance(model, type))
    }

    fun openGiftCardRecord(id: String?) {
        open(GiftCardRecordFragment.newInstance(id))
    }

    fun openCouponRecordDetail(id: String?) {
        open(CouponRecordDetailFragment.newInstance(id))
    }

    fun openMessage() {
        open(MessageFragment())
    }

    fun openCapital() {
        open(CapitalFragment())
    }

    fun openNotification() {
        open(NotificationFragment())
    }

    fun openVip() {
        open(VipFragment())
    }

    fun openBindingVipCard() {
        open(BindingVIPCardFragment())
    }

    fun openUserInformation() {
        open(UserInformationFragment())
    }

    fun openVerificationPhone() {
        open(VerificationPhoneFragment())
    }

    fun openBindingPhone() {
        open(BindingPhoneFragment())
    }

    fun openAccount() {
        open(AccountFragment())
    }

    fun openMyDeposit() {
        open(MyDepositFragment())
    }

    fun openInvoiceCenter() {
        open(InvoiceCenterFragment())
    }

    fun openSetting() {
        open(SettingFragment())
    }

    fun openChangePassword() {
        open(ChangePwdFragment())
    }

    /**
     * phone and code are handed to the second step of the password change. success fires once that
     * page sets its success result.
     */
    fun openChangePasswordNext(phone: String, code: String, success: ChangePwdNextFragment.Success? = null) {
        registerChangePasswordNextResult(success)
        open(ChangePwdNextFragment.newInstance(phone, code))
    }

    fun openOrderDetail(
        orderId: String?,
        endTime: Long = 0,
        deleteFlag: String? = null,
        afterSale: Boolean = false,
        backProductState: String? = null
    ) {
        open(OrderDetailFragment.newInstance(orderId, endTime, deleteFlag, afterSale, backProductState))
    }

    fun openFavorite(tag: Int = 0) {
        open(FavoriteFragment.newInstance(tag))
    }

    /**
     * The steps run in a fixed order: switch to tab 4, then optionally remove PayDetailFragment by
     * class name, then push the list. This means the removal is done before the order list is
     * added. repeat defaults to true here, unlike the shared default of false.
     */
    fun openOrderList(initialTab: Int = 0, removePayDetail: Boolean = false, repeat: Boolean = true) {
        activity.navigateTabFromRouter(4)
        if (removePayDetail) {
            activity.removeFragmentFromRouter(PayDetailFragment::class.java.name, false)
        }
        open(OrderListFragment.newInstance(initialTab), repeat)
    }

    /**
     * payMasterId is stored in the activity rather than passed to the result page, which receives
     * only title and content. PayDetailFragment is removed before PayResultFragment is opened.
     */
    fun openPayResult(payMasterId: String? = null, title: String? = null, content: String? = null) {
        activity.savePayMasterIdFromRouter(payMasterId)
        activity.removeFragmentFromRouter(PayDetailFragment::class.java.name, false)
        open(PayResultFragment.newInstance(title, content))
    }

    /**
     * Defaults to an empty keyword, so the search page opens with no prefilled query.
     */
    fun openSearch(keyword: String = "") {
        open(SearchFragment.newInstance(keyword))
    }

    /**
     * The first factory argument is always an empty string; only url varies between calls.
     */
    fun openWebViewPay(url: String? = null) {
        open(WebViewPayFragment.newInstance("", url))
    }

    fun openHotSale(classId1: String?, classId2: String?) {
        open(HotSaleFragment.newInstance(classId1, classId2))
    }

    fun openGoodsList(
        keyword: String? = null,
        categoryId: String? = null,
        brandId: String? = null,
        from: Int = 0,
        activityName: String? = null,
        endTime: Long = 0,
        type: Int = 0
    ) {
        open(
            GoodsListFragment.newInstance(
                keyword = keyword,
                categoryId = categoryId,
                brandId = brandId,
                from = from,
                activityName = activityName,
                endTime = endTime,
                type = type
            )
        )
    }

    /**
     * Thin alias over openGoodsList that leaves keyword and brandId null and from at 0. For
     * example, openProductList("c1", "sale", 0, 2) builds the same fragment as
     * openGoodsList(categoryId = "c1", activityName = "sale", endTime = 0, type = 2).
     */
    fun openProductList(categoryId: String?, activityName: String?, endTime: Long, type: Int) {
        openGoodsList(categoryId = categoryId, activityName = activityName, endTime = endTime, type = type)
    }

    /**
     * Unpacks secondClass and mainSupplierID from the usage model and delegates to the overload
     * below, so both entry points build the fragment the same way.
     */
    fun openGiftTokenGoodsList(usePage: GifttokenUseModel, giftTokenId: String?, title: String?, promotionType: String?) {
        openGiftTokenGoodsList(
            categories = usePage.secondClass,
            giftTokenId = giftTokenId,
            mainSupplierId = usePage.mainSupplierID,
            title = title,
            promotionType = promotionType
        )
    }

    fun openGiftTokenGoodsList(
        categories: List<ClassifyModel>?,
        giftTokenId: String?,
        mainSupplierId: String?,
        title: String?,
        promotionType: String?
    ) {
        open(
            GoodsListWithGiftTokenFragment.newInstance(
                categories = categories,
                giftTokenId = giftTokenId,
                mainSupplierId = mainSupplierId,
                title = title,
                promotionType = promotionType
            )
        )
    }

    fun openPayDetail(orderId: String?, payMasterId: String?) {
        open(PayDetailFragment.newInstance(orderId, payMasterId))
    }

    /**
     * Goods detail always opens with repeat set to true, whatever the caller wants.
     */
    fun openGoodsDetail(goodsId: String?, storeId: String?, openSpecPW: Boolean) {
        open(GoodsDetailFragment.newInstance(goodsId, storeId, openSpecPW), true)
    }

    fun openCart(showBottom: Boolean = false) {
        open(CarFragment.newInstance(showBottom))
    }

    /**
     * A blank ids string such as "   " returns without opening anything, so the confirm page is
     * never built with no item ids. memberCartList is not checked.
     */
    fun openOrderConfirm(ids: String, memberCartList: String) {
        if (ids.isBlank()) return
        open(OrderConfirmFragment.newInstance(ids, memberCartList))
    }

    fun openOrderConfirmForYiYao(isYiYao: Boolean) {
        open(OrderConfirmFragment.newInstanceForYiYao(isYiYao))
    }

    /**
     * type defaults to 1 and orderId to "". invoiceCheck is registered before the page opens and
     * receives one of the two outcomes handled in registerInvoiceInformationResult.
     */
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

    fun openPdf(url: String?) {
        open(PdfFragment.newInstance(url))
    }

    /**
     * Works together with updateOrderConfirmCouponCheck and updateOrderConfirmCouponLoading, which
     * push data to this page while it stays open. Its two outgoing results are handled by
     * registerOrderConfirmCouponResult.
     */
    fun openOrderConfirmCouponCheck(list: List<CouponModel>?, onChecked: OrderConfirmCouponCheckFragment.OnChecked?) {
        registerOrderConfirmCouponResult(onChecked)
        open(OrderConfirmCouponCheckFragment.newInstance(list))
    }

    /**
     * 通知优惠券选择页刷新可用券列表。
     */
    fun updateOrderConfirmCouponCheck(list: List<CouponModel>?) {
        // setFragmentResult keeps the Bundle under this key until a started listener for the key
        // consumes it, and a later call replaces an earlier unread one. The list is serialized to
        // JSON under "coupons", the same key couponList reads. registerOrderConfirmCouponResult
        // clears this key before each new page, so a list pushed for an earlier page does not
        // reach the new one.
        activity.supportFragmentManager.setFragmentResult(
            "request_update_order_confirm_available_coupons",
            Bundle().apply {
                putString("coupons", FastjsonUtil.toJSONString(list))
            }
        )
    }

    /**
     * 通过 Fragment Result 通知优惠券选择页切换优惠计算中的 loading 状态。
     */
    fun updateOrderConfirmCouponLoading(loading: Boolean) {
        // Unlike the coupon list key, this key is never cleared by the router. A loading flag set
        // while no page is listening stays stored until a listener for the key picks it up.
        activity.supportFragmentManager.setFragmentResult(
            "request_order_confirm_coupon_calculation_loading",
            Bundle().apply {
                putBoolean("loading", loading)
            }
        )
    }

    fun openCouponJumpFromHome(
        listData: List<DiscountCouponModel>,
        bgImg: String? = null,
        bgColor: String? = null,
        storeImg: String? = null
    ) {
        // Passes false explicitly, which matches the default repeat value.
        open(CouponFragmentJumpFromHome.newInstance(listData, bgImg, bgColor, storeImg), false)
    }

    fun openRedeemCardAddressList(cardId: String?) {
        open(RedeemCardAddressListFragment.newInstance(cardId))
    }

    fun openRedeemCardAddress(cardId: String?, isAddressNew: Boolean) {
        open(RedeemCardAddressFragment.newInstance(cardId, isAddressNew))
    }

    fun openRedeemCardUseHistory(cardId: String) {
        open(RedeemCardUseHistoryFragment.newInstance(cardId))
    }

    /**
     * Navigation and the returned flag both come from the activity; imageUrl defaults to "".
     */
    fun openWeb(title: String?, linkUrl: String?, type: Int, imageUrl: String? = ""): Boolean {
        return activity.changeWebViewFromRouter(title, linkUrl, type, imageUrl)
    }

    /**
     * Only asks the activity for a decision and navigates nowhere itself. It takes the same
     * argument shape as openWeb.
     */
    fun shouldLoadUrlInCurrentWebView(title: String?, linkUrl: String?, type: Int, imageUrl: String? = ""): Boolean {
        return activity.shouldLoadUrlInCurrentWebViewFromRouter(title, linkUrl, type, imageUrl)
    }

    /**
     * Agreement pages reuse openWeb with the page's own title, url and web type, and the default
     * image url.
     */
    fun openAgreement(page: AgreementPage): Boolean {
        return openWeb(page.title, page.url, page.webType)
    }

    fun openScanCode(type: Int = 0) {
        activity.openScanCodeFromRouter(type)
    }

    /**
     * Tab indices passed to navigateTabFromRouter here are 0 for home and 3 for cart, while
     * openOrderList uses 4.
     */
    fun openHomeTab() {
        activity.navigateTabFromRouter(0)
    }

    fun openCartTab() {
        activity.navigateTabFromRouter(3)
    }

    /**
     * Passthrough to the activity. registerStoreSelectedResult calls changeStoreFromRouter with
     * only the model, leaving the other two arguments to the activity's own defaults.
     */
    fun changeStore(model: StoreModel?, showToast: Boolean = false, toastMessage: String? = null): Boolean {
        return activity.changeStoreFromRouter(model, showToast, toastMessage)
    }

    fun rememberStore(model: StoreModel?): Boolean {
        return activity.rememberStoreFromRouter(model)
    }

    fun changeToWebStore(): Boolean {
        return activity.changeToWebStoreFromRouter()
    }

    fun notifyStoreChanged() {
        activity.notifyStoreChangedFromRouter()
    }

    fun storeChange(orderSupplierID: String?) {
        activity.storeChange(orderSupplierID)
    }

    /**
     * Returns the activity's pwLoginShow result unchanged.
     */
    fun checkLoginPrompt(): Boolean {
        return activity.pwLoginShow()
    }

    /**
     * Shared path for results that need one callback. The identity mapper hands the raw Bundle to
     * onResult, so each caller reads its own keys. Both the FragmentManager and the lifecycle
     * owner come from the activity.
     */
    private fun registerSingleResult(key: String, onResult: (Bundle) -> Unit) {
        FragmentResultRegistration(activity.supportFragmentManager, activity).single(key, { bundle -> bundle }, onResult)
    }

    private fun registerCouponExchangeResult(exchangeOK: CouponExchangeFragment.ExchangeOK?) {
        // The Bundle contents are ignored; only the arrival of the result matters.
        registerSingleResult("result_coupon_exchange_ok") {
            exchangeOK?.change()
        }
    }

    private fun registerStoreSelectedResult(onCheckChanged: StoreCheckChanged?) {
        // The "store" string is decoded into StoreModel. If it is missing or cannot be decoded,
        // the handler returns and neither the callback nor the default store change runs.
        registerSingleResult("result_store_selected") { bundle ->
            val item = FastjsonUtil.jsonToBean(bundle.getString("store"), StoreModel::class.java) ?: return@registerSingleResult
            if (onCheckChanged == null) {
                activity.changeStoreFromRouter(item)
            } else {
                onCheckChanged.onChanged(item)
            }
        }
    }

    private fun registerAddressSearchTencentResult(itemClick: AddressSearchTencentItemClick?) {
        val fragmentManager = activity.supportFragmentManager
        // Clearing the stored result first drops anything an earlier search page set but nobody
        // consumed. Otherwise setFragmentResultListener would deliver that stale result to the new
        // listener as soon as it registers.
        fragmentManager.clearFragmentResult("result_address_search_tencent")
        fragmentManager.clearFragmentResultListener("result_address_search_tencent")
        // Unlike registerSingleResult, this is a plain FragmentManager listener that stays
        // registered across results, so one search session can send a location and later an
        // address. Each delivery clears the stored result first.
        fragmentManager.setFragmentResultListener("result_address_search_tencent", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_address_search_tencent")
            // A Bundle without "finish" reads as false, which keeps the listener attached.
            val finish = bundle.getBoolean("finish")
            val addressId = bundle.getString("id")
            // "address" also decodes coordinates from the "lat_lng" JSON. "location" passes only
            // the id. Any other or missing result_type calls nothing, but finish is still honored
            // below.
            when (bundle.getString("result_type")) {
                "address" -> {
                    itemClick?.onClick(
                        addressId,
                        bundle.getString("address"),
                        bundle.getString("address_detail"),
                        latLng(bundle, "lat_lng")
                    )
                }

                "location" -> {
                    itemClick?.onLocationResult(addressId)
                }
            }
            // Only a result carrying finish set to true detaches the listener. For example, a
            // location result followed by an address result with finish true gives two callbacks,
            // and then the key goes quiet.
            if (finish) {
                fragmentManager.clearFragmentResultListener("result_address_search_tencent")
            }
        }
    }

    private fun registerAddressSearchNoMapResult(itemClick: AddressSearchNoMapTencentFragment.ItemClick?) {
        val fragmentManager = activity.supportFragmentManager
        // Clears the stored result and the previous listener for this key, for the same reason as
        // the Tencent search registration.
        fragmentManager.clearFragmentResult("result_address_search_no_map")
        fragmentManager.clearFragmentResultListener("result_address_search_no_map")
        fragmentManager.setFragmentResultListener("result_address_search_no_map", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_address_search_no_map")
            val finish = bundle.getBoolean("finish")
            val addressId = bundle.getString("id")
            // The branch names match the Tencent search handler, but this one calls the no-map
            // interface's click and locationResult.
            when (bundle.getString("result_type")) {
                "address" -> {
                    itemClick?.click(
                        addressId,
                        bundle.getString("address"),
                        bundle.getString("address_detail"),
                        latLng(bundle, "lat_lng")
                    )
                }

                "location" -> {
                    itemClick?.locationResult(addressId)
                }
            }
            if (finish) {
                fragmentManager.clearFragmentResultListener("result_address_search_no_map")
            }
        }
    }

    private fun registerAddressEditResult(addSuccess: (() -> Unit)?) {
        // No data is read from the Bundle; only the success signal is forwarded.
        registerSingleResult("result_address_edit_success") {
            addSuccess?.invoke()
        }
    }

    private fun registerAddressCheckedResult(itemClick: AddressCheckFragment.ItemClick) {
        // itemClick is never null here, because openAddressCheck always supplies either the
        // caller's handler or its default.
        registerSingleResult("result_address_checked") { bundle ->
            itemClick.click(
                bundle.getString("id"),
                bundle.getString("address"),
                bundle.getString("address_detail"),
                latLng(bundle, "lat_lng")
            )
        }
    }

    private fun registerAddressSelectedResult(onBackClick: AddressListFragment.OnBackClick?) {
        // The address arrives as JSON under "address_model". If it is missing or cannot be
        // decoded, onBackClick is not called at all.
        registerSingleResult("result_address_selected") { bundle ->
            val item = FastjsonUtil.jsonToBean(
                bundle.getString("address_model"),
                AddressModel::class.java
            ) ?: return@registerSingleResult
            onBackClick?.onBack(item)
        }
    }

    private fun registerCityListResult(onSuccess: CityListFragment.OnSuccess?) {
        // The city name is passed through KUtils.emptyStringIfNull before it reaches the callback.
        registerSingleResult("result_city_selected") { bundle ->
            onSuccess?.onBack(KUtils.emptyStringIfNull(bundle.getString("city_name")))
        }
    }

    private fun registerChangePasswordNextResult(success: ChangePwdNextFragment.Success?) {
        registerSingleResult("result_change_pwd_success") {
            success?.success()
        }
    }

    private fun registerTouchImageClosedResult(popupWindowShow: TouchImagePopupWindowShow?) {
        registerSingleResult("result_touch_image_closed") {
            popupWindowShow?.show()
        }
    }

    /**
     * Public unlike the other register helpers, so it can be wired without opening the page
     * through this router. "invoice_check" passes invoice_type, id and name, while "order_invoice"
     * passes id and order_id, each through KUtils.emptyStringIfNull. Any other result_type is
     * ignored.
     */
    fun registerInvoiceInformationResult(invoiceCheck: InvoiceInformationCheck?) {
        registerSingleResult("result_invoice_information") { bundle ->
            when (bundle.getString("result_type")) {
                "invoice_check" -> invoiceCheck?.invoiceCheckSuccess(
                    KUtils.emptyStringIfNull(bundle.getString("invoice_type")),
                    KUtils.emptyStringIfNull(bundle.getString("id")),
                    KUtils.emptyStringIfNull(bundle.getString("name"))
                )

                "order_invoice" -> invoiceCheck?.orderMasterAddInvoiceSuccess(
                    KUtils.emptyStringIfNull(bundle.getString("id")),
                    KUtils.emptyStringIfNull(bundle.getString("order_id"))
                )
            }
        }
    }

    private fun registerOrderConfirmCouponResult(onChecked: OrderConfirmCouponCheckFragment.OnChecked?) {
        val fragmentManager = activity.supportFragmentManager
        // Clears three stored results and two listeners before registering, so nothing left over
        // from a previous coupon page reaches either the new callbacks or the new page.
        fragmentManager.clearFragmentResult("result_order_confirm_coupon_changed")
        fragmentManager.clearFragmentResult("result_order_confirm_coupon_confirmed")
        fragmentManager.clearFragmentResult("request_update_order_confirm_available_coupons")
        fragmentManager.clearFragmentResultListener("result_order_confirm_coupon_changed")
        fragmentManager.clearFragmentResultListener("result_order_confirm_coupon_confirmed")
        // A change result can arrive many times while the user toggles coupons, so this listener
        // stays registered after each delivery.
        fragmentManager.setFragmentResultListener("result_order_confirm_coupon_changed", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_order_confirm_coupon_changed")
            onChecked?.onChange(couponList(bundle))
        }
        // A confirmed result ends the session. It removes both listeners before calling onCheck,
        // so any later change result from this page goes unheard.
        fragmentManager.setFragmentResultListener("result_order_confirm_coupon_confirmed", activity) { _, bundle ->
            fragmentManager.clearFragmentResult("result_order_confirm_coupon_confirmed")
            fragmentManager.clearFragmentResultListener("result_order_confirm_coupon_changed")
            fragmentManager.clearFragmentResultListener("result_order_confirm_coupon_confirmed")
            onChecked?.onCheck(couponList(bundle))
        }
    }

    /**
     * Decodes a JSON string stored under key. The return type allows null, and callers pass that
     * value on to their callbacks unchanged.
     */
    private fun latLng(bundle: Bundle, key: String): LatLngModel? {
        return FastjsonUtil.jsonToBean(bundle.getString(key), LatLngModel::class.java)
    }

    /**
     * Reads "coupons", the key updateOrderConfirmCouponCheck writes, as a JSON array of
     * CouponModel. Both coupon listeners use it for their payload.
     */
    private fun couponList(bundle: Bundle): List<CouponModel>? {
        return FastjsonUtil.jsonToList(bundle.getString("coupons"), CouponModel::class.java)
    }
}
