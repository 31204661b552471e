/*
 * Redeems a gift token code, first reading on the Default dispatcher whether the view model needs
 * a verification code. If it does, the code is shown through a reused popup whose callback sends
 * it with the entered code. Otherwise the exchange is requested directly.
 */
package com.calrorix.liqws.activity

import com.calrorix.liqws.popupwindow.PWCouponVerifyCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared file-level holder read by the popup callback. It is assigned before the popup is shown,
 * and reading it while unset throws UninitializedPropertyAccessException.
 */
private lateinit var pendingGiftTokenGiveOutCode: String

internal suspend fun MainActivity.verifyAndExchangeCoupon(giftTokenGiveOutCode: String) {
    val needVerificationCode = withContext(Dispatchers.Default) {
        viewModel.needShowVerificationCode
    }
    if (needVerificationCode) {
        // The popup is built once and reused. Its callback redeems the giftTokenGiveOutCode of
        // the latest call.
        pendingGiftTokenGiveOutCode = giftTokenGiveOutCode
        if (pWCouponVerifyCode == null) {
            pWCouponVerifyCode = PWCouponVerifyCode(
                mActivity as MainActivity,
            ) { verifyCode ->
                viewModel.exchangeCouponRequest(
                    pendingGiftTokenGiveOutCode,
                    verifyCode,
                )
            }
        }
        pWCouponVerifyCode?.shoPopWindow(flContent)
        // Returning here means no exchange request is made until the popup callback supplies a
        // code.
        return
    }

    viewModel.exchangeCouponRequest(giftTokenGiveOutCode)
}
