/*
 * Backs the home-page coupon screen. Its state starts from initUiState, may be filled by start
 * from a list passed in by the previous page, and is replaced by requestRefresh. The isRequesting
 * flag blocks overlapping refreshes and is cleared in both the success and error callbacks.
 * Claiming a coupon and preparing the share image report back only through one-shot events, not
 * through the UI state. The private parser turns the server's nested Result JSON into one mixed
 * list of gift-token entries and promotions.
 */
package com.calrorix.liqws.vm

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.model.ShoppingCouponResponse
import com.calrorix.liqws.state.discount.CouponJumpFromHomeEvent
import com.calrorix.liqws.state.discount.CouponJumpFromHomeUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import org.json.JSONObject
import java.util.ArrayList

/**
 * 从首页进来的优惠券页面 ViewModel。
 *
 * 职责：
 *  1. 接收上页传入的优惠券列表（如有）直接展示
 *  2. 刷新时调 API 获取（api/Promotion/PromotionSupplierPageInfoGet）
 *  3. 领取优惠券
 *  4. 准备分享图片
 */
class CouponJumpFromHomeViewModel :
    BaseViewModel<CouponJumpFromHomeUiState, CouponJumpFromHomeEvent>() {

    companion object {
        /** 上页传入优惠券列表的 key。 */
        const val KEY_LIST = "coupon_list"
    }

    /**
     * The initial state is the default CouponJumpFromHomeUiState; start may replace it.
     */
    override fun initUiState() = CouponJumpFromHomeUiState()

    /**
     * A missing KEY_LIST entry is turned into an empty string before it is parsed.
     */
    override fun start(map: Map<String, String>) {
        // 如果传入了优惠券列表，直接展示
        val json = KUtils.emptyStringIfNull(map[KEY_LIST])
        val list  = FastjsonUtil.jsonToList(json, DiscountCouponModel::class.java)
        // An empty list leaves the state untouched, so hasLoaded stays false.
        if (list.isNotEmpty()) {
            // A list passed in by the previous page is shown without any network request, and
            // isRequesting is left as it is.
            setState(uiState.value.copy(
                list = list, hasLoaded = true
            ))
        }
    }

    /**
     * 刷新优惠券列表。
     * API: api/Promotion/PromotionSupplierPageInfoGet，参数: MainSupplierID。
     */
    fun requestRefresh() {
        // This guard drops a refresh while another one is still running.
        if (uiState.value.isRequesting) return
        setState(uiState.value.copy(isRequesting = true))
        executeNetworkRequest({
            val api    = MyApplication.myConfig.urlAPIFormat("api/Promotion/PromotionSupplierPageInfoGet")
            val params = mutableMapOf<String, String>(
                "MainSupplierID" to KUtils.emptyStringIfNull(MyApplication.store.ID)
            )
            // On success a null body becomes an empty list, which clears coupons shown earlier. On
            // error the old list is kept, but hasLoaded is still set to true.
            simpleRequest<ShoppingCouponResponse>(
                url       = api,
                params    = params,
                parseJson = { parseShoppingCouponResponse(it) },
                onSuccess = { data ->
                    setState(uiState.value.copy(
                        list           = data?.giftTokenGiveOutList ?: emptyList(),
                        isRequesting   = false,
                        hasLoaded      = true
                    ))
                },
                showError = false,
                onError   = {
                    setState(uiState.value.copy(isRequesting = false, hasLoaded = true))
                }
            )
        }, false)
    }

    /**
     * 领取优惠券。
     * @param id 优惠券 ID（GiftTokenGiveOutID）
     */
    fun receiveCoupon(id: String?) {
        val giveOutId = KUtils.emptyStringIfNull(id)
        // A null or blank ID returns at once, with no request and no toast.
        if (giveOutId.isBlank()) return
        executeNetworkRequest({
            val api    = MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut")
            val params = mutableMapOf<String, String>("GiftTokenGiveOutID" to giveOutId)
            // The success toast uses a fixed resource string, while the error toast shows the
            // error's own errorMessage.
            simpleRequest<String>(
                url       = api,
                params    = params,
                onSuccess = {
                    sendEvent(CouponJumpFromHomeEvent.Toast(KUtils.getResString(R.string.message_claim_success)))
                },
                showError = false,
                onError   = { err ->
                    sendEvent(CouponJumpFromHomeEvent.Toast(err.errorMessage))
                }
            )
        })
    }

    /** 准备分享图片（缩放为 300x240）。 */
    fun prepareShareImage() {
        safeLaunchIO {
            val bitmap = try {
                val drawable =
                    KUtils.getResDrawable(com.calrorix.liqws.R.drawable.ic_share_img) as? BitmapDrawable
                // If the drawable is not a BitmapDrawable, the bitmap stays null.
                drawable?.bitmap?.let { Bitmap.createScaledBitmap(it, 300, 240, true) }
            } catch (e: Exception) {
                KLog.eLog(e); null
            }
            // The event is sent even when the bitmap is null, so an observer gets a reply every
            // time.
            sendEvent(CouponJumpFromHomeEvent.SharePrepared(bitmap))
        }
    }

    // ───────────────── 私有解析 ─────────────────

    private fun parseShoppingCouponResponse(json: JSONObject): ShoppingCouponResponse {
        // Result holds JSON as a string, so it is parsed a second time. A missing Result gives "",
        // and the JSONObject constructor then throws.
        val result     = json.optString("Result")
        val resultBody = JSONObject(result)
        val couponList = ArrayList<DiscountCouponModel>()
        val promoList  = ArrayList<PromotionModel>()

        // giftTokenGiveOutList
        resultBody.optJSONArray("GiftTokenGiveOutList")?.let { jArr ->
            for (i in 0 until jArr.length()) {
                // Entries that are not JSON objects are skipped.
                jArr.optJSONObject(i)?.let { obj ->
                    val m = com.calrorix.liqws.utils.FastjsonUtil.jsonToBean(
                        KUtils.emptyStringIfNull(obj), DiscountCouponModel::class.java
                    )
                    if (m != null) {
                        // A contentTypeID of 0 marks gift-token entries, as distinct from the
                        // promotion wrapper, which uses 1.
                        m.contentTypeID = 0
                        m.detailList.clear() // the bean binding already filled it; it is filled below
                        obj.optJSONArray("DetailList")?.let { detailArr ->
                            for (j in 0 until detailArr.length()) {
                                val cm = com.calrorix.liqws.utils.FastjsonUtil.jsonToBean(
                                    detailArr.optString(j), CouponModel::class.java
                                )
                                if (cm != null) m.detailList.add(cm)
                            }
                        }
                        couponList.add(m)
                    }
                }
            }
        }

        // promotionList
        resultBody.optJSONArray("PromotionList")?.let { jArr ->
            for (i in 0 until jArr.length()) {
                val pm = com.calrorix.liqws.utils.FastjsonUtil.jsonToBean(
                    jArr.optString(i), PromotionModel::class.java
                )
                // Promotions that fail to parse are dropped.
                if (pm != null) promoList.add(pm)
            }
        }
        // 将 PromotionList 包装为 contentTypeID=1 的 DiscountCouponModel
        if (promoList.isNotEmpty()) {
            // For example, 3 gift tokens and 2 promotions give a list of 4 items, whose last item
            // wraps both promotions.
            couponList.add(DiscountCouponModel(contentTypeID = 1, listPromotion = promoList))
        }

        // The same promoList instance is both wrapped inside couponList and returned as
        // promotionList.
        return ShoppingCouponResponse(
            giftTokenGiveOutList = couponList,
            promotionList        = promoList
        )
    }
}
