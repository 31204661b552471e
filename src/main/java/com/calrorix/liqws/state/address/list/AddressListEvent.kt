/*
 * One-off events from the address list; Toast carries message text.
 */
package com.calrorix.liqws.state.address.list

sealed class AddressListEvent {
    data class Toast(val message: String) : AddressListEvent()
}
