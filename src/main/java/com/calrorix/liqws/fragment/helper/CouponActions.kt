/*
 * Coupon entry points. exchange rejects a blank redeem code with a toast, otherwise it opens the
 * host's exchange dialog and calls onSuccess when the dialog reports success. scan stops when the
 * login prompt is shown and asks for camera permission before opening the scanner.
 */
package com.calrorix.liqws.fragment.helper


import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.callback.ExchangeCouponListener
import com.calrorix.liqws.router.MainFragmentRouter
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.ToastCustom

object CouponActions {
    fun exchange(
        code: String,
        host: () -> MainActivity?,
        onSuccess: () -> Unit
    ) {
        if (code.isBlank()) {
            ToastCustom.showToast(KUtils.getResString(R.string.hint_enter_redeem_code))
            return
        }

        host()?.showExchangeCouponDialog(
            code,
            object : ExchangeCouponListener {
                override fun onSuccess() {
                    onSuccess()
                }
            }
        )
    }

    fun scan(
        router: () -> MainFragmentRouter?,
        host: () -> MainActivity?
    ) {
        if (router()?.checkLoginPrompt() == true) return
        val activity = host() ?: return
        PermissionHelper.requestCameraPermissionWithDialog(
            activity,
            KUtils.getResString(R.string.message_feature_open_camera_permission_confirm_agree),
            {
                // The router is read again inside the permission callback, so if no router is
                // available by then, nothing opens.
                router()?.openScanCode(1)
            }
        )
    }
}
