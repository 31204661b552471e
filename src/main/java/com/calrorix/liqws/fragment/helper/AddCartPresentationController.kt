/*
 * Keeps the product image view that an add-to-cart animation starts from and passes it with each
 * add-to-cart request to the host activity's addCar; release clears it.
 */
package com.calrorix.liqws.fragment.helper

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.state.goodslist.AddCartCommand

class AddCartPresentationController {

    private var anchor: ShapeableImageView? = null

    fun rememberAnchor(anchor: ShapeableImageView?) {
        this.anchor = anchor
    }

    fun display(
        host: MainActivity?,
        command: AddCartCommand,
        count: MaterialTextView?,
        animation: PWAddCarAnimation?
    ): Unit? {
        // Returns null without acting when the host is gone. The anchor passed is whatever was
        // last remembered, which may be null.
        return host?.addCar(command, count, animation, anchor)
    }

    fun release() {
        anchor = null
    }
}
