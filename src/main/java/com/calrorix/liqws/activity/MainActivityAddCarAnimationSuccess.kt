/*
 * Animation-finished callback that drops the activity's addCarAnimation reference and then shows a
 * generic success toast.
 */
package com.calrorix.liqws.activity

import com.calrorix.liqws.R
import com.calrorix.liqws.callback.AddCarAnimationSuccess
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom

class MainActivityAddCarAnimationSuccess(private val activity: MainActivity) : AddCarAnimationSuccess{
    override fun animSuccess() {
        activity.addCarAnimation = null
        ToastCustom.showToast(KUtils.getResString(R.string.message_success))
    }
}
