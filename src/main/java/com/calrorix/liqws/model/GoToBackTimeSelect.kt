/*
 * Tracks a day's select flag and its time slots, each slot with its own flag.
 */
package com.calrorix.liqws.model

import java.io.Serializable

data class GoToBackTimeSelect(
    var day : String = "",
    var select : Boolean = false,
    var time : MutableList<GoToBackTimeS> = arrayListOf()
) : Serializable{
    /**
     * Slot time has no default; select starts false.
     */
    data class GoToBackTimeS(
        var time : String,
        var select : Boolean = false
    ) : Serializable
}
