/*
 * Single no-argument callback named show, with no return value.
 */
package com.calrorix.liqws.callback

interface TouchImagePopupWindowShow {
    fun show()
}
