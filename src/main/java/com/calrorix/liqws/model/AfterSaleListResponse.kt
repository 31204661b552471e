/*
 * Wraps the after-sale product list as `OrderModel` items. The list is nullable, so callers must
 * handle a null list as well as an empty one.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class AfterSaleListResponse(@field:SerializedName("OrderBankProductList") @field:JSONField(name = "OrderBankProductList") val orderBankProductList: List<OrderModel>? = listOf())
