/*
 * Handles a carousel slide tap by opening the slide's link URL with its image URL through the
 * activity's router, logging any exception instead of rethrowing it.
 */
package com.calrorix.liqws.adapter

import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.widget.banner.listener.OnBannerListener

// 轮播图点击，打开对应链接
class CarouselBannerListener(
        private val adapterPosition: Int,
        private val dynamicAdapter: DynamicAdapter,
        private val modelList: List<JsPageContentDetailBean>,
        private val listImageString: List<String>
) : OnBannerListener {
    override fun onBannerClick(position: Int) {
        try {
            // The adapter position fixed at construction must still be inside the adapter's
            // current items, and the slide index must be inside both lists, before anything is
            // opened.
            if (adapterPosition < dynamicAdapter.items.size && position < modelList.size
                    && position < listImageString.size) {
                val bean = modelList[position]
                val imageURL = listImageString[position]
                dynamicAdapter.activity.mainRouter.openWeb("", bean.linkURL, 0, imageURL)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
