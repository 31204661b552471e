/*
 * Turns a link string into a native screen or action on MainActivity. analysisUrlData
 * percent-decodes the link when needed, keeps a lowercase copy for matching and parses its query
 * values with KUtils.retrievalKeyWord, then tests patterns in a fixed order where the first match
 * wins. Matched branches navigate through mainRouter, changeFragment or navigationClick, update
 * MyApplication.store, launch a WeChat mini program after a confirm dialog, or send requests
 * through the protocol fields, whose callbacks report the result by toast. goJsFragment is the
 * asynchronous path that downloads a page script before it shows JSFragment.
 */
package com.calrorix.liqws.utils

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.IResponseCB
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.fragment.HotSaleFragment
import com.calrorix.liqws.fragment.InvitationWithGiftsFragment
import com.calrorix.liqws.fragment.JSFragment
import com.calrorix.liqws.fragment.LiveListFragment
import com.calrorix.liqws.fragment.OrderConfirmFragment
import com.calrorix.liqws.fragment.PayResultFragment
import com.calrorix.liqws.fragment.WebViewFragment
import com.calrorix.liqws.model.DSModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.net.pro.CustomProtocol
import com.calrorix.liqws.net.pro.GetShareProductProtocol
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Depends on mainActivity for every navigation, loading and store call. getShareProductPro and
 * getShareProductCB are used only by the shared-product branch, and that callback may be null.
 */
class RouterHelper(
    private val mainActivity: MainActivity,
    private val getShareProductPro: GetShareProductProtocol,
    private val getShareProductCB: IResponseCB<DSModel<String>>?
) {

    /**
     * Shared key-value store that every branch reads for the login name, the session token under
     * "SessionIDCurrency" and the saved coordinates, and writes the pay id into.
     */
    private val spUtils: UtilsSP = UtilsSP.getInstance()
    /**
     * Sends the request for the "gifttokengiveout" branch. Its results go to cbReceiveCoupon,
     * which shows the loading indicator on start and hides it on success and on failure.
     */
    private val proReceiveCoupon = CustomProtocol()
    private val cbReceiveCoupon = object : IResponseCB<DSModel<String>> {
        override fun onStart() {
            mainActivity.showLoading()
        }

        override fun onSuccess(t: DSModel<String>) {
            mainActivity.hideLoading()
            ToastCustom.showToast("领取成功！")
        }

        override fun onFailure(errorModel: ErrorModel) {
            mainActivity.hideLoading()
            ToastCustom.showToast(errorModel.errorMessage)
        }
    }

    /**
     * Sends requests for both the "gcgo" and the "gtgo" branches, so the two kinds of code share
     * cbExchangeCoupon, which shows no loading indicator.
     */
    private val proExchangeCoupon = CustomProtocol()
    private val cbExchangeCoupon = object : IResponseCB<DSModel<String>> {
        override fun onStart() {
        }

        override fun onSuccess(t: DSModel<String>) {
            ToastCustom.showToast("兑换成功，请在优惠券中查看")
        }

        // Builds the failure toast. It prefers the "Message" field of the JSON in errorModel.temp.
        // When that is missing and IsVerifyCode is "1", it uses a fixed failure text. Otherwise it
        // falls back to errorModel.errorMessage, and an empty string if that is null.
        override fun onFailure(errorModel: ErrorModel) {
            var msg = ""
            var IsVerifyCode = ""
            try {
                val temp = JSONObject(errorModel.temp)
                IsVerifyCode = temp.optString("IsVerifyCode")
                msg = temp.optString("Message")
            } catch (e: Exception) {
                // A temp value that is not valid JSON leaves both fields empty, so the toast ends
                // up showing errorModel.errorMessage.
                KLog.eLog(e)
            }
            if ("1" == IsVerifyCode && KUtils.isNull(msg)) {
                msg = "兑换失败"
            }
            if (KUtils.isNull(msg)) {
                msg = KUtils.emptyStringIfNull(errorModel.errorMessage)
            }
            ToastCustom.showToast(msg)
        }
    }


    /**
     * Returns false when the link was handled, was empty, or threw while being handled. Returns
     * true only when no branch matched, or when an index page carries none of the three recognised
     * page numbers. title is compared only in the last branch, and imageUrl is only passed on to
     * JSFragment.
     */
    fun analysisUrlData(title: String?, linkUrl: String?, imageUrl: String?): Boolean {
        // Copied into a var so the percent-decoded form can replace the parameter for every later
        // match and substring.
        var linkUrl = linkUrl
        KLog.dLog("title:$title linkUrl:$linkUrl imageUrl:$imageUrl")
        try {
            if (linkUrl == null || KUtils.isNull(linkUrl)) {
                return false
            }
            // Exact, case-sensitive match against the raw link, tested before decoding. It opens
            // login only when no login name is saved, and reports the link as handled either way.
            if ("/pages/Member/Login" == linkUrl) {
                if (KUtils.isNull(spUtils.getStringData("login_name"))) {
                    mainActivity.mainRouter.openLogin()
                }
                return false
            }
            // Decodes only when a '%' is present. If decoding throws, the raw link is kept and
            // routing goes on.
            if (linkUrl.contains("%")) {
                try {
                    linkUrl = URLDecoder.decode(linkUrl, "utf-8")
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
            // Query values are read from the decoded link with their original case. Only the copy
            // used for matching below is lowercased.
            val params = KUtils.retrievalKeyWord(linkUrl)
            // Every contains/startsWith test below runs on this lowercase copy, so patterns must
            // be written in lowercase. Because the first matching branch wins, a broad pattern
            // such as "category" has to stay below the more specific "view/page/class.html"
            // branch.
            val url = linkUrl.lowercase(Locale.getDefault())
            // A saved login name means the user can be signed in again with autoLogin instead of
            // being sent to the login or register screen.
            if (url.contains("view/member/login.html")) {
                if (!KUtils.isNull(spUtils.getStringData("login_name"))) {
                    mainActivity.autoLogin()
                } else {
                    mainActivity.mainRouter.openLogin()
                }
            } else if (url.contains("view/member/register.html")) {
                if (!KUtils.isNull(spUtils.getStringData("login_name"))) {
                    mainActivity.autoLogin()
                } else {
                    mainActivity.mainRouter.openRegister()
                }
            } else if (url.contains("view/page/index.html")) {
                // The page number inside the link picks one of three index sub-routes. It is
                // matched anywhere in the lowercase link, not only in a parameter.
                if (url.contains("1908050001")) {
                    mainActivity.navigationClick(0)
                } else if (url.contains("1908050002")) {
                    if (params == null) return false
                    // Reads "pageid" first and falls back to "pageID", because the lookup is done
                    // on the mixed-case parameters.
                    var storeId = KUtils.getRetrievalId(params, "pageid")
                    if (KUtils.isNull(storeId)) {
                        storeId = KUtils.getRetrievalId(params, "pageID")
                    }
                    // Strips the page number from the id. For example, a pageid of "1908050002SU1"
                    // yields store id "SU1".
                    storeId = KUtils.emptyStringIfNull(storeId).replace("1908050002", "")
                    if (!KUtils.isNull(storeId)) {
                        val store = StoreModel()
                        store.ID = storeId
                        store.supplierDisplayName = ""
                        // Ids containing this store id are also saved as MyApplication.storeWS,
                        // while MyApplication.store is replaced for every non-empty id.
                        if (storeId.contains("SU200108000001")) {
                            MyApplication.storeWS = store
                        }
                        MyApplication.store = store
                    }
                    // checkStore and the switch to tab 0 run even when the id came out empty, in
                    // which case the store model is left unchanged.
                    mainActivity.checkStore(storeId, false)
                    mainActivity.navigationClick(0)
                } else if (url.contains("1908050003")) {
                    if (params == null) return false
                    var pageId = KUtils.getRetrievalId(params, "pageid")
                    if (KUtils.isNull(pageId)) {
                        pageId = KUtils.getRetrievalId(params, "pageID")
                    }
                    val jsFragment = JSFragment()
                    // Uses the configured script base URL when there is one, otherwise a fixed
                    // default. The file path "pagejs/<pageId>.js" is then appended directly.
                    var jsurl = MyApplication.myConfig.jsUrl
                    if (jsurl.isNullOrBlank()) {
                        jsurl = "https://o2o.shop.example/"
                    }
                    jsurl += "pagejs/$pageId.js"
                    // hasTab starts as false here. goJsFragment overwrites it only when the script
                    // download succeeds.
                    val bundle = bundleOf(
                        "js" to jsurl,
                        "imageUrl" to imageUrl,
                        "pageId" to pageId,
                        "url" to linkUrl,
                        "hasTab" to false
                    )
                    goJsFragment(jsurl, bundle, jsFragment)
                } else {
                    // Index links with an unrecognised page number are reported back as unhandled.
                    return true
                }
            } else if (url.contains("view/page/class.html")) {
                // The category id is looked up as "ClassID", then "id", then "ID", and the first
                // non-empty value is used. The second and third levels come only from "ClassID2"
                // and "ClassID3".
                var classID = KUtils.getRetrievalId(params, "ClassID")
                if (KUtils.isNull(classID)) {
                    classID = KUtils.getRetrievalId(params, "id")
                }
                if (KUtils.isNull(classID)) {
                    classID = KUtils.getRetrievalId(params, "ID")
                }
                mainActivity.classifyFragment.navigateToCategory(
                    classID,
                    KUtils.getRetrievalId(params, "ClassID2"),
                    KUtils.getRetrievalId(params, "ClassID3")
                )
                mainActivity.navigationClick(1)
            } else if (url.contains("category")) {
                var classID = KUtils.getRetrievalId(params, "ClassID")
                if (KUtils.isNull(classID)) {
                    classID = KUtils.getRetrievalId(params, "id")
                }
                if (KUtils.isNull(classID)) {
                    classID = KUtils.getRetrievalId(params, "ID")
                }
                mainActivity.classifyFragment.navigateToCategory(
                    classID,
                    KUtils.getRetrievalId(params, "ClassID2"),
                    KUtils.getRetrievalId(params, "ClassID3")
                )
                mainActivity.navigationClick(1)
            } else if (url.contains("view/page/classsearch.html")) {
                var ID = KUtils.getRetrievalId(params, "id")
                if (KUtils.isNull(ID)) {
                    ID = KUtils.getRetrievalId(params, "ID")
                }
                // The search id is passed to openProductList along with an empty string and two
                // zeros.
                mainActivity.mainRouter.openProductList(ID, "", 0, 0)
            } else if (url.contains("view/page/productsearch.html")) {
                var keyword = KUtils.getRetrievalId(params, "keyword")
                if (KUtils.isNull(keyword)) {
                    keyword = KUtils.getRetrievalId(params, "ID")
                }
                val BrandID = KUtils.getRetrievalId(params, "BrandID")
                // Uses "keyword", or "ID" when keyword is empty, as the search text. BrandID is
                // passed as a named argument.
                mainActivity.mainRouter.openGoodsList(keyword, brandId = BrandID)
            } else if (url.contains("view/page/productdetail.html")) {
                var productid = KUtils.getRetrievalId(params, "productid")
                var supplierid = KUtils.getRetrievalId(params, "supplierid")
                if (KUtils.isNull(productid)) {
                    productid = KUtils.getRetrievalId(params, "id")
                }
                // Turns an empty or null supplier id into "" so openGoodsDetail always gets a
                // string.
                supplierid = if (!KUtils.isNull(supplierid)) supplierid else ""
                mainActivity.mainRouter.openGoodsDetail(productid, supplierid, false)
            } else if (url.contains("view/page/product.html")) {
                var productid = KUtils.getRetrievalId(params, "productid")
                var supplierid = KUtils.getRetrievalId(params, "supplierid")
                if (KUtils.isNull(productid)) {
                    productid = KUtils.getRetrievalId(params, "id")
                }
                supplierid = if (!KUtils.isNull(supplierid)) supplierid else ""
                mainActivity.mainRouter.openGoodsDetail(productid, supplierid, false)
            } else if (url.contains("view/users/order-list.html")) {
                mainActivity.mainRouter.openOrderList()
            } else if (url.contains("view/order/payok.html")) {
                // Switches to tab 3 before the pay result page is pushed on top.
                mainActivity.navigationClick(3)
                try {
                    // Saves the pay id under "PAY_MASTER_ID" only when it is present. A failed
                    // lookup is logged and the result page still opens.
                    val OrderPayID = KUtils.getRetrievalId(params, "OrderPayID")
                    if (!KUtils.isNull(OrderPayID)) {
                        spUtils.setStringData("PAY_MASTER_ID", OrderPayID)
                    }
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
                mainActivity.changeFragment(PayResultFragment())
            } else if (url.contains("gosupplierpage")) {
                mainActivity.navigationClick(0)
            } else if (url.contains("gifttokengiveout")) {
                // Without "('" the link is treated as handled and nothing is sent. With "('" but
                // no "')" nothing is sent either.
                if (!linkUrl.contains("('")) return false
                if (linkUrl.contains("')")) {
                    // The id is the text between the quote pair. For example,
                    // "GiftTokenGiveOut('GT123')" sends GiftTokenGiveOutID "GT123".
                    proReceiveCoupon.getData(
                        MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut"), hashMapOf(
                            "GiftTokenGiveOutID" to linkUrl.substring(
                                linkUrl.indexOf("('") + 2, linkUrl.indexOf("')")
                            )
                        ), cbReceiveCoupon
                    )
                }
            } else if (url.contains("view/page/promotion.html")) {
                // A non-empty SupplierID becomes the current store, using the same storeWS rule as
                // the index branch, before the discount page opens. An empty id leaves the store
                // unchanged.
                val supplier = KUtils.getRetrievalId(params, "SupplierID")
                if (!KUtils.isNull(supplier)) {
                    val store = StoreModel()
                    store.ID = supplier
                    store.supplierDisplayName = ""
                    if (supplier.contains("SU200108000001")) {
                        MyApplication.storeWS = store
                    }
                    MyApplication.store = store
                    mainActivity.checkStore(supplier, false)
                }
                mainActivity.mainRouter.openDiscount()
            } else if (url.contains("view/page/coupon.html")) {
                mainActivity.mainRouter.openCoupon()
            } else if (url.contains("gifttoken.htm")) {
                mainActivity.mainRouter.openCoupon()
            } else if (url.contains("wxminiprogram") && url.contains("yiyao")) {
                WarnDialog(
                    mainActivity, message = "此功能需要跳转到微信，请确认是否同意？",
                    okCallback = {
                        val api = MyApplication.self?.wxApi
                        if (api != null && api.isWXAppInstalled) {
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = "MINI_PROGRAM_ORIGINAL_ID_A"
                            // The current session token, or "" if none is saved, is appended as
                            // tokenid to a fixed mini program path.
                            req.path = "pages/index/index?tokenid=" + spUtils.getStringData("SessionIDCurrency", "")
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                            api.sendReq(req)
                        } else {
                            ToastCustom.showToast("请先安装微信")
                        }
                    }).show()
            } else if (url.contains("openweixinmp")) {
                WarnDialog(
                    mainActivity, message = "此功能需要跳转到微信，请确认是否同意？",
                    okCallback = {
                        val path = KUtils.getRetrievalId(params, "path")
                        val username = KUtils.getRetrievalId(params, "username")
                        val api = MyApplication.self?.wxApi
                        if (api != null && api.isWXAppInstalled) {
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = username // 填小程序原始id;
                            req.path = path + "?tokenid=" + spUtils.getStringData("SessionIDCurrency", "")
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                            api.sendReq(req)
                        } else {
                            ToastCustom.showToast("请先安装微信")
                        }
                    }).show()
            } else if (url.contains("view/page/supplierlist.html")) {
                // The chosen store is switched by its mainSupplierID when that is set, otherwise
                // by its own ID, and then tab 0 is shown. An exception inside the callback is
                // logged and swallowed.
                mainActivity.mainRouter.openStoreList(object : StoreCheckChanged { override fun onChanged(item: StoreModel?) {
                    try {
                        mainActivity.checkStore(
                            if (KUtils.isNull(item?.mainSupplierID)) {
                                item?.ID
                            } else {
                                item?.mainSupplierID
                            }, false
                        )
                        mainActivity.navigationClick(0)
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                } })
            } else if (url.contains("com/pages/supplierlist")) {
                mainActivity.mainRouter.openStoreList(object : StoreCheckChanged { override fun onChanged(item: StoreModel?) {
                    try {
                        mainActivity.checkStore(
                            if (KUtils.isNull(item?.mainSupplierID)) {
                                item?.ID
                            } else {
                                item?.mainSupplierID
                            }, false
                        )
                        mainActivity.navigationClick(0)
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                } })
            } else if (url.contains("view/order/ordergetfromdoctor.html")) {
                val orderConfirmFragment = OrderConfirmFragment()
                // The fragment's only argument is the flag "yiyao_id" set to true.
                orderConfirmFragment.arguments = bundleOf("yiyao_id" to true)
                mainActivity.changeFragment(orderConfirmFragment)
            } else if (url.contains("view/page/productgrpsharefromgps.html")) {
                // Sends the share "key" with the saved longitude and latitude. The response is
                // handled by the callback given to the constructor, not by this class.
                getShareProductPro.getData(
                    MyApplication.myConfig.urlAPIFormat("api/product/ProductGrpShareGet"), hashMapOf(
                        "Key" to KUtils.getRetrievalId(params, "key"),
                        "AddrX" to spUtils.getStringData("sp_longitude"),
                        "AddrY" to spUtils.getStringData("sp_latitude")
                    ), getShareProductCB
                )
            } else if (url.contains("mpgopage|")) {
                // The request is fully built before the dialog is shown. The confirm callback only
                // checks WeChat and sends it.
                val req = WXLaunchMiniProgram.Req()
                req.userName = "MINI_PROGRAM_ORIGINAL_ID_B" // 填小程序原始id
                // This shadows the outer lowercase url, so the path is built from linkUrl with its
                // original case.
                var url = if (linkUrl.contains("pages/GoPage")) {
                    if (linkUrl.contains("url=")) {
                        // Takes everything after the first "url=" as the target page path.
                        var goUrl = linkUrl.substring(linkUrl.indexOf("url=") + 4)
                        goUrl = KUtils.emptyStringIfNull(goUrl)
                        // Adds the current store's supplier id, or its ID when mainSupplierID is
                        // empty, plus tokenid. For example, goUrl "pages/a?x=1" with supplier S1
                        // and token T becomes "pages/a?x=1&supplierid=S1&tokenid=T".
                        val path = if (!goUrl.contains("supplierid")) {
                            var SupplierID: String? = MyApplication.store.mainSupplierID
                            if (KUtils.isNull(SupplierID)) {
                                SupplierID = MyApplication.store.ID
                            }
                            goUrl + (if (goUrl.contains("?")) {
                                "&"
                            } else {
                                "?"
                            }) + "supplierid=" + SupplierID + "&tokenid=" + spUtils.getStringData("SessionIDCurrency", "")
                        } else {
                            // When supplierid is already present, the token is added with '&',
                            // which assumes goUrl already has a query.
                            goUrl + "&tokenid=" + spUtils.getStringData("SessionIDCurrency", "")
                        }
                        // Only the part after "url=" is encoded, the prefix stays as is
                        linkUrl.take(linkUrl.indexOf("url=") + 4) + URLEncoder.encode(path, "utf-8")
                    } else {
                        if (!linkUrl.contains("?")) {
                            val sessionIDCurrency = spUtils.getStringData("SessionIDCurrency", "")
                            linkUrl + "?tokenid=" + sessionIDCurrency
                        } else {
                            val sessionIDCurrency = spUtils.getStringData("SessionIDCurrency", "")
                            "$linkUrl&tokenid=$sessionIDCurrency"
                        }
                    }
                } else {
                    // Links without "pages/GoPage" only get tokenid appended, using '?' or '&'
                    // depending on whether a query already exists.
                    if (!linkUrl.contains("?")) {
                        val sessionIDCurrency = spUtils.getStringData("SessionIDCurrency", "")
                        linkUrl + "?tokenid=" + sessionIDCurrency
                    } else {
                        val sessionIDCurrency = spUtils.getStringData("SessionIDCurrency", "")
                        "$linkUrl&tokenid=$sessionIDCurrency"
                    }
                }
                // Removes the routing prefix, so "MPGoPage|pages/GoPage?url=..." is sent as
                // "pages/GoPage?url=..." and the target page is carried in encoded form.
                url = KUtils.emptyStringIfNull(url.replace("MPGoPage|", ""))
                req.path = url
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，
                WarnDialog(
                    mainActivity, message = "此功能需要跳转到微信，请确认是否同意？",
                    okCallback = {
                        val api = MyApplication.self?.wxApi
                        if (api != null && api.isWXAppInstalled) {
                            api.sendReq(req)
                        } else {
                            ToastCustom.showToast("请先安装微信")
                        }
                    }).show()
            } else if ("/pages/MemberCenter/GiftCount/GiftCountList".equals(linkUrl, ignoreCase = true)) {
                if (!mainActivity.pwLoginShow()) {
                    mainActivity.mainRouter.openRedeemCard()
                }
            } else if (url.contains("raffle_true")) {
                if (!mainActivity.pwLoginShow()) {
                    // Both raffle result branches pass the full decoded link, while the record
                    // branch sends only the fixed string "raffle_record".
                    mainActivity.viewModel.sendSweepstakesReceiver(linkUrl)
                }
            } else if (url.contains("raffle_false")) {
                if (!mainActivity.pwLoginShow()) {
                    mainActivity.viewModel.sendSweepstakesReceiver(linkUrl)
                }
            } else if (url.contains("raffle_record")) {
                if (!mainActivity.pwLoginShow()) {
                    mainActivity.viewModel.sendSweepstakesReceiver("raffle_record")
                }
            } else if (url.startsWith("gcgo")) {
                WarnDialog(
                    mainActivity, message = "确认兑换优惠券吗？",
                    okCallback = {
                        proExchangeCoupon.getData(
                            MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOutWithCode"), hashMapOf(
                                "GiftTokenGiveOutCode" to linkUrl.replace("GCGO", "", ignoreCase = true),
                                "ImgVerifyCode" to ""
                            ), cbExchangeCoupon
                        )
                    }).show()
            } else if (url.startsWith("gtgo")) {
                WarnDialog(
                    mainActivity, message = "确认兑换优惠券吗？",
                    okCallback = {
                        proExchangeCoupon.getData(
                            MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOutWithCode"), hashMapOf(
                                "GiftTokenGiveOutCode" to linkUrl.replace("GTGO", "", ignoreCase = true),
                                "ImgVerifyCode" to ""
                            ), cbExchangeCoupon
                        )
                    }).show()
            } else if (url.contains("/toppage")) {
                val fragment = HotSaleFragment()
                // Either category value may be null when the link lacks it, and is passed to
                // HotSaleFragment as is.
                fragment.arguments = bundleOf(
                    "ClassID1" to KUtils.getRetrievalId(params, "ClassID1"),
                    "ClassID2" to KUtils.getRetrievalId(params, "ClassID2")
                )
                mainActivity.changeFragment(fragment)
            } else if (url.contains("/pages/live/liveroomlist")) {
                // When appMarket is 0 and the device manufacturer string contains a particular
                // vendor name, a fixed web page is shown instead of the live list.
                if (MyApplication.myConfig.appMarket == 0 && Build.MANUFACTURER != null
                    && Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("xiaomi")
                ) {
                    val webViewFragment = WebViewFragment.newInstance("", "https://o2o.shop.example/view/page/Index.html?pageid=PG240618000001", 0)
                    mainActivity.changeFragment(webViewFragment)
                } else {
                    mainActivity.changeFragment(LiveListFragment())
                }
            } else if (url.contains("gowebpage")) {
                val webViewFragment = WebViewFragment.newInstance("", linkUrl.replace("gowebpage", "", ignoreCase = true).replace("(", "").replace(")", ""), 0)
                mainActivity.changeFragment(webViewFragment)
            } else if (url.contains("/membersharelist")) {
                mainActivity.changeFragment(InvitationWithGiftsFragment())
            } else if (url.contains("tel:")) {
                // Runs the call-permission check, then dials whatever follows the first "tel:".
                // For example, "tel:10086" dials "10086".
                PermissionHelper.checkCallPhonePermission()
                var phone = linkUrl.substring(linkUrl.indexOf("tel:") + 4)
                phone = KUtils.emptyStringIfNull(phone)
                KUtils.callPhone(phone)
            } else if ("示例网商" == title || "示例网商" == linkUrl) {
                mainActivity.navigationClick(0)
            } else {
                return true
            }
            return false
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        return false
    }


    /**
     * Downloads the script at jsurl, then shows jsFragment with the bundle whether or not the
     * download succeeds. A success only adds the hasTab decision.
     */
    private fun goJsFragment(jsurl: String, bundle: Bundle, jsFragment: JSFragment) {
        val cb = object : IResponseCB<JSONObject> {
            override fun onStart() {
                mainActivity.showLoading()
            }

            override fun onSuccess(jsonObject: JSONObject) {
                // hasTab is true when the downloaded text, read back as a string, contains that id
                // anywhere.
                bundle.putBoolean("hasTab", jsonObject.toString().contains("2108170002"))
                jsFragment.arguments = bundle
                mainActivity.hideLoading()
                mainActivity.changeFragment(jsFragment, true)
            }

            override fun onFailure(errorModel: ErrorModel) {
                jsFragment.arguments = bundle
                mainActivity.hideLoading()
                mainActivity.changeFragment(jsFragment, true)
            }
        }
        // Runs in the activity's lifecycleScope, so the request is cancelled if the activity is
        // destroyed. The identity lambda keeps the response text as it is, and the result is sent
        // to the matching callback method by hand.
        mainActivity.lifecycleScope.launch { cb.onStart(); when (val r = HttpRequest.getFileData(jsurl) { str -> str }) { is RequestResult.Success -> cb.onSuccess(r.data); is RequestResult.Failure -> cb.onFailure(r.error) } }
    }
}
