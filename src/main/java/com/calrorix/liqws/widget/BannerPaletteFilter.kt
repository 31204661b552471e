package com.calrorix.liqws.widget

import androidx.palette.graphics.Palette

/**
 * Palette filter for banner backgrounds: leaves out greys and near-white or near-black colours, so
 * the dominant swatch is a colour of the picture itself.
 */
class BannerPaletteFilter : Palette.Filter {
    override fun isAllowed(rgb: Int, hsl: FloatArray): Boolean {
        return hsl[1] >= 0.1f && hsl[2] in 0.08f..0.92f
    }
}
