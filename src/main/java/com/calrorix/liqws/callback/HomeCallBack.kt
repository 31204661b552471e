package com.calrorix.liqws.callback

import com.calrorix.liqws.model.JsPageContentDetailBean

/**
 * refreshBottom receives a MutableList; scrollTop reports whether the view is at the top.
 */
interface HomeCallBack {
    fun refreshBottom(bottomList: MutableList<JsPageContentDetailBean>)
    fun loadSuccess()
    fun scrollTop(isTop: Boolean)
}
