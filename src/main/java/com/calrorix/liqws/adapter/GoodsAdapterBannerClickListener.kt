/*
 * Opens the tapped banner product's link through mainRouter.openWeb. It passes an empty first
 * argument, then 0, then the product's background image URL.
 */
package com.calrorix.liqws.adapter

import com.calrorix.liqws.widget.banner.listener.OnBannerListener

class GoodsAdapterBannerClickListener internal constructor(
  private val item: GoodsAdapter.Row.BannerItem,
  private val adapter: GoodsAdapter,
) : OnBannerListener {
  public override fun onBannerClick(position: Int) {
    // A position with no matching product is ignored instead of throwing.
    item.products.getOrNull(position)?.let { bannerProduct ->
      adapter.activity.mainRouter.openWeb(
        "",
        bannerProduct.linkURL,
        0,
        bannerProduct.backgroundImageURL,
      )
    }
  }
}
