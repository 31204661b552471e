package com.calrorix.liqws.widget.banner.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2.PageTransformer

/**
 * Page transformer classes for Banner.setBannerAnimation, which creates them by their no-argument
 * constructor.
 */
object Transformer {
    @JvmField
    val Default: Class<out PageTransformer> = DefaultTransformer::class.java

    @JvmField
    val flipVertical: Class<out PageTransformer> = FlipVerticalTransformer::class.java
}

/** The pager's own slide: every page is reset to its untransformed state. */
class DefaultTransformer : PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = 0f
        page.translationY = 0f
        page.rotationX = 0f
        page.alpha = 1f
    }
}

/**
 * Pages turn about the horizontal axis: the leaving page rotates away while the coming one rotates
 * in, each drawn in place rather than slid, and hidden once it is turned past 90 degrees.
 */
class FlipVerticalTransformer : PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val rotation = -180f * position
        page.translationX = -page.width * position
        page.rotationX = rotation
        page.alpha = if (rotation > 90f || rotation < -90f) 0f else 1f
        page.pivotX = page.width * 0.5f
        page.pivotY = page.height * 0.5f
    }
}
