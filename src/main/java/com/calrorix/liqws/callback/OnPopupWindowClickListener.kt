/*
 * Popup window click callback that passes a single integer id.
 */
package com.calrorix.liqws.callback

interface OnPopupWindowClickListener {
    fun onClick(id: Int)
}
