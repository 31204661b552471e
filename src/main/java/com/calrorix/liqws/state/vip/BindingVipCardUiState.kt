/*
 * Holds no fields, so it is one fixed instance with no state to change.
 */
package com.calrorix.liqws.state.vip

data object BindingVipCardUiState
