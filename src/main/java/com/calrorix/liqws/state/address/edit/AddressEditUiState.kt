/*
 * Holds the immutable state of the address edit screen. The defaults describe create mode: address
 * fields shown, no delete action, empty text fields and zero coordinates.
 */
package com.calrorix.liqws.state.address.edit

import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KUtils

/**
 * Kotlin evaluates default arguments on each call, so title and saveButtonText are looked up
 * through KUtils each time an instance is built without them.
 */
data class AddressEditUiState(
    val initialized: Boolean = false,
    val addressId: String = "",
    val type: String = "",
    val selfMention: Boolean = false,
    val isEditMode: Boolean = false,
    val title: String = KUtils.getResString(R.string.label_create_shipping_address),
    val saveButtonText: String = KUtils.getResString(R.string.label_save_shipping_info),
    val showDeleteAction: Boolean = false,
    val showAddressFields: Boolean = true,
    val contactName: String = "",
    val phone: String = "",
    val addressTitle: String = "",
    val addressText: String = "",
    val detailAddress: String = "",
    val areaId: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
