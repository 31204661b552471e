/*
 * Lists the four header taps that HeaderSearchShareButtonHolder reports.
 */
package com.calrorix.liqws.adapter.holder

enum class HeaderSearchShareAction {
    SHARE,
    SEARCH,
    SCAN,
    BACK
}
