/*
 * Wraps the member list read from the MemberList key by Gson or fastjson2, defaulting to empty.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class UserInformationResponse(@field:SerializedName("MemberList") @field:JSONField(name = "MemberList") var memberList: List<UserModel> = arrayListOf())
