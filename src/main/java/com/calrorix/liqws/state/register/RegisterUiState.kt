/*
 * Register screen state holding only a mode int, which defaults to register; the companion
 * constants name both values.
 */
package com.calrorix.liqws.state.register

data class RegisterUiState(
    val type: Int = TYPE_REGISTER
) {
    companion object {
        const val TYPE_REGISTER = 0
        const val TYPE_FORGET_PASSWORD = 1
    }
}
