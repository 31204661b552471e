/*
 * Shared banner constants: indicator style codes 0 to 2, timing values, padding and alignment
 * codes 5 to 7.
 */
package com.calrorix.liqws.view.banner

object BannerConfig {
    const val NUM_INDICATOR = 2
    const val CIRCLE_INDICATOR = 1
    const val NOT_INDICATOR = 0
    const val TIME = 4000
    const val DURATION = 1500
    const val IS_AUTO_PLAY = true
    const val IS_SCROLL = true
    const val PADDING_SIZE = 5
    const val LEFT = 5
    const val CENTER = 6
    const val RIGHT = 7
}
