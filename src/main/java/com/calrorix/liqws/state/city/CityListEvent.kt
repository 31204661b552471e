/*
 * One-shot city list events; the sealed hierarchy holds only ShowMessage.
 */
package com.calrorix.liqws.state.city

sealed class CityListEvent {
    data class ShowMessage(val message: String) : CityListEvent()
}
