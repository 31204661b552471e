/*
 * Defines the two agreement pages, each with a localized title and a relative path that becomes a
 * full H5 URL.
 */
package com.calrorix.liqws.model

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.utils.KUtils

/** 协议页面 */
sealed class AgreementPage(val title: String, private val urlPath: String) {

    /**
     * Recomputed on every read through the current app config, so it always reflects the config at
     * call time.
     */
    val url: String get() = MyApplication.myConfig.urlH5Format(urlPath)

    /**
     * Returns 0 for every page.
     */
    val webType: Int get() = 0

    /** 服务条款 */
    data object ServiceTerms : AgreementPage(
        title = KUtils.getResString(R.string.label_service_terms),
        urlPath = "view/membercenter/JumpPage.html?PageType=Service"
    )

    /** 隐私政策 */
    data object PrivacyPolicy : AgreementPage(
        title = KUtils.getResString(R.string.label_privacy_policy),
        urlPath = "o2o_privacy_policy.html"
    )

}
