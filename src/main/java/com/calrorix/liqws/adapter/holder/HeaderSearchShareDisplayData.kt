/*
 * Pairs back-icon visibility with one of three header padding presets.
 */
package com.calrorix.liqws.adapter.holder

data class HeaderSearchShareDisplayData(
    val showBack: Boolean,
    val padding: Padding
) {
    enum class Padding {
        STORE,
        WITH_BACK,
        WEB_STORE
    }
}
