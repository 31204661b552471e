/*
 * Click callback passing the tapped PromotionModel with its main supplier ID.
 */
package com.calrorix.liqws.callback

import com.calrorix.liqws.model.PromotionModel

interface OnPromotionClickListener {
    fun onPromotionClick(model: PromotionModel, mainSupplierID: String)
}
