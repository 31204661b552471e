/*
 * Builds a deferred coupon-claim action. Running the returned suspend block posts the
 * GiftTokenGiveOutID to the gift token give-out endpoint, then shows a toast with the result.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import kotlinx.coroutines.withContext

/**
 * Calling this function sends nothing; a request goes out each time the returned lambda is
 * invoked.
 */
internal fun MainViewModel.receiveCouponBlock(giftTokenGiveOutID: String): suspend () -> Unit = {
    val url =
        MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut")

    val myParam = mutableMapOf<String, String>()
    myParam["GiftTokenGiveOutID"] = giftTokenGiveOutID

    withContext(mainDispatcher) {
        // The reply is typed as String and not parsed further. Success shows a fixed claim
        // message, and an error shows its own errorMessage.
        simpleRequest<String>(
            url = url,
            params = myParam,
            onSuccess = {
                ToastCustom.showToast(KUtils.getResString(R.string.message_claim_success_2))

            },
            onError = {
                ToastCustom.showToast(it.errorMessage)
            }
        )
    }
}
