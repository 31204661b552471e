/*
 * Click callback passing a position plus two nullable strings, de and id.
 */
package com.calrorix.liqws.callback

interface GoodsAttrsOkClick {
    fun onClick(position: Int, de: String?, id: String?)
}
