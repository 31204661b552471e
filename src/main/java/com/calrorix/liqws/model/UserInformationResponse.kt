package com.calrorix.liqws.model

/**
 * Defaults to an empty list, so a no-argument instance holds no members.
 */
data class UserInformationResponse(var MemberList: List<UserModel> = arrayListOf())
