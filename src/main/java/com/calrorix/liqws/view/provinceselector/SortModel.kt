/*
 * Mutable Serializable record of string fields, all defaulting to empty, plus an isCheck flag
 * defaulting to false.
 */
package com.calrorix.liqws.view.provinceselector

import java.io.Serializable

data class SortModel(
  var id: String = "",
  var name: String = "",
  var sortLetters: String = "", //显示数据拼音的首字母
  var phoneId: String = "",
  var phoneNumber: String = "",
  var groupName: String = "",
  var groupId: String = "",
  var AreaName: String = "",
  var ID: String = "",
  var isCheck: Boolean = false
): Serializable
