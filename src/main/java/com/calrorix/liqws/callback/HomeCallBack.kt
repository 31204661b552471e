package com.calrorix.liqws.callback

import com.calrorix.liqws.model.JsPageContentDetailBean

/**
 * refreshBottom receives the bottom images, or null when there are none; scrollTop reports whether
 * the view is at the top.
 */
interface HomeCallBack {
    fun refreshBottom(list: List<JsPageContentDetailBean>?)
    fun loadSuccess()
    fun scrollTop(isTop: Boolean)
}
