/*
 * Sealed user-information events; the only case requests navigation to phone verification.
 */
package com.calrorix.liqws.state.profile

sealed class UserInformationEvent {

    data object NavigateToVerificationPhone : UserInformationEvent()

}
