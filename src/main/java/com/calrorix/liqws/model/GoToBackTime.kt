package com.calrorix.liqws.model

import java.io.Serializable

/**
 * Fields have defaults, so it can be built without arguments; Time holds Day's slots.
 */
data class GoToBackTime(
    var Day : String = "" ,var Time : MutableList<String> = arrayListOf()) : Serializable
