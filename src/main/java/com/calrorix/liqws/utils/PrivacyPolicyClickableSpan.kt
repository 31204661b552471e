/*
 * Two click handlers for agreement text, each opening AgreementActivity on a different
 * AgreementPage from the given MainActivity.
 */
package com.calrorix.liqws.utils

import android.text.style.ClickableSpan
import android.view.View
import com.calrorix.liqws.activity.AgreementActivity
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.model.AgreementPage

/** 协议文本中“用户协议”的点击：打开服务条款页 */
class PrivacyPolicyClickableSpan1(private val activity: MainActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When AntiShake.check returns true for this view, the click is dropped and no page opens.
        if (AntiShake.check(widget)) return
        activity.startActivity(AgreementActivity.createIntent(activity, AgreementPage.ServiceTerms))
    }
}

/** 协议文本中“隐私政策”的点击：打开隐私政策页 */
class PrivacyPolicyClickableSpan2(private val activity: MainActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (AntiShake.check(widget)) return
        activity.startActivity(AgreementActivity.createIntent(activity, AgreementPage.PrivacyPolicy))
    }
}
