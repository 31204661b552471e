/*
 * When started, loads the saved phone number and head image from spUtils into the profile state
 * and masks the phone. Sends a navigation event when the phone is tapped.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.profile.UserInformationEvent
import com.calrorix.liqws.state.profile.UserInformationUiState
import com.calrorix.liqws.utils.KUtils

class UserInformationViewModel : BaseViewModel<UserInformationUiState, Any>() {

    override fun initUiState(): UserInformationUiState = UserInformationUiState()

    override fun start(map: Map<String, String>) {
        val phone = KUtils.emptyStringIfNull(spUtils.getLong("phone"))
        val head = spUtils.getStringData("headimage")
        // An 11-digit phone number is shown with its middle digits masked
        setState(UserInformationUiState(
            headImageUrl = head,
            maskedPhone = if (phone.length == 11) {
                // For 13812345678 this gives 138*****678; other lengths, including an empty value,
                // are shown unmasked.
                phone.substring(0, 3) + "*****" + phone.substring(8, 11)
            } else {
                phone
            },
        ))
    }

    fun onPhoneClicked() {
        sendEvent(UserInformationEvent.NavigateToVerificationPhone)
    }
}
