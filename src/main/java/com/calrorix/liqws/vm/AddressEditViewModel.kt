/*
 * Backs a screen that creates, edits or deletes a receive address or self-pickup information,
 * keeping one AddressEditUiState that is mirrored into SavedStateHandle so it survives recreation.
 * The init block restores that state when the handle says it was initialized, and initialize
 * builds it from caller arguments only once. After that, field callbacks send each change through
 * updateState, which writes the handle before publishing. submit validates the input, normalizes
 * coordinates and area id in resolveSubmissionState, then posts to an add or update endpoint and
 * reports the outcome as events. deleteAddress posts the stored id, and resolveAreaId fills blank
 * area ids from a location-derived or fixed default.
 */
package com.calrorix.liqws.vm

import androidx.lifecycle.SavedStateHandle
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.address.edit.AddressEditEvent
import com.calrorix.liqws.state.address.edit.AddressEditUiState
import com.calrorix.liqws.state.address.edit.ValidationField
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.orFalse
import com.calrorix.liqws.utils.KUtils.orZero
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.vm.helper.TencentAddressHelper
import kotlinx.coroutines.withContext

/**
 * addressService defaults to a new helper instance, and callers may pass another one.
 */
class AddressEditViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val addressService: TencentAddressHelper = TencentAddressHelper()
) : BaseViewModel<AddressEditUiState, AddressEditEvent>() {

    override fun initUiState() = AddressEditUiState()

    init {
        // Only a handle that persistState has written with initialized true takes this path. Each
        // field is rebuilt from the handle, and a missing entry falls back to an empty string,
        // false, zero, the default create-address title and save text, or true for
        // showAddressFields.
        if (savedStateHandle.get<Boolean>(KEY_INITIALIZED) == true) {
            setState(
                AddressEditUiState(
                    initialized = true,
                    addressId = savedStateHandle.get<String>(KEY_ADDRESS_ID).emptyStringIfNull(),
                    type = savedStateHandle.get<String>(KEY_TYPE).emptyStringIfNull(),
                    selfMention = savedStateHandle.get<Boolean>(KEY_SELF_MENTION).orFalse(),
                    isEditMode = savedStateHandle.get<Boolean>(KEY_IS_EDIT_MODE).orFalse(),
                    title = savedStateHandle.get<String>(KEY_TITLE)
                        ?: KUtils.getResString(R.string.label_create_shipping_address),
                    saveButtonText = savedStateHandle.get<String>(KEY_SAVE_TEXT)
                        ?: KUtils.getResString(R.string.label_save_shipping_info),
                    showDeleteAction = savedStateHandle.get<Boolean>(KEY_SHOW_DELETE).orFalse(),
                    showAddressFields = savedStateHandle.get<Boolean>(KEY_SHOW_ADDRESS_FIELDS) ?: true,
                    contactName = savedStateHandle.get<String>(KEY_CONTACT_NAME).emptyStringIfNull(),
                    phone = savedStateHandle.get<String>(KEY_PHONE).emptyStringIfNull(),
                    addressTitle = savedStateHandle.get<String>(KEY_ADDRESS_TITLE).emptyStringIfNull(),
                    addressText = savedStateHandle.get<String>(KEY_ADDRESS_TEXT).emptyStringIfNull(),
                    detailAddress = savedStateHandle.get<String>(KEY_DETAIL_ADDRESS).emptyStringIfNull(),
                    areaId = savedStateHandle.get<String>(KEY_AREA_ID).emptyStringIfNull(),
                    latitude = savedStateHandle.get<Double>(KEY_LATITUDE).orZero(),
                    longitude = savedStateHandle.get<Double>(KEY_LONGITUDE).orZero(),
                )
            )
        }
    }

    fun initialize(
        addressId: String?,
        selfMention: Boolean,
        type: String?,
        selectedAddress: AddressModel?,
        presetAddressTitle: String?,
        presetAddressDetail: String?
    ) {
        // After a restore or an earlier call the state is already initialized, so the arguments
        // are ignored and edits made before recreation are kept.
        if (uiState.value.initialized) return

        // Edit mode follows from a non-blank id or a passed address. For example, addressId null
        // with a selectedAddress still gives edit mode, but showDeleteAction stays false because
        // it tests only the id.
        val isEditMode = !addressId.isNullOrBlank() || selectedAddress != null
        val actionText = if (isEditMode) {
            KUtils.getResString(R.string.label_edit_2)
        } else {
            KUtils.getResString(R.string.label_add)
        }

        val draft = AddressEditUiState(
            initialized = true,
            addressId = addressId.emptyStringIfNull(),
            type = type.emptyStringIfNull(),
            selfMention = selfMention,
            isEditMode = isEditMode,
            title = if (selfMention) {
                KUtils.getResString(R.string.format_self_pickup_information, actionText)
            } else {
                KUtils.getResString(R.string.format_address_text, actionText)
            },
            saveButtonText = if (selfMention) {
                KUtils.getResString(R.string.label_save_self_pickup_information)
            } else {
                KUtils.getResString(R.string.label_save_shipping_info)
            },
            showDeleteAction = !addressId.isNullOrBlank(),
            showAddressFields = !selfMention,
            areaId = resolveAreaId(""),
        )

        // A passed address takes priority over a preset title. Its addrY becomes latitude and
        // addrX longitude, and unparsable values become 0.0. A preset title takes its coordinates
        // from the stored sp_latitude and sp_longitude strings, defaulting to 0.
        val initialState = selectedAddress?.let { address ->
            draft.copy(
                contactName = address.receiveMan,
                phone = address.receiveMobile,
                addressTitle = address.mapAddrTitle,
                addressText = address.mapAddr,
                detailAddress = address.receiveAddr,
                areaId = resolveAreaId(address.receiveAreaID),
                latitude = address.addrY.toDoubleOrNull().orZero(),
                longitude = address.addrX.toDoubleOrNull().orZero(),
            )
        } ?: if (!presetAddressTitle.isNullOrBlank()) {
            draft.copy(
                addressTitle = presetAddressTitle,
                addressText = presetAddressDetail.emptyStringIfNull(),
                latitude = spUtils.getStringData("sp_latitude", "0").toDoubleOrNull().orZero(),
                longitude = spUtils.getStringData("sp_longitude", "0").toDoubleOrNull().orZero(),
            )
        } else {
            draft
        }

        // The handle is written before the state is published, the same order that updateState
        // keeps.
        persistState(initialState)
        setState(initialState)

        // The lookup runs only for prefilled locations with both coordinates positive. For
        // example, latitude 0.0 from an unparsable addrY skips it, and the area id stays whatever
        // resolveAreaId gave.
        val shouldGeocode = selectedAddress != null || !presetAddressTitle.isNullOrBlank()
        if (shouldGeocode && initialState.latitude > 0.0 && initialState.longitude > 0.0) {
            requestAreaIdByCoordinate(initialState.latitude, initialState.longitude)
        }
    }

    fun onContactNameChanged(value: String) {
        updateState { it.copy(contactName = value) }
    }

    fun onPhoneChanged(value: String) {
        updateState { it.copy(phone = value) }
    }

    fun onDetailAddressChanged(value: String) {
        updateState { it.copy(detailAddress = value) }
    }

    /**
     * A null or blank area id and a null latLng keep the previous values, while a null title or
     * text becomes an empty string.
     */
    fun onAddressSelected(
        areaId: String?,
        addressTitle: String?,
        addressText: String?,
        latLng: LatLngModel?
    ) {
        updateState {
            it.copy(
                addressTitle = addressTitle.emptyStringIfNull(),
                addressText = addressText.emptyStringIfNull(),
                areaId = areaId.takeIf { value -> !value.isNullOrBlank() } ?: it.areaId,
                latitude = latLng?.latitude ?: it.latitude,
                longitude = latLng?.longitude ?: it.longitude,
            )
        }
    }

    /**
     * Blank results are ignored so that an already known area id is not wiped.
     */
    fun onAreaIdResolved(areaId: String?) {
        if (areaId.isNullOrBlank()) return
        updateState { it.copy(areaId = areaId) }
    }

    /**
     * Checks run in order and stop at the first failure, each sending one event: contact name,
     * phone, then the map title and detail address. Self pickup skips the two address checks.
     */
    fun submit() {
        val state = uiState.value

        if (state.contactName.isBlank()) {
            sendEvent(AddressEditEvent.ValidationError(ValidationField.CONTACT, KUtils.getResString(R.string.hint_enter_contact)))
            return
        }
        // Only the length is checked. For example, "1234567" has 7 characters and fails, while any
        // 8 characters pass.
        if (state.phone.length < 8) {
            sendEvent(AddressEditEvent.ValidationError(ValidationField.PHONE, KUtils.getResString(R.string.hint_enter_phone_3)))
            return
        }
        if (!state.selfMention && state.addressTitle.isBlank()) {
            sendEvent(AddressEditEvent.ShowToast(KUtils.getResString(R.string.hint_select_3)))
            return
        }
        if (!state.selfMention && state.detailAddress.isBlank()) {
            sendEvent(AddressEditEvent.ValidationError(ValidationField.DETAIL_ADDRESS, KUtils.getResString(R.string.hint_enter_address)))
            return
        }

        // Null means a location toast has already been sent, so no request is made.
        val requestState = resolveSubmissionState(state) ?: return
        executeNetworkRequest {
            val path = if (requestState.isEditMode) {
                "api/member/MemberReceiveAddrUpdate"
            } else {
                "api/member/MemberReceiveAddrAdd"
            }
            // AddrX carries longitude and AddrY latitude, matching how initialize reads addrX and
            // addrY. The area id is passed through resolveAreaId again before sending.
            val params = mutableMapOf<String, String>(
                Pair("ReceiveType", requestState.type),
                Pair("ReceiveMan", requestState.contactName),
                Pair("ReceiveAddr", requestState.detailAddress),
                Pair("ReceiveMobile", requestState.phone),
                Pair("MapAddr", requestState.addressText),
                Pair("MapAddrTitle", requestState.addressTitle),
                Pair("AddrX", requestState.longitude.emptyStringIfNull()),
                Pair("AddrY", requestState.latitude.emptyStringIfNull()),
                Pair("ReceiveAreaID", resolveAreaId(requestState.areaId)),
            ).apply {
                // Only updates carry the id; adds leave it out.
                if (requestState.isEditMode) {
                    put("id", requestState.addressId)
                }
            }
            val url = MyApplication.myConfig.urlAPIFormat(path)

            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    params
                ) { json ->
                    json.optString("Result")
                }
                // On success the submitted state is stored and published before SaveSuccess, so a
                // restored screen shows the saved values. A failure shows the error's own message.
                when (result) {
                    is RequestResult.Success -> {
                        persistState(requestState)
                        setState(requestState)
                        sendEvent(AddressEditEvent.SaveSuccess)
                    }
                    is RequestResult.Failure -> sendEvent(AddressEditEvent.ShowToast(result.error.errorMessage))
                }
                updateStateFromRequest(result, false)
            }
        }
    }

    fun deleteAddress() {
        val addressId = uiState.value.addressId
        // A blank id, as in create mode, sends no request.
        if (addressId.isBlank()) return

        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberReceiveAddrDel")
            val params = mutableMapOf(Pair("ID", addressId))

            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    params
                ) { json ->
                    json.optString("Result")
                }
                // A failure shows a fixed delete-failed message rather than the error's message.
                when (result) {
                    is RequestResult.Success -> sendEvent(AddressEditEvent.DeleteSuccess)
                    is RequestResult.Failure -> sendEvent(AddressEditEvent.ShowToast(KUtils.getResString(R.string.message_delete_failed)))
                }
                updateStateFromRequest(result, false)
            }
        }
    }

    /**
     * Restorable data exists once initialize or the init restore has set initialized.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean {
        return uiState.value.initialized
    }

    /**
     * The transform receives the current value, and its result is written to the handle before it
     * is published, so a recreated screen sees the latest edit.
     */
    private fun updateState(transform: (AddressEditUiState) -> AddressEditUiState) {
        val newState = transform(uiState.value)
        persistState(newState)
        setState(newState)
    }

    /**
     * Returns the state to submit, or null after sending a location toast.
     */
    private fun resolveSubmissionState(state: AddressEditUiState): AddressEditUiState? {
        // Self pickup without coordinates falls back to the cached location, or a default point
        val normalizedState = if (state.selfMention && state.latitude == 0.0) {
            val cachedLocation = LocationUtils.instance.cachedLocation
            state.copy(
                areaId = resolveAreaId(state.areaId.ifBlank { cachedLocation.adCode }),
                latitude = cachedLocation.latitude.takeIf { lat -> lat > 3 } ?: 36.24033,
                longitude = cachedLocation.longitude.takeIf { lon -> lon > 3 } ?: 120.37357,
            )
        } else {
            state
        }

        // This is reached with zero latitude only for delivery addresses, because self pickup with
        // zero latitude was given a cached or default point above.
        if (normalizedState.latitude == 0.0) {
            sendEvent(AddressEditEvent.ShowToast(KUtils.getResString(R.string.message_location)))
            return null
        }

        // Delivery addresses also reject negative or zero coordinates. Self pickup with latitude
        // 30.0 and longitude 0.0 passes.
        if (!normalizedState.selfMention &&
            (normalizedState.latitude <= 0.0 || normalizedState.longitude <= 0.0)
        ) {
            sendEvent(AddressEditEvent.ShowToast(KUtils.getResString(R.string.message_location)))
            return null
        }

        // The normalized state is persisted and published here, so the screen shows the filled
        // coordinates and area id even if the request later fails.
        val resolvedState = normalizedState.copy(
            areaId = resolveAreaId(normalizedState.areaId),
        )
        persistState(resolvedState)
        setState(resolvedState)
        return resolvedState
    }

    /**
     * Sets areaId from the adCode of addressService.reverseGeocode. A blank adCode keeps the
     * current id, or the resolveAreaId default if that is blank too.
     */
    private fun requestAreaIdByCoordinate(latitude: Double, longitude: Double) {
        executeNetworkRequest({
            val geocodeResult = addressService.reverseGeocode(
                LatLngModel(
                    latitude = latitude,
                    longitude = longitude
                )
            )
            if (geocodeResult.adCode.isNotBlank()) {
                updateState {
                    it.copy(areaId = geocodeResult.adCode)
                }
            } else {
                updateState {
                    it.copy(areaId = resolveAreaId(it.areaId))
                }
            }
        }, false)
    }

    /**
     * Order: a non-blank argument, then the LocationUtils adCode, then the stored sp_adcode
     * (default "370214"), then "370214" if the stored value is blank. For example, " " with a
     * blank location code and no stored value gives "370214".
     */
    private fun resolveAreaId(areaId: String?): String {
        return areaId
            ?.takeIf { it.isNotBlank() }
            ?: LocationUtils.instance.adCode.ifBlank { spUtils.getStringData("sp_adcode", "370214") }
                .ifBlank { "370214" }
    }

    /**
     * Every field goes under its own key so that init can rebuild the whole state. Restore happens
     * only when the stored initialized flag is true.
     */
    private fun persistState(state: AddressEditUiState) {
        savedStateHandle[KEY_INITIALIZED] = state.initialized
        savedStateHandle[KEY_ADDRESS_ID] = state.addressId
        savedStateHandle[KEY_TYPE] = state.type
        savedStateHandle[KEY_SELF_MENTION] = state.selfMention
        savedStateHandle[KEY_IS_EDIT_MODE] = state.isEditMode
        savedStateHandle[KEY_TITLE] = state.title
        savedStateHandle[KEY_SAVE_TEXT] = state.saveButtonText
        savedStateHandle[KEY_SHOW_DELETE] = state.showDeleteAction
        savedStateHandle[KEY_SHOW_ADDRESS_FIELDS] = state.showAddressFields
        savedStateHandle[KEY_CONTACT_NAME] = state.contactName
        savedStateHandle[KEY_PHONE] = state.phone
        savedStateHandle[KEY_ADDRESS_TITLE] = state.addressTitle
        savedStateHandle[KEY_ADDRESS_TEXT] = state.addressText
        savedStateHandle[KEY_DETAIL_ADDRESS] = state.detailAddress
        savedStateHandle[KEY_AREA_ID] = state.areaId
        savedStateHandle[KEY_LATITUDE] = state.latitude
        savedStateHandle[KEY_LONGITUDE] = state.longitude
    }

    /**
     * Each state field has exactly one key here, and init and persistState must use the same set.
     */
    companion object {
        private const val KEY_INITIALIZED = "address_edit_initialized"
        private const val KEY_ADDRESS_ID = "address_edit_address_id"
        private const val KEY_TYPE = "address_edit_type"
        private const val KEY_SELF_MENTION = "address_edit_self_mention"
        private const val KEY_IS_EDIT_MODE = "address_edit_is_edit_mode"
        private const val KEY_TITLE = "address_edit_title"
        private const val KEY_SAVE_TEXT = "address_edit_save_text"
        private const val KEY_SHOW_DELETE = "address_edit_show_delete"
        private const val KEY_SHOW_ADDRESS_FIELDS = "address_edit_show_address_fields"
        private const val KEY_CONTACT_NAME = "address_edit_contact_name"
        private const val KEY_PHONE = "address_edit_phone"
        private const val KEY_ADDRESS_TITLE = "address_edit_address_title"
        private const val KEY_ADDRESS_TEXT = "address_edit_address_text"
        private const val KEY_DETAIL_ADDRESS = "address_edit_detail_address"
        private const val KEY_AREA_ID = "address_edit_area_id"
        private const val KEY_LATITUDE = "address_edit_latitude"
        private const val KEY_LONGITUDE = "address_edit_longitude"
    }
}
