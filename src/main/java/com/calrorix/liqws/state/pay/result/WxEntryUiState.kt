/*
 * Holds a single flag, handled, which starts false in each new state.
 */
package com.calrorix.liqws.state.pay.result

data class WxEntryUiState(
    val handled: Boolean = false,
)
