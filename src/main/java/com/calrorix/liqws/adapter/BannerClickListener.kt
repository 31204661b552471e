/*
 * Opens the web page for a tapped banner slide by passing its link URL and the matching image
 * string to the activity's router. Any exception thrown along the way is logged rather than
 * propagated.
 */
package com.calrorix.liqws.adapter

import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.widget.banner.listener.OnBannerListener

// 轮播图点击，打开对应链接
class BannerClickListener(
        private val modelList: List<JsPageContentDetailBean>,
        private val jsPageContentBean: JsPageContentBean,
        private val dynamicAdapter: DynamicAdapter
) : OnBannerListener {
    override fun onBannerClick(position: Int) {
        try {
            // Both lists must cover the tapped position; otherwise the tap is ignored.
            if (position < modelList.size && position < jsPageContentBean.listImageString.size) {
                dynamicAdapter.activity.mainRouter.openWeb(
                        "", modelList[position].linkURL, 0, jsPageContentBean.listImageString[position]
                )
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
