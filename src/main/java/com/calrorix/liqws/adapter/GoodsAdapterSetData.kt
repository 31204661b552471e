package com.calrorix.liqws.adapter

import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun GoodsAdapter.setData(productList: List<ProductModel>?) {
  // Rows are built off the main thread, then handed to the adapter.
  val rows = withContext(Dispatchers.IO) {
    // The input is copied before filtering, and null entries are dropped before buildRows.
    buildRows(KUtils.orEmpty(productList?.toMutableList()).filterNotNull())
  }
  submitList(rows)
}
